/*
 * Click listener bound to one provider entity. A click opens StoreDetailActivity with that
 * provider's id and image URL as the "providerId" and "providerImgUrl" extras. The receiving side
 * must use exactly these string keys.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;
import android.view.View;

import com.ralriro.liangping.android.model.api.StoreProviderResponse;

class StoreItemClickListener implements View.OnClickListener {
    final StoreActivity activity;
    final StoreProviderResponse.Entity entity;

    StoreItemClickListener(StoreActivity activity, StoreProviderResponse.Entity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, StoreDetailActivity.class);
        intent.putExtra("providerId", this.entity.getId());
        intent.putExtra("providerImgUrl", this.entity.getImageUrl());
        this.activity.startActivity(intent);
    }
}

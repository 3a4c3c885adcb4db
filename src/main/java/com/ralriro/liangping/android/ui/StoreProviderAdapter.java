package com.ralriro.liangping.android.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.ralriro.liangping.android.model.api.StoreProviderResponse;
import com.ralriro.liangping.android.util.ImageLoaderHolder;

import java.util.List;

/**
 * The shop tab's provider list: one row per provider, showing its image as StoreActivity does.
 */
class StoreProviderAdapter extends ArrayAdapter<StoreProviderResponse.Entity> {

    StoreProviderAdapter(Context context, List<StoreProviderResponse.Entity> providers) {
        // The resource id 0 is never inflated, because getView below builds every row itself.
        super(context, 0, providers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every recycled view was made here, so the cast holds as long as the list has only this
        // one view type.
        NetworkImageView imageView = (NetworkImageView) convertView;
        if (imageView == null) {
            imageView = new NetworkImageView(getContext());
            // Padding, bounds and scale are set only on creation; recycled rows keep them.
            imageView.setPadding(20, 20, 20, 0);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // A recycled view takes the new URL, which replaces the image of the row it last showed.
        imageView.setImageUrl(getItem(position).getImageUrl(), ImageLoaderHolder.getInstance().getImageLoader());
        return imageView;
    }
}

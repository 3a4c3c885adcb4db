/*
 * Opens the point history screen for a stored user of type 2 and the login screen for any other
 * type. The user is read from preferences on every click.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;
import android.view.View;

import com.ralriro.liangping.android.model.User;
import com.ralriro.liangping.android.util.PrefUtils;

class PointDetailClickListener implements View.OnClickListener {

    final MainFragment fragment;

    PointDetailClickListener(MainFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        User user = PrefUtils.getCurrentUser(fragment.context);

        if (user.getUserTypeId() == 2) {
            fragment.startActivity(new Intent(fragment.getActivity(), PointHistoryActivity.class));
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
        }
    }
}

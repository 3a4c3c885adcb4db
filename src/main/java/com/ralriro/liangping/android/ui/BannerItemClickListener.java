/*
 * Routes taps on the main fragment's banner list by position. Position 2 opens the store for a
 * stored user of type 2 and the login screen for any other type. Position 1 opens the ad list, and
 * other positions do nothing.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralriro.liangping.android.model.User;
import com.ralriro.liangping.android.util.PrefUtils;

class BannerItemClickListener implements AdapterView.OnItemClickListener {

    final MainFragment fragment;
    BannerItemClickListener(MainFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The user is read from preferences on every tap rather than cached.
        User user = PrefUtils.getCurrentUser(fragment.context);
        if (position == 2) {
            if (user.getUserTypeId() == 2) {
                fragment.openStore();
            } else { // not login
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            }
        } else if (position == 1) {
            fragment.openAdList();
        }
    }
}

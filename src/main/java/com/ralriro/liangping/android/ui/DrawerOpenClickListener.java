/*
 * Opens the activity's drawer from the start edge, left in left-to-right layouts and right in
 * right-to-left, when clicked.
 */
package com.ralriro.liangping.android.ui;

import android.view.Gravity;
import android.view.View;

class DrawerOpenClickListener implements View.OnClickListener {
    final BaseActivity activity;

    DrawerOpenClickListener(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.drawerLayout.openDrawer(Gravity.START);
    }
}

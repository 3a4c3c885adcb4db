/*
 * Click handler bound to one navigation index; a click passes that index to the activity's
 * onNavDrawerItemSelected, as if chosen in the drawer.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class ToolbarItemClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final int index;

    ToolbarItemClickListener(final BaseActivity activity, final int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.onNavDrawerItemSelected(index);
    }
}

/*
 * Feeds drawer events back to the activity. On close, any pending navigation runs and is cleared,
 * drawerOpening is reset and the toolbar is updated as closed; open, state changes and slide
 * offsets are forwarded in the same way.
 */
package com.ralriro.liangping.android.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggleListener implements DrawerLayout.DrawerListener {
    final BaseActivity activity;

    DrawerToggleListener(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(final View drawerView) {
        // The queued navigation runs only once the drawer has fully closed, and nulling it
        // afterwards makes each queued request run once.
        if (activity.pendingNavRunnable != null) {
            activity.pendingNavRunnable.run();
            activity.pendingNavRunnable = null;
        }
        if (activity.drawerOpening) {
            activity.drawerOpening = false;
        }
        activity.showToolbarIfHidden(false, false);
    }

    @Override
    public void onDrawerOpened(final View drawerView) {
        activity.showToolbarIfHidden(true, false);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // The second argument is true while the drawer is being dragged or settling and false once
        // it is idle.
        activity.showToolbarIfHidden(activity.isNavDrawerOpen(), newState != DrawerLayout.STATE_IDLE);
    }

    @Override
    public void onDrawerSlide(final View drawerView, final float slideOffset) {
        activity.onDrawerSlide(slideOffset);
    }
}

/*
 * Watches the fragment back stack, logging the entry count on every change and calling
 * requestMainData each time the count reaches zero.
 */
package com.ralriro.liangping.android.ui;

import android.support.v4.app.FragmentManager;

import com.ralriro.liangping.android.util.LogUtils;

class MainBackStackListener implements FragmentManager.OnBackStackChangedListener {

    final MainFragment fragment;

    MainBackStackListener(MainFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void onBackStackChanged() {
        FragmentManager fm = fragment.getFragmentManager();
        // getFragmentManager returns null while the fragment is not attached, and in that case the
        // change is ignored.
        if (fm != null) {
            int backCount = fm.getBackStackEntryCount();
            LogUtils.logInfo(MainFragment.TAG, "onBackStackChanged backCount:" + backCount);
            if (backCount == 0) {
                LogUtils.logInfo(MainFragment.TAG, "onBackStackChanged updateUserInfo()");
                fragment.requestMainData();
            }
        }
    }
}

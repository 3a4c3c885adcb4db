package com.ralriro.liangping.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.service.CallRestartService;
import com.ralriro.liangping.android.service.LockScreenService;
import com.ralriro.liangping.android.util.PrefUtils;

/**
 * The main screen: toolbar, navigation drawer and the fragment container, opening on home. It
 * starts the lock-screen and call-ad services whose settings are on, as the Settings toggles do.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initToolbar();
        initNavigationDrawer();
        // On a recreation the fragment manager restores the container itself, so adding home again
        // would stack a second copy.
        if (savedInstanceState == null) {
            openFragment(new MainFragment());
        }
        // Each service starts only while its preference is on; startService on a running service
        // does not make a second instance.
        if (PrefUtils.isLockAdEnabled(this)) {
            startService(new Intent(this, LockScreenService.class));
        }
        if (PrefUtils.isCallAdEnabled(this)) {
            startService(new Intent(this, CallRestartService.class));
        }
    }

    @Override
    protected int getSelectedNavItemId() {
        return R.string.navdrawer_item_main;
    }

    /**
     * Opens a screen over home; back returns to the one before it.
     */
    public void replaceFragment(Fragment fragment) {
        // Because of addToBackStack, back pops this screen rather than closing the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}

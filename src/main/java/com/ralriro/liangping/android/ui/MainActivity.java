package com.ralriro.liangping.android.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralriro.liangping.android.R;

/**
 * The main screen: toolbar, navigation drawer and the fragment container, opening on home.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initToolbar();
        initNavigationDrawer();
        if (savedInstanceState == null) {
            openFragment(new MainFragment());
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
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}

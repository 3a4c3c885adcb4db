package com.ralriro.liangping.android.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.ralriro.liangping.android.R;

/**
 * The tutorial shown on the first run: three pages; the last one's button opens the main screen.
 * Not a BaseActivity, which sends every screen here while the tutorial is unread.
 */
public class TutorialActivity extends FragmentActivity {

    /**
     * A FragmentActivity is enough here, since the pager adapter only needs the support fragment
     * manager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new TutorialPagerAdapter(this, getSupportFragmentManager()));
    }
}

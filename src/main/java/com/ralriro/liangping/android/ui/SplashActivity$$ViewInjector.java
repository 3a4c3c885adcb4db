/*
 * Binds SplashActivity's full-screen container by id through findRequiredView, and reset clears
 * that field again.
 */
package com.ralriro.liangping.android.ui;

import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.ralriro.liangping.android.R;

public class SplashActivity$$ViewInjector {
  public static void inject(Finder finder, SplashActivity target, Object source) {
    target.mFullscreenContent = (RelativeLayout) finder.findRequiredView(source, R.id.fullscreen_content, "field 'mFullscreenContent'");
  }

  public static void reset(SplashActivity target) {
    target.mFullscreenContent = null;
  }
}

/*
 * Binds StoreActivity's provider container by id through findRequiredView, and reset clears it so
 * the activity stops holding the view.
 */
package com.ralriro.liangping.android.ui;

import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.ralriro.liangping.android.R;

public class StoreActivity$$ViewInjector {
  public static void inject(Finder finder, StoreActivity target, Object source) {
    target.storeProviderLayout = (LinearLayout) finder.findRequiredView(source, R.id.store_provider_layout, "field 'storeProviderLayout'");
  }

  public static void reset(StoreActivity target) {
    target.storeProviderLayout = null;
  }
}

/*
 * Binds the store fragment's provider ListView from the inflated root view into lv_provider. reset
 * sets that field back to null so the fragment no longer holds the view.
 */
package com.ralriro.liangping.android.ui;

import butterknife.ButterKnife;

import com.ralriro.liangping.android.R;

public class StoreFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralriro.liangping.android.ui.StoreFragment target, Object source) {
    target.lv_provider = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_provider, "field 'lv_provider'");
  }

  public static void reset(com.ralriro.liangping.android.ui.StoreFragment target) {
    target.lv_provider = null;
  }
}

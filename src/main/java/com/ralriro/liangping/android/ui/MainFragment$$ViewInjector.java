/*
 * Wires MainFragment's banner list. inject finds the required lv_banner view in source and stores
 * it in mLvBanner as a ListView, and reset sets that field back to null.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralriro.liangping.android.R;

public class MainFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_banner, "field 'mLvBanner'");
    target.mLvBanner = (ListView) view;
  }

  public static void reset(MainFragment target) {
    target.mLvBanner = null;
  }
}

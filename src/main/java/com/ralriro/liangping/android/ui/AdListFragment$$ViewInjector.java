/*
 * Binds the two ad ListViews of AdListFragment from an inflated view by resource id. inject must
 * run after the layout exists, and reset sets both fields back to null.
 */
package com.ralriro.liangping.android.ui;

import butterknife.ButterKnife;

import com.ralriro.liangping.android.R;

public class AdListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralriro.liangping.android.ui.AdListFragment target, Object source) {
    // findRequiredView fails, naming the given field, when the id is not found in the source view.
    target.mLvAdlist1 = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_adlist1, "field 'mLvAdlist1'");
    target.mLvAdlist2 = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_adlist2, "field 'mLvAdlist2'");
  }

  public static void reset(com.ralriro.liangping.android.ui.AdListFragment target) {
    target.mLvAdlist1 = null;
    target.mLvAdlist2 = null;
  }
}

/*
 * Binds and unbinds the two ad list views of a ChangeMobileFragment. inject looks up lv_adlist1
 * and lv_adlist2 in source through the finder and casts them into the fragment's fields, and reset
 * sets both fields back to null.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ralriro.liangping.android.R;

public class ChangeMobileFragment$$ViewInjector {
  public static void inject(Finder finder, final com.ralriro.liangping.android.ui.ChangeMobileFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so both lists
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.lv_adlist1, "field 'mLvAdlist1'");
    target.mLvAdlist1 = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.lv_adlist2, "field 'mLvAdlist2'");
    target.mLvAdlist2 = (android.widget.ListView) view;
  }

  public static void reset(com.ralriro.liangping.android.ui.ChangeMobileFragment target) {
    target.mLvAdlist1 = null;
    target.mLvAdlist2 = null;
  }
}

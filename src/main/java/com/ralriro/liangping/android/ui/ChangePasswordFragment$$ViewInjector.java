/*
 * Binds and unbinds the two ad list views of a ChangePasswordFragment. inject finds lv_adlist1 and
 * lv_adlist2 in source and casts them into the fragment's list fields, and reset clears both to
 * null.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ralriro.liangping.android.R;

public class ChangePasswordFragment$$ViewInjector {
  public static void inject(Finder finder, final com.ralriro.liangping.android.ui.ChangePasswordFragment target, Object source) {
    View view;
    // A required lookup, so the inflated layout must contain both list ids or injection fails.
    view = finder.findRequiredView(source, R.id.lv_adlist1, "field 'mLvAdlist1'");
    target.mLvAdlist1 = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.lv_adlist2, "field 'mLvAdlist2'");
    target.mLvAdlist2 = (android.widget.ListView) view;
  }

  public static void reset(com.ralriro.liangping.android.ui.ChangePasswordFragment target) {
    target.mLvAdlist1 = null;
    target.mLvAdlist2 = null;
  }
}

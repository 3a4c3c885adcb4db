/*
 * Binds the two ListViews of the profile layout from the inflated view into mLvAdlist1 and
 * mLvAdlist2. reset sets both fields back to null, so the fragment no longer holds the views.
 */
package com.ralriro.liangping.android.ui;

import butterknife.ButterKnife;

import com.ralriro.liangping.android.R;

public class UserProfileFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralriro.liangping.android.ui.UserProfileFragment target, Object source) {
    target.mLvAdlist1 = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_adlist1, "field 'mLvAdlist1'");
    target.mLvAdlist2 = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_adlist2, "field 'mLvAdlist2'");
  }

  public static void reset(com.ralriro.liangping.android.ui.UserProfileFragment target) {
    target.mLvAdlist1 = null;
    target.mLvAdlist2 = null;
  }
}

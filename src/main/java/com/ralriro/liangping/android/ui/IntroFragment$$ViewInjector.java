/*
 * Binds the fragment's two list views into its fields by resource id. findRequiredView fails the
 * bind if either view is missing. reset nulls both fields so the fragment stops holding the views.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralriro.liangping.android.R;

public class IntroFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralriro.liangping.android.ui.IntroFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_adlist1, "field 'mLvAdlist1'");
    target.mLvAdlist1 = (ListView) view;
    view = finder.findRequiredView(source, R.id.lv_adlist2, "field 'mLvAdlist2'");
    target.mLvAdlist2 = (ListView) view;
  }

  public static void reset(com.ralriro.liangping.android.ui.IntroFragment target) {
    target.mLvAdlist1 = null;
    target.mLvAdlist2 = null;
  }
}

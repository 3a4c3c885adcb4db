/*
 * Binds the expandable list with id lv_elv into FAQActivity's lv field, and reset sets that field
 * back to null. The lookup is required, so a layout without that id fails.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ralriro.liangping.android.R;

public class FAQActivity$$ViewInjector {
  public static void inject(Finder finder, final com.ralriro.liangping.android.ui.FAQActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_elv, "field 'lv'");
    target.lv = (android.widget.ExpandableListView) view;
  }

  public static void reset(com.ralriro.liangping.android.ui.FAQActivity target) {
    target.lv = null;
  }
}

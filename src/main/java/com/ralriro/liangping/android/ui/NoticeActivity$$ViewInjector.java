/*
 * Binds NoticeActivity's list. inject finds the required lv_elv view in source and stores it in lv
 * as an ExpandableListView, and reset sets lv back to null.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.ralriro.liangping.android.R;

public class NoticeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NoticeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_elv, "field 'lv'");
    target.lv = (ExpandableListView) view;
  }

  public static void reset(NoticeActivity target) {
    target.lv = null;
  }
}

/*
 * Binds PointHistoryActivity's five views from source and casts each to its field type: the
 * history list, total-point text, toolbar, top layout and no-history message. reset sets all five
 * fields back to null.
 */
package com.ralriro.liangping.android.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralriro.liangping.android.R;

public class PointHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PointHistoryActivity target, Object source) {
    View view;
    // findRequiredView fails when an id is absent and names the quoted field in its message.
    // Because the bindings run in this order, one missing view stops the rest.
    view = finder.findRequiredView(source, R.id.lv_pointhistory, "field 'lv_pointhistory'");
    target.lv_pointhistory = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_totalpoint, "field 'tv_totalpoint'");
    target.tv_totalpoint = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_no_history, "field 'tvNoHistory'");
    target.tvNoHistory = (TextView) view;
  }

  public static void reset(PointHistoryActivity target) {
    target.lv_pointhistory = null;
    target.tv_totalpoint = null;
    target.toolbarActionbar = null;
    target.topLayout = null;
    target.tvNoHistory = null;
  }
}

/*
 * Binds the order history screen's list, top text, top layout and empty-history label into the
 * activity's fields. findRequiredView fails if any of the four ids is absent from the source.
 * reset sets all four fields back to null.
 */
package com.ralriro.liangping.android.ui;

import butterknife.ButterKnife;

import com.ralriro.liangping.android.R;

public class StoreOrderHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralriro.liangping.android.ui.StoreOrderHistoryActivity target, Object source) {
    target.lv_shophistory = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_shophistory, "field 'lv_shophistory'");
    target.topText = (android.widget.TextView) finder.findRequiredView(source, R.id.top_text, "field 'topText'");
    target.topLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    // This label is what showHistory shows in place of the list when the history is empty.
    target.tvNoHistory = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_no_history, "field 'tvNoHistory'");
  }

  public static void reset(com.ralriro.liangping.android.ui.StoreOrderHistoryActivity target) {
    target.lv_shophistory = null;
    target.topText = null;
    target.topLayout = null;
    target.tvNoHistory = null;
  }
}

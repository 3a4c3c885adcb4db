/*
 * Binds the top bar's title text and its back and next buttons into LockActivity fields by
 * resource id. A missing view fails the bind through findRequiredView. reset sets all three fields
 * back to null.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralriro.liangping.android.R;

public class LockActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralriro.liangping.android.ui.LockActivity target, Object source) {
    View view;
    // The third argument names the field, for use in the failure message when the view is not
    // found.
    view = finder.findRequiredView(source, R.id.toplayout_title, "field 'toplayout_title'");
    target.toplayout_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.toplayout_btn_back, "field 'toplayout_btn_back'");
    target.toplayout_btn_back = (Button) view;
    view = finder.findRequiredView(source, R.id.toplayout_btn_next, "field 'toplayout_btn_next'");
    target.toplayout_btn_next = (Button) view;
  }

  public static void reset(com.ralriro.liangping.android.ui.LockActivity target) {
    target.toplayout_title = null;
    target.toplayout_btn_back = null;
    target.toplayout_btn_next = null;
  }
}

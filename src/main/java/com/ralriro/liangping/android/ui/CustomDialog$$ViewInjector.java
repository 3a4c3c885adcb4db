/*
 * Binds the custom dialog's title and text views, its image and its cancel and confirm buttons
 * into a CustomDialog. inject looks each one up by id in source, with iv_img filling the field
 * named img, and reset sets all five fields to null. Each lookup is required, so a missing id
 * fails with the quoted field name.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ralriro.liangping.android.R;

public class CustomDialog$$ViewInjector {
  public static void inject(Finder finder, final com.ralriro.liangping.android.ui.CustomDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'img'");
    target.img = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (android.widget.Button) view;
  }

  public static void reset(com.ralriro.liangping.android.ui.CustomDialog target) {
    target.tv_title = null;
    target.tv_text = null;
    target.img = null;
    target.btn_cancel = null;
    target.btn_confirm = null;
  }
}

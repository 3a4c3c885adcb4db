/*
 * Binds the version screen's logo, current-version text and update button into the activity's
 * fields by resource id, and can clear those fields again.
 */
package com.ralriro.liangping.android.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class VersionInfoActivity$$ViewInjector {
  /**
   * Each lookup is required, so a view missing from the layout makes the finder fail with the
   * quoted field description instead of leaving the field null.
   */
  public static void inject(Finder finder, final com.ralriro.liangping.android.ui.VersionInfoActivity target, Object source) {
    target.iv_logo = (ImageView) finder.findRequiredView(source, com.ralriro.liangping.android.R.id.iv_logo, "field 'iv_logo'");
    target.tv_curr_version = (TextView) finder.findRequiredView(source, com.ralriro.liangping.android.R.id.tv_curr_version, "field 'tv_curr_version'");
    target.btn_update = (Button) finder.findRequiredView(source, com.ralriro.liangping.android.R.id.btn_update, "field 'btn_update'");
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  public static void reset(com.ralriro.liangping.android.ui.VersionInfoActivity target) {
    target.iv_logo = null;
    target.tv_curr_version = null;
    target.btn_update = null;
  }
}

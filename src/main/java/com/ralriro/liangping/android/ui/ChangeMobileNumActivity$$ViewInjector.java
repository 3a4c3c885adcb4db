/*
 * Binds the mobile-change screen's views into a ChangeMobileNumActivity. inject fetches the mobile
 * number, auth code and password text fields and the auth-request and change buttons from source,
 * and casts each into its field; reset sets all five fields back to null. Every lookup is
 * required, so a layout lacking any of these ids makes inject fail and name the field.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ralriro.liangping.android.R;

public class ChangeMobileNumActivity$$ViewInjector {
  public static void inject(Finder finder, final com.ralriro.liangping.android.ui.ChangeMobileNumActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobilenum, "field 'et_mobilenum'");
    target.et_mobilenum = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_auth, "field 'et_auth'");
    target.et_auth = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_pw, "field 'et_pw'");
    target.et_pw = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btn_auth_request, "field 'btn_auth_request'");
    target.btn_auth_request = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btn_change, "field 'btn_change'");
    target.btn_change = (android.widget.Button) view;
  }

  public static void reset(com.ralriro.liangping.android.ui.ChangeMobileNumActivity target) {
    target.et_mobilenum = null;
    target.et_auth = null;
    target.et_pw = null;
    target.btn_auth_request = null;
    target.btn_change = null;
  }
}

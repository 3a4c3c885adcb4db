/*
 * Binds ResetPasswordActivity's four text fields and two buttons to views found by id in source.
 * It also routes each button's clicks to the activity method of the same name. inject must run
 * once the layout exists. reset clears every bound field so the activity stops holding the views.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.ralriro.liangping.android.R;

public class ResetPasswordActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners capture it. findRequiredView fails with the
   * given description when an id is absent, so a layout missing any of these ids stops injection.
   */
  public static void inject(Finder finder, final ResetPasswordActivity target, Object source) {
    target.et_mobilenum = (EditText) finder.findRequiredView(source, R.id.et_mobilenum, "field 'et_mobilenum'");
    target.et_auth = (EditText) finder.findRequiredView(source, R.id.et_auth, "field 'et_auth'");
    target.et_pw1 = (EditText) finder.findRequiredView(source, R.id.et_pw1, "field 'et_pw1'");
    target.et_pw2 = (EditText) finder.findRequiredView(source, R.id.et_pw2, "field 'et_pw2'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_auth_request, "field 'btn_auth_request' and method 'btn_auth_request'");
    target.btn_auth_request = (Button) view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches btn_auth_request only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btn_auth_request(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_change, "field 'btn_change' and method 'btn_change'");
    target.btn_change = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btn_change(
            p0
          );
        }
      });
  }

  public static void reset(ResetPasswordActivity target) {
    target.et_mobilenum = null;
    target.et_auth = null;
    target.et_pw1 = null;
    target.et_pw2 = null;
    target.btn_auth_request = null;
    target.btn_change = null;
  }
}

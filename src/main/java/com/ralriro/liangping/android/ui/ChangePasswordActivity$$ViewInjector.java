/*
 * Binds the password-change views into a ChangePasswordActivity. inject takes the current-password
 * field, the two new-password fields and the change button from source by id, and casts each into
 * its field; reset nulls all four. A missing id makes the required lookup fail with the quoted
 * field name.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ralriro.liangping.android.R;

public class ChangePasswordActivity$$ViewInjector {
  public static void inject(Finder finder, final com.ralriro.liangping.android.ui.ChangePasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_curr_pw, "field 'et_curr_pw'");
    target.et_curr_pw = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_new_pw1, "field 'et_new_pw1'");
    target.et_new_pw1 = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_new_pw2, "field 'et_new_pw2'");
    target.et_new_pw2 = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btn_change, "field 'btn_change'");
    target.btn_change = (android.widget.Button) view;
  }

  public static void reset(com.ralriro.liangping.android.ui.ChangePasswordActivity target) {
    target.et_curr_pw = null;
    target.et_new_pw1 = null;
    target.et_new_pw2 = null;
    target.btn_change = null;
  }
}

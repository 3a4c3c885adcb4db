/*
 * Binds the registration form into the activity and wires its three clickable views. inject looks
 * up the mobile, password, auth-code, checkbox and text views by id. The auth-request button, the
 * clause text and the join button each get a click listener that passes the clicked view on to
 * btn_auth_request, btn_clause or btn_join. reset sets all eight fields back to null but leaves
 * the listeners attached to the views.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ralriro.liangping.android.R;

public class UserRegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralriro.liangping.android.ui.UserRegisterActivity target, Object source) {
    target.etMobilenum = (android.widget.EditText) finder.findRequiredView(source, R.id.et_mobilenum, "field 'etMobilenum'");
    // A single local is reused for the three views that get both a field and a listener.
    View view;
    view = finder.findRequiredView(source, R.id.btn_auth_request, "field 'btnAuthRequest' and method 'btn_auth_request'");
    target.btnAuthRequest = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // These handlers take the clicked view as a parameter, so p0 is passed through.
          target.btn_auth_request(p0);
        }
      });
    target.etPw1 = (android.widget.EditText) finder.findRequiredView(source, R.id.et_pw1, "field 'etPw1'");
    target.etPw2 = (android.widget.EditText) finder.findRequiredView(source, R.id.et_pw2, "field 'etPw2'");
    target.etAuthCode = (android.widget.EditText) finder.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode'");
    target.ckClause = (android.widget.CheckBox) finder.findRequiredView(source, R.id.ck_clause, "field 'ckClause'");
    // The clause text view is clickable, and btn_clause opens the agreement screen from it.
    view = finder.findRequiredView(source, R.id.tv_clause, "field 'tvClause' and method 'btn_clause'");
    target.tvClause = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.btn_clause(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'btn_join'");
    target.btnJoin = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.btn_join(p0);
        }
      });
  }

  public static void reset(com.ralriro.liangping.android.ui.UserRegisterActivity target) {
    target.etMobilenum = null;
    target.btnAuthRequest = null;
    target.etPw1 = null;
    target.etPw2 = null;
    target.etAuthCode = null;
    target.ckClause = null;
    target.tvClause = null;
    target.btnJoin = null;
  }
}

package com.ralriro.liangping.android.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.ralriro.liangping.android.R;

public class LoginActivity$$ViewInjector {
  public static void inject(Finder finder, final com.ralriro.liangping.android.ui.LoginActivity target, Object source) {
    // findRequiredView throws when the layout lacks the id, and the quoted text names the missing
    // field or method in that message.
    target.et_mobilenum = (EditText) finder.findRequiredView(source, R.id.et_mobilenum, "field 'et_mobilenum'");
    target.et_pw = (EditText) finder.findRequiredView(source, R.id.et_pw, "field 'et_pw'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_login, "method 'btn_login'");
    view.setOnClickListener(new LoginButtonClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_find_pw, "method 'tv_find_pw'");
    view.setOnClickListener(new LoginFindPwClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_join, "method 'tv_join'");
    view.setOnClickListener(new LoginJoinClickListener(target));
  }

  /**
   * Only the two fields are cleared; the click listeners set in inject stay on their views.
   */
  public static void reset(com.ralriro.liangping.android.ui.LoginActivity target) {
    target.et_mobilenum = null;
    target.et_pw = null;
  }
}

package com.ralriro.liangping.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.ui.widget.LoadingDialog;
import com.ralriro.liangping.android.util.LogUtils;

/**
 * 登录: logs in with the mobile number and password; from here the user can also register or
 * reset a forgotten password.
 */
public class LoginActivity extends BaseActivity {

    final String TAG = LogUtils.tagFor(LoginActivity.class);

    @InjectView(R.id.et_mobilenum)
    EditText et_mobilenum;

    @InjectView(R.id.et_pw)
    EditText et_pw;

    Activity activity;
    LoadingDialog loadingDialog;
    /**
     * Set by login and cleared when a login fails, so taps on the button are ignored while a
     * request is in flight.
     */
    boolean loggingIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        activity = this;

        initToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_up);
        toolbar.setNavigationOnClickListener(new LoginBackClickListener(this));

        loadingDialog = new LoadingDialog(this);
    }

    @OnClick(R.id.btn_login)
    void btn_login() {
        if (loggingIn) return;

        // Only the trimmed length is checked, so any 11 characters pass, digits or not.
        if (et_mobilenum.getText().toString().trim().length() != 11) {
            showToastFromResource(R.string.error_input_mobile);
        } else if (TextUtils.isEmpty(et_pw.getText().toString())) {
            showToastFromResource(R.string.password_plz);
        } else {
            login();
        }
    }

    final void login() {
        loggingIn = true;
        // Dismissing first means at most one spinner is up when the request starts.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        loadingDialog.show();
        // The number is sent trimmed, as it was checked above; the password is sent exactly as
        // typed.
        apiHelper.requestUserLogin(et_mobilenum.getText().toString().trim(), et_pw.getText().toString(),
                new LoginResponseListener(this), new LoginErrorListener(this));
    }

    /**
     * The token and user are already stored; the screen below refreshes itself on resume.
     */
    final void closeLogin() {
        finish();
    }

    @OnClick(R.id.tv_find_pw)
    void tv_find_pw() {
        startActivity(new Intent(this, ResetPasswordActivity.class));
    }

    @OnClick(R.id.tv_join)
    void tv_join() {
        startActivity(new Intent(this, UserRegisterActivity.class));
    }
}

/*
 * Lets a user reset a password in two steps: request an auth code for a mobile number, then submit
 * that code with a new password. btn_auth_request saves the number in requestedMobile and calls
 * requestAuthCode. requestAuthCode starts a 60-second countdown, shows the loading dialog and
 * sends the request with listeners bound to this activity. btn_change checks the form in a fixed
 * order. It calls submitPasswordReset only when every check passes, including that serverCode is
 * set and the number matches the one the code was requested for.
 */
package com.ralriro.liangping.android.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.ui.widget.LoadingDialog;
import com.ralriro.liangping.android.util.LogUtils;

/**密码重置
 */
public class ResetPasswordActivity extends BaseActivity {
    @InjectView(R.id.et_mobilenum)
    EditText et_mobilenum;

    @InjectView(R.id.et_auth)
    EditText et_auth;

    @InjectView(R.id.et_pw1)
    EditText et_pw1;

    @InjectView(R.id.et_pw2)
    EditText et_pw2;

    @InjectView(R.id.btn_auth_request)
    Button btn_auth_request;

    @InjectView(R.id.btn_change)
    Button btn_change;

    //get information
    private String mobile;
    private String authCode;
    private String newPassword;
    private String confirmPassword;
    LoadingDialog loadingDialog;
    String serverCode;
    String tag = LogUtils.tagFor(ResetPasswordActivity.class);
    /**
     * Seconds put into the wait toast while authPending is true; it starts at 60, the same length
     * as countDownTimer.
     */
    int remainingSeconds = 60;
    boolean authPending = false;
    // mobile number the auth code was requested for
    private String requestedMobile = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        ButterKnife.inject(this);

        Toolbar toolbar = initToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_up);
        toolbar.setNavigationOnClickListener(new ResetPasswordBackClickListener(this));

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        // countDownTimer is set by a field initializer, so it exists here even if no code was ever
        // requested. cancel stops any pending ticks before the activity goes away.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.btn_auth_request)
    public void btn_auth_request(View v){
        // The checks run in order. A pending request only shows the remaining wait. An entry whose
        // length is not exactly 11 characters, such as a 10-digit number, is rejected before
        // anything is sent.
        if(authPending){
            showToast(String.format(getString(R.string.auth_wait), remainingSeconds));
        }else if(et_mobilenum.getText().length() != 11){
            showToastFromResource(R.string.error_input_mobile);
        }else{
            requestedMobile = et_mobilenum.getText().toString();
            // Clears any code typed for an earlier request before the new request goes out.
            et_auth.setText("");
            requestAuthCode();
        }
    }

    /**
     * 60 * 1000 ms in total with a tick every 1000 ms gives 60 one-second ticks.
     */
    CountDownTimer countDownTimer = new AuthCountDownTimer(this, 60 * 1000, 1000);

    final void requestAuthCode(){
        // authPending is set before the network call, so a second tap during the request gets the
        // wait toast instead of sending a new request.
        authPending = true;
        countDownTimer.start();
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        apiHelper.requestLostPassword(requestedMobile,
                new AuthRequestSuccessListener(this),
                new AuthRequestErrorListener(this) );
    }

    @OnClick(R.id.btn_change)
    public void btn_change(View v){
        mobile       = et_mobilenum.getText().toString().trim();
        authCode     = et_auth.getText().toString().trim();
        newPassword  = et_pw1.getText().toString().trim();
        confirmPassword = et_pw2.getText().toString().trim();
        LogUtils.logInfo(tag, "mobile = " + mobile);
        LogUtils.logInfo(tag, "auth = " + authCode);
        LogUtils.logInfo(tag, "sCode = " + serverCode);
        LogUtils.logInfo(tag, "pw length = " + newPassword.length());

        // The first failing check shows its toast and stops the rest. After trimming, a new
        // password must be 4 to 10 characters long: "abc" and an 11-character entry are rejected,
        // while "abcd" passes.
        if(TextUtils.isEmpty(authCode)){
            showToastFromResource(R.string.auth_plz);
        }else if(TextUtils.isEmpty(newPassword)){
            showToastFromResource(R.string.new_password_plz);
        }else if(newPassword.length() < 4 || newPassword.length() > 10){
            showToastFromResource(R.string.edittext_hint_new_pw1);
        }else if(TextUtils.isEmpty(confirmPassword)){
            showToastFromResource(R.string.new_password_plz2);
        }else if(!newPassword .equals(confirmPassword)){
            showToastFromResource(R.string.password_not_same);
        }else if(TextUtils.isEmpty(serverCode)){
            showToastFromResource(R.string.auth_plz2);
        }else if(!requestedMobile.equals(mobile)){
            showToastFromResource(R.string.auth_again);
        }else {
            submitPasswordReset();
        }
    }

    final void submitPasswordReset(){
        // Dismissing first and then showing again leaves one visible loading dialog, whatever
        // state it was in before.
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        loadingDialog.show();
        apiHelper.requestResetPassword(serverCode, authCode, newPassword,
                new ResetSuccessListener(this),
                new ResetPasswordErrorListener(this) );
    }

}

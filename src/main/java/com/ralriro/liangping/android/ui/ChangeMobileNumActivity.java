/*
 * Lets the user change the account's mobile number in two steps. One button asks the server to
 * text an auth code to the typed number and starts a 60-second countdown. The other button
 * validates the three fields and submits the change. The counting, countdownSeconds and lastMobile
 * fields tie the two steps together, so a change is only sent for the number the last code was
 * requested for. On a 200 response the stored user gets the new number, and the activity finishes
 * with RESULT_OK.
 */
package com.ralriro.liangping.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.User;
import com.ralriro.liangping.android.model.api.BaseResponse;
import com.ralriro.liangping.android.ui.widget.LoadingDialog;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

public class ChangeMobileNumActivity extends BaseActivity implements View.OnClickListener {

    final String TAG = LogUtils.tagFor(ChangeMobileNumActivity.class);
    @InjectView(R.id.et_mobilenum)
    EditText et_mobilenum;
    @InjectView(R.id.et_auth)
    EditText et_auth;
    @InjectView(R.id.et_pw)
    EditText et_pw;
    @InjectView(R.id.btn_auth_request)
    Button btn_auth_request;
    @InjectView(R.id.btn_change)
    Button btn_change;
    /**
     * Runs for 60000 ms with a tick every 1000 ms. It is built with this activity and cancelled in
     * onDestroy.
     */
    CountDownTimer countDownTimer = new AuthCountdownTimer(this, 60000L, 1000L);
    /**
     * Set true by requestAuthCode; while it is true, requestAuthCode only shows the wait message
     * instead of sending a request.
     */
    boolean counting = false;
    /**
     * The number of seconds shown in the wait message; it starts at 60, the same length as the
     * timer.
     */
    int countdownSeconds = 60;
    /**
     * Starts empty, so submitting before any code was requested always fails the lastMobile check.
     * An empty mobileNum is rejected earlier, so it can never equal this.
     */
    private String lastMobile = "";
    private String mobileNum;
    private String authCode;
    private String password;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobilenum);
        // This must follow setContentView, since binding looks up views in the content view set
        // just above.
        ButterKnife.inject(this);

        Toolbar toolbar = initToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_up);
        toolbar.setNavigationOnClickListener(new ChangeMobileNumBackListener(this));
        btn_auth_request.setOnClickListener(this);
        btn_change.setOnClickListener(this);

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops timer ticks from reaching this activity after it is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    final void submitChange() {
        // Dismissing first and then showing leaves a single visible dialog even if submit runs
        // again while a request is pending.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
        // Sends the fields that onClick has just trimmed and validated.
        apiHelper.requestChangeMobile(authCode, mobileNum, password,
                new ChangeMobileNumResponseListener(this),
                new ChangeMobileNumErrorListener(this)
        );
    }

    void handleResponse(BaseResponse response) {
        // Only code 200 counts as success. Any other code shows the server's message and leaves
        // the screen open for another try.
        if (response.getCode() == 200) {
            showToastFromResource(R.string.mobile_change_success);

            // The stored user is read, updated and written back, so later reads of the current
            // user see the new number.
            User user = PrefUtils.getCurrentUser(getApplicationContext());
            user.setMobile(mobileNum);
            PrefUtils.setCurrentUser(getApplicationContext(), user);

            // RESULT_OK tells a caller that started this activity for a result that the number
            // changed.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_auth_request:
                requestAuthCode();
                break;
            case R.id.btn_change:
                // The trimmed values are kept in fields because submitChange sends them afterward.
                mobileNum = et_mobilenum.getText().toString().trim();
                authCode = et_auth.getText().toString().trim();
                password = et_pw.getText().toString().trim();

                if (TextUtils.isEmpty(mobileNum)) {
                    showToastFromResource(R.string.mobilenum_plz);
                    break;
                }
                if (TextUtils.isEmpty(authCode)) {
                    showToastFromResource(R.string.auth_plz);
                    break;
                }
                if (TextUtils.isEmpty(password)) {
                    showToastFromResource(R.string.password_plz);
                    break;
                }
                // Rejects a number edited after the code was requested: if the code went to one
                // number and the field now holds another, the user sees auth_again and nothing is
                // sent.
                if (!lastMobile.equals(mobileNum)) {
                    showToastFromResource(R.string.auth_again);
                    break;
                }
                submitChange();
                break;
        }
    }

    final void requestAuthCode() {
        if (counting) {
            // The auth_wait string is formatted with countdownSeconds as its argument.
            showToast(String.format(getString(R.string.auth_wait), countdownSeconds));
        } else {
            // Exactly 11 characters are needed after trimming. A 10- or 12-character entry shows
            // error_input_mobile and sends nothing.
            if (et_mobilenum.getText().toString().trim().length() != 11) {
                showToastFromResource(R.string.error_input_mobile);
                return;
            }
            else {
                // The countdown starts before the request is sent, so a request lost to the
                // network still blocks new ones until it ends, unless its retry button is used.
                counting = true;
                countDownTimer.start();
                // Stored so that onClick can check at submit time that the field still holds this
                // number.
                lastMobile = et_mobilenum.getText().toString().trim();
                // Clears any code typed for an earlier request.
                et_auth.setText("");
                apiHelper.requestSmsAuthNum(lastMobile,
                        new ChangeMobileNumAuthResponseListener(this),
                        new ChangeMobileNumAuthErrorListener(this)
                );
            }
        }
    }
}

/*
 * Lets the user change their password from one form. A tap on the change button reads the current,
 * new and confirmation fields and checks them in order, stopping with a toast at the first
 * failure. It then shows a loading dialog and sends the current and new passwords to the server
 * through listeners built on this activity. handleResponse closes the screen on code 200 and
 * otherwise shows the server's message.
 */
package com.ralriro.liangping.android.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.api.BaseResponse;
import com.ralriro.liangping.android.ui.widget.LoadingDialog;
import com.ralriro.liangping.android.util.LogUtils;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    final String TAG = LogUtils.tagFor(ChangePasswordActivity.class);
    @InjectView(R.id.et_curr_pw)
    EditText et_curr_pw;
    @InjectView(R.id.et_new_pw1)
    EditText et_new_pw1;
    @InjectView(R.id.et_new_pw2)
    EditText et_new_pw2;
    @InjectView(R.id.btn_change)
    Button btn_change;
    LoadingDialog loadingDialog;

    private String currentPw;
    private String newPw;
    private String confirmPw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // This must follow setContentView, because the bound views come from that layout.
        ButterKnife.inject(this);

        Toolbar toolbar = initToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_up);
        toolbar.setNavigationOnClickListener(new ChangePasswordBackListener(this));

        btn_change.setOnClickListener(this);

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change:
                // Values are trimmed, so surrounding spaces never count toward the length check or
                // the match.
                currentPw = et_curr_pw.getText().toString().trim();
                newPw = et_new_pw1.getText().toString().trim();
                confirmPw = et_new_pw2.getText().toString().trim();

                if (TextUtils.isEmpty(currentPw)) {
                    showToastFromResource(R.string.password_plz);
                    break;
                }
                if (TextUtils.isEmpty(newPw)) {
                    showToastFromResource(R.string.edittext_hint_new_pw1);
                    break;
                }
                // The new password must be 4 to 10 characters inclusive: "abc" (3) and
                // "abcdefghijk" (11) are rejected, and "abcd" passes.
                if (newPw.length() < 4 || newPw.length() > 10) {
                    showToastFromResource(R.string.password_plz2);
                    break;
                }
                if (TextUtils.isEmpty(confirmPw)) {
                    showToastFromResource(R.string.edittext_hint_new_pw2);
                    break;
                }
                else if (!newPw.equals(confirmPw)) {
                    showToastFromResource(R.string.password_not_same);
                    break;
                }
                submitChange();
                break;

        }
    }

    final void submitChange() {
        // Dismissing first and then showing leaves one visible dialog if submit is reached again
        // during a pending request.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
        // Only the current and new passwords are sent; the confirmation value is used only in the
        // local check.
        apiHelper.requestChangePassword(currentPw, newPw,
                new ChangePasswordResponseListener(this),
                new ChangePasswordErrorListener(this)
        );
    }

    void handleResponse(BaseResponse response) {
        // Only code 200 closes the screen. On any other code the entered fields stay in place so
        // the user can correct them and retry.
        if(response.getCode() == 200) {
            showToastFromResource(R.string.password_change_success);
            finish();
        } else {
            showToast(response.getMessage());
        }
    }
}

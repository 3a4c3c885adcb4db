/*
 * Registers a user with a mobile number, a password and an SMS auth code. btn_auth_request checks
 * for an 11-character number, records it as sentMobile and calls requestAuthCode, which starts the
 * 60-second countdown and asks the server to send a code. btn_join reads the form and runs its
 * checks in a fixed order. When every check passes, it packs code, mobile and password into
 * registerParams and calls register, which sends the request. authCodeCounting and registering
 * block repeat taps; requestAuthCode and register set them to true.
 */
package com.ralriro.liangping.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.ui.widget.LoadingDialog;
import com.ralriro.liangping.android.util.LogUtils;

public class UserRegisterActivity extends BaseActivity{
	
	@InjectView(R.id.et_mobilenum) EditText etMobilenum;
	@InjectView(R.id.btn_auth_request) Button btnAuthRequest;
	
	@InjectView(R.id.et_pw1) EditText etPw1;
	@InjectView(R.id.et_pw2) EditText etPw2;
	
	@InjectView(R.id.et_auth_code) EditText etAuthCode;
	@InjectView(R.id.ck_clause) CheckBox ckClause;
	@InjectView(R.id.tv_clause) TextView tvClause;
	
	@InjectView(R.id.btn_join) Button btnJoin;

	private boolean pending;
	
	String tag = LogUtils.tagFor(UserRegisterActivity.class);
	Context context;
	LoadingDialog loadingDialog;
	/**
	 * This value is formatted into the wait toast. It starts at 60, matching the timer's 60-second
	 * length.
	 */
	int authCountdownSeconds = 60;

	/**
	 * The number the last code was requested for, which btn_join compares with the entered number.
	 * It stays empty until the first request, and the entered number must be 11 characters, so
	 * joining fails this check until a code has been requested. Changing the number afterwards
	 * also forces a new request.
	 */
	private String sentMobile = "";
	String mobile = "";
	private String authCode = "";
	private String password = "";
	private String passwordConfirm = "";
	boolean authCodeCounting = false;
	/**
	 * Runs 60*1000 ms in total with 1000 ms ticks, that is, sixty one-second ticks. The timer is a
	 * field, so it exists before onCreate and can always be cancelled in onDestroy.
	 */
	CountDownTimer authTimer = new RegisterAuthCountDownTimer(this, 60*1000, 1000);
	boolean registering = false;
	private Bundle registerParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.pending = false;
		
		setContentView(R.layout.activity_user_register);
		ButterKnife.inject(this);
		context = getApplicationContext();
		
		initToolbar();
		if (toolbar != null) {
			toolbar.setNavigationIcon(R.drawable.ic_up);
			toolbar.setNavigationOnClickListener(new RegisterBackClickListener(this));
			toolbar.setTitle(null);
		}
		
		// no page transition animation
		overridePendingTransition(0, 0);

		loadingDialog = new LoadingDialog(this);
	}

	@Override
	protected void onDestroy() {
		// Cancelled first so no more ticks are delivered to the timer built with this activity
		// once it is destroyed.
		authTimer.cancel();
		super.onDestroy();
	}

	public int getActionBarMode() {
		return -1;
	}

	@OnClick(R.id.btn_auth_request)
	public void btn_auth_request(View view){
		
		// While the countdown runs, the request is refused and the toast shows the current
		// authCountdownSeconds through auth_wait.
		if(authCodeCounting){
			showToast(String.format(getString(R.string.auth_wait), authCountdownSeconds));
		}else{
			// Only the length is checked, so any 11 characters pass.
			if(etMobilenum.getText().length() != 11) showToastFromResource(R.string.error_input_mobile);
			else{
				sentMobile = etMobilenum.getText().toString();
				// Clears any earlier code so it is not submitted with the new number.
				etAuthCode.setText("");
				requestAuthCode();
			}
		}
	}

	/**
	 * 请求手机验证码
	 */
	final void requestAuthCode() {
		// The flag is set before the request goes out, so a second tap is refused at once.
		authCodeCounting = true;
		authTimer.start();
		// A loading dialog that is still visible is dismissed before being shown again, so it is
		// not shown twice.
		if(loadingDialog.isShowing()) loadingDialog.dismiss();
		loadingDialog.show();
		apiHelper.requestSmsAuthNum(sentMobile, new AuthRequestResponseListener(this), new RegisterAuthRequestErrorListener(this));
	}
	
	/** 阅读使用协议 **/
	
	@OnClick(R.id.tv_clause)
	public void btn_clause(View view){
		startActivity(new Intent(this, PolicyAgreementActivity.class));
	}
	
	/** 注册按钮 **/

	@OnClick(R.id.btn_join)
	public void btn_join(View view){
		
		// Taps are ignored once register has set registering.
		if (registering) return;

		mobile = etMobilenum.getText().toString();
		authCode = etAuthCode.getText().toString();
		password = etPw1.getText().toString();
		passwordConfirm = etPw2.getText().toString();

		// The checks run in this order, and only the first failure is shown. For example, a
		// 3-character password shows password_plz2 even if the mobile is empty. "abcd" with
		// confirmation "abce" shows password_not_same. An 11-digit mobile that differs from
		// sentMobile shows auth_again. The agreement box is checked last.
		if (TextUtils.isEmpty(password))										// 注册的时候，密码不能为空
		                                                                                                                    showToastFromResource(R.string.error_input_password);
		else if (password.length() < 4 || password.length() > 10)				// 初始化密码，4-10位
		                                                                                                                    showToastFromResource(R.string.password_plz2);
		else if (!password.equals(passwordConfirm))								// 密码一致
		                                                                                                                    showToastFromResource(R.string.password_not_same);
		else if (TextUtils.isEmpty(mobile))										// 手机号码不能为空
		                                                                                                                    showToastFromResource(R.string.error_input_mobile);
		else if (mobile.length() != 11)											// 手机号码为11位
		                                                                                                                    showToastFromResource(R.string.error_input_mobile1);
		else if (TextUtils.isEmpty(authCode))									// 验证码不能为空
		                                                                                                                    showToastFromResource(R.string.auth_plz);
		else if (!sentMobile.equals(mobile))									// 验证码发送号码和注册不一致
		                                                                                                                    showToastFromResource(R.string.auth_again);
		else if (!ckClause.isChecked())											// 请阅读并接受协议
		                                                                                                                    showToastFromResource(R.string.agreement_not_checked);
		else {
			// The bundle's code, mobile and password keys are what register sends through
			// requestUserRegister.
			registerParams = new Bundle();
			registerParams.putString("code", authCode);
			registerParams.putString("mobile", mobile);
			registerParams.putString("password", password);
			register();
		}
	}
	
	/**
	 * 用户注册
	 */
	final void register(){
		// Set before sending, so btn_join returns early on any later tap.
		registering = true;
		if(loadingDialog.isShowing()) loadingDialog.dismiss();
		loadingDialog.show();
		apiHelper.requestUserRegister(registerParams, new RegisterResponseListener(this), new RegisterErrorListener(this));
	}
}

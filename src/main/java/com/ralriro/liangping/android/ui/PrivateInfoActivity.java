/*
 * Profile editing screen: it loads the signed-in user's profile and stored codes, fills the text
 * fields, radio groups and interest check boxes, lets the user pick a birthday and walk down an
 * address hierarchy, then validates the form and sends the update. Loading goes through
 * loadPrivateInfo, and applyPrivateInfo writes an entity into the form via initUsers and
 * initCodes. Saving runs validation, collectInterests, collectSelectedCodes and submitChanges, and
 * onChangeResult shows the outcome in a CustomDialog. The address choice repeats loadDivisions,
 * showDivisionPicker and the dialog onClick until a final entry is chosen. All of these share the
 * cached form fields, the four radio codes and interestCodes, and the one loadingDialog that is
 * shown before each request.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.User;
import com.ralriro.liangping.android.model.api.Codes;
import com.ralriro.liangping.android.model.api.DivisionResponse;
import com.ralriro.liangping.android.model.api.PrivateInfoChangeResponse;
import com.ralriro.liangping.android.model.api.PrivateInfoResponse;
import com.ralriro.liangping.android.model.api.Users;
import com.ralriro.liangping.android.ui.widget.LoadingDialog;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivateInfoActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, DialogInterface.OnClickListener, View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, ProgressCallback {
	/**
	 * Server code ids in on-screen order: index i belongs to button or box number i+1, so
	 * rb_gender2 sends genderIds[1] (22). Each group's ids share a tens prefix, which initCodes
	 * strips with a modulo to find the view.
	 */
	public static final int[] genderIds = new int[] { 21, 22 };
	public static final int[] vehicleIds = new int[] { 51, 52, 53, 54, 55, 56 };
	public static final int[] jobIds = new int[] { 41, 42, 43, 44, 45, 46 };
	public static final int[] marriedIds = new int[] { 31, 32 };
	/**
	 * Fourteen entries, matching the fourteen check boxes that collectInterests walks.
	 */
	public static final int[] interestIds = new int[] { 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114 };

	@InjectView(R.id.btn_mobilenum_change) Button btn_mobilenum_change;
	@InjectView(R.id.btn_pw_change) Button btn_pw_change;

	@InjectView(R.id.et_mobilenum) EditText et_mobilenum;
	@InjectView(R.id.et_pw) EditText et_pw;
	@InjectView(R.id.et_nick) EditText et_nick;
	@InjectView(R.id.et_email) EditText et_email;

	@InjectView(R.id.rg_gender) RadioGroup rg_gender;
	@InjectView(R.id.rg_vehicle) RadioGroup rg_vehicle;
	@InjectView(R.id.rg_job) RadioGroup rg_job;
	@InjectView(R.id.rg_married) RadioGroup rg_married;

	@InjectView(R.id.btn_save) Button btn_save;
	@InjectView(R.id.btn_birthday) Button btn_birthday;
	@InjectView(R.id.btn_address) Button btn_address;

	/**
	 * Values sent by submitChanges. initUsers, onDateSet, the address picker and the save handler
	 * fill them, so each stays null (divisionId 0) until one of those runs.
	 */
	private String nickname;
	private String email;
	private String birthday;
	private String fullAddress;
	private int divisionId;

	private DatePickerDialog birthdayPicker;
	private AlertDialog.Builder addressDialogBuilder;
	LoadingDialog loadingDialog;
	private CustomDialog resultDialog;

	private Resources resources;
	private String packageName;

	/**
	 * Entries of the address list on screen now, so a tapped row index can be mapped back to its
	 * entity.
	 */
	private List<DivisionResponse.Entity> divisions;
	final String logTag = LogUtils.tagFor(PrivateInfoActivity.class);

	/**
	 * Code type ids compared with getCode_type_id in initCodes. They are final ints with constant
	 * initializers, so Java treats them as constants, which is what lets them serve as switch case
	 * labels.
	 */
	public final int typeGender = 3;
	public final int typeMarried = 4;
	public final int typeJob = 5;
	public final int typeVehicle = 6;
	public final int typeInterest = 7;

	/**
	 * 0 means no choice yet, and the save handler will not submit while any of the four is 0. Only
	 * onCheckedChanged sets them to real codes.
	 */
	private int genderCode = 0;
	private int vehicleCode = 0;
	private int jobCode = 0;
	private int marriedCode = 0;
	/**
	 * Reused buffer. collectInterests clears it and adds the checked interest codes, and
	 * collectSelectedCodes then appends the four radio codes.
	 */
	private List<Integer> interestCodes = new ArrayList<Integer>();
	private int interestCount = 0;

	/**
	 * Request code matched in onActivityResult.
	 */
	public final int requestMobileChange = 8;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privateinfo);
		// Must come before the listener setup below, because the view fields are null until
		// injection.
		ButterKnife.inject(this);

		Toolbar toolbar = initToolbar();
		toolbar.setNavigationIcon(R.drawable.ic_up);
		toolbar.setNavigationOnClickListener(new PrivateInfoBackListener(this));

		btn_mobilenum_change.setOnClickListener(this);
		btn_pw_change.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		btn_birthday.setOnClickListener(this);
		btn_address.setOnClickListener(this);

		rg_gender.setOnCheckedChangeListener(this);
		rg_vehicle.setOnCheckedChangeListener(this);
		rg_job.setOnCheckedChangeListener(this);
		rg_married.setOnCheckedChangeListener(this);

		resources = getResources();
		packageName = getPackageName();

		// The month argument is zero-based, as it is in onDateSet.
		birthdayPicker = new DatePickerDialog(this, this, 2015, 0, 1);
		addressDialogBuilder = new AlertDialog.Builder(this);
		loadingDialog = new LoadingDialog(this);

		// Runs last because it needs loadingDialog, created just above.
		loadPrivateInfo();
	}

	/**
	 * Depth of the address drill-down. The address button resets it to 0 and each loadDivisions
	 * adds 1, so the first list requested is level 1.
	 */
	int addressLevel = 0;

	/**
	 * Dismissing first keeps only one loading dialog up when a request is started again.
	 */
	final void loadPrivateInfo() {
		if (loadingDialog.isShowing()) loadingDialog.dismiss();
		loadingDialog.show();
		apiHelper.requestPrivateInfo(new PrivateInfoResponseListener(this), new PrivateInfoErrorListener(this));
	}

	/**
	 * A null entity leaves the form unchanged but still closes the loading dialog.
	 */
	void applyPrivateInfo(PrivateInfoResponse.Entity entity) {
		if (entity != null) {
			initUsers(entity.getUsers());
			initCodes(entity.getCodes());
		}
		if (loadingDialog.isShowing()) loadingDialog.dismiss();
	}

	/**
	 * codes must not be null, because its toString runs before the loop. Each code checks the view
	 * whose id name is built at run time: code id 22 of type 3 gives 22 % 20 = 2, so rb_gender2 is
	 * checked. Codes of other types are skipped.
	 */
	private void initCodes(List<Codes> codes) {
		LogUtils.logInfo(logTag, "initCodes");
		LogUtils.logInfo(logTag, codes.toString());
		// The view id suffix is the code id without its type prefix
		for (Codes code : codes) {
			switch (code.getCode_type_id()) {
				case typeGender:
					((RadioButton) findViewById(resources.getIdentifier("rb_gender" + code.getCode_id() % 20, "id", packageName))).setChecked(true);
					break;
					case typeMarried:
						((RadioButton) findViewById(resources.getIdentifier("rb_married" + code.getCode_id() % 30, "id", packageName))).setChecked(true);
						break;

				case typeJob:
					((RadioButton) findViewById(resources.getIdentifier("rb_job" + code.getCode_id() % 40, "id", packageName))).setChecked(true);
					break;

				case typeVehicle:
					((RadioButton) findViewById(resources.getIdentifier("rb_vehicle" + code.getCode_id() % 50, "id", packageName))).setChecked(true);
					break;

				case typeInterest:
					((CheckBox) findViewById(resources.getIdentifier("cb_interest" + code.getCode_id() % 100, "id", packageName))).setChecked(true);
					break;
			}
		}
	}

	/**
	 * user must not be null. Only non-empty values overwrite the view and its cached field, and
	 * divisionId is taken only together with a non-empty full address.
	 */
	private void initUsers(Users user) {
		LogUtils.logInfo(logTag, "initUsers");
		if (!TextUtils.isEmpty(user.getMobile())) et_mobilenum.setText(user.getMobile());
		if (!TextUtils.isEmpty(user.getUsername())) {nickname = user.getUsername();et_nick.setText(nickname);}
		if (!TextUtils.isEmpty(user.getEmail())) {email = user.getEmail();et_email.setText(email);}
		if (!TextUtils.isEmpty(user.getBirthday())) {birthday = user.getBirthday();btn_birthday.setText(birthday);}
		if (!TextUtils.isEmpty(user.getFull_address())) {fullAddress = user.getFull_address();btn_address.setText(fullAddress);divisionId = user.getDivision_id();}
	}

	/**
	 * Maps box cb_interest(i+1) to interestIds[i]. For example, checked boxes 1, 5 and 14 give
	 * codes 101, 105 and 114 and interestCount 3.
	 */
	private void collectInterests() {
		interestCodes.clear();
		interestCount = 0;

		for (int i = 0; i < 14; i++) {
			String resName = String.format("cb_interest%d", i + 1);
			CheckBox cb_interest = ((CheckBox) findViewById(getResources().getIdentifier(resName, "id", getPackageName())));
			if (cb_interest.isChecked()) {
				interestCount++;
				interestCodes.add(interestIds[i]);
			}
		}
	}

	/**
	 * One handler for the five buttons registered in onCreate. The clicked view's id picks the
	 * action.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_mobilenum_change:
				Intent mobileNumIntent = new Intent(this, ChangeMobileNumActivity.class);
				startActivityForResult(mobileNumIntent, requestMobileChange);
				break;
			case R.id.btn_pw_change:
				startActivity(new Intent(this, ChangePasswordActivity.class));
				break;

			case R.id.btn_birthday:
				birthdayPicker.show();
				break;

			case R.id.btn_address:
				// The address is cleared before the picker opens, so a drill-down left unfinished
				// leaves it empty, and saving is then blocked until a final entry is chosen.
				fullAddress = "";
				addressLevel = 0;
				loadDivisions(-1);
				break;

			case R.id.btn_save:
				// Text fields are read and interests collected before validation, so the checks
				// see current values. Checks run in form order and only the first failure shows a
				// toast. At least three interests are required.
				nickname = et_nick.getText().toString().trim();
				email = et_email.getText().toString().trim();
				collectInterests();
				if (TextUtils.isEmpty(nickname)) {
					showToastFromResource(R.string.nickname_plz);
				} else if (TextUtils.isEmpty(email)) {
					showToastFromResource(R.string.email_plz);
				} else if (TextUtils.isEmpty(birthday)) {
					showToastFromResource(R.string.birthday_plz);
				} else if (genderCode == 0) {
					showToastFromResource(R.string.gender_plz);
				} else if (vehicleCode == 0) {
					showToastFromResource(R.string.vehicle_plz);
				} else if (jobCode == 0) {
					showToastFromResource(R.string.job_plz);
				} else if (marriedCode == 0) {
					showToastFromResource(R.string.married_plz);
				} else if (TextUtils.isEmpty(fullAddress)) {
					showToastFromResource(R.string.address_plz);
				} else if (interestCount < 3) {
					showToastFromResource(R.string.interest_3over);
				} else {
					// Must follow collectInterests, which cleared the list. Without that clear,
					// repeated saves would pile up codes.
					collectSelectedCodes();
					submitChanges();
				}
				break;
		}
	}

	/**
	 * Sends the cached fields together with interestCodes, which at this point also holds the four
	 * radio codes after the interests.
	 */
	final void submitChanges() {
		if (loadingDialog.isShowing()) loadingDialog.dismiss();
		loadingDialog.show();
		apiHelper.requestProfileUpdate(nickname, email, birthday, divisionId, interestCodes, new PrivateInfoChangeResponseListener(this), new PrivateInfoReloadErrorListener(this));
	}

	// The radio selections are sent in the same list as the interests
	private void collectSelectedCodes() {
		interestCodes.add(genderCode);
		interestCodes.add(vehicleCode);
		interestCodes.add(jobCode);
		interestCodes.add(marriedCode);
	}

	/**
	 * response.getEntity() must not be null. The nickname from the text field is written to the
	 * stored current user whatever the code is. CustomDialog gets View.VISIBLE as its first
	 * visibility argument only when the entity's amount is above 0.
	 */
	void onChangeResult(PrivateInfoChangeResponse response) {
		int code = response.getCode();
		String msg = response.getMessage();

		LogUtils.logInfo(logTag, "code = " + code);
		LogUtils.logInfo(logTag, "msg = " + msg);

		User user = PrefUtils.getCurrentUser(PrivateInfoActivity.this);
		user.setUsername(et_nick.getText().toString());
		PrefUtils.setCurrentUser(PrivateInfoActivity.this, user);

		if (response.getEntity().getAmount() > 0) {
			resultDialog = new CustomDialog(PrivateInfoActivity.this, getString(R.string.saved), msg, View.VISIBLE, View.GONE, false, PrivateInfoActivity.this);
			resultDialog.setCancelVisibility(View.GONE);
		} else {
			resultDialog = new CustomDialog(PrivateInfoActivity.this, getString(R.string.saved), msg, View.GONE, View.GONE, false, PrivateInfoActivity.this);
			resultDialog.setCancelVisibility(View.GONE);
		}

		resultDialog.show();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.rb_gender1:
				LogUtils.logInfo(logTag, "rb_gender1");
				setGenderCode(genderIds[0]);
				break;

			case R.id.rb_gender2:
				LogUtils.logInfo(logTag, "rb_gender2");
				setGenderCode(genderIds[1]);
				break;

			case R.id.rb_vehicle1:
				LogUtils.logInfo(logTag, "rb_vehicle1");
				setVehicleCode(vehicleIds[0]);
				break;

			case R.id.rb_vehicle2:
				LogUtils.logInfo(logTag, "rb_vehicle2");
				setVehicleCode(vehicleIds[1]);
				break;

			case R.id.rb_vehicle3:
				LogUtils.logInfo(logTag, "rb_vehicle3");
				setVehicleCode(vehicleIds[2]);
				break;

			case R.id.rb_vehicle4:
				LogUtils.logInfo(logTag, "rb_vehicle4");
				setVehicleCode(vehicleIds[3]);
				break;

			case R.id.rb_vehicle5:
				LogUtils.logInfo(logTag, "rb_vehicle5");
				setVehicleCode(vehicleIds[4]);
				break;

			case R.id.rb_vehicle6:
				LogUtils.logInfo(logTag, "rb_vehicle6");
				setVehicleCode(vehicleIds[5]);
				break;

			case R.id.rb_job1:
				LogUtils.logInfo(logTag, "rb_job1");
				setJobCode(jobIds[0]);
				break;

			case R.id.rb_job2:
				LogUtils.logInfo(logTag, "rb_job2");
				setJobCode(jobIds[1]);
				break;

			case R.id.rb_job3:
				LogUtils.logInfo(logTag, "rb_job3");
				setJobCode(jobIds[2]);
				break;

			case R.id.rb_job4:
				LogUtils.logInfo(logTag, "rb_job4");
				setJobCode(jobIds[3]);
				break;

			case R.id.rb_job5:
				LogUtils.logInfo(logTag, "rb_job5");
				setJobCode(jobIds[4]);
				break;

			case R.id.rb_job6:
				LogUtils.logInfo(logTag, "rb_job6");
				setJobCode(jobIds[5]);
				break;

				case R.id.rb_married1:
					LogUtils.logInfo(logTag, "rb_married1");
					setMarriedCode(marriedIds[0]);
					break;

				case R.id.rb_married2:
					LogUtils.logInfo(logTag, "rb_married2");
					setMarriedCode(marriedIds[1]);
					break;
		}
	}

	public void setGenderCode(int genderCode) {
		this.genderCode = genderCode;
	}

	public void setVehicleCode(int vehicleCode) {
		this.vehicleCode = vehicleCode;
	}

	public void setJobCode(int jobCode) {
		this.jobCode = jobCode;
	}

	public void setMarriedCode(int marriedCode) {
		this.marriedCode = marriedCode;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		birthday = new StringBuffer().append(year).append("-").append(String.format("%02d", (monthOfYear + 1))).append("-").append(String.format("%02d", dayOfMonth)).toString();
		LogUtils.logInfo(logTag, "birthDay = " + birthday);
		btn_birthday.setText(birthday);
	}

	/**
	 * addressLevel goes up when a list is requested, not when it is shown. The error listener gets
	 * the same code.
	 */
	final void loadDivisions(int code) {
		addressLevel ++;
		if (loadingDialog.isShowing()) loadingDialog.dismiss();
		loadingDialog.show();
		apiHelper.requestDivision(code, new PrivateInfoDivisionResponseListener(this), new PrivateInfoCodeErrorListener(this, code));
	}

	/**
	 * Keeps entities in divisions so that a row index maps back to its entity. The one builder
	 * gets a new adapter and listener each time, and its show builds and shows a new dialog.
	 */
	void showDivisionPicker(List<DivisionResponse.Entity> entities) {
		ArrayList<String> items = new ArrayList<String>();

		for (DivisionResponse.Entity entity : entities) {
			items.add(entity.getName());
		}

		this.divisions = entities;
		addressDialogBuilder.setTitle(R.string.address_plz);
		ListAdapter addressAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, items);
		addressDialogBuilder.setAdapter(addressAdapter, this);
		addressDialogBuilder.setCancelable(true);
		addressDialogBuilder.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DivisionResponse.Entity entity = divisions.get(which);
		LogUtils.logInfo(logTag, "" + entity.toString());

		// Descend into sub-divisions until a leaf or the third level is reached
		if (entity.getLeaf().equals("0") && addressLevel < 3) {
			loadDivisions(entity.getCode());
		} else {
			// The chosen entity supplies both the text shown and the divisionId sent on save.
			fullAddress = entity.getFull_address();
			divisionId = entity.getCode();
			btn_address.setText(fullAddress);
		}
	}

	@Override
	public void onConfirm() {
		resultDialog.dismiss();
		sendBroadcast(new Intent("action_ad_sync_service"));
		finish();
	}

	@Override
	public void onFinish() {
		resultDialog.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == requestMobileChange && resultCode == RESULT_OK) {
			User user = PrefUtils.getCurrentUser(getApplicationContext());
			et_mobilenum.setText(user.getMobile());
		}
	}
}

/*
 * Binds the thirteen PrivateInfoActivity view fields to their layout widgets and clears them
 * again. inject looks each widget up by resource id in source through the ButterKnife finder,
 * casts it to the field's widget type and stores it on the activity; reset sets the same thirteen
 * fields back to null. inject must run before the activity touches any of these fields.
 */
package com.ralriro.liangping.android.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.ralriro.liangping.android.R;

public class PrivateInfoActivity$$ViewInjector
{
  /**
   * findRequiredView throws when source has no view with the id, and the quoted text names the
   * field in that error. Each cast assumes the layout widget with that id has the field's type.
   */
  public static void inject(ButterKnife.Finder finder, PrivateInfoActivity activity, Object source)
  {
    activity.btn_mobilenum_change = ((Button)finder.findRequiredView(source, R.id.btn_mobilenum_change, "field 'btn_mobilenum_change'"));
    activity.btn_pw_change = ((Button)finder.findRequiredView(source, R.id.btn_pw_change, "field 'btn_pw_change'"));
    activity.et_mobilenum = ((EditText)finder.findRequiredView(source, R.id.et_mobilenum, "field 'et_mobilenum'"));
    activity.et_pw = ((EditText)finder.findRequiredView(source, R.id.et_pw, "field 'et_pw'"));
    activity.et_nick = ((EditText)finder.findRequiredView(source, R.id.et_nick, "field 'et_nick'"));
    activity.et_email = ((EditText)finder.findRequiredView(source, R.id.et_email, "field 'et_email'"));
    activity.rg_gender = ((RadioGroup)finder.findRequiredView(source, R.id.rg_gender, "field 'rg_gender'"));
    activity.rg_vehicle = ((RadioGroup)finder.findRequiredView(source, R.id.rg_vehicle, "field 'rg_vehicle'"));
    activity.rg_job = ((RadioGroup)finder.findRequiredView(source, R.id.rg_job, "field 'rg_job'"));
    activity.rg_married = ((RadioGroup)finder.findRequiredView(source, R.id.rg_married, "field 'rg_married'"));
    activity.btn_save = ((Button)finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'"));
    activity.btn_birthday = ((Button)finder.findRequiredView(source, R.id.btn_birthday, "field 'btn_birthday'"));
    activity.btn_address = ((Button)finder.findRequiredView(source, R.id.btn_address, "field 'btn_address'"));
  }

  /**
   * Drops every view reference that inject set, so code that reads these fields after this call
   * sees null.
   */
  public static void reset(PrivateInfoActivity activity)
  {
    activity.btn_mobilenum_change = null;
    activity.btn_pw_change = null;
    activity.et_mobilenum = null;
    activity.et_pw = null;
    activity.et_nick = null;
    activity.et_email = null;
    activity.rg_gender = null;
    activity.rg_vehicle = null;
    activity.rg_job = null;
    activity.rg_married = null;
    activity.btn_save = null;
    activity.btn_birthday = null;
    activity.btn_address = null;
  }
}

/*
 * Binds SettingsFragment's two toggles and six row layouts to views found by id in source. Each
 * lookup uses findRequiredView, which fails with the field description when the id is missing.
 * reset nulls all eight fields so the fragment stops holding the views once they are torn down.
 */
package com.ralriro.liangping.android.ui;

import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.ButterKnife.Finder;

import com.ralriro.liangping.android.R;

public class SettingsFragment$$ViewInjector {
  public static void inject(Finder finder, final SettingsFragment target, Object source) {
    target.tg_lock = (ToggleButton) finder.findRequiredView(source, R.id.tg_lock, "field 'tg_lock'");
    target.tg_call = (ToggleButton) finder.findRequiredView(source, R.id.tg_call, "field 'tg_call'");
    target.rl_service_intro = (RelativeLayout) finder.findRequiredView(source, R.id.rl_service_intro, "field 'rl_service_intro'");
    target.rl_agreement = (RelativeLayout) finder.findRequiredView(source, R.id.rl_agreement, "field 'rl_agreement'");
    target.rl_notices = (RelativeLayout) finder.findRequiredView(source, R.id.rl_notices, "field 'rl_notices'");
    target.rl_faq = (RelativeLayout) finder.findRequiredView(source, R.id.rl_faq, "field 'rl_faq'");
    target.rl_push = (RelativeLayout) finder.findRequiredView(source, R.id.rl_push, "field 'rl_push'");
    target.rl_versioninfo = (RelativeLayout) finder.findRequiredView(source, R.id.rl_versioninfo, "field 'rl_versioninfo'");
  }

  /**
   * After this call the fields must not be used until inject runs again.
   */
  public static void reset(SettingsFragment target) {
    target.tg_lock = null;
    target.tg_call = null;
    target.rl_service_intro = null;
    target.rl_agreement = null;
    target.rl_notices = null;
    target.rl_faq = null;
    target.rl_push = null;
    target.rl_versioninfo = null;
  }
}

/*
 * Shows the settings page as a fragment: two toggles control the lock-screen and call features,
 * and six rows open screens. onCreateView inflates the layout and binds the views. It then
 * registers this fragment as the click and checked-change listener and sets the toggles from
 * stored preferences. Flipping a toggle writes the preference and starts or stops the matching
 * service, with a warning when a feature is turned off. onResume sets the host toolbar's title.
 */
package com.ralriro.liangping.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.service.CallRestartService;
import com.ralriro.liangping.android.service.LockScreenService;
import com.ralriro.liangping.android.util.CommonUtils;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

/**
 * A fragment for settings screen
 */
public class SettingsFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @InjectView(R.id.tg_lock)
    ToggleButton tg_lock;

    @InjectView(R.id.tg_call)
    ToggleButton tg_call;

    @InjectView(R.id.rl_service_intro)
    RelativeLayout rl_service_intro;

    @InjectView(R.id.rl_agreement)
    RelativeLayout rl_agreement;

    @InjectView(R.id.rl_notices)
    RelativeLayout rl_notices;

    @InjectView(R.id.rl_faq)
    RelativeLayout rl_faq;

    @InjectView(R.id.rl_push)
    RelativeLayout rl_push;

    @InjectView(R.id.rl_versioninfo)
    RelativeLayout rl_versioninfo;

    private final String tag = LogUtils.withTagPrefix(SettingsFragment.class
            .getSimpleName());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding must happen before the listener calls below, which use the injected fields.
        ButterKnife.inject(this, view);

        // The listeners are attached before setChecked below. A setChecked that changes a toggle's
        // state therefore runs onCheckedChanged, which writes the same preference back and starts
        // or stops its service.
        tg_lock.setOnCheckedChangeListener(this);
        tg_call.setOnCheckedChangeListener(this);

        rl_service_intro.setOnClickListener(this);
        rl_agreement.setOnClickListener(this);
        rl_notices.setOnClickListener(this);
        rl_faq.setOnClickListener(this);
        rl_push.setOnClickListener(this);
        rl_versioninfo.setOnClickListener(this);

        tg_lock.setChecked(PrefUtils.isLockAdEnabled(getActivity()));
        tg_call.setChecked(PrefUtils.isCallAdEnabled(getActivity()));

        return view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // A row id with no case leaves intent null, so the check below starts nothing.
        switch (v.getId()) {
            case R.id.rl_service_intro:
                intent = new Intent(getActivity(), PolicyAboutActivity.class);
                break;
            case R.id.rl_agreement:
                intent = new Intent(getActivity(), PolicyAgreementActivity.class);
                break;
            case R.id.rl_notices:
                intent = new Intent(getActivity(), NoticeActivity.class);
                break;
            case R.id.rl_faq:
                intent = new Intent(getActivity(), FAQActivity.class);
                break;
            case R.id.rl_versioninfo:
                intent = new Intent(getActivity(), VersionInfoActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Services are started and stopped through the activity's base context. getActivity() must
        // be non-null, so this works only while the fragment is attached.
        Context context = getActivity().getBaseContext();
        Intent intent = null;
        switch (compoundButton.getId()) {
            case R.id.tg_lock:
                // Each branch saves the new preference first, then starts or stops the service.
                // Turning a feature off also shows the no-points warning before the stop.
                if (isChecked) {
                    PrefUtils.setLockAdEnabled(context, true);
                    intent = new Intent(context, LockScreenService.class);
                    context.startService(intent);
                } else {
                    PrefUtils.setLockAdEnabled(context, false);
                    CommonUtils.showAlertById(getActivity(), R.string.warning_no_point_earning);
                    Intent intent_stop = new Intent(context, LockScreenService.class);
                    context.stopService(intent_stop);

                }
                break;
            case R.id.tg_call:
                if (isChecked) {
                    PrefUtils.setCallAdEnabled(context, true);
                    intent = new Intent(context, CallRestartService.class);
                    context.startService(intent);
                } else {
                    PrefUtils.setCallAdEnabled(context, false);
                    CommonUtils.showAlertById(getActivity(), R.string.warning_no_point_earning);
                    Intent intent_stop = new Intent(context, CallRestartService.class);
                    context.stopService(intent_stop);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setToolbarTitle(R.string.title_settings);
    }
}

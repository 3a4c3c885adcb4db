/*
 * Base activity that binds its top-bar views whenever content is set and reports resume and pause
 * to StatService. It records the current activity name on pause, and it reports startActivity
 * failures to ACRA instead of letting them propagate.
 */
package com.ralriro.liangping.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.util.AppUtils;

import org.acra.ErrorReporter;

public class LockActivity extends Activity {
    public String sourceChannel = null;

    private String tag = LockActivity.class.getSimpleName();

    /** 顶部栏 */
    @InjectView(R.id.toplayout_title)
    TextView toplayout_title;
    @InjectView(R.id.toplayout_btn_back)
    Button toplayout_btn_back;
    @InjectView(R.id.toplayout_btn_next)
    Button toplayout_btn_next;

    /**
     * Every setContentView overload injects only after the super call, because the top-bar views
     * exist only once the content is set.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.inject(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        // sourceChannel stays null until the first pause, then holds the name AppUtils gives at
        // that moment.
        this.sourceChannel = AppUtils.getCurrentActivityName(this);
    }

    @Override
    public void startActivity(Intent intent) {
        // A failed launch, such as no activity matching the intent, is reported and printed, so
        // the caller never sees the exception.
        try {
            super.startActivity(intent);
        } catch (Exception e) {
            ErrorReporter.getInstance().handleException(e);
            e.printStackTrace();
        }
    }
}

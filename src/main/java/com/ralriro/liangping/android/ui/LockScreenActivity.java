/*
 * Full-screen activity that shows ad content over the keyguard and finishes on screen-off, on user
 * leave, or after a swipe. onCreate registers a screen on/off receiver and starts a banner
 * controller. onResume inflates the content a second time, once, and posts a post-layout task.
 * Swipe and index callbacks from the lock dialog report banner actions through AdManager, and a
 * swipe up opens the banner link in a web view activity. The static running flag is true between
 * onCreate and onDestroy.
 */
package com.ralriro.liangping.android.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.api.AdManager;
import com.ralriro.liangping.android.ad.model.AdData;
import com.ralriro.liangping.android.provider.AdDatabaseHelper;
import com.ralriro.liangping.android.service.AdSyncService;
import com.ralriro.liangping.android.ui.banner.BannerAd;
import com.ralriro.liangping.android.util.LogUtils;

public class LockScreenActivity extends Activity implements
        LockScreenCallbacks {
    String logTag = LogUtils.tagFor(LockScreenActivity.class);

    /**
     * Static, so it is shared by every instance in the process and reflects only the most recent
     * onCreate or onDestroy.
     */
    public static boolean running = false;
    /**
     * Guards onResume so the second inflation and the post-layout task happen once per instance,
     * not on every resume.
     */
    private boolean contentInflated;

    private Context appContext;

    Handler handler = new Handler();
    Runnable delayedTask = new DelayedFinishTask(this);
    private AdDatabaseHelper dataProvider;

    // Custom dialog for slide up actions
    LockScreenDialog lockDialog;
    BannerAd bannerController;

    // Ad object
    AdData adData;

    /**
     * Inner receiver, so it reaches this activity's dialog and finish. Screen-on is only logged,
     * while screen-off removes the dialog's ad view, dismisses the dialog if it is showing, and
     * finishes the activity.
     */
    public class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                LogUtils.logInfo(logTag, "LockScreenActivity SCREEN_ON");

            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                LogUtils.logInfo(logTag, "LockScreenActivity SCREEN_OFF");

                if (lockDialog != null && lockDialog.isShowing()) {
                    lockDialog.removeAdView();
                    lockDialog.dismiss();
                }
                finish();
            }
        }

    }

    private ScreenReceiver screenReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.logInfo(logTag, "onCreate");

        this.appContext = getApplicationContext();

        // The title feature must be requested before setContentView, or the window rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_lockscreen);
        // The system-error window type places the window above ordinary windows, and
        // FLAG_SHOW_WHEN_LOCKED lets it appear over the keyguard.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // A true flag here means another instance was created and not yet destroyed. That case is
        // only logged, and the flag is set regardless.
        if (running) {
            LogUtils.logInfo(logTag, "onCreate isRunning is true");
        }
        running = true;

        contentInflated = false;
        dataProvider = new AdDatabaseHelper(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.setPriority(1002);

        screenReceiver = new ScreenReceiver();
        registerReceiver(screenReceiver, filter);

        // The banner controller is attached to the dummy view from this first inflation and
        // started immediately.
        bannerController = BannerAd.create(this, this.findViewById(R.id.dummy_textview), 6);
        bannerController.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Called when the user leaves by their own action, such as pressing home. The dialog's ad view
     * is removed, the dialog is dismissed, and the activity finishes.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        LogUtils.logInfo(logTag, "LockScreenActivity onUserLeaveHint");
        if (lockDialog != null && lockDialog.isShowing()) {
            lockDialog.removeAdView();
            lockDialog.dismiss();
        }
        finish();
    }

    /**
     * Not calling super means the back key never closes the lock screen.
     */
    @Override
    public void onBackPressed() {
        LogUtils.logInfo(logTag, "onBackPressed");
    }

    /**
     * The dialog is dismissed here without removing its ad view and without finishing the
     * activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.logInfo(logTag, "onPause");
        if (lockDialog != null && lockDialog.isShowing()) {
            lockDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logInfo(logTag, "onResume");

        // The second setContentView replaces the layout inflated in onCreate, so the dummy view
        // found below belongs to the new layout.
        if (!contentInflated) {
            contentInflated = true;
            this.setContentView(R.layout.activity_lockscreen);

            View v = findViewById(R.id.dummy_textview);
            // Posting to the view queues the task on the UI thread, so it runs after the current
            // pass instead of inside onResume.
            v.post(new PostLayoutTask(this));
        }
    }

    public void reset() {
    }

    private void prepareContent() {
    }

    private void checkDialogFlag() {
        if (LockScreenDialog.useDefaultAd) {
        }
    }

    /**
     * The activity always finishes. Before that, the ad sync service is restarted only when
     * defaultAdCount exceeds 2, so a count of 3 triggers it and a count of 2 does not.
     */
    private void finishIfLimitReached() {

            // Restart AdSync service
       if (LockScreenDialog.defaultAdCount > 2) {
            startAdSync();
        }

        this.finish();
    }

    /**
     * The isRunning check avoids a second start request while the service reports itself running.
     * The resetFlag extra goes with each start.
     */
    private void startAdSync() {
        if (!AdSyncService.isRunning) {
            LogUtils.logInfo(logTag, "Start AdDownService");
            Intent service = new Intent(this, AdSyncService.class);
            service.putExtra("resetFlag", true);
            startService(service);
        }
    }

    /**
     * The receiver registered in onCreate must be unregistered here, or the activity leaks it.
     */
    @Override
    protected void onDestroy() {
        LogUtils.logInfo(logTag, "onDestroy");

        unregisterReceiver(screenReceiver);

        running = false;

        if (lockDialog != null) {
            if (lockDialog.isShowing()) {
                lockDialog.removeAdView();
                lockDialog.dismiss();
            }
            lockDialog = null;
        }

        this.reset();
        super.onDestroy();
    }

    /**
     * A non-null, non-empty link gets an unlock-with-link report, and any active web view activity
     * is finished before a new one opens that link. A null or empty link gets a plain unlock
     * report. Both paths close the screen.
     */
    @Override
    public void onSwipeUp() {
        String bannerLink = lockDialog.getLink();

        if (bannerLink != null && !bannerLink.isEmpty()) {
            reportUnlockWithLink(lockDialog.getBannerId());
            LogUtils.logInfo(logTag,
                    "dialog_swipe_up(): banner_link - " + bannerLink);

            // Close previous instance of poppy if it's running
            WebViewWithPoppyActivity poppyLauncher = (WebViewWithPoppyActivity) WebViewWithPoppyActivity.instance;
            if (poppyLauncher != null && poppyLauncher.active) {
                poppyLauncher.finish();
            }

            Intent i = new Intent(LockScreenActivity.this,
                    WebViewWithPoppyActivity.class);
            i.putExtra("url", bannerLink);
            LockScreenActivity.this.startActivity(i);

        } else {
            LogUtils.logInfo(logTag,
                    "dialog_swipe_up(): banner_link invalid, falling back to normal unlock - "
                            + bannerLink);
            reportUnlock(lockDialog.getBannerId());
        }

        closeScreen();
    }

    /**
     * Always sends a plain unlock report, finishes an active web view activity if there is one,
     * and closes the screen.
     */
    @Override
    public void onSwipeDown() {
        reportUnlock(lockDialog.getBannerId());

        // Close poppy if it was running.
        WebViewWithPoppyActivity poppyLauncher = (WebViewWithPoppyActivity) WebViewWithPoppyActivity.instance;
        if (poppyLauncher != null && poppyLauncher.active) {
            poppyLauncher.finish();
        }
        closeScreen();
    }

    public void closeScreen() {
        finish();
    }

    /**
     * The order matters only in that finishIfLimitReached runs last and always finishes the
     * activity.
     */
    @Override
    public void onDismiss() {
        prepareContent();
        checkDialogFlag();          // use default ad or not
        finishIfLimitReached();
    }

    /**
     * The display report, the plain unlock report and the unlock-with-link report below differ
     * only in the action code passed to AdManager.reportAction.
     */
    @Override
    public void onIndexChanged(Integer bannerId) {
        LogUtils.logInfo(logTag,
                "lockscreen_display_report banner_id:" + bannerId);
        AdManager.reportAction(this, bannerId, 2);

    }

    public void reportUnlock(Integer bannerId) {
        LogUtils.logInfo(logTag,
                "lockscreen_unlock_report banner_id:" + bannerId);
        AdManager.reportAction(this, bannerId, 3);
    }

    public void reportUnlockWithLink(Integer bannerId) {
        LogUtils.logInfo(logTag,
                "lockscreen_unlock_report banner_id:" + bannerId);
        AdManager.reportAction(this, bannerId,
                4);
    }

}

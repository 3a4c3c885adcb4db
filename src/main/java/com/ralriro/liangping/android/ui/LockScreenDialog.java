package com.ralriro.liangping.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.ad.model.AdContent;
import com.ralriro.liangping.android.ad.model.AdData;
import com.ralriro.liangping.android.api.AdManager;
import com.ralriro.liangping.android.util.AppUtils;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.TimeFormatter;

import java.io.File;
import java.util.Date;

/**
 * The lock screen: the ad with the date and time over it. Dragging the ad up or down past
 * segmentHeight (on release) or halfHeight (while moving) calls the swipe callbacks.
 */
public class LockScreenDialog extends Dialog {

    /** True while the dialog shows the built-in default ad; defaultAdCount counts those shows in a row. */
    public static boolean useDefaultAd = false;
    /**
     * Static, so it is shared by every dialog and outlives each one; it resets to 0 whenever a
     * real ad is shown.
     */
    public static int defaultAdCount = 0;

    String tag = LogUtils.tagFor(LockScreenDialog.class);
    LockScreenCallbacks callback;
    int segmentHeight;
    int halfHeight;

    private AdData adData;
    private ViewGroup rootView;
    private ImageView adView;
    private TextView dateText;
    private TextView timeText;
    private LockScreenCountdownTimer timer;

    public LockScreenDialog(Context context, int theme, LockScreenCallbacks callback) {
        super(context, theme);
        this.callback = callback;
        // Lets this dialog's window appear above the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // Inflated with no parent, so the root's own layout_ attributes are dropped;
        // setContentView supplies the window's.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.dialog_lockscreen, null);
        setContentView(rootView);
        adView = (ImageView) rootView.findViewById(R.id.iv_lock_ad);
        dateText = (TextView) rootView.findViewById(R.id.tv_lock_date);
        timeText = (TextView) rootView.findViewById(R.id.tv_lock_time);
        adView.setOnTouchListener(new LockScreenTouchListener(this));

        int screenHeight = AppUtils.getScreenHeight(context);
        // Integer division: a 1920-pixel screen gives halfHeight 960 and segmentHeight 480.
        halfHeight = screenHeight / 2;
        segmentHeight = screenHeight / 4;
        // Ticks every second for a day; each tick redraws the date and time.
        timer = new LockScreenCountdownTimer(this, 24 * 60 * 60 * 1000L, 1000L);
    }

    /** Shows the given ad; with none, the lock-screen ad (position 1) AdManager picks, else the default ad. */
    public void setAdData(AdData ad) {
        // The caller may pass null to let AdManager pick the lock-screen ad, which is position 1.
        if (ad == null) {
            ad = AdManager.loadAd(getContext(), 1);
        }
        // Decided before the fallback: true only when neither the caller nor AdManager supplied an
        // ad.
        useDefaultAd = (ad == null);
        if (useDefaultAd) {
            ad = AdManager.createDefaultAd();
            // Counts default shows in a row; it is static, so it keeps counting across dialogs.
            defaultAdCount++;
        } else {
            defaultAdCount = 0;
        }
        adData = ad;
        LogUtils.logInfo(tag, "setAdData " + adData + " defaultAdCount: " + defaultAdCount);

        // Requires at least one content item; only the first image is ever shown.
        AdContent content = adData.getContent().get(0);
        if ("default".equals(content.getType())) {
            adView.setImageResource(R.drawable.lock_default);
        } else {
            String url = content.getUrl();
            // <filesDir>/cache plus the text after the URL's last '/': ".../img/ad7.jpg" gives
            // cache/ad7.jpg, and a URL with no '/' uses the whole string (-1 + 1 = 0).
            File file = new File(getContext().getFilesDir().getPath() + "/cache", url.substring(url.lastIndexOf('/') + 1));
            adView.setImageURI(Uri.fromFile(file));
        }
    }

    public String getLink() {
        return adData.getLink();
    }

    public Integer getBannerId() {
        return adData.getBannerId();
    }

    /** Takes the ad off the screen (ending its drag) and stops the clock. */
    public void removeAdView() {
        // Cancelled before the view is removed, so no tick updates the clock after the ad is gone.
        timer.cancel();
        rootView.removeView(adView);
    }

    public void updateDate() {
        dateText.setText(TimeFormatter.formatDate(getContext(), new Date()));
    }

    public void updateTime() {
        timeText.setText(TimeFormatter.formatTime(getContext(), new Date()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // setAdData must run before show(), because getBannerId here reads adData.
        timer.start();
        // Reports the banner on screen each time the dialog starts.
        callback.onIndexChanged(getBannerId());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the clock before onDismiss, so the callback never sees another tick.
        timer.cancel();
        callback.onDismiss();
    }
}

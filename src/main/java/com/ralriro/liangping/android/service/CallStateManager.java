/*
 * Singleton that puts an ad window over other apps during a call, through the WindowManager.
 * showCallDialog loads an ad (or a default), builds the layout with createCallLayout and wires the
 * close and point buttons. It then adds the layout as a non-focusable window of dialogHeight at
 * the top, reports the display and schedules RemoveDialogRunnable for 15 seconds later.
 * removeDialog takes the window down and is reached from the close button, the point button and
 * that timer. A separate interceptLayout can be re-attached through DialogHandler messages 10000
 * and 10001. callView, adData, uiHandler and pendingHide are shared with those helper classes.
 */
package com.ralriro.liangping.android.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.toolbox.NetworkImageView;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.api.AdManager;
import com.ralriro.liangping.android.ad.model.AdContent;
import com.ralriro.liangping.android.ad.model.AdData;
import com.ralriro.liangping.android.util.FileUtil;
import com.ralriro.liangping.android.util.ImageLoaderHolder;
import com.ralriro.liangping.android.util.LogUtils;

import java.io.File;

import org.acra.ErrorReporter;

public class CallStateManager {
    private String logTag = LogUtils.tagFor(CallStateManager.class);
    public Boolean enabled = false;
    /**
     * Null whenever no call dialog is attached; removeDialog and showCallDialog both rely on this.
     */
    LinearLayout callView; //来电广告布局
    private static CallStateManager instance = null; // lazy singleton CallStateManager
    Context context;
    /**
     * The ad in the current dialog; PointClickListener reads its banner_id and link.
     */
    AdData adData;

    private RelativeLayout interceptLayout;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * singleton, and uiHandler below does the same.
     */
    Handler dialogHandler = new DialogHandler(this);
    Handler uiHandler;

    private int screenHeight;
    private int dialogHeight;
    private Display display;

    /**
     * The pending 15-second auto-hide; showCallDialog cancels it first so an old timer cannot
     * remove a newer dialog.
     */
    private Runnable pendingHide;

    private CallStateManager(Context ctx) {
        context = ctx;
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // The screen height is measured once. dialogHeight is three fifths of it, minus 40 from
        // 800 px up and plus 5 below that, using integer division. For example, 1920 gives
        // 384*3-40 = 1112 and 480 gives 96*3+5 = 293.
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;
        if (screenHeight >= 800) {
            dialogHeight = (screenHeight/5)*3 - 40;
        } else {
            dialogHeight = (screenHeight/5)*3 + 5;
        }

        uiHandler = new Handler();
    }

    //thread-safe CallStateManager
    public synchronized static CallStateManager getInstance(Context ctx) {
        // Only the first caller's context is kept, and later ctx arguments are ignored.
        // synchronized stops two threads from each creating an instance.
        if (instance == null) {
            instance = new CallStateManager(ctx);
        }
        return instance;
    }

    // get Windowmanager - exception handler
    public WindowManager getWindowManager() {
        WindowManager windowManager;
        // On an exception it is reported to ACRA and the same lookup is tried once more; a second
        // exception propagates to the caller.
        try {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        } catch (Exception ex) {
            ErrorReporter.getInstance().handleException(ex);
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }


    /**
     * layout params for windowmanager
     *
     **/
    private WindowManager.LayoutParams createLayoutParams() {
        // The window is full width, dialogHeight tall, anchored to the top and translucent.
        // TYPE_SYSTEM_ERROR places it above ordinary app windows, and the null token means it is
        // not tied to an activity.
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();

        p.gravity = Gravity.TOP;

        p.width = WindowManager.LayoutParams.FILL_PARENT;
        p.height = dialogHeight;
        p.format = PixelFormat.TRANSLUCENT;
        p.flags = adjustFlags(p.flags);
        p.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        p.token = null;

        p.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;

        return p;
    }

    /** Clears a set of window flags and makes the window not focusable */
    private int adjustFlags (int inputFlags) {
        // It is called on a new LayoutParams whose flags start at 0, so the cleared mask changes
        // nothing and the result is just FLAG_NOT_FOCUSABLE. With that flag, key input goes to the
        // window below.
        return ( ~0x68218 & inputFlags ) | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }


    /**
     * Show overlay view  中间View
     */
    public void showInterceptView() {
        LogUtils.logInfo(logTag, "interceptToAdd2");
        if (interceptLayout != null) {
            try {
                // Removing and adding again puts the view back on top. If it is not attached,
                // removeView throws, and both addView and the follow-up message are skipped.
                getWindowManager().removeView(interceptLayout);
                getWindowManager().addView(interceptLayout, createLayoutParams());
                LogUtils.logInfo(logTag, "addView2");

                // 300 ms later DialogHandler calls addInterceptView, which removes and re-adds the
                // view once more.
                dialogHandler.sendEmptyMessageDelayed(10001, 300); // 延迟300触发下个事件
            } catch (Exception ex) {
                LogUtils.logInfo(logTag, "addView throw exception2 =" + ex.getMessage());
            }

        }

    }

    /**
     * Show overlay view 中间View
     */
    public void addInterceptView() {
        LogUtils.logInfo(logTag, "interceptToAdd3");
        if (interceptLayout != null) {

            try {
                // Unlike showInterceptView, a failure here does not stop the delayed message below
                // from being sent.
                getWindowManager().removeView(interceptLayout);
                getWindowManager().addView(interceptLayout, createLayoutParams());
                LogUtils.logInfo(logTag, "addView3");

            } catch (Exception ex) {
                LogUtils.logInfo(logTag, "addView throw exception3 =" + ex.getMessage());
            }
            Handler delayHandler = new DelayHandler(this);
            delayHandler.sendEmptyMessageDelayed(0, 150);
        }
    }

    /**
     * Removes any call dialogs visible to the user
     */
    synchronized public void removeDialog() {
        LogUtils.logInfo(logTag, "removeDialog Invoked");
        // Clearing callView after removal makes any later call a no-op, such as the 15-second
        // timer firing after a close click.
        if (callView != null ) {
            getWindowManager().removeView(callView);
            callView = null;
        }
    }

        /**
     * Returns whether the overlay layout is currently shown
     */
    public boolean isInterceptShown() {
        return interceptLayout != null;
    }

    /**
     * Sets up and shows the dialog on the window manager.
     */
    public void showCallDialog (String callState, String caller_id) {
        LogUtils.logInfo(logTag, "showCallDialog state:" + callState + " caller_id: " + caller_id);
        // Cancels an auto-hide left over from an earlier dialog before a new one is shown.
        if (uiHandler != null && pendingHide != null) {
            uiHandler.removeCallbacks(pendingHide);
            pendingHide = null;
        }

        //Setting the ad to be shown on callview
        adData = AdManager.loadAd(context, 2);
        // With no stored ad, the default ad from AdManager is shown in its place.
        if (adData == null) {
            LogUtils.logInfo(logTag, "NO DATA");
            adData = AdManager.createDefaultAd();
        }else {
            LogUtils.logInfo(logTag, "adData banner_id = " + adData.getBannerId());
            LogUtils.logInfo(logTag, adData.getContent().toString());
        }
        // Removes the existing dialog


        if (callView != null) {
            // The old dialog is detached before its replacement is built; errors are only printed,
            // so a view that is already gone does not block the new one.
            try {
                getWindowManager().removeView(callView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        callView = createCallLayout(callState, caller_id, adData); // 拿到广告布局
        ImageView closeView =  (ImageView) callView.findViewById(R.id.iv_call_close);
        closeView.setOnClickListener(new CloseClickListener(this));

        ImageView pointView = (ImageView) callView.findViewById(R.id.iv_call_point);
        pointView.setOnClickListener(new PointClickListener(this));

        // Not wrapped in try, so an exception here reaches the caller and skips both the display
        // report and the auto-hide.
        getWindowManager().addView(callView, createLayoutParams());

        //记录广告展示
        AdManager.reportAction(context, adData.getBannerId(), 2);

        //15秒后自动取消View
        pendingHide = new RemoveDialogRunnable(this);
        // Hides the dialog after 15000 ms unless a newer showCallDialog cancels this runnable
        // first.
        uiHandler.postDelayed(pendingHide, 15000);

    }

    /**
     * Fills the ViewFlipper with one image per content item. Type "default" uses the bundled
     * drawable. Otherwise it uses the file in filesDir/cache named after the URL's last path
     * segment, or loads the URL with Volley when that file is absent. For example, ".../img/a.png"
     * is looked up as filesDir/cache/a.png, the same directory DownloadTask downloads into.
     */
    public  LinearLayout createCallLayout(String callState, String caller_id, AdData ad){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout callLayout = (LinearLayout) inflater.inflate(R.layout.ad_calllayout, null); // 我的广告布局

        ViewFlipper vf = (ViewFlipper)callLayout.findViewById(R.id.call_viewflipper); //广告View
        TextView phoneText = (TextView)callLayout.findViewById(R.id.call_phone_text); // 电话View
        TextView nameText = (TextView)callLayout.findViewById(R.id.call_phone_name); // 姓名View

        //set ad content
        if (ad!=null) {
            vf.removeAllViews();
            for (AdContent adContent: ad.getContent() ) {
                String adContentType = adContent.getType();
                String imgUrl = adContent.getUrl();
                String imgName = imgUrl.substring(imgUrl.lastIndexOf('/')+1, imgUrl.length());
                String cacheDir = context.getFilesDir().getPath() + "/cache"; // 缓存目录
                String imgLocalPath = cacheDir + "/" + imgName;
                // A failing item is reported to ACRA and skipped, so the remaining items are still
                // added.
                try {
                    if(adContentType.equals("default")){
                        ImageView view = new ImageView(context);
                        view.setImageResource(R.drawable.call_default);
                        view.setScaleType(ImageView.ScaleType.FIT_START); //会锁定宽度，而且不裁。
                        view.setAdjustViewBounds(true);
                        vf.addView(view);
                    } else if(FileUtil.fileExists(imgLocalPath)) {
                        ImageView view = new ImageView(context);
                        view.setImageURI(Uri.fromFile(new File(imgLocalPath)));
                        view.setScaleType(ImageView.ScaleType.FIT_START); //会锁定宽度，而且不裁。
                        view.setAdjustViewBounds(true);
                        vf.addView(view);
                    } else {
                        LogUtils.logInfo(logTag, "image doesn't exist in local .. trying network imageview");
                        NetworkImageView view = new NetworkImageView(context);
                        view.setImageUrl(imgUrl, ImageLoaderHolder.getInstance().getImageLoader());
                        view.setScaleType(ImageView.ScaleType.FIT_START); //会锁定宽度，而且不裁。
                        view.setAdjustViewBounds(true);
                        // The layout params exist once the flipper holds the view.
                        vf.addView(view);
                        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }

                } catch (Exception e) {
                    ErrorReporter.getInstance().handleException(e);
                    e.printStackTrace();
                }
            }
        }
        // Flips every 1.8 s; with a single child nothing visibly changes.
        vf.setFlipInterval(1800);
        vf.startFlipping();

        // Setting the caller details
        if(caller_id.length() > 0) {
            String formattedNumber;
            // On API 21 and up the number is shown exactly as received; older versions format it
            // with PhoneNumberUtils.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                formattedNumber = formatNumberV21(caller_id);
            } else {
                formattedNumber = formatNumberLegacy(caller_id);
            }
            phoneText.setText(formattedNumber);
            // The name is looked up using the formatted number. A null result is shown as empty
            // text.
            nameText.setText(getContactName(formattedNumber));
        }else {
            phoneText.setVisibility(View.GONE);
        }

        return callLayout;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public String formatNumberV21 (String unformattedNumber) {
        return unformattedNumber;
    }

    public String formatNumberLegacy (String unformattedNumber) {
        return PhoneNumberUtils.formatNumber(unformattedNumber);
    }

    public String getContactName(String phoneNumber) {
        String name = null;
        if (!TextUtils.isEmpty(phoneNumber) ) {
            LogUtils.logInfo(logTag, "getContactName(" + phoneNumber + ")");
            // Queries PhoneLookup's filter URI with the encoded number and returns DISPLAY_NAME
            // from the first row. It returns null for an empty number or when no contact matches.
            Uri lookupUri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber));
            LogUtils.logInfo(logTag, "lookupUri: " + lookupUri.toString());
            String[] mPhoneNumberProjection = {
                    ContactsContract.PhoneLookup.DISPLAY_NAME,
            };

            Cursor cur = context.getContentResolver().query(
                    lookupUri, mPhoneNumberProjection, null, null, null);
            LogUtils.logInfo(logTag, "cursor.getCount(): " + cur.getCount());
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                name = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
            cur.close();
        }
        return name;
    }


}

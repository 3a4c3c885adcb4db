/*
 * Runs the launch screen: shows a banner over a default splash image, contacts the server, then
 * moves on to the tutorial or main screen. onCreate binds the container and starts the banner.
 * onPostCreate builds ApiHelper and sends an init request when the app version changed or no auth
 * token is stored, and a status request otherwise. The listener objects created here are given
 * this activity. goToNextScreen navigates at most once, and downloadUpdate queues the update
 * package and finishes the activity.
 */
package com.ralriro.liangping.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.api.ApiHelper;
import com.ralriro.liangping.android.ui.banner.BannerAd;
import com.ralriro.liangping.android.util.AppUtils;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

import java.io.File;

import org.acra.ErrorReporter;

public class SplashActivity extends Activity {
    static final String tag = LogUtils.tagFor(SplashActivity.class);

    Context context;

    ApiHelper apiHelper;


    @InjectView(R.id.fullscreen_content)
    RelativeLayout mFullscreenContent;


    private boolean jumped = false;

    BannerAd bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ButterKnife.inject(this);
        context = this;


        // The banner draws into mFullscreenContent, so ButterKnife.inject above must run first.
        bannerAd = BannerAd.create(this, mFullscreenContent, 6);
        bannerAd.start();
        bannerAd.setAnimationListener(new SplashAnimationListener(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        AppUtils.getDeviceFingerprint(context);
        apiHelper = new ApiHelper(context);

        // An init request is sent when the stored version code is below the installed one or when
        // no auth token is saved. For example, stored 3 and installed 4 gives init; otherwise only
        // the status is checked, using the stored token.
        if (PrefUtils.getLastVersionCode(context).intValue() < getVersionCode()
                || !PrefUtils.hasUserAuthToken(context) ) {
            requestInit();
        }else{
            requestStatus();
        }

        // default image
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.splash));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // addView gives the image default layout params. Those are then widened to MATCH_PARENT in
        // place so the image fills the container.
        mFullscreenContent.addView(imageView);
        imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getVersionCode() {
        // Falls back to 0 when the package lookup fails. A stored code of 0 or more then cannot
        // trigger init through the version check.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    final void requestStatus(){
        apiHelper.requestStatus(PrefUtils.getUserAuthToken(context), new SplashStatusResponseListener(this),
                new SplashNetworkErrorListener(this));
    }

    final void requestInit(){
        apiHelper.requestInit(AppUtils.getDeviceFingerprint(context),
                new SplashInitResponseListener(this),
                new SplashInitErrorListener(this));
    }

    final void showUpdateDialog(boolean mandatory) {
        LogUtils.logInfo(tag, "updateApp");
        // A call while the dialog is already visible does nothing, so repeated calls do not stack
        // dialogs.
        if (updateDialog == null || !updateDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage(R.string.update_required)
                    .setPositiveButton(R.string.confirm, new SplashSkipListener(this));

            // A mandatory update offers only the confirm button. With setCancelable(false), back
            // cannot dismiss the dialog, so the user must press a button.
            if(!mandatory){
                builder.setNegativeButton(R.string.cancel, new SplashDialogClickListener(this));
            }
            builder.setCancelable(false);
            updateDialog = builder.show();
        }
    }

    AlertDialog updateDialog;
    private final long delayMillis = 1000;

    Handler handler = new Handler();

    Runnable hideRunnable = new SplashTimerRunnable(this);

    public void goToNextScreen() {
        // jumped makes navigation happen at most once, even if this method is reached several
        // times.
        if(!jumped) {
            jumped = true;
            // An unread tutorial sends the user to TutorialActivity, otherwise to MainActivity.
            // finish then closes the splash screen.
            Class target = !PrefUtils.isTutorialRead(context)? TutorialActivity.class : MainActivity.class;

            Intent intent = new Intent(context, target);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            finish();
        }
    }

    Handler timeoutHandler = new Handler();

    Runnable timeoutRunnable = new SplashInitRunnable(this);

    private com.android.volley.Response.ErrorListener errorListener = new SplashErrorListener(this);

    protected void downloadUpdate() {
        final String UPDATE_URL = "https://updates.example/app/lastest";
        LogUtils.logInfo(tag, "updatePackage " + UPDATE_URL);
        try {
            //check external storage mounted
            if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                Toast.makeText(getApplicationContext(), getString(R.string.download_fail_external_storage_required), Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "update.apk");

            //delete if the apk file exists
            if (file.exists()) {
                if (!file.delete()) {
                    LogUtils.logInfo(tag, "updatePackage: apk file exists, failed to delete");
                }
            }

            DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            MimeTypeMap mime = MimeTypeMap.getSingleton();

            final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(UPDATE_URL));

            request.setTitle(getString(R.string.app_update_notification_progress_title));
            request.setDescription(getString(R.string.app_update_notification_progress_text));
            request.setMimeType(mime.getMimeTypeFromExtension("apk"));
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "update.apk");

            File storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

            // mkdirs makes sure the public Downloads directory exists before the request is
            // queued.
            storage.mkdirs();

            dm.enqueue(request);
        } catch (Exception e) {
            ErrorReporter.getInstance().handleException(e);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UPDATE_URL));
            startActivity(intent);
        }
        // The activity finishes whether the download was queued or the fallback view was started.
        finish();
    }

}

/*
 * Shows the app's current version name and code, and on creation starts an update check through
 * the API helper while a loading dialog is displayed. The result goes to
 * VersionCheckResponseListener and VersionCheckErrorListener, both built with this activity.
 * downloadUpdate acts at most once per instance. It queues the package with the system
 * DownloadManager into the public Downloads folder, or opens the package URL in a viewer if
 * queuing throws, and finishes the activity on every path.
 */
package com.ralriro.liangping.android.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.ui.widget.LoadingDialog;
import com.ralriro.liangping.android.util.LogUtils;

import java.io.File;

import org.acra.ErrorReporter;

public class VersionInfoActivity extends BaseActivity {

    final String TAG = LogUtils.tagFor(VersionInfoActivity.class);
    @InjectView(R.id.iv_logo)
    ImageView iv_logo;

    @InjectView(R.id.tv_curr_version)
    TextView tv_curr_version;

    @InjectView(R.id.btn_update)
    Button btn_update;

    /**
     * Guards downloadUpdate so that every call after the first does nothing, even when the first
     * one failed.
     */
    private boolean downloadStarted = false;

    LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        ButterKnife.inject(this);

        Toolbar toolbar = initToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_up);
        toolbar.setNavigationOnClickListener(new VersionInfoBackClickListener(this));

        // The label is the formatted version name followed by the code in parentheses: name 1.2
        // and code 12 give the filled template followed by "(12)".
        tv_curr_version.setText(String.format(getString(R.string.curr_version), getVersionName())+"("+getVersionCode()+")");
        // The dialog has to exist before checkUpdate runs, because checkUpdate shows it.
        progressDialog = new LoadingDialog(this);
        checkUpdate();
    }


    final void checkUpdate() {
        // Dismissing first means a repeated check never calls show on a dialog that is already
        // visible.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.show();
        apiHelper.requestCheckUpdate(new VersionCheckResponseListener(this), new VersionCheckErrorListener(this));
    }
    protected void downloadUpdate() {
        if(!downloadStarted) {
            downloadStarted = true;
            String updatePackage = "https://app.example/app/lastest";
            LogUtils.logInfo(TAG, "updatePackage " + updatePackage);
            try {
                // DownloadManager writes to external storage, so when storage is not mounted the
                // user is told and the screen closes without queuing anything.
                if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.download_fail_external_storage_required), Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                File storeDir = new File(Environment.getExternalStorageDirectory() + File.separator
                        + Environment.DIRECTORY_DOWNLOADS + File.separator);
                File apkFile = new File(storeDir, "update.apk");
                // An older update.apk is removed because the request targets the same file name;
                // if the delete fails, the failure is only logged and the download goes ahead.
                if (apkFile.exists() && !apkFile.delete()) {
                    LogUtils.logInfo(TAG, "updatePackage: apk file exists, failed to delete");
                }
                final DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                MimeTypeMap mtm = MimeTypeMap.getSingleton();
                DownloadManager.Request req = new DownloadManager.Request(Uri.parse(updatePackage));
                req.setTitle(getString(R.string.app_update_notification_progress_title));
                req.setDescription(getString(R.string.app_update_notification_progress_text));
                // The MIME type for the apk extension comes from the platform map, so the download
                // is typed as a package.
                req.setMimeType(mtm.getMimeTypeFromExtension("apk"));
                req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "update.apk");
                // Creates the public Downloads directory if needed, since the request names it as
                // the destination.
                File filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                filePath.mkdirs();
                dm.enqueue(req);
            } catch (final Exception e) {
                ErrorReporter.getInstance().handleException(e);
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updatePackage)));
            }
            this.finish();
        }
    }

    public String getVersionName(){
        // Returns null when the package lookup fails; getVersionCode returns 0 in the same case.
        String versionName = null;
        try {
            PackageInfo pi=getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo pi=getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}

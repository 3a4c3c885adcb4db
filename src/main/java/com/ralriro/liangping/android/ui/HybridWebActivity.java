/*
 * Hosts a page in a WebView with JavaScript enabled and a HybridJsInterface exposed to it under
 * the name HybridEvent. onCreate sets the layout, queries the location service's provider states,
 * and passes fixed 0.0 coordinates to loadPage. The back key is handed to the page as a call to
 * its JavaScript onBackPressed function. onDestroy clears the web view and drops the reference to
 * it. The location callbacks, onClick, onPause and onResume add nothing beyond what the superclass
 * does.
 */
package com.ralriro.liangping.android.ui;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.util.LogUtils;

public class HybridWebActivity extends LockActivity implements LocationListener, View.OnClickListener {

    @InjectView(R.id.hybridweb_webview)
    WebView hybridweb_webview;
    LocationManager locationManager;

    private final String secret = "YOUR_SECRET";
    String logTag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // getSystemService returns an Object, hence the cast to LocationManager.
        locationManager = (LocationManager) this.getSystemService(this.LOCATION_SERVICE);
        // The provider states are queried but not used
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        double latitude = 0.0;
        double longitude = 0.0;

        loadPage(latitude, longitude);
    }


    /**
     * Created during instance construction, before onCreate runs, with this activity passed in.
     */
    Handler handler = new HybridWebLocationHandler(this);

    @Override
    public void onDestroy() {
        // After these steps the field is null, so nothing may touch the web view once onDestroy
        // has run.
        super.onDestroy();
        hybridweb_webview.clearHistory();
        hybridweb_webview.clearView();
        hybridweb_webview = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key only closes the activity if the page
        // or its bridge does so.
        hybridweb_webview.loadUrl("javascript:onBackPressed()");
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    final void loadPage(final double latitude, final double longitude) {
        String loadClassUrl = null;
        LogUtils.logInfo(logTag, "HybridWebActivity loadClassUrl=" + loadClassUrl);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to a browser; WebChromeClient handles page dialogs and progress.
        hybridweb_webview.setWebViewClient(new WebViewClient());
        hybridweb_webview.setWebChromeClient(new WebChromeClient());
        hybridweb_webview.getSettings().setJavaScriptEnabled(true);
        // The interface is registered before loadUrl, because a JavaScript interface only becomes
        // visible to scripts from the next page load onward.
        hybridweb_webview.addJavascriptInterface(new HybridJsInterface(this), "HybridEvent");
        hybridweb_webview.loadUrl(loadClassUrl);
    }

}

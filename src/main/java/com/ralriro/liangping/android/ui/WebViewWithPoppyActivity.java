/*
 * Browses a single URL taken from the url intent extra in a WebView. A bottom pop-up bar sits over
 * a scroll view, and its four buttons go back in history, close, reload, or open the page in an
 * external app. This activity is the click listener for those buttons, and the title back image
 * leads to the same back handling. Each load first clears the cache and the current view. A new
 * intent stops the current load and the progress animation, then loads the new url.
 */
package com.ralriro.liangping.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.util.LogUtils;

public class WebViewWithPoppyActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.webview)
    WebView webview;
    @InjectView(R.id.iv_progress)
    ImageView iv_progress;
    @InjectView(R.id.iv_title_back)
    ImageView iv_title_back;
    String TAG = LogUtils.tagFor(WebViewWithActionbarActivity.class);
    public boolean active = false;
    /**
     * Points at the most recently created instance; onDestroy clears it only if it still refers to
     * this one, so a newer instance is not wiped.
     */
    public static Activity instance = null;

    private String url;
    AnimationDrawable progressAnimation;

    private ImageView backButton;
    private ImageView closeButton;
    private ImageView reloadButton;
    private ImageView webButton;
    private com.fourmob.poppyview.PoppyViewHelper poppyView;

    /**
     * Set to true as each load starts in loadUrl.
     */
    boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active = true;
        instance = this;
        setContentView(R.layout.activity_webview_with_poppy);
        ButterKnife.inject(this);
        Toolbar toolbar = initToolbar();
        toolbar.setTitle("");
        toolbar.setNavigationIcon(null);
        // The cast needs iv_progress to hold an animation drawable in the layout, so the animation
        // can later be checked and stopped.
        progressAnimation = (AnimationDrawable) iv_progress.getDrawable();
        overridePendingTransition(0, 0);

        initWebView();
        this.poppyView = new com.fourmob.poppyview.PoppyViewHelper(this, com.fourmob.poppyview.PoppyViewHelper.PoppyViewPosition.BOTTOM);//生成气球视图
        //气球视图填充内容,poppy_bottom这个layout作为内容填充到气球中
        View popupContentView = this.poppyView.createPoppyViewOnScrollView(R.id.scrollview, R.layout.poppy_bottom);
        // The four buttons live in the inflated pop-up content rather than the activity layout, so
        // they are looked up on popupContentView.
        this.backButton = ((ImageView) popupContentView.findViewById(R.id.iv_back));
        this.closeButton = ((ImageView) popupContentView.findViewById(R.id.iv_close));
        this.reloadButton = ((ImageView) popupContentView.findViewById(R.id.iv_reload));
        this.webButton = ((ImageView) popupContentView.findViewById(R.id.iv_web));
        this.backButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.reloadButton.setOnClickListener(this);
        this.webButton.setOnClickListener(this);

       // A missing extra leaves url null, and that null is passed to loadUrl as is.
       url = getIntent().getStringExtra("url");
       loadUrl(url);
    }

    private void initWebView() {
        webview.setWebViewClient(new PoppyWebViewClient(this));
        webview.setWebChromeClient(new PoppyChromeClient(this));
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setUseWideViewPort(true);
        webview.setInitialScale(30);
    }

    private void loadUrl(String url) {
        LogUtils.logInfo(TAG, "loadUrl = " + url);
        loading = true;
        // Passing true also removes cached disk files, so each load fetches the page again instead
        // of reading it from cache.
        webview.clearCache(true);
        webview.clearView();
        webview.loadUrl(url);
    }

    @OnClick(R.id.iv_title_back)
    public void iv_title_back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_close:
                // Close destroys the WebView and finishes at once, skipping any history the back
                // button would walk.
                webview.destroy();
                finish();
                break;
            case R.id.iv_reload:
                loadUrl(url);
                break;
            case R.id.iv_web:
                // Hands the stored url, not the page currently shown, to whatever app handles
                // ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            webview.destroy();
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.logInfo(TAG, "onNewIntent");
        webview.stopLoading();
        if(progressAnimation.isRunning()) progressAnimation.stop();
        // Replacing the field means later reloads and the open-in-browser button use the new
        // address.
        url = intent.getStringExtra("url");
        loadUrl(url);
    }
    @Override
    protected void onDestroy() {
        LogUtils.logInfo(TAG, "onDestroy");
        // Cleared before super.onDestroy so the flag already reads false while destruction runs.
        active = false;
        if (instance == this) instance = null;
        super.onDestroy();
    }
}

/*
 * Shows the service agreement in a WebView under a toolbar. onCreate sets the shared web-view
 * layout, binds views, sets up the toolbar only when it exists, disables the entry transition and
 * loads PolicyUrls.agreementUri. getSelectedNavItemId returns 4, matching the other policy
 * screens.
 */
package com.ralriro.liangping.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ralriro.liangping.android.PolicyUrls;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.util.LogUtils;

public class PolicyAgreementActivity extends WebViewBaseActivity {
    private String logTag = LogUtils.tagFor(PolicyAgreementActivity.class);
    private boolean hasLoaded;
    private Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hasLoaded = false;
        setContentView(R.layout.activity_webview_with_actionbar);
        ButterKnife.inject(this);

        appContext  = this.getApplicationContext();

        // Called for its effect of setting toolbar; the result is unused here and may
        // still be null.
        initToolbar();

        // When a toolbar is present, it gets an up icon whose listener receives this activity, and
        // its title is cleared.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_up);
            toolbar.setNavigationOnClickListener(new AgreementNavClickListener(this));
            toolbar.setTitle(null);
        }
        overridePendingTransition(0, 0);

        /* Init WebView */
        WebView webview = initWebView(R.id.webview);
        // The view comes from initWebView with id webview, and loadUrl gets the agreement URI as a
        // string.
        webview.loadUrl(PolicyUrls.agreementUri.toString());
    }

    @Override
    public int getSelectedNavItemId() {
        return 4;
    }
}

/*
 * Shows a toolbar with an up button over a WebView, choosing the page to load from the int extra
 * named type. The extra defaults to 0 when absent. Types 0 and 2 load one fixed mobile page, types
 * 1 and 3 load another, and any other value loads nothing.
 */
package com.ralriro.liangping.android.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.util.LogUtils;

public class WebViewWithActionbarActivity extends BaseActivity {

    @InjectView(R.id.webview)
    WebView webview;


    private String TAG = LogUtils.tagFor(WebViewWithActionbarActivity.class);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_with_actionbar);
        // Injection has to come before the toolbar setup and the page load, which both rely on
        // injected views.
        ButterKnife.inject(this);
        Toolbar toolbar = initToolbar();
        toolbar.setTitle(R.string.title_service_intro);
        toolbar.setNavigationIcon(R.drawable.ic_up);
        toolbar.setNavigationOnClickListener(new WebViewBackClickListener(this));
        // Passing zero for both animations turns off the transition for this screen.
        overridePendingTransition(0, 0);

        int type = getIntent().getIntExtra("type", 0);
        loadUrlForType(type);
    }

    private void loadUrlForType(int type) {
        switch (type){
            case 0:
                webview.loadUrl("http://m.naver.com");
                break;
            case 1:
                webview.loadUrl("http://m.daum.net");
                break;
            case 2:
                webview.loadUrl("http://m.naver.com");
                break;
            case 3:
                webview.loadUrl("http://m.daum.net");
                break;
        }
    }


    @Override
    public int getSelectedNavItemId() {
        return 4;
    }
}

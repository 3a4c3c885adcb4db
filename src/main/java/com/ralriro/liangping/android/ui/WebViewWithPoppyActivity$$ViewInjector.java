package com.ralriro.liangping.android.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

public class WebViewWithPoppyActivity$$ViewInjector {
  public static void inject(Finder finder, final com.ralriro.liangping.android.ui.WebViewWithPoppyActivity target, Object source) {
    target.webview = (WebView) finder.findRequiredView(source, com.ralriro.liangping.android.R.id.webview, "field 'webview'");
    target.iv_progress = (ImageView) finder.findRequiredView(source, com.ralriro.liangping.android.R.id.iv_progress, "field 'iv_progress'");
    View view;
    // The description names both the field and the method, because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, com.ralriro.liangping.android.R.id.iv_title_back, "field 'iv_title_back' and method 'iv_title_back'");
    target.iv_title_back = (ImageView) view;
    view.setOnClickListener(new PoppyTitleBackClickListener(target));
  }

  public static void reset(com.ralriro.liangping.android.ui.WebViewWithPoppyActivity target) {
    target.webview = null;
    target.iv_progress = null;
    target.iv_title_back = null;
  }
}

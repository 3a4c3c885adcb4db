/*
 * Binds the required WebView with id webview into the activity's field, failing with the quoted
 * field description if the layout lacks it; reset sets the field back to null.
 */
package com.ralriro.liangping.android.ui;

import android.webkit.WebView;

import butterknife.ButterKnife.Finder;

public class WebViewWithActionbarActivity$$ViewInjector {
  public static void inject(Finder finder, final com.ralriro.liangping.android.ui.WebViewWithActionbarActivity target, Object source) {
    target.webview = (WebView) finder.findRequiredView(source, com.ralriro.liangping.android.R.id.webview, "field 'webview'");
  }

  public static void reset(com.ralriro.liangping.android.ui.WebViewWithActionbarActivity target) {
    target.webview = null;
  }
}

/*
 * Binds a HybridWebActivity by first running LockActivity's injector on the same target, so the
 * inherited fields are bound, and then adding the hybridweb_webview web view. reset likewise
 * clears the inherited fields before nulling the web view.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ralriro.liangping.android.R;

public class HybridWebActivity$$ViewInjector {
  public static void inject(Finder finder, final com.ralriro.liangping.android.ui.HybridWebActivity target, Object source) {
    // The superclass binding runs first, so a failure there stops the injection before the web
    // view is looked up.
    com.ralriro.liangping.android.ui.LockActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.hybridweb_webview, "field 'hybridweb_webview'");
    target.hybridweb_webview = (android.webkit.WebView) view;
  }

  public static void reset(com.ralriro.liangping.android.ui.HybridWebActivity target) {
    com.ralriro.liangping.android.ui.LockActivity$$ViewInjector.reset(target);

    target.hybridweb_webview = null;
  }
}

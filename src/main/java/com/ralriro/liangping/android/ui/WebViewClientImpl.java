/*
 * WebView client for the web screen that loads links inside the same WebView. Market, mailto and
 * tel links are the exception and go to the system as ACTION_VIEW intents. It also clears the
 * activity's intentHandled flag once history updates while a requested type is set, and logs page
 * starts and HTTP auth requests.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralriro.liangping.android.util.LogUtils;

class WebViewClientImpl extends WebViewClient {
	final WebViewActivity activity;

	WebViewClientImpl( WebViewActivity activity ) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading( WebView view, String url ) {

		if( !url.contains( "market://" ) && !url.startsWith( "mailto:" ) && !url.startsWith( "tel:" ) ) {
			view.loadUrl( url );
		} else {
			try {
				Uri uri = Uri.parse( url );
				Intent intent = new Intent( Intent.ACTION_VIEW, uri );
				activity.startActivity( intent );
			} catch( Exception e ) {
				e.printStackTrace();
			}
		}

		// Returning true in both branches means the WebView never loads the URL on its own; only
		// the explicit loadUrl does.
		return true;
	}

	@Override
	public void doUpdateVisitedHistory( WebView view, String url,
			boolean isReload ) {
		super.doUpdateVisitedHistory( view, url, isReload );
		LogUtils.logInfo( activity.className, "doUpdateVisitedHistory - " + url );
		
		if( activity.intentHandled ) {
			// The flag is reset only when a requested type other than -1 is set; with -1 it stays
			// true.
			if( activity.requestedType != -1 ) {
				activity.intentHandled = false;
			}
		}
	}
	
	@Override
	public void onPageStarted( WebView view, String url, Bitmap favicon ) {
		super.onPageStarted( view, url, favicon );
		LogUtils.logInfo( activity.className, "onPageStarted - " + url );
	}
	
	@Override
	public void onReceivedHttpAuthRequest( WebView view,
			HttpAuthHandler handler, String host, String realm ) {
		super.onReceivedHttpAuthRequest( view, handler, host, realm );
		LogUtils.logInfo( activity.className, "onReceivedHttpAuthRequest - " + host + " - " + realm );
	}
	
	@Override
	public void onPageFinished( WebView view, String url ) {
		super.onPageFinished( view, url );
	}
}

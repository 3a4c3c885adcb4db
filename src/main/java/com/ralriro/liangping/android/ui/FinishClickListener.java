/*
 * Click handler that closes the store order history screen by finishing its activity.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final StoreOrderHistoryActivity	activity;

	FinishClickListener( StoreOrderHistoryActivity	activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v ) {
		activity.finish();
	}
}

/*
 * Holds the icon view of one goods row, so recycled rows skip findViewById.
 */
package com.ralriro.liangping.android.ui;

import android.widget.ImageView;

class StoreDetailViewHolder {
	final StoreDetailActivity activity;
	public ImageView icon;
	
	StoreDetailViewHolder(StoreDetailActivity activity){
		this.activity = activity;
	}
}

package com.ralriro.liangping.android.ui;

import android.widget.TextView;

/**
 * Caches the four text views of one order history row, so getView need not look them up again.
 */
class OrderHistoryViewHolder {
	final OrderHistoryAdapter adapter;
	public TextView dayText;
	public TextView detailText;
	public TextView amountText;
	public TextView statusText;
	
	OrderHistoryViewHolder( OrderHistoryAdapter adapter ){
		this.adapter = adapter;
	}
}

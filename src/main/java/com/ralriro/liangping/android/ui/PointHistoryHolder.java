/*
 * Cached icon, day, spot and amount views of one point history row, with a reference to its
 * HistoryAdapter.
 */
package com.ralriro.liangping.android.ui;

import android.widget.ImageView;
import android.widget.TextView;

class PointHistoryHolder {
    public ImageView iconView;
    public TextView dayView;
    public TextView spotView;
    public TextView amountView;

    final HistoryAdapter adapter;

    PointHistoryHolder(HistoryAdapter adapter) {

        this.adapter = adapter;
    }
}

/*
 * Cached title, date and arrow views of a notice group row, kept with the NoticeAdapter that
 * created it.
 */
package com.ralriro.liangping.android.ui;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeGroupHolder {
    public TextView titleView;
    public TextView dateView;
    public ImageView arrowView;

    final NoticeAdapter adapter;

    NoticeGroupHolder(NoticeAdapter adapter) {

        this.adapter = adapter;
    }
}

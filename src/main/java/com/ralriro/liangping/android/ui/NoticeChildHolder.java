/*
 * Cached content TextView for a notice child row, plus the NoticeAdapter that owns it.
 */
package com.ralriro.liangping.android.ui;

import android.widget.TextView;

class NoticeChildHolder {
    public TextView contentView;

    final NoticeAdapter adapter;

    NoticeChildHolder(NoticeAdapter adapter) {

        this.adapter = adapter;
    }
}

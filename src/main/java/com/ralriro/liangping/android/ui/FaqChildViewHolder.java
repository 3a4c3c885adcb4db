/*
 * Caches the content text view of an expanded FAQ row and is stored as that row view's tag.
 */
package com.ralriro.liangping.android.ui;

import android.widget.TextView;

class FaqChildViewHolder {
    final FaqExpandableAdapter parent;
    public TextView contentText;
    FaqChildViewHolder(FaqExpandableAdapter parent) {
        this.parent = parent;
    }
}

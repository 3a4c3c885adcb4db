/*
 * Caches the title, date and arrow views of a FAQ group row and is kept as that row view's tag.
 */
package com.ralriro.liangping.android.ui;

import android.widget.ImageView;
import android.widget.TextView;

class FaqGroupViewHolder {
    final FaqExpandableAdapter parent;
    public TextView titleText, dateText;
    public ImageView arrowImage;

    FaqGroupViewHolder(FaqExpandableAdapter parent) {
        this.parent = parent;
    }
}

/*
 * Holds one BannerAdapter row's image view and a reference to its adapter.
 */
package com.ralriro.liangping.android.ui;

import android.widget.ImageView;

class BannerViewHolder {
    final BannerAdapter parent;
    public ImageView imageView;

    BannerViewHolder(BannerAdapter parent) {
        this.parent = parent;
    }
}

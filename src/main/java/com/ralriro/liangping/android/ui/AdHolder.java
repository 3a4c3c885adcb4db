/*
 * Per-row holder that pairs an AdData with the network image, local image and container views of
 * that row, plus the AdListAdapter that owns it.
 */
package com.ralriro.liangping.android.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.ralriro.liangping.android.ad.model.AdData;

class AdHolder {

    public AdData ad;

    public NetworkImageView networkImage;
    public ImageView imageView;
    public RelativeLayout container;

    final AdListAdapter adapter;

    AdHolder(AdListAdapter adapter) {

        this.adapter = adapter;
    }
}

package com.ralriro.liangping.android.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralriro.liangping.android.model.MainBanner;

import java.util.ArrayList;

/**
 * One image row per banner, for the home list and my page.
 */
public class BannerAdapter extends BaseAdapter {

    final Context context;
    final ArrayList<MainBanner> banners;

    public BannerAdapter(Context context, ArrayList<MainBanner> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // The list is held by reference; after changing it, call notifyDataSetChanged.
        return banners.size();
    }

    @Override
    public Object getItem(int position) {
        return banners.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change whenever the list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BannerViewHolder holder;
        // The ImageView is the whole row and carries its holder as its tag, so any recycled view
        // has one.
        if (convertView == null) {
            holder = new BannerViewHolder(this);
            holder.imageView = new ImageView(context);
            // Keeps the image's aspect ratio when the view is scaled to the row width.
            holder.imageView.setAdjustViewBounds(true);
            convertView = holder.imageView;
            convertView.setTag(holder);
        } else {
            holder = (BannerViewHolder) convertView.getTag();
        }
        // Set on every bind, new or recycled, so a reused row never keeps the previous banner.
        holder.imageView.setImageResource(banners.get(position).res);
        return convertView;
    }
}

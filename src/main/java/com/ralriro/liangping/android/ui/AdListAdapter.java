/*
 * Backs a list view with an in-memory list of ads, each drawn as an inflated row whose network
 * image is loaded from the ad's content URL. Rows are recycled through a holder stored as the
 * view's tag, so a reused view skips inflation and view lookups and only has its image and ad
 * rebound. Ads arrive one at a time through addAd, which appends and then calls onChanged on each
 * registered observer so the list asks again for the count and rows. There is a single view type,
 * and item ids are simply positions.
 */
package com.ralriro.liangping.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.ad.model.AdData;
import com.ralriro.liangping.android.util.ImageLoaderHolder;
import com.ralriro.liangping.android.util.LogUtils;

import java.util.ArrayList;

public class AdListAdapter implements AbsListView.RecyclerListener, ListAdapter {

    private static final String TAG = LogUtils.withTagPrefix("POISearchAdapter");


    int index = 0;
    final Context context;

    /**
     * Backing list in display order: row n of the list view shows ads.get(n).
     */
    ArrayList<AdData> ads = new ArrayList<AdData>();
    /**
     * Observers registered by list views, kept free of duplicates so each gets one onChanged call
     * per change.
     */
    ArrayList<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    public AdListAdapter(Context context) {
        this.context = context;

    }

    /** ListAdapter methods */

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers.contains(observer)) {
            observers.remove(observer);
        }
    }

    /** /ListAdapter methods */

    /** Adapter methods */

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions such as -1 or getCount() return null instead of throwing.
        return (position >= 0 && position < ads.size()) ? ads.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, which is why hasStableIds reports false.
        return position;
    }

    @Override
    public boolean hasStableIds() {
       return false;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final AdHolder holder;
        // A recycled row already carries the holder set as its tag below, so its child views need
        // no new lookups.
        if (view != null) {
            holder = (AdHolder) view.getTag();
        } else {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.fragment_adlist_item, parent, false);
            holder = new AdHolder(this);
            holder.container = (RelativeLayout) view.findViewById(R.id.adlist_bg);
            holder.networkImage = (NetworkImageView) view.findViewById(R.id.niv_banner);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_move);

            // The click listener is attached only when a row is first inflated, and it stays with
            // that row across every later reuse.
            view.setOnClickListener(new FaqLinkClickListener(this));

        }
        if (position >= 0 && position < ads.size()) {
            AdData ad = ads.get(position);
            // A null entry skips the image load, but holder.ad is still overwritten with null.
            if(ad != null){
                holder.networkImage.setImageUrl(ad.getContentUrl(), ImageLoaderHolder.getInstance().getImageLoader());
            }
            holder.ad = ad;
            view.setTag(holder);

        } else {
            LogUtils.logVerbose(TAG, "Invalid view position passed to AdListAdapter: " + position);
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return ads.isEmpty();
    }

    /** /Adapter methods */

    @Override
    public void onMovedToScrapHeap(View view) {
    }

    private void notifyObservers() {
        for (DataSetObserver observer : observers) {
            observer.onChanged();
        }
    }

    public void addAd(AdData ad){
        // Appends at the end: with three ads present, the new one takes position 3 and getCount
        // becomes 4 before observers are told.
        ads.add(ad);
        notifyObservers();
    }

}

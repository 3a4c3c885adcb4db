/*
 * Backs the goods grid of the store detail screen with a caller-supplied list of
 * StoreGoodsResponse.Entity items. Each row is an icon whose drawable is chosen by name from three
 * resource IDs per item. The inactive drawable is used when stock is zero, the active one when the
 * item matches the activity's selectedGoods by ID, and the default one otherwise. selectItem
 * applies the same stock rule to return the item that the selection should become.
 */
package com.ralriro.liangping.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.api.StoreGoodsResponse;

import java.util.List;

public class StoreDetailAdapter extends BaseAdapter {
	final StoreDetailActivity activity;
	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}
	
	private List<StoreGoodsResponse.Entity>entities;
	private Context context;
	
	/**
	 * The raw List is stored unchecked, so its elements must be Entity objects or getEntity fails
	 * with a ClassCastException.
	 */
	public StoreDetailAdapter(StoreDetailActivity activity, Context context,List entities){
		this.activity=activity;
		this.context =context;
		this.entities =entities;
	}

	@Override
	public int getCount() {
		return entities.size();
	}
	public  StoreGoodsResponse.Entity getEntity(int position){
		return entities.get(position);
	}

	/**
	 * The tapped goods becomes the selection; an out-of-stock one (drawn inactive) keeps the current one.
	 */
	public StoreGoodsResponse.Entity selectItem(int position){
		StoreGoodsResponse.Entity info = getEntity(position);
		// For example, stock 0 returns the current selectedGoods, which may be null, while stock 3
		// returns the tapped item.
		return info.getStock().intValue()==0 ? activity.selectedGoods : info;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		StoreDetailViewHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.store_detail_item, null);
			holder = new StoreDetailViewHolder(activity);
			holder.icon =(ImageView) convertView.findViewById(R.id.iv_item_point);
			convertView.setTag(holder);
		}
		
		StoreGoodsResponse.Entity info = getEntity(position);
		holder = (StoreDetailViewHolder) convertView.getTag();
		if(info!=null){
			String resourceId = info.getResourceDefaultId();
			// Zero stock wins over selection, so a selected item that runs out is drawn inactive.
			if(info.getStock().intValue()==0) {
				resourceId = info.getResourceInactiveId();
			} else if(activity.selectedGoods!=null&&info.getId().equals(activity.selectedGoods.getId())) {
				resourceId = info.getResourceActiveId();
			}
			// getIdentifier looks up the name among the drawables of the activity's package and
			// yields 0 when no such drawable exists.
			holder.icon.setImageResource(activity.resources.getIdentifier(resourceId, "drawable", activity.packageName));
		}
		
		
		return convertView;
	}
	
	
	

}

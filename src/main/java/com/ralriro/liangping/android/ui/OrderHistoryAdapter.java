/*
 * Supplies the rows of the store order history list from a caller-owned list of StoreOrderHistory
 * records. Each row view is inflated once, and its four text views are cached in an
 * OrderHistoryViewHolder stored as the view's tag. Recycled views reuse that holder, and getView
 * then fills the date, title, amount and status for the position.
 */
package com.ralriro.liangping.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.StoreOrderHistory;
import com.ralriro.liangping.android.util.TimeFormatter;

import java.util.List;

public class OrderHistoryAdapter extends BaseAdapter {
	private List<StoreOrderHistory> items;
	private Context context;
	
	public OrderHistoryAdapter( Context context, List<StoreOrderHistory> items ) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem( int position ) {
		return items.get( position );
	}

	@Override
	public long getItemId( int position ) {
		// Positions double as IDs, so an ID stays valid only while the list is not reordered.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		OrderHistoryViewHolder holder;
		if( convertView == null ) {
			convertView = LayoutInflater.from( context ).inflate( R.layout.shop_history_item, null );
			holder = new OrderHistoryViewHolder( this );
			holder.dayText = (TextView) convertView.findViewById( R.id.tv_shop_history_day );
			holder.detailText = (TextView) convertView.findViewById( R.id.tv_shop_history_detail );
			holder.amountText = (TextView) convertView.findViewById( R.id.tv_shop_history_amount );
			holder.statusText = (TextView) convertView.findViewById( R.id.tv_shop_history_status );
			convertView.setTag( holder );
		}
		
		StoreOrderHistory item = (StoreOrderHistory) getItem( position );
		// Read back from the tag in both cases, so fresh and recycled views take the same path
		// below.
		holder = (OrderHistoryViewHolder) convertView.getTag();
		if( item != null ) {
			
			// createdAt is in seconds and the product is widened to long. For example, 1400000000
			// * 1000L = 1400000000000 ms, a value that would overflow in int arithmetic.
			long ms = item.getCreatedAt().intValue() * 1000L;
			
			holder.dayText.setText( TimeFormatter.formatRelativeTime( context, ms ) );
			holder.detailText.setText( item.getTitle() );
			holder.amountText.setText( item.getAmount()+"" );
			holder.statusText.setText( item.getStatus() );
		}
		
		return convertView;
	}
}

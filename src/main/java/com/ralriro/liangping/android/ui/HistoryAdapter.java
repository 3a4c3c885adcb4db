/*
 * ListView adapter that draws a list of PointHistory entries as rows showing relative time, title
 * and point amount, with a plus or minus icon. Rows are inflated once and their child views are
 * cached in a PointHistoryHolder set as the view tag, so recycled rows skip the findViewById
 * lookups.
 */
package com.ralriro.liangping.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.PointHistory;
import com.ralriro.liangping.android.util.TimeFormatter;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private Context context;
    private List<PointHistory> items;

    public HistoryAdapter(Context context, List<PointHistory> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list contents shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows get a holder; a recycled convertView already carries one in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.point_history_item, null);

            PointHistoryHolder holder = new PointHistoryHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_amount);
            holder.dayView = (TextView) convertView.findViewById(R.id.tv_point_history_day);
            holder.spotView = (TextView) convertView.findViewById(R.id.tv_point_history_spot);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_point_history_amount);

            convertView.setTag(holder);
        }

        PointHistory history = (PointHistory) getItem(position);
        PointHistoryHolder holder = (PointHistoryHolder) convertView.getTag();

        if (history != null) {
            // The cast applies before the multiply, so the product is computed as a long:
            // 1,600,000,000 becomes 1,600,000,000,000, which would overflow an int.
            long time = (long) history.getCreatedAt() * 1000;

            holder.dayView.setText(TimeFormatter.formatRelativeTime(context, time));
            holder.spotView.setText(history.getTitle());
            // Negative amounts show their absolute value next to the minus icon, so -30 is shown
            // as 30; zero and positive amounts get the plus icon.
            if (history.getAmount() < 0) {
                holder.iconView.setImageResource(R.drawable.ico_point_minus);
                holder.amountView.setText(0 - history.getAmount() + "");
            } else {
                holder.iconView.setImageResource(R.drawable.ico_point_plus);
                holder.amountView.setText(history.getAmount() + "");
            }
        }

        return convertView;
    }
}

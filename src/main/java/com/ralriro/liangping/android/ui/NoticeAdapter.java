/*
 * Expandable-list adapter that shows each notice as a group row with title, relative date and an
 * arrow, and gives each group exactly one child row holding the notice body. Group and child rows
 * read from the same list entry. Both row kinds cache their views in holder objects stored as the
 * view tag, so recycled rows are refilled without new lookups.
 */
package com.ralriro.liangping.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.api.NoticeResponse;
import com.ralriro.liangping.android.util.TimeFormatter;

import java.util.List;

public class NoticeAdapter extends BaseExpandableListAdapter {

    Context context;
    List<NoticeResponse.Entity> notices;

    public NoticeAdapter(Context context, List<NoticeResponse.Entity> notices) {
        this.context = context;
        this.notices = notices;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored: the single child of a group is that group's own notice entity.
        return notices.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group, which is 0 here since each group has one
        // child.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_child_item, null);
            NoticeChildHolder holder = new NoticeChildHolder(this);
            holder.contentView = (TextView) convertView.findViewById(R.id.notice_content);

            convertView.setTag(holder);
        }

        NoticeResponse.Entity child = (NoticeResponse.Entity) getChild(groupPosition, childPosition);
        NoticeChildHolder holder = (NoticeChildHolder) convertView.getTag();

        // The child shows only the content; title and date are in the group row.
        holder.contentView.setText(child.getContent());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every notice expands to exactly one child holding its full content.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return notices.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return notices.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_group_item, null);
            NoticeGroupHolder holder = new NoticeGroupHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.notice_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.notice_date);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.notice_arrow);

            convertView.setTag(holder);
        }

        NoticeResponse.Entity notice = (NoticeResponse.Entity) getGroup(groupPosition);
        NoticeGroupHolder holder = (NoticeGroupHolder) convertView.getTag();
        holder.titleView.setText(notice.getTitle());
        // createdAt is passed straight to formatRelativeDate, unlike HistoryAdapter, which scales
        // its timestamp by 1000 first.
        holder.dateView.setText(TimeFormatter.formatRelativeDate(context, notice.getCreatedAt()));

        // Expanded groups get the down arrow and collapsed ones the up arrow; the background is
        // set on every call because a recycled view still holds the previous row's image.
        if (isExpanded) {
            holder.arrowView.setBackgroundResource(R.drawable.btn_list_arrow_down);
        } else {
            holder.arrowView.setBackgroundResource(R.drawable.btn_list_arrow_up);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not stable when the list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}

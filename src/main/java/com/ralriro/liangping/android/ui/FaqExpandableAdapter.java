/*
 * Feeds an expandable list of FAQ entries in which each entry is one group with exactly one child,
 * and both rows read the same entry. Group rows show the title, a relative creation date and an
 * arrow whose drawable follows the expanded state. Child rows show the content. Each row is
 * inflated once and its views are cached in a holder set as the tag, so recycled convert views
 * skip the lookups. Ids are plain positions reported as unstable, and children cannot be selected.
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
import com.ralriro.liangping.android.model.api.FAQResponse;
import com.ralriro.liangping.android.util.TimeFormatter;

import java.util.List;

public class FaqExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The backing list is held by reference, not copied, and each index is one group.
     */
    List<FAQResponse.Entity> items;
    Context context;

    public FaqExpandableAdapter(Context context, List<FAQResponse.Entity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A child shares its group's entry, so the child index is ignored and the content comes
        // from the same item as the title.
        return items.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Views are inflated and looked up only for new rows, because recycled rows already carry
        // their holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_child_item, null);

            FaqChildViewHolder faqChildViewHolder = new FaqChildViewHolder(this);
            faqChildViewHolder.contentText = (TextView) convertView.findViewById(R.id.notice_content);

            convertView.setTag(faqChildViewHolder);
        }

        FAQResponse.Entity entry = (FAQResponse.Entity) getChild(groupPosition, childPosition);
        // Every row built above got a holder, so the tag is never missing here.
        FaqChildViewHolder faqChildViewHolder = (FaqChildViewHolder) convertView.getTag();
        faqChildViewHolder.contentText.setText(entry.getContent());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child: its content text.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup
            parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_group_item, null);

            FaqGroupViewHolder faqGroupViewHolder = new FaqGroupViewHolder(this);
            faqGroupViewHolder.titleText = (TextView) convertView.findViewById(R.id.notice_title);
            faqGroupViewHolder.dateText = (TextView) convertView.findViewById(R.id.notice_date);
            faqGroupViewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.notice_arrow);

            convertView.setTag(faqGroupViewHolder);
        }

        FAQResponse.Entity entry = (FAQResponse.Entity) getGroup(groupPosition);
        FaqGroupViewHolder faqGroupViewHolder = (FaqGroupViewHolder) convertView.getTag();
        faqGroupViewHolder.titleText.setText(entry.getTitle());
        faqGroupViewHolder.dateText.setText(TimeFormatter.formatRelativeDate(context,
                entry.getCreatedAt()));

        // A collapsed group shows the up arrow drawable and an expanded group shows the down
        // arrow.
        if (isExpanded) faqGroupViewHolder.arrowImage.setBackgroundResource(R.drawable
                .btn_list_arrow_down);
        else faqGroupViewHolder.arrowImage.setBackgroundResource(R.drawable.btn_list_arrow_up);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they change whenever the list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}

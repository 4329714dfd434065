/*
 * Feeds the animated expandable list on the payment screen from a list of PaymentListModel, one
 * group per entry. Each group always has exactly one child, whose text comes from the entry's
 * model content. getChild hands out that model and getGroup the entry itself. Ids are plain
 * positions and are declared unstable, since they follow order rather than the entry.
 */
package com.welletra.btn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welletra.btn.R;
import com.welletra.btn.model.PaymentListModel;
import com.welletra.btn.widget.AnimatedExpandableListView;

import java.util.List;

/**
 * Payment information: each group is a title with one child, its content.
 */
public class GroupAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private final Context context;
    private final List<PaymentListModel> groups;

    public GroupAdapter(Context context, List<PaymentListModel> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The one child is the group's model, whatever childPosition is asked for.
        return groups.get(groupPosition).getModel();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children take no selection; they only display text.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_payment_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.group_title)).setText(groups.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_payment_child, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.child_content)).setText(groups.get(groupPosition).getModel().getContent());
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Always one child, so every group expands to a single content row.
        return 1;
    }
}

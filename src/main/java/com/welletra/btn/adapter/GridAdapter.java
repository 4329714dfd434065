/*
 * Fills the home screen grid with the service names from R.array.grid_services and shows a "new"
 * badge on two items. The badge depends only on whether the store holds any value under
 * "rateClick" or "weatherClick", so writing anything under those keys hides it.
 */
package com.welletra.btn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welletra.btn.MyApplication;
import com.welletra.btn.R;

/**
 * The eight services of the home grid, in the order MainActivity.onItemClick reads them. The
 * exchange rate (2) and weather (3) items are marked new until they are first tapped.
 */
public class GridAdapter extends BaseAdapter {
    private final Context context;
    private final String[] names;

    public GridAdapter(Context context) {
        this.context = context;
        this.names = context.getResources().getStringArray(R.array.grid_services);
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.grid_name)).setText(names[position]);
        // Reads the store from disk on each call; only the presence of a value matters, not what
        // it is.
        boolean isNew = (position == 2 && MyApplication.getInstance().appComponent.get("rateClick") == null)
                || (position == 3 && MyApplication.getInstance().appComponent.get("weatherClick") == null);
        convertView.findViewById(R.id.grid_new).setVisibility(isNew ? View.VISIBLE : View.GONE);
        return convertView;
    }
}

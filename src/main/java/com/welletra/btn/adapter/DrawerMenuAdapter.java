/*
 * Feeds the navigation drawer's list with the menu entries that DataFactory.initMenu builds at
 * construction. Rows reuse recycled views and overwrite both icon and text on every call, so a
 * reused view never keeps an earlier entry's content.
 */
package com.welletra.btn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welletra.btn.R;
import com.welletra.btn.model.DataFactory;
import com.welletra.btn.model.DrawerMenu;

import java.util.List;

/**
 * The drawer's menu: the entries of DataFactory.initMenu, icon and name.
 */
public class DrawerMenuAdapter extends BaseAdapter {
    private final Context context;
    private final List<DrawerMenu> menus;

    public DrawerMenuAdapter(Context context) {
        this.context = context;
        // Built once per adapter, so the menu's size and entries are fixed for the adapter's
        // lifetime.
        this.menus = DataFactory.initMenu(context);
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drawer_menu, parent, false);
        }
        DrawerMenu menu = menus.get(position);
        ((ImageView) convertView.findViewById(R.id.menu_icon)).setImageResource(menu.getIcon());
        ((TextView) convertView.findViewById(R.id.menu_text)).setText(menu.getName());
        return convertView;
    }
}

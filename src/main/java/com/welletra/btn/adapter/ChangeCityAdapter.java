/*
 * Lists cities by their Chinese name and forwards row taps to the hosting screen. The constructor
 * takes the context as the click listener, so the screen must implement OnItemClickListener.
 * setCities replaces the list, and getCities lets the listener turn a tapped position back into a
 * City.
 */
package com.welletra.btn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welletra.btn.R;
import com.welletra.btn.model.City;

import java.util.List;

/**
 * The cities, one row each; a tap reports the row's position to the listener (the context).
 */
public class ChangeCityAdapter extends RecyclerView.Adapter<ChangeCityAdapter.CityHolder> {

    public interface OnItemClickListener {
        void onCityClick(int position);
    }

    OnItemClickListener listener;
    private final Context context;
    private List cities;

    public ChangeCityAdapter(Context context, List cities) {
        this.context = context;
        this.cities = cities;
        // Throws ClassCastException if the context does not implement OnItemClickListener.
        this.listener = (OnItemClickListener) context;
    }

    public List getCities() {
        // The list currently shown, so the positions given to onCityClick index into it.
        return cities;
    }

    public void setCities(List cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(context).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        City city = (City) cities.get(position);
        holder.name.setText(city.getCityChinese());
        // A fresh listener per bind keeps the position in step with the current list.
        holder.itemView.setOnClickListener(new CityClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    static class CityHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CityHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.city_name);
        }
    }
}

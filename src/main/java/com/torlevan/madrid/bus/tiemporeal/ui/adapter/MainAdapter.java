/*
 * Shows a list of MainModel entries in a RecyclerView, one inflated main_item cell each, and
 * passes taps to a MainListener as positions. The list is kept by reference, so later changes to
 * it appear only after the caller notifies the adapter.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.MainModel;
import com.torlevan.madrid.bus.tiemporeal.ui.listener.MainListener;

import java.util.List;

/**
 * Home grid: each cell shows an entry's icon and title on its colour, and a tap reports the
 * cell's position.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ItemViewHolder> {

    Context context;
    List<MainModel> dataList;
    MainListener listener;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;

        public ItemViewHolder(View view) {
            super(view);
            // The views are looked up once per holder, so binding a recycled row does no
            // searching.
            iconView = (ImageView) view.findViewById(R.id.icon);
            titleView = (TextView) view.findViewById(R.id.title);
        }
    }

    public MainAdapter(Context context, List<MainModel> dataList, MainListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the cell the parent's layout
        // params, while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        MainModel item = dataList.get(position);
        holder.iconView.setImageResource(item.getIcon());
        holder.titleView.setText(item.getTitle());
        // The model holds a colour resource, not a colour.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, item.getColor()));
        // Each bind replaces the row's previous listener with a new one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so a row
                // that has moved since it was bound reports its current place; during a pending
                // layout change the value can be NO_POSITION.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}

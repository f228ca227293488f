/*
 * Binds a list of StopInformationInterface items to stop_information_item rows. Each row shows a
 * strip in the one colour shared by all rows, the stop name passed through toCamelCase, and the
 * stop's short code. The colour arrives already resolved, unlike MainAdapter, which resolves a
 * colour resource for each row. Taps pass the bound stop to the listener when one was given.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInformationInterface;
import com.torlevan.madrid.bus.tiemporeal.ui.listener.StopInformationListener;
import com.torlevan.madrid.bus.tiemporeal.util.CollectionUtils;

import java.util.List;

/**
 * The stops of one line in itinerary order, each beside a strip in the line's colour. Rows are
 * tappable only when a listener is given.
 */
public class StopInformationAdapter extends RecyclerView.Adapter<StopInformationAdapter.ItemViewHolder> {

    List<? extends StopInformationInterface> stops;
    StopInformationListener listener;
    /**
     * A colour value, not a resource id.
     */
    int color;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        View lineView;
        TextView nameView;
        TextView codeView;

        public ItemViewHolder(View view) {
            super(view);
            lineView = view.findViewById(R.id.line);
            nameView = (TextView) view.findViewById(R.id.name);
            codeView = (TextView) view.findViewById(R.id.code);
        }
    }

    /**
     * With this constructor listener stays null, so the rows ignore taps.
     */
    public StopInformationAdapter(List<? extends StopInformationInterface> stops, int color) {
        this.stops = stops;
        this.color = color;
    }

    /**
     * Delegates to the two-argument form first, so stops and colour are set the same way in both
     * constructors.
     */
    public StopInformationAdapter(List<? extends StopInformationInterface> stops, StopInformationListener listener, int color) {
        this(stops, color);
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stop_information_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final StopInformationInterface stop = stops.get(position);
        // The colour is painted on every bind, so a recycled row always carries it whatever it
        // showed before.
        holder.lineView.setBackgroundColor(color);
        holder.nameView.setText(CollectionUtils.toCamelCase(stop.getName()));
        holder.codeView.setText(stop.getShortCodStop());
        // In the shown code listener is set only in a constructor, so for the adapter's whole life
        // either every row is clickable or none is.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stop captured for this row at bind time is the one passed on, so the
                    // listener needs no position lookup.
                    listener.onItemClick(stop);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return stops.size();
    }
}

/*
 * Binds a list of StopInterface items to stop_item rows. The icon is picked from IconUtil by the
 * stop's code, the name goes through CollectionUtils.toCamelCase, and the short code is shown as
 * it is. A tap hands the stop captured at bind time to the StopListener, which only the
 * two-argument constructor sets.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInterface;
import com.torlevan.madrid.bus.tiemporeal.ui.listener.StopListener;
import com.torlevan.madrid.bus.tiemporeal.util.CollectionUtils;
import com.torlevan.madrid.bus.tiemporeal.util.IconUtil;

import java.util.List;

/**
 * List of stops: the mode's icon, the name and the short code. Rows are tappable only when a
 * listener is given.
 */
public class StopAdapter extends RecyclerView.Adapter<StopAdapter.ItemViewHolder> {

    /**
     * The wildcard lets callers pass a list of any StopInterface implementation; the adapter only
     * reads from it.
     */
    List<? extends StopInterface> stops;
    StopListener stopListener;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView codeView;

        public ItemViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.icon);
            nameView = (TextView) view.findViewById(R.id.name);
            codeView = (TextView) view.findViewById(R.id.code);
        }
    }

    /**
     * With this constructor no click handler is ever set, so the rows do not react to taps.
     */
    public StopAdapter(List<? extends StopInterface> stops) {
        this.stops = stops;
    }

    public StopAdapter(List<? extends StopInterface> stops, StopListener stopListener) {
        this(stops);
        this.stopListener = stopListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stop_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final StopInterface stop = stops.get(position);
        // IconUtil is only called with a non-null code.
        if (stop.getCode() != null) {
            holder.iconView.setImageResource(IconUtil.getIcon(stop.getCode()));
        }
        holder.nameView.setText(CollectionUtils.toCamelCase(stop.getName()));
        holder.codeView.setText(stop.getShortCode());
        // In the shown code stopListener is set only in a constructor, so either every row is
        // clickable or none is.
        if (stopListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stop handed over is the one captured for this row at bind time, so the
                    // listener needs no position lookup.
                    stopListener.onItemClick(stop);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return stops.size();
    }
}

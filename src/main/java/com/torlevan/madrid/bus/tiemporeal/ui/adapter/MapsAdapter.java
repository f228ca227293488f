/*
 * Lists MapModel entries with one map_item cell each and hands the tapped MapModel itself to a
 * MapListener. The image value is checked by type: an Integer is shown as a resource, a String is
 * parsed as a URI, and any other value, null included, sets no image.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.MapModel;
import com.torlevan.madrid.bus.tiemporeal.ui.listener.MapListener;

import java.util.List;

/**
 * List of transit maps: a preview of the image and its title. A tap reports the map.
 */
public class MapsAdapter extends RecyclerView.Adapter<MapsAdapter.ItemViewHolder> {

    Context context;
    List<MapModel> dataList;
    MapListener listener;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;

        public ItemViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            titleView = (TextView) view.findViewById(R.id.title);
        }
    }

    public MapsAdapter(Context context, List<MapModel> dataList, MapListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Declared final so that the click listener below can capture this row's map.
        final MapModel map = dataList.get(position);
        // A drawable id or the image's address, as MapsDetailActivity reads it.
        Object image = map.getImageUrl();
        if (image instanceof Integer) {
            holder.imageView.setImageResource((Integer) image);
        } else if (image instanceof String) {
            holder.imageView.setImageURI(Uri.parse((String) image));
        }
        holder.titleView.setText(map.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the model captured at bind time rather than a position, so it
                // needs no lookup in the list.
                listener.onItemClick(map);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}

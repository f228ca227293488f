/*
 * Shows arrival times at a stop in a RecyclerView, one row per StopTimeInterface item, with line,
 * destination, time and an optional via. getLine strips the mode prefix from each row's line code.
 * When a mode has been set through setMode, the line circle is tinted with the colour IconUtil
 * picks for mode plus "__" plus that line. formatDate turns the arrival timestamp into minutes
 * left, a clock time or ">>>". A row click is passed to the StopTimeListener given to the
 * three-argument constructor.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopTimeInterface;
import com.torlevan.madrid.bus.tiemporeal.ui.listener.StopTimeListener;
import com.torlevan.madrid.bus.tiemporeal.util.CollectionUtils;
import com.torlevan.madrid.bus.tiemporeal.util.IconUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapter for Recycler item services
 */
public class StopTimeAdapter extends RecyclerView.Adapter<StopTimeAdapter.ItemViewHolder> {

    Context context;
    List<? extends StopTimeInterface> stopTimes;
    /**
     * Transport prefix stored by setMode; while it is null, onBindViewHolder leaves the line
     * circle's colour untouched.
     */
    String mode;
    StopTimeListener stopListener;


    /**
     * View Holder to bind data with view
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lineCircle)
        CardView lineCircle;
        @BindView(R.id.line)
        TextView lineView;
        @BindView(R.id.destination)
        TextView destinationView;
        @BindView(R.id.time)
        TextView timeView;
        @BindView(R.id.via)
        TextView via;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public StopTimeAdapter(Context context, List<? extends StopTimeInterface> stopTimes) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing on
        // size().
        if (stopTimes == null) {
            this.stopTimes = new ArrayList<>();
        } else {
            this.stopTimes = stopTimes;
        }
    }

    public StopTimeAdapter(Context context, List<? extends StopTimeInterface> stopTimes, StopTimeListener stopListener) {
        this(context, stopTimes);
        this.stopListener = stopListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stop_time_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * If the code has an underscore, the mode before the first one and all underscores are
     * removed, so "4_10" gives "10" and "10__ML1___" gives "ML1". A code without one is returned
     * as is. The code must not be null.
     */
    public String getLine(String codline) {
        String result;

        if (codline.indexOf('_') != -1) {
            result = codline.substring(codline.indexOf('_')).replaceAll("_", "");
        } else {
            result = codline;
        }

        return result;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getColor(String line) {

        // Rebuilds a full code for the colour lookup: mode "4" and line "10" give "4__10", which
        // IconUtil maps to the metro_linea_10 colour.
        return ContextCompat.getColor(context, IconUtil.getLineColor(mode + "__" + line));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        final StopTimeInterface stopTime = stopTimes.get(position);

        if (stopTime != null) {

            if (stopTime.getCodigoLinea() != null) {
                String linea = getLine(stopTime.getCodigoLinea());
                holder.lineView.setText(linea);

                if (mode != null) {
                    holder.lineCircle.setCardBackgroundColor(getColor(linea));
                }

            } else {
                holder.lineView.setText("");
            }
            // Each field is cleared when absent, as a recycled holder may still carry the last
            // row's state.
            if (stopTime.getDestino() != null) {
                holder.destinationView.setText(CollectionUtils.toCamelCase(stopTime.getDestino()));
            } else {
                holder.destinationView.setText("");
            }
            if (stopTime.getTiempo() != null) {
                String time = formatDate(stopTime.getTiempo());
                holder.timeView.setText(time);
            } else {
                holder.timeView.setText("");
            }

            // A null or empty via hides the view with GONE, so it takes no space in the row.
            if (stopTime.getVia() != null && !stopTime.getVia().equals("")) {
                holder.via.setVisibility(View.VISIBLE);
                holder.via.setText("Via: " + stopTime.getVia());
            } else {
                holder.via.setVisibility(View.GONE);
            }

            if (stopListener != null) {
                // The listener captures this row's stopTime, so a click reports the item bound at
                // this position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopListener.OnItemClick(stopTime);
                    }
                });
            }


        }


    }

    public String formatDate(String date) {

        String result;
        try {
            // The pattern has no zone, so the timestamp is read in the device's default time zone.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            DateFormat df = new SimpleDateFormat("HH:mm");

            final Date dateObj = sdf.parse(date);
            Date now = new Date();
            // Both times are cut to whole minutes before subtracting, so the gap counts minute
            // boundaries crossed: 12:00:59 now and a 12:05:00 arrival give 5.
            int minutes = (int) ((dateObj.getTime() / 60000) - (now.getTime() / 60000));

            // Between 1 and 30 minutes a countdown such as "12 min" is shown, and zero or fewer
            // shows ">>>". Above 30 minutes, the arrival's HH:mm replaces the countdown.
            result = (minutes > 0) ? minutes + " min" : ">>>";

            if (minutes > 30) {
                result = df.format(dateObj);
            }
        } catch (final ParseException e) {
            Log.e("Error parsing Date", e.getMessage());
            // An unparseable string is shown as it came, except the empty string, which becomes
            // ">>>".
            result = date.equals("") ? ">>>" : date;
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return stopTimes.size();
    }
}

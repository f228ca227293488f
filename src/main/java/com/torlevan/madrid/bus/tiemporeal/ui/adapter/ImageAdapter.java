/*
 * Backs a GridView with one icon cell per transport mode code, taking the icon from IconUtil by
 * the code's text. Setting the selected position from outside repaints the grid, gives that cell
 * the accent background and leaves every other cell transparent. Item ids are positions, so they
 * change if the mode list is reordered.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.util.IconUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Grid of transport modes, one icon per mode. The cell at the selected position is highlighted.
 */
public class ImageAdapter extends BaseAdapter {

    /**
     * Metro, Cercanías, EMT, interurbano and Metro Ligero, in grid order.
     */
    public List<Integer> modes = Arrays.asList(4, 5, 6, 8, 10);

    private Context context;
    /**
     * -1 highlights no cell.
     */
    private int selected = -1;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Any position outside the list, such as -1 from indexOf, leaves every cell unhighlighted.
     */
    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modes.size();
    }

    @Override
    public Object getItem(int position) {
        return modes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            // 48dp high, the size of a touch target.
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A sixth of the height on each side: at density 2.0 the cell is 96 px high and the
            // padding is 16 px.
            int padding = size / 6;
            imageView.setPadding(padding, padding, padding, padding);
        } else {
            // A recycled cell already has its size, scale type and padding, so only the image and
            // the background are reset below.
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(IconUtil.getIcon(String.valueOf(modes.get(position))));
        imageView.setBackgroundColor(position == selected ? ContextCompat.getColor(context, R.color.accent) : Color.TRANSPARENT);
        return imageView;
    }
}

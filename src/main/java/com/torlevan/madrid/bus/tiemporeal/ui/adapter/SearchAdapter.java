/*
 * Lists search hits as rows showing a transport icon, a title-cased name, a stop code and a lines
 * string. getView reuses a recycled row by reading the ViewHolder stored on its tag, so views are
 * looked up by id only when a row is first inflated. The list given to the constructor is also
 * handed to ArrayAdapter, and both getView and getCount read it through dataList. The filter never
 * narrows that list, so every hit stays listed whatever text is typed.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.SearchModel;
import com.torlevan.madrid.bus.tiemporeal.ui.listener.SearchListener;
import com.torlevan.madrid.bus.tiemporeal.util.CollectionUtils;
import com.torlevan.madrid.bus.tiemporeal.util.IconUtil;

import java.util.List;

public class SearchAdapter extends ArrayAdapter<SearchModel.Hit> {

    private LayoutInflater mInflater;
    /**
     * Kept from the constructor; getView and getCount read this list directly rather than going
     * through ArrayAdapter's own accessors.
     */
    private List<SearchModel.Hit> dataList;
    private Context context;
    private SearchListener searchListener;

    public SearchAdapter(@NonNull Context context, @NonNull List<SearchModel.Hit> objects) {
        super(context, R.layout.row_extra_search2, objects);

        this.context = context;
        this.dataList = objects;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View row = convertView;

        // position is below getCount, which is dataList's size, so it always indexes within this
        // list.
        SearchModel.Hit item = dataList.get(position);
        ViewHolder viewHolder;
        // A fresh row is inflated and its four views are looked up once, then kept on the row's
        // tag for later reuse.
        if (row == null) {
            row = inflater.inflate(R.layout.row_extra_search2, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) row.findViewById(R.id.imageView);
            viewHolder.codeView = (TextView) row.findViewById(R.id.codeView);
            viewHolder.nameView = (TextView) row.findViewById(R.id.nameView);
            viewHolder.lineView = (TextView) row.findViewById(R.id.lineView);
            row.setTag(viewHolder);

        } else {
            // Here convertView is the same object as row, so its tag is the ViewHolder that was
            // stored when it was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (item != null) {

            // A recycled row still shows the last hit, so a field this hit lacks is cleared.
            if (item.getIdEstacion() != null)
                viewHolder.imageView.setImageResource(IconUtil.getIcon(item.getIdEstacion()));
            else
                viewHolder.imageView.setImageDrawable(null);

            if (item.getNombre() != null) {
                // Names are title-cased, so "PLAZA-CASTILLA" is shown as "Plaza - Castilla".
                viewHolder.nameView.setText(CollectionUtils.toCamelCase(item.getNombre()));
            } else {
                viewHolder.nameView.setText("");
            }

            if (item.getCodigoEstacion() != null) {
                viewHolder.codeView.setText(item.getCodigoEstacion());
            } else {
                viewHolder.codeView.setText("");
            }

            if (item.getLineas() != null) {
                viewHolder.lineView.setText(item.getLineas());
            } else {
                viewHolder.lineView.setText("");
            }


        }

        return row;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    @NonNull
    public Filter getFilter() {
        return filter;
    }


    /**
     * Ignores the typed constraint: performFiltering returns the whole dataList with its current
     * size, and publishResults only asks the list to redraw.
     */
    Filter filter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {

            // Gives the hit's raw name, not the title-cased form that getView shows; a hit without
            // a name gives null.
            return ((SearchModel.Hit) resultValue).getNombre();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults oReturn = new FilterResults();
            oReturn.values = dataList;
            oReturn.count = getCount();

            return oReturn;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();

        }
    };


    public class ViewHolder {
        ImageView imageView;
        TextView codeView;
        TextView nameView;
        TextView lineView;


    }


}

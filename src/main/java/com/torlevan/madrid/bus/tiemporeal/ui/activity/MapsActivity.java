/*
 * Lists two transit map images and, on a tap, opens MapsDetailActivity with the chosen image. Each
 * MapModel holds its image as an Object, which may be a String or an Integer, and onItemClick
 * passes it under the single IMAGE_URL key with its own extra type.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.MapModel;
import com.torlevan.madrid.bus.tiemporeal.ui.adapter.MapsAdapter;
import com.torlevan.madrid.bus.tiemporeal.ui.listener.MapListener;

import java.util.ArrayList;
import java.util.List;

public class MapsActivity extends ChildActivity implements MapListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_maps;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureRecyclerView();
    }


    private void configureRecyclerView(){
        List<MapModel> dataList = new ArrayList<>();
        // Both entries use drawable resource ids, so here the image travels as an Integer.
        dataList.add(new MapModel(R.drawable.plano_metro_madrid2, "Plano de metro"));
        dataList.add(new MapModel(R.drawable.plano_cercanias_renfe, "Plano de Cercanias Renfe"));

        MapsAdapter mapsAdapter = new MapsAdapter(this, dataList,this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mapsAdapter);
        // Nested scrolling is off so the list moves with its scrolling parent rather than
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }


    @Override
    public void onItemClick(MapModel map) {
        Intent i = new Intent(this, MapsDetailActivity.class);
        Object url = map.getImageUrl();
        // String and Integer extras under the same key are read back differently by the receiver;
        // any other type adds no extra, yet the detail screen is still started.
        if(url instanceof String){
            i.putExtra(MapsDetailActivity.IMAGE_URL, (String)url);
        }
        else if(url instanceof Integer){
            i.putExtra(MapsDetailActivity.IMAGE_URL, (Integer)url);
        }
        startActivity(i);
    }
}

/*
 * Home screen: a row of five menu tiles plus a navigation drawer, a search view and a floating
 * button, each of which starts another activity. Tile positions 0 to 4 and the drawer items map to
 * the same five screens, so the tile order built in configureRecyclerView has to match the switch
 * in onItemClick. navigationView and drawer are inherited from BaseActivity and must be set up by
 * super.onCreate before this class uses them.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.MainModel;
import com.torlevan.madrid.bus.tiemporeal.ui.adapter.MainAdapter;
import com.torlevan.madrid.bus.tiemporeal.ui.listener.MainListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, MainListener {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.main;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureRecyclerView();
        navigationView.setNavigationItemSelectedListener(this);
    }

    private void configureRecyclerView(){
        List<MainModel> dataList = new ArrayList<>();
        // The order of these five entries fixes the positions that onItemClick switches on:
        // search, near stations, maps, favourites, credit.
        dataList.add(new MainModel(R.drawable.icon_search, getString(R.string.search_stations), R.color.menuNavigation1Button2Bg));
        dataList.add(new MainModel(R.drawable.icon_near, getString(R.string.near_stations), R.color.menuNavigation1Button1Bg));
        dataList.add(new MainModel(R.drawable.icon_map_black, getString(R.string.maps), R.color.menuNavigation1Button6Bg));
        dataList.add(new MainModel(R.drawable.icon_star, getString(R.string.favourites_stations), R.color.menuNavigation1Button4Bg));
        dataList.add(new MainModel(R.drawable.icon_credit_black, getString(R.string.watch_credit), R.color.menuNavigation1Button5Bg));

        MainAdapter mainAdapter = new MainAdapter(this, dataList,this);

        recyclerView.setHasFixedSize(true);
        // Five columns for five tiles, so all of them fit in one row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        // Dividers are drawn between neighbouring tiles in the row.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mainAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Private overload taking a class, so every navigation path builds the same explicit Intent
     * with no extras.
     */
    private void startActivity(Class activity){
        Intent i = new Intent(this, activity);
        startActivity(i);
    }

    // Navigation Actions: Generic Staff
    @OnClick(R.id.searchView)
    public void onSearchClick() {
        // The search view acts only as a button here; a tap opens SearchActivity.
        startActivity(SearchActivity.class);
    }


    @OnClick(R.id.fab)
    public void onFavouritesClick(){
        // Same screen as drawer item nav_favourites and tile 3.
        startActivity(FavouritesActivity.class);
    }


    // Menu Actions
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Each drawer id leads to the same activity as the tile at the matching position in
        // onItemClick.
        int id = menuItem.getItemId();
        if (id == R.id.nav_buscar) {
            startActivity(SearchActivity.class);
        } else if (id == R.id.nav_stations) {
            startActivity(NearStationsActivity.class);
        } else if (id == R.id.nav_maps) {
            startActivity(MapsActivity.class);
        } else if (id == R.id.nav_favourites) {
            startActivity(FavouritesActivity.class);
        } else if (id == R.id.nav_saldo) {
            startActivity(SaldoActivity.class);
        }
        // The drawer closes after any item, even one with no matching branch.
        this.drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    // Menu option list click
    @Override
    public void onItemClick(int item) {

        // A position outside 0 to 4 falls through every case and starts nothing.
        switch (item) {
            case 0:
                startActivity(SearchActivity.class);
                break;
            case 1:
                startActivity(NearStationsActivity.class);
                break;
            case 2:
                startActivity(MapsActivity.class);
                break;
            case 3:
                startActivity(FavouritesActivity.class);
                break;
            case 4:
                startActivity(SaldoActivity.class);
                break;
        }
    }
}

/*
 * Shows the user's favourite stops in a list and opens SearchActivity from them. onCreate sets up
 * the list with an empty adapter, asks an activity-scoped MainViewModel to loadAll, and observes
 * its stopFavourites LiveData. Every list delivered there replaces the adapter and toggles between
 * the list and an empty view. Tapping a row opens search for that stop, and tapping the empty view
 * opens it with no stop.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.StopModel;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInterface;
import com.torlevan.madrid.bus.tiemporeal.ui.adapter.StopAdapter;
import com.torlevan.madrid.bus.tiemporeal.ui.listener.StopListener;
import com.torlevan.madrid.bus.tiemporeal.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.List;

public class FavouritesActivity extends ChildActivity implements StopListener {
    @BindView(R.id.stopRecyclerView)
    RecyclerView stopRecyclerView;
    @BindView(R.id.empty_view)
    View emptyView;

    MainViewModel viewModel;
    /**
     * Replaced by each list the observer receives; the initial empty list is never shown.
     */
    List<StopModel> stopFavourites = new ArrayList<>();

    Observer<List<StopModel>> stopFavouritesObserver = new Observer<List<StopModel>>() {
        @Override
        public void onChanged(@Nullable List<StopModel> stopModels) {
            stopFavourites = stopModels;
            updateAdapter(stopFavourites);
            // Logs the whole delivered list at info level under the tag "FAVOURITES".
            Log.i("FAVOURITES", stopModels.toString());
        }
    };


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_favourites;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses stopRecyclerView, so it has to run after super.onCreate, by which point the view
        // must be bound.
        configureRecyclerView();
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        // Even if loadAll sets the value before observe is called, LiveData keeps the latest value
        // and delivers it once the observer is registered and the activity is started.
        viewModel.loadAll();
        viewModel.stopFavourites.observe(this, stopFavouritesObserver);


    }

    /**
     * true shows the list and hides the empty view; false does the reverse.
     */
    void showOrHideEmptyView(boolean hideEmptyView) {
        if (hideEmptyView) {
            stopRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            stopRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void updateAdapter( List<? extends StopInterface> list) {
        // Passing this as the StopListener routes row taps to onItemClick.
        StopAdapter adapter = new StopAdapter(list, this);
        stopRecyclerView.swapAdapter(adapter, false);
        // A list with at least one stop shows the list; size 0 gives false, which shows the empty
        // view.
        showOrHideEmptyView(list.size() > 0);
    }

    public void configureRecyclerView() {
        // Unlike the adapters built in updateAdapter, this initial one gets no listener.
        StopAdapter stopAdapter = new StopAdapter(new ArrayList<StopInterface>());
        stopRecyclerView.setHasFixedSize(true);
        stopRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        stopRecyclerView.setAdapter(stopAdapter);
        stopRecyclerView.setNestedScrollingEnabled(false);
    }

    void startSearchActivity(StopInterface stop){
        Intent i = new Intent(this, SearchActivity.class);
        if (stop!=null){
            i.putExtra(SearchActivity.EXTRA_COD_STOP, stop.getCode());
            i.putExtra(SearchActivity.EXTRA_SHORT_COD_STOP, stop.getShortCode());
            i.putExtra(SearchActivity.EXTRA_NAME_STOP,stop.getName());
        }
        startActivity(i);
    }

    @OnClick(R.id.empty_view)
    void onClickEmptyView(){
        // With a null stop, SearchActivity starts without any stop extras.
        startSearchActivity(null);
    }
    @Override
    public void onItemClick(StopInterface stop) {
        startSearchActivity(stop);
    }
}

/*
 * Shows the next arrival times for the stop picked on the map, using a MainViewModel scoped to the
 * host activity so it shares state with the activity's other parts. onCreate subscribes to three
 * LiveData sources: the stop with its times, the selected map marker that supplies name and code,
 * and a loading flag that switches between the list and a progress bar. The views those observers
 * touch are bound in onCreateView, and LiveData only calls observers once the fragment is started,
 * which comes after the views exist. The last stop received is kept so the image button can open
 * SearchActivity for it.
 */
package com.torlevan.madrid.bus.tiemporeal.ui;

import android.arch.lifecycle.LifecycleFragment;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopTimeInterface;
import com.torlevan.madrid.bus.tiemporeal.ui.activity.SearchActivity;
import com.torlevan.madrid.bus.tiemporeal.ui.adapter.StopTimeAdapter;
import com.torlevan.madrid.bus.tiemporeal.util.CollectionUtils;
import com.torlevan.madrid.bus.tiemporeal.util.IconUtil;
import com.torlevan.madrid.bus.tiemporeal.viewmodel.MainViewModel;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * A Fragment used to show the next time of stopTimes.
 */
public class StopFragment extends LifecycleFragment {

    /**
     * Binding
     */
    @BindView(R.id.name)                TextView nameView;
    @BindView(R.id.code)                TextView codeView;
    @BindView(R.id.img)                 ImageView imgView;
    @BindView(R.id.recycler_view)       RecyclerView recyclerView;
    @BindView(R.id.progress_bar)        ProgressBar progressBar;

    /**
     * Observers.
     */

    Observer<StopInterface> stopObserver = new Observer<StopInterface>() {
        // Runs for every stop emitted on stopTimesLiveData and renders its times and icon.
        @Override
        public void onChanged(@Nullable StopInterface stopInterface) {
            mStopInterface  = stopInterface;// to use in onClick to call to SearchActivity with the same stop
            // Busco parada activa y apago el cargando dependiendo del servicio
            if (stopInterface.getCode()!=null && stopInterface.getCode().equals(viewModel.getStop().getCode())){
                viewModel.setIsLoadingStopTimes(false);
            }
            if (stopInterface.getShortCode()!=null &&stopInterface.getShortCode().equals(viewModel.getStop().getShortCode())){
                viewModel.setIsLoadingStopTimes(false);
            }


            if (stopInterface.getStopTimes() != null) {
                // The slice requested runs from index 0 to 3, passed to
                // CollectionUtils.safeSubList rather than List.subList, which throws when the list
                // holds fewer than three times.
                List<? extends StopTimeInterface> listTimes = CollectionUtils.safeSubList(stopInterface.getStopTimes(), 0, 3);
                StopTimeAdapter stopAdapter = new StopTimeAdapter(getActivity(), listTimes);
                if(stopInterface.getCode() != null && stopInterface.getCode().length()>0){
                    // The first character of the code becomes the adapter mode, so code "X123"
                    // gives mode "X". The length check keeps substring(0,1) from throwing on an
                    // empty code.
                    stopAdapter.setMode(stopInterface.getCode().substring(0,1));
                }
                // Passing false keeps the current item views in place for the new adapter to
                // update, instead of recycling them all first.
                recyclerView.swapAdapter(stopAdapter, false);
                // The icon is only refreshed when stop times arrive, so a stop without times keeps
                // the previous icon.
                imgView.setImageResource(IconUtil.getIcon(stopInterface.getCode()));
            }
        }
    };


    /**
     * Shows either the list or the progress bar, never both at once.
     */
    Observer<Boolean> isLoadingStopObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isloading) {
            int recyclerVisibility = (isloading==true)?View.GONE: View.VISIBLE;
            int progVisibility = (isloading==true)?View.VISIBLE: View.GONE;
            recyclerView.setVisibility(recyclerVisibility);
            progressBar.setVisibility(progVisibility);
        }
    };




    /**
     * Attributes
     * */
    MainViewModel viewModel;
    /**
     * Last stop delivered by stopObserver; it stays null until the first delivery, and until then
     * the image button does nothing.
     */
    StopInterface mStopInterface;

    /**
     * Default Constructor.
     */
    public StopFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.stop_fragment, container, false);
        // Fills the @BindView fields and wires the image button through StopFragment_ViewBinding,
        // so it must run before any observer can touch these views.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty adapter gives the list something to show before the first stop times arrive;
        // stopObserver later swaps in a filled one.
        StopTimeAdapter stopAdapter = new StopTimeAdapter(getActivity(), new ArrayList<StopTimeInterface>());
        // Tells RecyclerView that adapter changes never change its own size, which lets it skip a
        // full layout pass on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(stopAdapter);
        // Nested scrolling is off, so the list does not take part in a scrolling parent's nested
        // scroll.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so every fragment of the same activity gets the same
        // MainViewModel instance; getActivity is non-null here because the fragment is already
        // attached in onCreate.
        viewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        // With the fragment as lifecycle owner, the observer is removed automatically on destroy
        // and only called while the fragment is at least started.
        viewModel.stopTimesLiveData.observe(this, stopObserver);
        viewModel.getMarker().observe(this, new Observer<Marker>() {
            @Override
            public void onChanged(@Nullable Marker marker) {
                // The marker snippet supplies the stop name, converted with toCamelCase, and the
                // title supplies the code.
                nameView.setText(CollectionUtils.toCamelCase(marker.getSnippet()));
                codeView.setText(marker.getTitle());
            }
        });
        viewModel.getIsLoadingStopTimes().observe(this,isLoadingStopObserver);
    }

    @OnClick(R.id.imgBtn)
    void onClickBtn(){
        if (mStopInterface != null) startSearchActivity(mStopInterface);
    }

    /**
     * Puts the stop's code, short code and name in the intent as extras; with a null stop,
     * SearchActivity starts with no extras.
     */
    void startSearchActivity(StopInterface stop){
        Intent i = new Intent(getActivity(), SearchActivity.class);
        if (stop!=null){
            i.putExtra(SearchActivity.EXTRA_COD_STOP, stop.getCode());
            i.putExtra(SearchActivity.EXTRA_SHORT_COD_STOP, stop.getShortCode());
            i.putExtra(SearchActivity.EXTRA_NAME_STOP,stop.getName());
        }
        startActivity(i);
    }

}

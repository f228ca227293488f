/*
 * Map of nearby stops for one transport mode, driven through the observable values of
 * MainViewModel. onCreate sets up the mode grid and the response and loading observers; onMapReady
 * then adds the marker observer and, if permission allows, the location observer. Each camera idle
 * sets the view model's target, and the nearest-stops response is stored by stop code and turned
 * into marker options, which the marker observer draws after clearing the map. A marker tap looks
 * its stop up by the marker's title and opens an info window holding a shared StopFragment.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.appolica.interactiveinfowindow.InfoWindow;
import com.appolica.interactiveinfowindow.InfoWindowManager;
import com.appolica.interactiveinfowindow.fragment.MapInfoWindowFragment;
import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.StopModel;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.NearestStopsInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInformationInterface;
import com.torlevan.madrid.bus.tiemporeal.ui.StopFragment;
import com.torlevan.madrid.bus.tiemporeal.ui.adapter.ImageAdapter;
import com.torlevan.madrid.bus.tiemporeal.util.IconUtil;
import com.torlevan.madrid.bus.tiemporeal.viewmodel.MainViewModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the stops of the chosen mode around the map's centre. The map starts at the user's
 * location; every camera stop sets a new target, and the view model answers with the nearest stops,
 * which become markers. A tapped marker opens its next times in a StopFragment over the map.
 */
public class NearStationsActivity extends ChildActivity implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener {

    /**
     * The same code is checked in onRequestPermissionsResult; any value works as long as both
     * places agree.
     */
    private static final int REQUEST_LOCATION = 1;

    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    MainViewModel viewModel;
    ImageAdapter adapter;
    private GoogleMap mMap;
    private InfoWindowManager infoWindowManager;
    private InfoWindow.MarkerSpecification markerSpec;
    /**
     * A single fragment instance is handed to every info window that a marker tap opens.
     */
    private StopFragment stopFragment = new StopFragment();
    /**
     * Set once the camera went to the user's location, so later fixes do not move it again.
     */
    private boolean located;
    /**
     * Stops of the last response by code, the title of their markers.
     */
    private Map<String, StopModel> stops = new HashMap<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_near_stations;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider gives back the same view model after a rotation, so the mode and the other
        // values it holds are kept.
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        MapInfoWindowFragment mapFragment = (MapInfoWindowFragment) getSupportFragmentManager()
                .findFragmentById(R.id.infoWindowMap);
        // The map arrives later through onMapReady and mMap is null until then, which is why the
        // marker and location observers are attached there and not here.
        mapFragment.getMapAsync(this);
        infoWindowManager = mapFragment.infoWindowManager();
        infoWindowManager.setHideOnFling(true);
        // The grid has to exist before this point, because the mode observer and the default mode
        // below both read adapter.
        configureGrid();
        viewModel.getMode().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer mode) {
                // indexOf gives -1 for a mode that is not in the list, which highlights no cell;
                // mode 6, for example, selects position 2.
                adapter.setSelected(adapter.modes.indexOf(mode));
            }
        });
        // Metro until the user picks another mode.
        if (viewModel.getMode().getValue() == null) {
            // This runs only when no mode is set, so a mode chosen before a rotation is kept.
            viewModel.setMode(adapter.modes.get(0));
        }
        // This observer can be attached before the map exists because it writes only to the view
        // model and the stops map, never to mMap.
        viewModel.nearestStopsResponse.observe(this, nearestStopsObserver);
        viewModel.getIsLoadingNearestStops().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean loading) {
                // A null value counts as not loading.
                progressBar.setVisibility(loading != null && loading ? View.VISIBLE : View.GONE);
            }
        });
    }

    void configureGrid() {
        adapter = new ImageAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The grid shows the modes in list order, so the clicked position indexes the list
                // directly.
                viewModel.setMode(adapter.modes.get(position));
            }
        });
    }

    /**
     * Turns the nearest stops into marker options for the map observer, and keeps each stop by
     * its code for a later marker tap.
     */
    Observer<NearestStopsInterface> nearestStopsObserver = new Observer<NearestStopsInterface>() {
        @Override
        public void onChanged(@Nullable NearestStopsInterface response) {
            // Any answer, null included, ends the loading state.
            viewModel.setIsLoadingNearestStops(false);
            // Stops from the previous response are dropped before the new ones are stored.
            stops.clear();
            List<MarkerOptions> markerOptionsList = new ArrayList<>();
            if (response != null && response.getStops() != null) {
                for (StopInformationInterface it : response.getStops()) {
                    StopModel stop = new StopModel();
                    stop.setCode(it.getCodStop());
                    stop.setShortCode(it.getShortCodStop());
                    stop.setName(it.getName());
                    // The code is both the key here and the marker title below, which is how
                    // onMarkerClick finds the stop; if two stops share a code, the later one wins.
                    stops.put(it.getCodStop(), stop);
                    LatLng location = new LatLng(it.getCoordinates().getLatitude(), it.getCoordinates().getLongitude());
                    markerOptionsList.add(new MarkerOptions().position(location)
                            .icon(BitmapDescriptorFactory.fromResource(IconUtil.getMarker(it.getCodStop())))
                            .title(it.getCodStop())
                            .snippet(it.getName()));
                }
            }
            // The options wait in the view model until markersObserver, attached only once the map
            // is ready, draws them.
            viewModel.setMarkers(markerOptionsList);
        }
    };

    /**
     * Replaces the markers on the map with the new ones.
     */
    Observer<List<MarkerOptions>> markersObserver = new Observer<List<MarkerOptions>>() {
        @Override
        public void onChanged(@Nullable List<MarkerOptions> list) {
            // Clearing first keeps the markers of earlier responses from piling up on the map.
            mMap.clear();
            if (list != null) {
                for (MarkerOptions it : list) {
                    mMap.addMarker(it);
                }
            }
        }
    };

    /**
     * Only the first fix moves the camera; the camera's idle callback then sets the target.
     */
    Observer<Location> locationObserver = new Observer<Location>() {
        @Override
        public void onChanged(@Nullable Location location) {
            if (location != null && !located) {
                located = true;
                // Street-level zoom. Moving the camera ends in an idle callback, which sends this
                // position as the first target.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(location.getLatitude(), location.getLongitude()), 15));
            }
        }
    };

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // If the style fails to parse, the failure is only logged and the map keeps its default
        // look.
        boolean success = googleMap.setMapStyle(new MapStyleOptions(getResources()
                .getString(R.string.style_json)));
        if (!success) {
            Log.e("Maps Failed Style", "Style parsing failed.");
        }
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.setOnMarkerClickListener(this);
        mMap.setOnCameraIdleListener(this);
        markerSpec = new InfoWindow.MarkerSpecification(10, 10);
        // Attaching the observer only now means markersObserver never runs while mMap is null.
        viewModel.getMarkers().observe(this, markersObserver);
        // The location is only listened to once it is permitted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            viewModel.getLocation().observe(this, locationObserver);
        } else {
            // If the user grants the permission, onRequestPermissionsResult attaches the same
            // observer; if not, the camera is never moved to the user.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read because only one permission was asked for; an empty array,
        // as when the request is cancelled, does nothing.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            viewModel.getLocation().observe(this, locationObserver);
        }
    }

    @Override
    public void onCameraIdle() {
        // Fires after every pan, zoom or programmatic move, so each time the camera settles, stops
        // near the new centre are asked for.
        viewModel.setTarget(mMap.getCameraPosition().target);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Titles are stop codes, so this finds the stop kept from the last response; a marker that
        // is not among them gets no window.
        StopModel stop = stops.get(marker.getTitle());
        if (stop != null) {
            viewModel.setMarker(marker);
            viewModel.setStop(stop);
            infoWindowManager.toggle(new InfoWindow(marker, markerSpec, stopFragment), true);
        }
        // The stop's own window replaces the map's default one.
        return true;
    }
}

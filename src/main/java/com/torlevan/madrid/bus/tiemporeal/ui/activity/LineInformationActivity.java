/*
 * Shows one bus line as a header, a stop list and a map with a marker per stop joined by a
 * coloured route line. onCreate passes the "Line" intent extra to MainViewModel and observes its
 * stops. stopObserver fills the header and list, removes the previous markers and route, and
 * builds new marker and polyline options that it pushes back into the view model. The map
 * observers are registered only in onMapReady, so they run once mMap exists and then draw those
 * options. A tap on a list row or on a marker ends in onMarkerClick, which opens that marker's
 * info window.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.appolica.interactiveinfowindow.InfoWindow;
import com.appolica.interactiveinfowindow.InfoWindowManager;
import com.appolica.interactiveinfowindow.fragment.MapInfoWindowFragment;
import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.linesinformation.LineInformation;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.LineInformationInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInformationInterface;
import com.torlevan.madrid.bus.tiemporeal.ui.adapter.StopInformationAdapter;
import com.torlevan.madrid.bus.tiemporeal.ui.listener.StopInformationListener;
import com.torlevan.madrid.bus.tiemporeal.util.IconUtil;
import com.torlevan.madrid.bus.tiemporeal.util.ResourceUtil;
import com.torlevan.madrid.bus.tiemporeal.viewmodel.MainViewModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the map-ready callback, the stop list's click listener and the map's marker click
 * listener.
 */
public class LineInformationActivity extends ChildActivity implements OnMapReadyCallback, StopInformationListener,
        GoogleMap.OnMarkerClickListener {

    // Dash and gap lengths in pixels.
    private static final int PATTERN_DASH_LENGTH_PX = 100;
    private static final int PATTERN_GAP_LENGTH_PX = 50;
    private static final String mLogTag = "GeoJson";
    private static final Dot DOT = new Dot();
    private static final Dash DASH = new Dash(PATTERN_DASH_LENGTH_PX);
    private static final Gap GAP = new Gap(PATTERN_GAP_LENGTH_PX);
    private static final List<PatternItem> PATTERN_DOTTED = Arrays.asList(DOT, GAP);
    private static final List<PatternItem> PATTERN_DASHED = Arrays.asList(DASH, GAP);
    private static final List<PatternItem> PATTERN_MIXED = Arrays.asList(DOT, GAP, DOT, DASH, GAP);
    private ArrayList<String> data;
    private InfoWindow infoWindow;
    private InfoWindowManager infoWindowManager;
    @BindView(R.id.lineCode)
    TextView lineCodeView;
    @BindView(R.id.lineImageView)
    ImageView lineImageView;
    @BindView(R.id.lineInfoView)
    View lineInfoView;
    @BindView(R.id.lineName)
    TextView lineNameView;
    private Marker locationMarker;
    private Circle mCircle;
    private GoogleMap mMap;
    private Marker mRadiusMarker;
    private InfoWindow.MarkerSpecification markerSpec;
    /**
     * Route line now on the map, kept so the next stop update can remove it before a new one is
     * drawn.
     */
    Polyline polyline;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private Integer radius;
    @BindView(R.id.scrollView)
    View rootView;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.stopRecyclerView)
    RecyclerView stopRecyclerView;
    /**
     * Shared state for the screen: the line code, the stops, and the polyline and marker options
     * that travel from stopObserver to the map observers.
     */
    MainViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the model to this activity keeps it, and its LiveData values, across
        // configuration changes.
        viewModel = ViewModelProviders.of(LineInformationActivity.this).get(MainViewModel.class);
        MapInfoWindowFragment mapFragment = (MapInfoWindowFragment) getSupportFragmentManager()
                .findFragmentById(R.id.infoWindowMap);
        // onMapReady runs later, so nothing may touch mMap before then; the map observers are
        // registered there for that reason.
        mapFragment.getMapAsync(this);
        String line = getIntent().getStringExtra("Line");
        // The line code is set before stopsLiveData is observed, so the first stops delivered
        // belong to this line.
        this.viewModel.setCodLine(line);
        this.infoWindowManager = mapFragment.infoWindowManager();
        this.infoWindowManager.setHideOnFling(true);
        viewModel.stopsLiveData.observe(LineInformationActivity.this, stopObserver);
        configureRecyclerView();
        // The loading look stays until markersObserver turns it off after the markers are drawn.
        showOrHideProgress(true);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    public void configureRecyclerView() {
        // Starts with an empty adapter and colour 0 so the list has an adapter before any data;
        // updateAdapter swaps in the real one.
        StopInformationAdapter stopAdapter = new StopInformationAdapter(new ArrayList<StopInformationInterface>(), 0);
        this.stopRecyclerView.setHasFixedSize(true);
        this.stopRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.stopRecyclerView.setAdapter(stopAdapter);
        // Nested scrolling is off so the list moves with its scrolling parent rather than
        // scrolling on its own.
        this.stopRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Loading shows the bar and paints rootView primary_dark; when done the bar becomes invisible
     * and the background goes back to primary.
     */
    void showOrHideProgress(boolean loading) {
        // Hidden as INVISIBLE, so the bar keeps its layout space.
        this.progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        int color = ContextCompat.getColor(this, R.color.primary_dark);
        int normalColor = ContextCompat.getColor(this, R.color.primary);
        if (!loading) {
            color = normalColor;
        }
        this.rootView.setBackgroundColor(color);
    }

    /**
     * Takes each marker off the map and then empties the list, so markersObserver can refill the
     * same list for the next line.
     */
    public void removeMarkers(List<Marker> list) {
        for (Marker marker : list) {
            marker.remove();
        }
        list.clear();
    }

    public void updateAdapter(List<StopInformationInterface> list, int color) {
        // A new adapter per update carries this activity as its click listener and the line
        // colour; the adapter built in configureRecyclerView has neither.
        StopInformationAdapter stopAdapter = new StopInformationAdapter(list, this, color);
        // swapAdapter with false lets RecyclerView recycle the views it already holds, rather than
        // removing them, while the data changes.
        this.stopRecyclerView.swapAdapter(stopAdapter, false);
    }

    /**
     * Keeps the part after the first underscore, e.g. "8_12345" gives "12345" and "a_b_c" gives
     * "b"; a code with no underscore comes back whole. Marker titles and the lookup in onItemClick
     * both use it, so they match.
     */
    String cleanCode(String code) {
        String[] split = code.split("_");
        return split.length > 1 ? split[1] : code;
    }

    /**
     * Markers now on the map, in stop order; onItemClick searches them by title.
     */
    private List<Marker> markers = new ArrayList<>();

    /**
     * Adds every option to mMap and centres the camera at zoom 13 on the middle marker: with 9
     * markers that is index 4, with 10 it is index 5. The list is not cleared here because
     * stopObserver does that before new options arrive.
     */
    Observer<List<MarkerOptions>> markersObserver = new Observer<List<MarkerOptions>>() {
        @Override
        public void onChanged(@Nullable List<MarkerOptions> list) {
            // Loading ends on any delivery, even a null list.
            showOrHideProgress(false);
            if(list != null){
                for (MarkerOptions it : list){
                    Marker marker = mMap.addMarker(it);
                    markers.add(marker);
                }
                int size = markers.size();
                if (size > 0){
                  Marker m = markers.get(size / 2);
                  LatLng latlng = m.getPosition();
                  mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng,13));
                }
            }

        }
    };

    Observer<PolylineOptions> polylineObserver = new Observer<PolylineOptions>() {
        @Override
        public void onChanged(@Nullable PolylineOptions polylineOptions) {
            // The returned Polyline is kept so stopObserver can remove it when the stops change.
            polyline = mMap.addPolyline(polylineOptions);
        }
    };
    /**
     * Turns a line's stops into the header, the list data and the map options. The map itself is
     * not touched here; drawing happens in the observers that watch the view model.
     */
    Observer<LineInformationInterface> stopObserver = new Observer<LineInformationInterface>() {
        @Override
        public void onChanged(@Nullable LineInformationInterface linesInformation) {
            // With no stops the header, list and map all keep what they showed before.
            if (linesInformation.getStops() != null) {
                LineInformation info = linesInformation.getLineInformation();
                // Colour and icon come from the line code; the same colour goes to the list rows
                // and the route line.
                int colorId = IconUtil.getLineColor(info.getCodLine());
                int color = ContextCompat.getColor(LineInformationActivity.this, colorId);
                int icon = IconUtil.getIcon(info.getCodLine());
                String name = info.getDescription();
                String code = info.getShortDescription();
                lineImageView.setImageResource(icon);
                lineCodeView.setText(code);
                lineNameView.setText(name);
                lineInfoView.setVisibility(View.VISIBLE);
                // Set Adapter & Data Source
                List<StopInformationInterface> stopInformationList = (List<StopInformationInterface>) linesInformation.getStops();
                updateAdapter(stopInformationList, color);
                // The previous line's markers and route are cleared before the new options are
                // published, so they never stay on the map alongside the new ones.
                if(markers != null){
                    removeMarkers(markers);
                }
                if(polyline != null){
                    polyline.remove();
                }
                // Map Data
                ArrayList<LatLng> locationList = new ArrayList<>();
                List<MarkerOptions> markerOptionsList = new ArrayList<>();
                PolylineOptions polylineOptions = new PolylineOptions();
                // Each stop adds one marker option and one polyline vertex in list order, so the
                // route joins the stops in the order the list shows them.
                for (StopInformationInterface it : stopInformationList) {
                    LatLng location = new LatLng(it.getCoordinates().getLatitude(), it.getCoordinates().getLongitude());
                    int stopIcon = IconUtil.getMarker(it.getCodStop());
                    // The title is the cleaned stop code and the snippet is the stop name;
                    // onItemClick finds the marker by that title.
                    MarkerOptions marker = makeMarker(location, cleanCode(it.getCodStop()), it.getName(), stopIcon);
                    markerOptionsList.add(marker);
                    locationList.add(location);
                    polylineOptions.add(location);
                    Log.i("Stop Information", it.toString());
                }
                // Width 5 is in screen pixels; the colour matches the line's list rows.
                polylineOptions.color(color).width(5);
                // If the map is not ready yet, LiveData keeps the latest value and gives it to the
                // map observers when onMapReady registers them.
                viewModel.setPolyline(polylineOptions);
                viewModel.setMarkers(markerOptionsList);
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The settings entry is consumed with no further action.
        if (menuItem.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    public MarkerOptions makeMarker(LatLng latLng, String title, String description, int bitmapResource) {
        // The drawable is first turned into a Bitmap by ResourceUtil, then wrapped as a marker
        // icon.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(ResourceUtil.getBitmap(this, bitmapResource));

        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(icon);
        markerOptions.title(title);
        markerOptions.snippet(description);
        return markerOptions;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // setMapStyle returns false when the style JSON cannot be parsed; the map is still used,
        // with its default look.
        boolean success = googleMap.setMapStyle(new MapStyleOptions(getResources()
                .getString(R.string.style_json)));

        if (!success) {
            Log.e("Maps Failed Style", "Style parsing failed.");
        }
        this.mMap = googleMap;
        this.mMap.getUiSettings().setZoomControlsEnabled(true);
        this.mMap.setOnMarkerClickListener(this);
        this.markerSpec = new InfoWindow.MarkerSpecification(10, 10);
        // Livedata
        viewModel.getPolyline().observe(LineInformationActivity.this, polylineObserver);
        viewModel.getMarkers().observe(LineInformationActivity.this, markersObserver);


    }


    @Override
    public void onItemClick(StopInformationInterface stopInformation) {
        // The panel is collapsed first so the map is in view when the info window opens.
        this.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // Only the first marker whose title matches is opened; if none matches, or no markers are
        // drawn yet, nothing happens beyond collapsing the panel.
        for (Marker next : this.markers) {
            if (next.getTitle().equals(cleanCode(stopInformation.getCodStop()))) {
                onMarkerClick(next);
                return;
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the click, so the map skips its default handling and the info
        // window is opened here instead.
        marker.showInfoWindow();
        return true;
    }
}

/*
 * Tests NearStationsActivity with the device located at the Sol stop. start grants the location
 * permission or withholds it, builds the activity and captures its map. chooseMode taps a mode in
 * the grid and waits until the progress bar hides. near computes the expected marker titles from
 * TransitData by mode, radius and distance order, and titles reads the actual ones from the map.
 * The tests cover a tapped marker's info window with its times and search button, reloading when
 * the mode or the camera target changes, and the cases without permission or without the server.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appolica.interactiveinfowindow.fragment.MapInfoWindowFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.TestApp;
import com.torlevan.madrid.bus.tiemporeal.util.CollectionUtils;
import com.torlevan.madrid.bus.tiemporeal.util.IconUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import stubs.data.TransitData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Near stations: stops of the chosen mode around the device location, and a stop's times. */
@RunWith(RobolectricTestRunner.class)
public class NearStationsActivityTest {

    private static final TransitData DATA = TransitData.get();
    /**
     * Every expected distance is measured from this stop, unless a test moves the camera.
     */
    private static final TransitData.Stop SOL = DATA.stop("4_283");

    private final Application app = RuntimeEnvironment.getApplication();
    private NearStationsActivity activity;
    private GoogleMap map;

    @Before
    public void setUp() {
        TestApp.start();
        LocationManager manager = app.getSystemService(LocationManager.class);
        // An enabled GPS provider with a last known location at Sol gives the activity its
        // location at once.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(SOL.lat);
        fix.setLongitude(SOL.lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void chosenModeShowsNearStopsAndATappedOneItsTimes() {
        start(true);
        // Grid position 2 is EMT, mode 6, searched within 400 m.
        chooseMode(2); // EMT
        assertEquals(near(6, 400, SOL), titles());
        Marker marker = map.getMarkers().get(0);
        // The marker icon must be the one IconUtil chooses for mode 6.
        assertEquals(IconUtil.getMarker("6"), marker.getIcon().getResourceId());
        TransitData.Stop stop = DATA.stop(marker.getTitle());
        map.clickMarker(marker);
        View window = activity.findViewById(android.R.id.custom);
        RecyclerView times = window.findViewById(R.id.recycler_view);
        // The times load after the marker is clicked, so the test waits for their rows.
        TestApp.idleUntil(() -> times.getChildCount() > 0);
        assertEquals(CollectionUtils.toCamelCase(stop.name), text(window, R.id.name));
        assertEquals(stop.code, text(window, R.id.code));
        assertEquals(IconUtil.getIcon(stop.code),
                shadowOf(((ImageView) window.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        // Three rows, each naming a line that serves the stop.
        assertEquals(3, times.getChildCount());
        List<String> lines = DATA.linesOf(stop.code).stream().map(l -> l.shortDescription).collect(Collectors.toList());
        for (int i = 0; i < 3; i++) {
            assertTrue(lines.contains(text(times.getChildAt(i), R.id.line)));
        }

        // The button in the info window opens SearchActivity for the stop's code.
        window.findViewById(R.id.imgBtn).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(stop.code, search.getStringExtra(SearchActivity.EXTRA_COD_STOP));
    }

    /** The first fix loads Metro; a new mode or camera target loads again, each mode with its radius. */
    @Test
    public void modeOrTargetChangeLoadsAgainWithTheModeRadius() {
        start(true);
        // The first location alone loads Metro, mode 4, within 800 m, without any tap on a mode.
        TestApp.idleUntil(() -> !map.getMarkers().isEmpty());
        assertEquals(near(4, 800, SOL), titles());
        chooseMode(1); // Cercanías
        assertEquals(near(5, 2000, SOL), titles());

        List<Boolean> loading = new ArrayList<>();
        // observeForever delivers the current value at once and then every later change, so the
        // list records the whole loading sequence.
        activity.viewModel.getIsLoadingNearestStops().observeForever(loading::add);
        TransitData.Stop there = DATA.stop("5_18002");
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(there.lat, there.lon)));
        TestApp.idleUntil(() -> titles().equals(near(5, 2000, there)));
        // false is the state when observing starts, then true while the stops around the new
        // target load, then false when they are shown.
        assertEquals(Arrays.asList(false, true, false), loading);
    }

    /** Without the permission nothing loads until it is granted; without CITRAM the map stays empty. */
    @Test
    public void noLocationOrNoServerLeavesTheMapEmpty() {
        start(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Tapping EMT without the permission starts no load: the progress bar stays GONE and the
        // map stays empty.
        activity.gridView.performItemClick(activity.gridView.getChildAt(2), 2, 2);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertTrue(map.getMarkers().isEmpty());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant and its result are delivered by hand, as the system would deliver them after
        // the request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestApp.idleUntil(() -> !map.getMarkers().isEmpty());
        // The EMT mode chosen before the grant is the one loaded, within its 400 m.
        assertEquals(near(6, 400, SOL), titles());

        String url = System.getProperty("citram.url");
        // The property is restored right after start, yet the test expects the later EMT load to
        // leave the map empty, so the failing address must be the one this activity uses.
        System.setProperty("citram.url", "http://127.0.0.1:1/");
        try {
            start(true);
        } finally {
            System.setProperty("citram.url", url);
        }
        chooseMode(2);
        assertTrue(map.getMarkers().isEmpty());
    }

    private void start(boolean permitted) {
        if (permitted) { // not granted by default
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        activity = Robolectric.buildActivity(NearStationsActivity.class).setup().get();
        // Cleared so that the wait below sees this activity's map and not one left by an earlier
        // start.
        map = null;
        ((MapInfoWindowFragment) activity.getSupportFragmentManager().findFragmentById(R.id.infoWindowMap))
                .getMapAsync(m -> map = m);
        // With the permission, the wait also requires the camera to move off latitude 0, that is,
        // to the device location.
        TestApp.idleUntil(() -> map != null && (!permitted || map.getCameraPosition().target.latitude != 0));
    }

    /** The progress shows until the mode's stops are on the map. */
    private void chooseMode(int position) {
        // Passes the child view with its position, which is also used as the id, as a real tap on
        // the grid would.
        activity.gridView.performItemClick(activity.gridView.getChildAt(position), position, position);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        TestApp.idleUntil(() -> activity.progressBar.getVisibility() == View.GONE);
    }

    /** Codes of the mode's stops within the radius, nearest first, as CITRAM answers. */
    private static List<String> near(int mode, int radius, TransitData.Stop at) {
        // Keeps the stops of the mode within the radius and sorts them by distance from the given
        // stop, nearest first.
        return DATA.stops.stream()
                .filter(s -> s.mode == mode && TransitData.distance(at.lat, at.lon, s.lat, s.lon) <= radius)
                .sorted(Comparator.comparingDouble(s -> TransitData.distance(at.lat, at.lon, s.lat, s.lon)))
                .map(s -> s.code).collect(Collectors.toList());
    }

    private List<String> titles() {
        return map.getMarkers().stream().map(Marker::getTitle).collect(Collectors.toList());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

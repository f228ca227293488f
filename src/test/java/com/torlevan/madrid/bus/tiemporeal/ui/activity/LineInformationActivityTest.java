/*
 * Tests LineInformationActivity against the local CITRAM data. It covers the full display of one
 * Cercanías line: the header, one list row and one map marker per stop in order, a single polyline
 * in the line colour, and the camera on the middle stop. It also checks that tapping a row
 * collapses the panel and opens that marker's info window. Further tests cover an unknown line and
 * an unreachable server, the colour and code-cleaning rules, and partial SOAP answers that must
 * parse to no stops. open captures the map through getMapAsync before the lifecycle moves past
 * create.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.appolica.interactiveinfowindow.fragment.MapInfoWindowFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.TestApp;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.linesinformation.LineInformationResponseEnvelope;
import com.torlevan.madrid.bus.tiemporeal.util.CollectionUtils;
import com.torlevan.madrid.bus.tiemporeal.util.IconUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.simpleframework.xml.core.Persister;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.data.TransitData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A line's screen: header, stops, markers, polyline and a tapped stop; the rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class LineInformationActivityTest {

    /**
     * A one-slot array lets the lambda in open store the map. JUnit makes a new instance for each
     * test, so the slot always starts empty.
     */
    private final GoogleMap[] map = new GoogleMap[1];

    @Before
    public void setUp() {
        TestApp.start();
    }

    @Test
    public void showsTheLineAndOpensATappedStop() {
        TransitData data = TransitData.get();
        TransitData.Line line = data.line("5__C3___");
        ActivityController<LineInformationActivity> controller = open(line.code);
        LineInformationActivity activity = controller.get();
        // Only create has run and no data has arrived yet, so the progress bar must still show.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // The rest of the lifecycle is driven by hand, because open stopped after create so that
        // it could attach the map callback first.
        controller.start().postCreate(null).resume().visible();
        // Waiting until there is one marker per stop means the whole answer has been applied to
        // both the map and the list.
        TestApp.idleUntil(() -> map[0] != null && map[0].getMarkers().size() == line.stops.size());

        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.lineInfoView.getVisibility());
        assertEquals(line.shortDescription, activity.lineCodeView.getText().toString());
        assertEquals(line.description, activity.lineNameView.getText().toString());
        assertEquals(R.drawable.ic_logo_cercanias, shadowOf(activity.lineImageView.getDrawable()).getCreatedFromResId());
        // The line's colour, expected on every row's line strip and on the polyline.
        int color = ContextCompat.getColor(activity, R.color.cercanias_c_3);

        RecyclerView list = activity.stopRecyclerView;
        assertEquals(line.stops.size(), list.getAdapter().getItemCount());
        List<Marker> markers = map[0].getMarkers();
        List<LatLng> positions = new ArrayList<>();
        // Row i, marker i and point i all come from stop i of the line, so the list, the markers
        // and the polyline must keep the server's stop order.
        for (int i = 0; i < line.stops.size(); i++) {
            TransitData.Stop stop = data.stop(line.stops.get(i));
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(CollectionUtils.toCamelCase(stop.name), ((TextView) row.findViewById(R.id.name)).getText().toString());
            assertEquals(stop.shortCode, ((TextView) row.findViewById(R.id.code)).getText().toString());
            assertEquals(color, ((ColorDrawable) row.findViewById(R.id.line).getBackground()).getColor());
            Marker marker = markers.get(i);
            assertEquals(stop.shortCode, marker.getTitle());
            assertEquals(stop.name, marker.getSnippet());
            positions.add(new LatLng(stop.lat, stop.lon));
            assertEquals(positions.get(i), marker.getPosition());
            // Marker icons are bitmaps, and Robolectric records the drawable each one was made
            // from.
            assertEquals(R.drawable.ic_cercanias_marker, shadowOf(marker.getIcon().getBitmap()).getCreatedFromResId());
        }
        Polyline polyline = map[0].getPolylines().get(0);
        assertEquals(1, map[0].getPolylines().size());
        assertEquals(color, polyline.getColor());
        assertEquals(positions, polyline.getPoints());
        // The camera targets the stop at index size/2: with 7 stops that is index 3, the fourth;
        // with 8 stops it is index 4.
        assertEquals(positions.get(positions.size() / 2), map[0].getCameraPosition().target);

        activity.slidingUpPanelLayout.setPanelState(PanelState.EXPANDED);
        // The panel only reaches its new state as frames are drawn, so the frames are drawn before
        // each state check.
        drawFrames(activity);
        assertEquals(PanelState.EXPANDED, activity.slidingUpPanelLayout.getPanelState());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        drawFrames(activity);
        // Tapping the row at index 1 collapses the panel and shows the info window of the matching
        // marker, index 1.
        assertEquals(PanelState.COLLAPSED, activity.slidingUpPanelLayout.getPanelState());
        assertTrue(markers.get(1).isInfoWindowShown());
    }

    @Test
    public void unknownLineOrServerErrorLeavesNoStops() {
        // A line code the server does not know.
        assertNoStops(open("4__99___"));
        String url = System.getProperty("citram.url");
        // Points the service at a local port where the call fails; the finally block restores the
        // property so that later tests reach the server again.
        System.setProperty("citram.url", "http://127.0.0.1:1/");
        try {
            assertNoStops(open("4__1___"));
        } finally {
            System.setProperty("citram.url", url);
        }
    }

    @Test
    public void codeRules() {
        // Longer line numbers must win over their first digit, and each mode skips its own prefix.
        String[] codes = {"4__1___", "4__10___", "4__12___", "5__C1___", "5__C10___", "6__27___", "10__ML3___"};
        // Each entry is the colour expected for the code at the same index.
        int[] colours = {R.color.metro_linea_1, R.color.metro_linea_10, R.color.metro_linea_12,
                R.color.cercanias_c_1, R.color.cercanias_c_10, R.color.emt, R.color.metroligero_linea_3};
        for (int i = 0; i < codes.length; i++) {
            // The code is the assertion message, so a failure names the line it concerns.
            assertEquals(codes[i], colours[i], IconUtil.getLineColor(codes[i]));
        }
        LineInformationActivity activity = new LineInformationActivity();
        // Expected: the part between the first and second underscores ("8_1234" gives "1234",
        // "a_b_c" gives "b"), and a code without underscores comes back unchanged.
        assertEquals("1234", activity.cleanCode("8_1234"));
        assertEquals("b", activity.cleanCode("a_b_c"));
        assertEquals("1234", activity.cleanCode("1234"));
    }

    @Test
    public void partialAnswersGiveNoStops() throws Exception {
        // A line template whose itinerary content is filled in by each case below.
        String line = "<LineInformation><codLine>5__C3___</codLine><shortDescription>C3</shortDescription>"
                + "<description>D</description><codMode>5</codMode><itinerary>%s</itinerary></LineInformation>";
        String answer = "<s:Body><LineInformationResponse xmlns=\"GEIS.MultimodalInfoWebService\"><lines>%s</lines>"
                + "</LineInformationResponse></s:Body>";
        // Six cases: an empty body, a SOAP fault, no lines, a line with an empty itinerary, an
        // empty Itinerary element, and an Itinerary with empty stops.
        String[] bodies = {"", "<s:Body><s:Fault><faultcode>s:Client</faultcode></s:Fault></s:Body>",
                String.format(answer, ""), String.format(answer, String.format(line, "")),
                String.format(answer, String.format(line, "<Itinerary/>")),
                String.format(answer, String.format(line, "<Itinerary><stops/></Itinerary>"))};
        for (String body : bodies) {
            // Each case must parse without an exception and give null stops, not an empty list.
            assertNull(body, new Persister().read(LineInformationResponseEnvelope.class,
                    "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">" + body + "</s:Envelope>").getStops());
        }
    }

    private ActivityController<LineInformationActivity> open(String code) {
        Intent intent = new Intent().putExtra("Line", code);
        // Only create runs here, so the map callback is in place before start and resume ask for
        // the map.
        ActivityController<LineInformationActivity> controller = Robolectric.buildActivity(LineInformationActivity.class, intent).create();
        ((MapInfoWindowFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.infoWindowMap))
                .getMapAsync(googleMap -> map[0] = googleMap);
        return controller;
    }

    private void assertNoStops(ActivityController<LineInformationActivity> controller) {
        LineInformationActivity activity = controller.start().postCreate(null).resume().visible().get();
        // stopsLiveData getting any value, even one without stops, marks the load as finished.
        TestApp.idleUntil(() -> activity.viewModel.stopsLiveData.getValue() != null);
        assertEquals(0, activity.stopRecyclerView.getAdapter().getItemCount());
        assertTrue(map[0].getMarkers().isEmpty());
        // With no stops the line header stays INVISIBLE.
        assertEquals(View.INVISIBLE, activity.lineInfoView.getVisibility());
    }

    /** The panel slides as frames are drawn: one second of them. */
    private static void drawFrames(LineInformationActivity activity) {
        // A 1x1 bitmap is enough, since the drawing only serves to move the frames along.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each advance the clock by 960 ms.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }
}

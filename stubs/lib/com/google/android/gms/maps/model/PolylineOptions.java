// Stand-in for com.google.android.gms.maps.model.PolylineOptions of Google Play services maps (see README.md).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a polyline is made from; GoogleMap.addPolyline turns it into a Polyline.
 */
public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    // Opaque black, as the real default.
    private int color = 0xff000000;
    private float width = 10;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}

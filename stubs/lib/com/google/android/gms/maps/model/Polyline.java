// Stand-in for com.google.android.gms.maps.model.Polyline of Google Play services maps (see README.md).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

/**
 * A line on a GoogleMap stand-in, made by GoogleMap.addPolyline.
 */
public final class Polyline {

    private final GoogleMap map;
    private final PolylineOptions options;

    /**
     * Called by the GoogleMap stand-in only.
     */
    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public int getColor() {
        return options.getColor();
    }

    public void remove() {
        map.remove(this);
    }
}

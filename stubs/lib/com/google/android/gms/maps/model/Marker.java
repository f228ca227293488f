// Stand-in for com.google.android.gms.maps.model.Marker of Google Play services maps (see README.md).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * A marker on a GoogleMap stand-in, made by GoogleMap.addMarker.
 */
public final class Marker {

    private final GoogleMap map;
    private final MarkerOptions options;
    private Object tag;

    /**
     * Called by the GoogleMap stand-in only.
     */
    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    /**
     * Stand-in helper: the marker's image, so a test can tell markers apart.
     */
    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Opens the map's own info window (title and snippet) on this marker; the map shows one at a time.
     */
    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.getInfoWindowMarker() == this;
    }

    public void remove() {
        map.remove(this);
    }
}

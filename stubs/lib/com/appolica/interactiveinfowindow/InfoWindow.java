// Stand-in for com.appolica.interactiveinfowindow.InfoWindow of Appolica's interactive info window
// library (not served; see README.md).
package com.appolica.interactiveinfowindow;

import android.support.v4.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * A window over the map at a marker: its content is a fragment, shown by InfoWindowManager.
 */
public class InfoWindow {

    private final LatLng position;
    private final MarkerSpecification markerSpec;
    private final Fragment windowFragment;

    public InfoWindow(Marker marker, MarkerSpecification markerSpec, Fragment windowFragment) {
        this(marker.getPosition(), markerSpec, windowFragment);
    }

    public InfoWindow(LatLng position, MarkerSpecification markerSpec, Fragment windowFragment) {
        this.position = position;
        this.markerSpec = markerSpec;
        this.windowFragment = windowFragment;
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerSpecification getMarkerSpec() {
        return markerSpec;
    }

    public Fragment getWindowFragment() {
        return windowFragment;
    }

    /**
     * Windows at the same place with the same fragment are the same window, so toggling a new
     * InfoWindow of the marker already shown hides it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InfoWindow)) return false;
        InfoWindow other = (InfoWindow) o;
        return position.equals(other.position) && markerSpec.equals(other.markerSpec)
                && windowFragment == other.windowFragment;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * position.hashCode() + markerSpec.hashCode()) + windowFragment.hashCode();
    }

    /**
     * How far, in pixels, the window sits from the marker's point.
     */
    public static class MarkerSpecification {

        private final int offsetX;
        private final int offsetY;

        public MarkerSpecification(int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        public int getOffsetX() {
            return offsetX;
        }

        public int getOffsetY() {
            return offsetY;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MarkerSpecification)) return false;
            MarkerSpecification other = (MarkerSpecification) o;
            return offsetX == other.offsetX && offsetY == other.offsetY;
        }

        @Override
        public int hashCode() {
            return 31 * offsetX + offsetY;
        }
    }
}

// Stand-in for com.google.android.gms.maps.model.CameraPosition of Google Play services maps (see README.md).
package com.google.android.gms.maps.model;

/**
 * Where the camera looks and how near it is.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

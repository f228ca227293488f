// Stand-in for com.google.android.gms.maps.model.Dash of Google Play services maps (see README.md).
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {

    /**
     * Length in pixels.
     */
    public final float length;

    public Dash(float length) {
        this.length = length;
    }
}

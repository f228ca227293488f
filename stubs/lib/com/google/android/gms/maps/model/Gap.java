// Stand-in for com.google.android.gms.maps.model.Gap of Google Play services maps (see README.md).
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {

    /**
     * Length in pixels.
     */
    public final float length;

    public Gap(float length) {
        this.length = length;
    }
}

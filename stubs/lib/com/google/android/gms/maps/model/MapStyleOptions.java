// Stand-in for com.google.android.gms.maps.model.MapStyleOptions of Google Play services maps (see README.md).
package com.google.android.gms.maps.model;

/**
 * A map style as JSON (an array of style rules).
 */
public final class MapStyleOptions {

    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    /**
     * Stand-in helper: the style JSON.
     */
    public String getJson() {
        return json;
    }
}

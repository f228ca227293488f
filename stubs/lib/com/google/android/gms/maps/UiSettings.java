// Stand-in for com.google.android.gms.maps.UiSettings of Google Play services maps (see README.md).
package com.google.android.gms.maps;

/**
 * The map's controls; the stand-in draws none and only keeps the settings.
 */
public final class UiSettings {

    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}

// Stand-in for com.appolica.interactiveinfowindow.InfoWindowManager of Appolica's interactive info
// window library (not served; see README.md).
package com.appolica.interactiveinfowindow;

import android.support.v4.app.FragmentManager;

/**
 * Shows one InfoWindow at a time: its fragment goes into the window container over the map through
 * the map fragment's child fragment manager, and is removed on hide. Nothing is animated.
 */
public class InfoWindowManager {

    private final FragmentManager fragmentManager;
    private final int containerId;
    private InfoWindow currentWindow;
    // The stand-in map takes no gestures, so there is no fling to hide on; the setting is kept.
    private boolean hideOnFling;

    public InfoWindowManager(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setHideOnFling(boolean hideOnFling) {
        this.hideOnFling = hideOnFling;
    }

    public boolean isHideOnFling() {
        return hideOnFling;
    }

    /**
     * Hides the window if it is shown, shows it otherwise.
     */
    public void toggle(InfoWindow infoWindow) {
        toggle(infoWindow, true);
    }

    public void toggle(InfoWindow infoWindow, boolean animated) {
        if (infoWindow.equals(currentWindow)) {
            hide(infoWindow, animated);
        } else {
            show(infoWindow, animated);
        }
    }

    public void show(InfoWindow infoWindow) {
        show(infoWindow, true);
    }

    /**
     * Replaces the window shown, if any, by this one.
     */
    public void show(InfoWindow infoWindow, boolean animated) {
        fragmentManager.beginTransaction()
                .replace(containerId, infoWindow.getWindowFragment())
                .commitNow();
        currentWindow = infoWindow;
    }

    public void hide(InfoWindow infoWindow) {
        hide(infoWindow, true);
    }

    public void hide(InfoWindow infoWindow, boolean animated) {
        if (!infoWindow.equals(currentWindow)) {
            return;
        }
        fragmentManager.beginTransaction()
                .remove(infoWindow.getWindowFragment())
                .commitNow();
        currentWindow = null;
    }

    /**
     * Stand-in helper: the window shown, or null.
     */
    public InfoWindow getCurrentWindow() {
        return currentWindow;
    }
}

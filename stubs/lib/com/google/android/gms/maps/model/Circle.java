// Stand-in for com.google.android.gms.maps.model.Circle of Google Play services maps (see README.md).
package com.google.android.gms.maps.model;

/**
 * Only a field type of LineInformationActivity: nothing adds a circle to the map.
 */
public final class Circle {
}

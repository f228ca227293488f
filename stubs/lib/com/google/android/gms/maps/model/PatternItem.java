// Stand-in for com.google.android.gms.maps.model.PatternItem of Google Play services maps (see README.md).
package com.google.android.gms.maps.model;

/**
 * One piece of a stroke pattern: Dash, Dot or Gap.
 */
public abstract class PatternItem {
}

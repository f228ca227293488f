// Stand-in for com.google.android.gms.maps.model.Dot of Google Play services maps (see README.md).
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {
}

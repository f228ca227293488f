// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor of Google Play services maps (see README.md).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker image: a drawable resource or a bitmap. The getters are stand-in helpers so a test can
 * tell markers apart.
 */
public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /**
     * Stand-in helper: the drawable resource, 0 for a bitmap.
     */
    public int getResourceId() {
        return resourceId;
    }

    /**
     * Stand-in helper: the bitmap, null for a resource.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}

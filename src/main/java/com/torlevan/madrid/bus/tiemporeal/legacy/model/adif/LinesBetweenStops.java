package com.torlevan.madrid.bus.tiemporeal.legacy.model.adif;

/**
 * Reply type of the legacy AdifInterface getLinesBetweenStops call. Nothing reads it, so it has
 * no members.
 */
public class LinesBetweenStops {
}

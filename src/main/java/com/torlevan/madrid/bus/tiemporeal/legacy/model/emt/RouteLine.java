package com.torlevan.madrid.bus.tiemporeal.legacy.model.emt;

/**
 * Reply type of the legacy EmtInterface getRouteLine call. Nothing reads it, so it has
 * no members.
 */
public class RouteLine {
}

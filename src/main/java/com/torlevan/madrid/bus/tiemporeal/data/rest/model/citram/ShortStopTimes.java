package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram;

/**
 * Reply type of the legacy CitramInterface's GET shortstoptimes call. Nothing reads it, so it
 * has no members.
 */
public class ShortStopTimes {
}

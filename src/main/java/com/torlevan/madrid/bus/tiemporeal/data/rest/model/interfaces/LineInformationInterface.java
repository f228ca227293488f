/*
 * Exposes a line's LineInformation record and its stops; the wildcard list lets implementations
 * return any StopInformationInterface subtype.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.linesinformation.LineInformation;

import java.util.List;

public interface LineInformationInterface {

    LineInformation getLineInformation();
    List<? extends StopInformationInterface> getStops();
}

/*
 * Getter-only contract for one stop: coordinates, mode code, address, full and short stop codes,
 * and name.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.CoordinatesResponse;

public interface StopInformationInterface {

    CoordinatesResponse getCoordinates();
    String getCodMode();
    String getAddress();
    String getCodStop();
    String getShortCodStop();
    String getName();

}

/*
 * Getter-only contract for a stop: codes, name and its StopTimeInterface entries.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces;

import java.util.List;

public interface StopInterface {

    String getCode();

    String getShortCode();

    String getName();

    List<? extends StopTimeInterface> getStopTimes();
}

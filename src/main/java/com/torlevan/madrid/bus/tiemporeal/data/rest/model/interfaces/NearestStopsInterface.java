/*
 * Exposes a nearest-stops result as a read-only list of StopInformationInterface subtypes.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces;

import java.util.List;

public interface NearestStopsInterface {

    List<? extends StopInformationInterface> getStops();

}

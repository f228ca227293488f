/*
 * Getter-only contract for one stop-time entry; distance is a nullable Integer and every other
 * value a String.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces;

public interface StopTimeInterface {

    String getVia();
    String getDireccion();
    Integer getDistancia();
    String getCodigoLinea();
    String getDestino();
    String getTiempo();
}

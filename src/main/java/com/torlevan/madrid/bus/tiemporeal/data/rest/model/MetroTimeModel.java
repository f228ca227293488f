package com.torlevan.madrid.bus.tiemporeal.data.rest.model;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopTimeInterface;

/**
 * One next train of a Metro stop, read by Gson. codigoLinea is the line code ("4__1___") and
 * tiempo the arrival as yyyy-MM-dd'T'HH:mm:ss.
 */
public class MetroTimeModel implements StopTimeInterface {

    private String codigoLinea;
    private String destino;
    private String direccion;
    private String via;
    private String tiempo;

    @Override
    public String getVia() {
        return via;
    }

    @Override
    public String getDireccion() {
        return direccion;
    }

    @Override
    public Integer getDistancia() {
        // The teleindicadores give no distance.
        return null;
    }

    @Override
    public String getCodigoLinea() {
        return codigoLinea;
    }

    @Override
    public String getDestino() {
        return destino;
    }

    @Override
    public String getTiempo() {
        return tiempo;
    }

    @Override
    public String toString() {
        return "MetroTimeModel{" +
                "codigoLinea='" + codigoLinea + '\'' +
                ", destino='" + destino + '\'' +
                ", direccion='" + direccion + '\'' +
                ", tiempo='" + tiempo + '\'' +
                '}';
    }
}

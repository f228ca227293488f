/*
 * Maps one stop from a nearby-stops reply and offers it through StopInformationInterface alongside
 * StopInformation. Unlike that class, the short code is required here, so a stop lacking it fails
 * the parse. Only the address is optional.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.neareststops;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.CoordinatesResponse;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInformationInterface;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Strict mode is off, so extra child elements under Stop are ignored.
 */
@Root(name = "Stop", strict = false)
public class NearestStop implements StopInformationInterface {

    @Element(name = "codStop")
    private String codStop;

    @Element(name = "shortCodStop")
    private String shortCodStop;

    @Element(name = "codMode")
    private String codMode;

    @Element(name = "name")
    private String name;

    @Element(name = "address", required = false)
    private String address;

    /**
     * Required. Unlike in StopInformation, the coordinates play no part in this class's equality.
     */
    @Element(name = "coordinates")
    private CoordinatesResponse coordinates;

    @Override
    public String getCodStop() {
        return codStop;
    }

    public void setCodStop(String codStop) {
        this.codStop = codStop;
    }

    @Override
    public String getShortCodStop() {
        return shortCodStop;
    }

    public void setShortCodStop(String shortCodStop) {
        this.shortCodStop = shortCodStop;
    }

    @Override
    public String getCodMode() {
        return codMode;
    }

    public void setCodMode(String codMode) {
        this.codMode = codMode;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public CoordinatesResponse getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(CoordinatesResponse coordinates) {
        this.coordinates = coordinates;
    }

    @Override
    public String toString() {
        return "NearestStop{" +
                "codStop='" + codStop + '\'' +
                ", shortCodStop='" + shortCodStop + '\'' +
                ", codMode='" + codMode + '\'' +
                ", name='" + name + '\'' +
                ", adress='" + address + '\'' +
                ", coordinates=" + coordinates +
                '}';
    }

    /**
     * Identity is the stop code alone. Two entries with the same codStop but different names or
     * coordinates compare equal, so a HashSet or List.contains treats them as one stop.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NearestStop that = (NearestStop) o;

        return codStop.equals(that.codStop);

    }

    /**
     * Uses the codStop hash to stay consistent with equals. Changing codStop after adding the stop
     * to a hash-based collection leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return codStop.hashCode();
    }
}

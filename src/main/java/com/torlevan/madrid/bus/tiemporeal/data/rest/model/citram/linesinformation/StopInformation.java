/*
 * Maps one stop inside a line itinerary and serves it through StopInformationInterface, the same
 * view NearestStop offers. Code, mode, name and coordinates come from required elements. The short
 * code and address may be absent and then stay null.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.linesinformation;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.CoordinatesResponse;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInformationInterface;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Strict mode is off, so unknown child elements inside a stop are ignored.
 */
@Root(name = "StopInformation", strict = false)
public class StopInformation implements StopInformationInterface {

    @Element(name = "codStop")
    private String codStop;

    @Element(name = "shortCodStop", required = false)
    private String shortCodStop;

    @Element(name = "codMode")
    private String codMode;

    @Element(name = "name")
    private String name;

    @Element(name = "address", required = false)
    private String address;

    /**
     * Required, so a stop without a coordinates element fails the parse. A null here arises only
     * from setCoordinates.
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

    /**
     * Equality rests only on the coordinates, through CoordinatesResponse.equals. Two stops with
     * different codStop values but the same coordinates compare equal. Two stops whose coordinates
     * are both null are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StopInformation that = (StopInformation) o;

        return coordinates != null ? coordinates.equals(that.coordinates) : that.coordinates == null;

    }

    /**
     * Hashes the coordinates alone, giving 0 when they are null, so it agrees with equals. In a
     * HashSet, stops that share coordinates collapse to one entry.
     */
    @Override
    public int hashCode() {
        int result = coordinates != null ? coordinates.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        return "StopInformation{" +
                "codStop='" + codStop + '\'' +
                ", shortCodStop='" + shortCodStop + '\'' +
                ", codMode='" + codMode + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", coordinates=" + coordinates +
                '}';
    }
}

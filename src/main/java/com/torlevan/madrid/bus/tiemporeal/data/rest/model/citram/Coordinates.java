package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The point of a geolocation request. Like Authentication, the literal "geis:" prefix only
 * resolves inside an envelope that declares the geis namespace.
 */
@Root(name = "geis:coordinates")
public class Coordinates {

    @Element(name = "geis:latitude")
    private double latitude;

    @Element(name = "geis:longitude")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

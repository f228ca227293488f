/*
 * Holds one latitude and longitude pair parsed from a reply, with value equality so equal points
 * compare and hash alike.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The coordinates of a stop in a reply. Both elements are required, so a stop with an incomplete
 * coordinates element fails to parse.
 */
@Root(name = "coordinates", strict = false)
public class CoordinatesResponse {

    @Element(name = "latitude")
    private double latitude;

    @Element(name = "longitude")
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CoordinatesResponse that = (CoordinatesResponse) o;

        // Double.compare, unlike ==, treats NaN as equal to NaN and tells 0.0 from -0.0, so points
        // with 0.0 and -0.0 latitude differ.
        return Double.compare(that.latitude, latitude) == 0 && Double.compare(that.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Each double is folded to an int as Double.hashCode does, from the same bits
        // Double.compare uses, and the two are combined with the factor 31, keeping hashCode
        // consistent with equals.
        long temp = Double.doubleToLongBits(latitude);
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "CoordinatesResponse{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}

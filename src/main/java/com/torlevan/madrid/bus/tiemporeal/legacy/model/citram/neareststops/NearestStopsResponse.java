/*
 * Reads the StopsByGeoLocationResponse element in the service namespace, exposes its stops child
 * and ignores any other children.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.model.citram.neareststops;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "GEIS.MultimodalInfoWebService")
@Root(name = "StopsByGeoLocationResponse", strict = false)
public class NearestStopsResponse {

    public NearestStops getStops() {
        return stops;
    }

    public void setStops(NearestStops stops) {
        this.stops = stops;
    }

    /**
     * Required, so a response without a stops element fails to parse, while an empty stops element
     * still yields an object.
     */
    @Element(name = "stops")
    private NearestStops stops;

    @Override
    public String toString() {
        return "NearestStopsResponse{" +
                "stops=" + stops +
                '}';
    }
}

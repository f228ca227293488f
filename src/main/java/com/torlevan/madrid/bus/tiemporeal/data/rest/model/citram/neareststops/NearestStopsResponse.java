/*
 * Maps the response element inside the SOAP body of a nearby-stops reply. Its stops element is
 * required, so a response without it fails the parse, while unknown siblings are ignored.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.neareststops;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "StopsByGeoLocationResponse", strict = false)
@Namespace(reference = "GEIS.MultimodalInfoWebService")
public class NearestStopsResponse {

    @Element(name = "stops")
    private NearestStops stops;

    public NearestStops getStops() {
        return stops;
    }

    public void setStops(NearestStops stops) {
        this.stops = stops;
    }

    @Override
    public String toString() {
        return "NearestStopsResponse{" +
                "stops=" + stops +
                '}';
    }
}

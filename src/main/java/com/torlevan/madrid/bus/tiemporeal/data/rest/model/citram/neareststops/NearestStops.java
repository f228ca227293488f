/*
 * Holds the nearby stops of a reply as an inline list, each Stop element directly under stops.
 * With no entries present, the list is left null rather than empty.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.neareststops;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "stops")
public class NearestStops{
    @ElementList(required = false, inline = true)
    List<NearestStop> stops;

    public List<NearestStop> getStops() {
        return stops;
    }

    public void setStops(List<NearestStop> stops) {
        this.stops = stops;
    }

    @Override
    public String toString() {
        return "NearestStops{" +
                "stops=" + stops +
                '}';
    }
}

/*
 * Collects the Stop elements of a nearest-stops reply into a list.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.model.citram.neareststops;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "stops")
public class NearestStops {
    public List<NearestStop> getStops() {
        return stops;
    }

    public void setStops(List<NearestStop> stops) {
        this.stops = stops;
    }

    /**
     * Inline, so Stop elements sit directly under stops with no wrapper element; not required, so
     * when no stops arrive the list stays null.
     */
    @ElementList(inline = true, required = false)
    List<NearestStop> stops;

    @Override
    public String toString() {
        return "NearestStops{" +
                "stops=" + stops +
                '}';
    }
}

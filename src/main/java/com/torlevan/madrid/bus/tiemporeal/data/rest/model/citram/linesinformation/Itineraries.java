package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.linesinformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The itinerary element of a line: one Itinerary entry per direction, each with its stops in
 * travel order.
 */
@Root(name = "itinerary", strict = false)
public class Itineraries {

    /**
     * Inline entries sit directly under itinerary. With no entries the list stays null.
     */
    @ElementList(required = false, inline = true)
    List<Itinerary> itineraryList;

    public List<Itinerary> getItineraryList() {
        return itineraryList;
    }

    public void setItineraryList(List<Itinerary> itineraryList) {
        this.itineraryList = itineraryList;
    }

    @Override
    public String toString() {
        return "Itineraries{" +
                "itineraryList=" + itineraryList +
                '}';
    }

    @Root(name = "Itinerary", strict = false)
    public static class Itinerary {

        @Element(name = "stops", required = false)
        private Stops stops;

        public Stops getStops() {
            return stops;
        }

        public void setStops(Stops stops) {
            this.stops = stops;
        }

        @Override
        public String toString() {
            return "Itinerary{" +
                    "stops=" + stops +
                    '}';
        }
    }
}

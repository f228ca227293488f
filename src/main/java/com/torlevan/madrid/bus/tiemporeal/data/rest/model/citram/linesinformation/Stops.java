/*
 * Holds the stops of one itinerary as an inline list, with StopInformation elements placed
 * directly under stops.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.linesinformation;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "stops")
public class Stops {

    /**
     * Optional: with no stop entries this stays null, and the line response envelope passes that
     * null on to its callers.
     */
    @ElementList(required = false, inline = true)
    List<StopInformation> stopInformationList;

    public List<StopInformation> getStopInformationList() {
        return stopInformationList;
    }

    public void setStopInformationList(List<StopInformation> stopInformationList) {
        this.stopInformationList = stopInformationList;
    }

    @Override
    public String toString() {
        return "Stops{" +
                "stopInformationList=" + stopInformationList +
                '}';
    }
}

/*
 * Reads a SOAP reply for line information and exposes the stops of the first line's first
 * itinerary. Both accessors go through checkNotNullStops. It walks body, response, lines, first
 * line, itineraries, first itinerary and its stops. The accessors return null if any link is
 * missing or either list is empty.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.linesinformation;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.LineInformationInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInformationInterface;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Body is optional and strict mode is off, so a reply with no Body, or with extra elements, still
 * parses. The accessors then report it as null.
 */
@Root(name = "Envelope", strict = false)
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "s")
public class LineInformationResponseEnvelope implements LineInformationInterface{

    @Element(name = "Body", required = false)
    private LineInformationResponseBody body;

    public LineInformationResponseBody getBody() {
        return body;
    }

    public void setBody(LineInformationResponseBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "LineInformationResponseEnvelope{" +
                "body=" + body +
                '}';
    }

    /**
     * Returns the parsed stop list as is. That list can itself be null when the stops element had
     * no entries, since the check stops at the Stops holder.
     */
    @Override
    public List<? extends StopInformationInterface> getStops(){
        return checkNotNullStops() ? getLineInformation().getItineraries().getItineraryList().get(0).getStops().getStopInformationList() : null;
    }

    /**
     * Uses the same check as getStops. A line whose first itinerary lacks a stops holder is
     * therefore returned as null, even though the line itself was parsed.
     */
    @Override
    public LineInformation getLineInformation(){
        return checkNotNullStops() ? getBody().getResponse().getLines().getLineInformations().get(0) : null;
    }

    public boolean checkNotNullStops(){
        return !(getBody() == null ||
                getBody().getResponse() == null ||
                getBody().getResponse().getLines() == null ||
                getBody().getResponse().getLines().getLineInformations() == null ||
                getBody().getResponse().getLines().getLineInformations().size() <= 0 ||
                getBody().getResponse().getLines().getLineInformations().get(0) == null ||
                getBody().getResponse().getLines().getLineInformations().get(0).getItineraries() == null ||
                getBody().getResponse().getLines().getLineInformations().get(0).getItineraries().getItineraryList() == null ||
                getBody().getResponse().getLines().getLineInformations().get(0).getItineraries().getItineraryList().size() <= 0 ||
                getBody().getResponse().getLines().getLineInformations().get(0).getItineraries().getItineraryList().get(0) == null ||
                getBody().getResponse().getLines().getLineInformations().get(0).getItineraries().getItineraryList().get(0).getStops() == null);
    }
}

/*
 * Reads a SOAP reply for nearby stops and exposes its stop list. It returns null when the optional
 * Body, its response, or the stops holder is missing.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.neareststops;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.NearestStopsInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInformationInterface;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "Envelope", strict = false)
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "s")
public class NearestStopsResponseEnvelope implements NearestStopsInterface{

    @Element(name = "Body", required = false)
    private NearestStopsResponseBody body;

    public NearestStopsResponseBody getBody() {
        return body;
    }

    public void setBody(NearestStopsResponseBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "NearestStopsResponseEnvelope{" +
                "body=" + body +
                '}';
    }

    /**
     * checkNotNullStops does not inspect the list itself. A stops element with no entries
     * therefore also yields null here, not an empty list.
     */
    @Override
    public List<? extends StopInformationInterface> getStops(){
        return checkNotNullStops() ? getBody().getResponse().getStops().getStops() : null;
    }

    /**
     * Each link is checked before the next getter runs, so the getter chain in getStops never
     * dereferences a null.
     */
    public boolean checkNotNullStops(){
        return !(getBody() == null ||
                getBody().getResponse() == null ||
                getBody().getResponse().getStops() == null);
    }
}

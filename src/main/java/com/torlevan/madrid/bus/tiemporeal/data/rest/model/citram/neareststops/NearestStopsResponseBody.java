package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.neareststops;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The SOAP body of a geolocation search reply. The response is optional, so a body that holds a
 * fault instead parses with it left null.
 */
@Root(name = "Body", strict = false)
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "s")
public class NearestStopsResponseBody {

    @Element(name = "StopsByGeoLocationResponse", required = false)
    private NearestStopsResponse response;

    public NearestStopsResponse getResponse() {
        return response;
    }

    public void setResponse(NearestStopsResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "NearestStopsResponseBody{" +
                "response=" + response +
                '}';
    }
}

package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The SOAP body of a stop times reply. The response is optional, so a body that holds a fault
 * instead parses with it left null.
 */
@Root(name = "Body", strict = false)
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "s")
public class StopTimesResponseBody {

    @Element(name = "ShortStopTimesResponse", required = false)
    private StopTimesResponse response;

    public StopTimesResponse getResponse() {
        return response;
    }

    public void setResponse(StopTimesResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "StopTimesResponseBody{" +
                "response=" + response +
                '}';
    }
}

package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.linesinformation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The SOAP body of a line information reply. The response is optional, so a body that holds a
 * fault instead parses with it left null.
 */
@Root(name = "Body", strict = false)
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "s")
public class LineInformationResponseBody {

    @Element(name = "LineInformationResponse", required = false)
    private LineInformationResponse response;

    public LineInformationResponse getResponse() {
        return response;
    }

    public void setResponse(LineInformationResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "LineInformationResponseBody{" +
                "response=" + response +
                '}';
    }
}

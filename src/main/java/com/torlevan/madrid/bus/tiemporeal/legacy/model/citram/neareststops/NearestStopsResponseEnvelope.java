/*
 * Reads the outer SOAP envelope of a nearest-stops reply and hands its Body to the body type,
 * skipping headers and any other unknown children.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.model.citram.neareststops;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.neareststops.NearestStopsResponseBody;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(prefix = "s", reference = "http://schemas.xmlsoap.org/soap/envelope/")
@Root(name="Envelope", strict = false)
public class NearestStopsResponseEnvelope {

    public NearestStopsResponseBody getBody() {
        return body;
    }

    public void setBody(NearestStopsResponseBody body) {
        this.body = body;
    }

    /**
     * Optional, so an envelope with no Body still parses, and getBody then returns null.
     */
    @Element(name = "Body", required = false)
    private NearestStopsResponseBody body;

    @Override
    public String toString() {
        return "NearestStopsResponseEnvelope{" +
                "body=" + body +
                '}';
    }
}

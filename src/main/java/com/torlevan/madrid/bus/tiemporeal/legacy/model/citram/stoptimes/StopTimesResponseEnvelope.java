/*
 * Reads the outer SOAP envelope of a stop-times reply, maps its Body element to the body type and
 * ignores other children such as headers.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.model.citram.stoptimes;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes.StopTimesResponseBody;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(prefix = "s", reference = "http://schemas.xmlsoap.org/soap/envelope/")
@Root(name="Envelope", strict = false)
public class StopTimesResponseEnvelope {

    public StopTimesResponseBody getBody() {
        return body;
    }

    public void setBody(StopTimesResponseBody body) {
        this.body = body;
    }

    /**
     * Optional, so an envelope with no Body still parses, and getBody then returns null.
     */
    @Element(name = "Body", required = false)
    private StopTimesResponseBody body;

    @Override
    public String toString() {
        return "StopTimesResponseEnvelope{" +
                "body=" + body +
                '}';
    }
}

/*
 * Reads the outer SOAP envelope of a public-key reply, maps its Body element to the body type and
 * ignores other children.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.model.citram.publickey;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.publickey.PublicKeyResponseBody;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(prefix = "s", reference = "http://schemas.xmlsoap.org/soap/envelope/")
@Root(name="Envelope", strict = false)
public class PublicKeyResponseEnvelope {

    public PublicKeyResponseBody getBody() {
        return sBody;
    }

    public void setBody(PublicKeyResponseBody body) {
        this.sBody = body;
    }

    /**
     * Optional, so a reply lacking Body parses to an envelope whose getBody returns null.
     */
    @Element(name = "Body", required = false)
    private PublicKeyResponseBody sBody;

    @Override
    public String toString() {
        return "PublicKeyResponseEnvelope{" +
                "sBody=" + sBody +
                '}';
    }
}

/*
 * Maps the SOAP reply envelope for the public key request; only the Body element is read, and
 * because the root is not strict, other children are skipped.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.publickey;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "s")
@Root(name = "Envelope", strict = false)
public class PublicKeyResponseEnvelope {

    /**
     * Optional, so an envelope without Body still parses and getBody() returns null.
     */
    @Element(name = "Body", required = false)
    private PublicKeyResponseBody sBody;

    public PublicKeyResponseBody getBody() {
        return sBody;
    }

    public void setBody(PublicKeyResponseBody body) {
        this.sBody = body;
    }


    @Override
    public String toString() {
        return "PublicKeyResponseEnvelope{" +
                "sBody=" + sBody +
                '}';
    }
}

/*
 * Builds the SOAP request that asks the service for a public key: an envelope whose body holds a
 * single geis:PublicKeyRequest element with no content supplied by the caller.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.model.citram.publickey;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList({@Namespace(prefix="soapenv",reference="http://schemas.xmlsoap.org/soap/envelope/"),
        @Namespace(prefix="geis",reference="GEIS.MultimodalInfoWebService")})
@Root(name="soapenv:Envelope")
public class PublicKeyRequestEnvelope {
    @Root(name="soapenv:Body", strict = false)
    public static class PublicKeyBody {
        /**
         * Preset at construction, so this required element has a value when the body is written,
         * without any setter being called.
         */
        @Element(name="geis:PublicKeyRequest")
        String publicKeyRequest = "";
    }

    public PublicKeyBody getBody() {
        return body;
    }

    public void setBody(PublicKeyBody body) {
        this.body = body;
    }

    @Element(name="soapenv:Body")
    private PublicKeyBody body;

    // Takes no arguments, and each call returns a new envelope with a new body.
    public static PublicKeyRequestEnvelope factory() {
        PublicKeyRequestEnvelope envelope = new PublicKeyRequestEnvelope();
        PublicKeyRequestEnvelope.PublicKeyBody body = new PublicKeyBody();

        envelope.setBody(body);

        return envelope;
    }
}

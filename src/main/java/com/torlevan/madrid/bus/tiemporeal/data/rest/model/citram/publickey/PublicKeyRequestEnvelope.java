/*
 * Builds the SOAP request that asks for a public key: factory() returns an envelope whose body
 * holds one empty request element. Element names carry the soapenv and geis prefixes literally,
 * matching the namespaces declared on the root.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.publickey;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList({
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soapenv"),
        @Namespace(reference = "GEIS.MultimodalInfoWebService", prefix = "geis")
})
@Root(name = "soapenv:Envelope")
public class PublicKeyRequestEnvelope {

    @Element(name = "soapenv:Body")
    private PublicKeyBody body;

    public PublicKeyBody getBody() {
        return body;
    }

    public void setBody(PublicKeyBody body) {
        this.body = body;
    }

    public static PublicKeyRequestEnvelope factory() {
        PublicKeyRequestEnvelope envelope = new PublicKeyRequestEnvelope();
        PublicKeyBody body = new PublicKeyBody();
        envelope.setBody(body);
        return envelope;
    }

    @Root(name = "soapenv:Body", strict = false)
    public static class PublicKeyBody{

        @Element(name = "geis:PublicKeyRequest")
        String publicKeyRequest;

        /**
         * Starts non-null so the required element is still written, because Simple XML fails when
         * a required element is null.
         */
        public PublicKeyBody() {
            this.publicKeyRequest = "";
        }
    }
}

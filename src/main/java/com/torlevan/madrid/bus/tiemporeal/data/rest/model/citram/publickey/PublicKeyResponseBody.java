package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.publickey;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The SOAP body of a public key reply. The response is optional, so a body that holds a fault
 * instead parses with it left null.
 */
@Root(name = "Body", strict = false)
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "s")
public class PublicKeyResponseBody {

    @Element(name = "PublicKeyResponse", required = false)
    private PublicKeyResponse publicKeyResponse;

    public PublicKeyResponse getPublicKeyResponse() {
        return publicKeyResponse;
    }

    public void setPublicKeyResponse(PublicKeyResponse publicKeyResponse) {
        this.publicKeyResponse = publicKeyResponse;
    }

    @Override
    public String toString() {
        return "PublicKeyResponseBody{" +
                "publicKeyResponse=" + publicKeyResponse +
                '}';
    }
}

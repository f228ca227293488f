package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.publickey;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The public key the service hands out. The client turns it into the connection key with Aes.
 */
@Root(name = "PublicKeyResponse", strict = false)
@Namespace(reference = "GEIS.MultimodalInfoWebService")
public class PublicKeyResponse {

    @Element(name = "key", required = false)
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "PublicKeyResponse{" +
                "key='" + key + '\'' +
                '}';
    }
}

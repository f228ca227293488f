/*
 * Holds the connection key that the nearest-stops and stop-times requests embed as a
 * geis:authentication element with a geis:connectionKey child.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "geis:authentication")
public class Authentication {
    public String getConnectionKey() {
        return connectionKey;
    }

    public void setConnectionKey(String connectionKey) {
        this.connectionKey = connectionKey;
    }

    @Element(name = "geis:connectionKey")
    private String connectionKey;
}

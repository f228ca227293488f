package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.linesinformation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The reply inside the body, in the service namespace. lines is optional, so an unknown line
 * parses with it left null.
 */
@Root(name = "LineInformationResponse", strict = false)
@Namespace(reference = "GEIS.MultimodalInfoWebService")
public class LineInformationResponse {

    @Element(name = "lines", required = false)
    private Lines lines;

    public Lines getLines() {
        return lines;
    }

    public void setLines(Lines lines) {
        this.lines = lines;
    }

    @Override
    public String toString() {
        return "LineInformationResponse{" +
                "lines=" + lines +
                '}';
    }
}

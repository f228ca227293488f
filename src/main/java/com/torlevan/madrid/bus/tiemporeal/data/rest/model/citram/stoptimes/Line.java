/*
 * Holds a line's code and short description as read from XML.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes;

import org.simpleframework.xml.Element;

public class Line {

    /**
     * Both elements are required, so a Line read from XML that lacks either one makes parsing
     * fail.
     */
    @Element(name="codLine")
    String codLine;

    @Element(name = "shortDescription")
    String shortDescription;


    public String getCodLine() {
        return codLine;
    }

    public void setCodLine(String codLine) {
        this.codLine = codLine;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }
}

/*
 * Collects the line entries of a reply as an inline list, so each LineInformation element sits
 * directly under lines with no wrapper element.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.linesinformation;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "lines")
public class Lines {

    /**
     * Optional, so when no entries are present this stays null rather than becoming an empty list.
     */
    @ElementList(required = false, inline = true)
    List<LineInformation> lineInformations;

    public List<LineInformation> getLineInformations() {
        return lineInformations;
    }

    public void setLineInformations(List<LineInformation> lineInformations) {
        this.lineInformations = lineInformations;
    }

    @Override
    public String toString() {
        return "Lines{" +
                "linesInformations=" + lineInformations +
                '}';
    }
}

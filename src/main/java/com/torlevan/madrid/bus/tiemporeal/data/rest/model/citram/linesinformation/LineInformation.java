/*
 * Maps one line entry from a line-information reply, read through Simple XML. It holds the line's
 * code, short and long descriptions, mode code and itineraries. The response envelope reads only
 * the first such entry and walks into its itineraries to reach the stop list. Setters and toString
 * support building and logging.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.linesinformation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Strict mode is off, so child elements not mapped below are skipped rather than failing the
 * parse. Every mapped element here is required, so a reply missing any of them fails.
 */
@Root(name = "LineInformation", strict = false)
public class LineInformation {

    @Element(name = "codLine")
    private String codLine;

    @Element(name = "shortDescription")
    private String shortDescription;

    @Element(name = "description")
    private String description;

    @Element(name = "codMode")
    private String codMode;

    @Element(name = "itinerary")
    private Itineraries itineraries;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCodMode() {
        return codMode;
    }

    public void setCodMode(String codMode) {
        this.codMode = codMode;
    }

    public Itineraries getItineraries() {
        return itineraries;
    }

    public void setItineraries(Itineraries itineraries) {
        this.itineraries = itineraries;
    }

    @Override
    public String toString() {
        return "LineInformation{" +
                "codLine='" + codLine + '\'' +
                ", shortDescription='" + shortDescription + '\'' +
                ", description='" + description + '\'' +
                ", codMode='" + codMode + '\'' +
                ", itineraries=" + itineraries +
                '}';
    }
}

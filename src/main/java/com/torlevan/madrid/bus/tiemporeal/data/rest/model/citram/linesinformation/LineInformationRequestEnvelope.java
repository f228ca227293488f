/*
 * Builds the SOAP request that asks for one line's information. A single factory call assembles
 * the envelope, body, request, authentication and wrapped line code, so callers need no setters.
 * Simple XML then writes the nested objects as soapenv- and geis-prefixed elements.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.linesinformation;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.Authentication;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * The prefixes are written into the element names themselves. The namespace list declares both
 * prefixes on the root element so that those names resolve.
 */
@Root(name = "soapenv:Envelope")
@NamespaceList({
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soapenv"),
        @Namespace(reference = "GEIS.MultimodalInfoWebService", prefix = "geis")
})
public class LineInformationRequestEnvelope {

    @Element(name = "soapenv:Body")
    private LineInformationBody body;

    public LineInformationBody getBody() {
        return body;
    }

    public void setBody(LineInformationBody body) {
        this.body = body;
    }

    // Example: factory with key K and line code L yields Envelope, then Body, then
    // LineInformationRequest, holding authentication with K, codLine wrapping a single string L,
    // and activeItinerary 1. Only one line code can go through this path, because ArrayString
    // holds a single string.
    public static LineInformationRequestEnvelope factory(String connectionKey, String codLine) {
        LineInformationRequestEnvelope envelope = new LineInformationRequestEnvelope();
        LineInformationBody body = new LineInformationBody();
        LineInformationRequest request = new LineInformationRequest();
        Authentication auth = new Authentication();
        auth.setConnectionKey(connectionKey);
        request.setAuthentication(auth);

        ArrayString arrayString = new ArrayString();
        arrayString.setString(codLine);
        request.setCodLine(arrayString);
        // This factory always sets the itinerary flag to 1. A caller wanting another value must
        // set it afterwards on the request inside the returned envelope.
        request.setActiveItinerary(1);


        body.setStopRequest(request);
        envelope.setBody(body);
        return envelope;
    }

    @Root(name = "soapenv:Body", strict = false)
    public static class LineInformationBody {
        @Element(name = "geis:LineInformationRequest")
        private LineInformationRequest stopRequest;

        public LineInformationRequest getStopRequest() {
            return stopRequest;
        }

        public void setStopRequest(LineInformationRequest stopRequest) {
            this.stopRequest = stopRequest;
        }
    }

    @Root(name = "geis:LineInformationRequest")
    public static class LineInformationRequest {
        @Element(name = "geis:authentication")
        private Authentication authentication;

        @Element(name = "geis:codLine")
        private ArrayString codLine;

        @Element(name = "geis:activeItinerary")
        private Integer activeItinerary;

        public Authentication getAuthentication() {
            return authentication;
        }

        public void setAuthentication(Authentication authentication) {
            this.authentication = authentication;
        }

        public ArrayString getCodLine() {
            return codLine;
        }

        public void setCodLine(ArrayString codLine) {
            this.codLine = codLine;
        }

        public Integer getActiveItinerary() {
            return activeItinerary;
        }

        public void setActiveItinerary(Integer activeItinerary) {
            this.activeItinerary = activeItinerary;
        }
    }

    // Wraps the line code in an inner string element, giving the nested codLine-then-string shape
    // the request carries.
    @Root(name = "geis:codLine")
    public static class ArrayString {
        @Element(name = "geis:string")
        private String string;

        public String getString() {
            return string;
        }

        public void setString(String string) {
            this.string = string;
        }
    }
}

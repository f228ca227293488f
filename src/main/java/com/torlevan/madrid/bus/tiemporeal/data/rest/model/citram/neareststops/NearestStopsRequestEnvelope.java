/*
 * Builds the SOAP request for stops around a geographic point. A single factory call fills
 * authentication, coordinates, search radius and mode into one request. Simple XML then writes the
 * nested objects as soapenv- and geis-prefixed elements under the declared namespaces.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.neareststops;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.Authentication;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.Coordinates;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * Element names carry their prefixes literally. This list declares both prefixes on the written
 * root so the names resolve.
 */
@Root(name = "soapenv:Envelope")
@NamespaceList({
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soapenv"),
        @Namespace(reference = "GEIS.MultimodalInfoWebService", prefix = "geis")
})
public class NearestStopsRequestEnvelope {
    @Element(name = "soapenv:Body")
    private NearestStopsBody body;

    public NearestStopsBody getBody() {
        return body;
    }

    public void setBody(NearestStopsBody body) {
        this.body = body;
    }

    // Example: key K, latitude 40.4, longitude -3.7, radius 500 and mode 3 give a request with
    // authentication K, coordinates 40.4 and -3.7, precision 500, codMode 3 and method "2".
    public static NearestStopsRequestEnvelope factory(String connectionKey, double latitude, double longitude, Integer radius, Integer codMode){
        NearestStopsRequestEnvelope envelope = new NearestStopsRequestEnvelope();
        NearestStopsBody body = new NearestStopsBody();
        NearestStopsRequest request = new NearestStopsRequest();
        Authentication auth = new Authentication();
        auth.setConnectionKey(connectionKey);
        Coordinates coordinates = new Coordinates();
        coordinates.setLatitude(latitude);
        coordinates.setLongitude(longitude);
        request.setCoordinates(coordinates);
        request.setAuthentication(auth);
        request.setCodMode(codMode);
        // The radius argument travels in the precision element; the request has no element named
        // radius.
        request.setPrecision(radius);
        // This factory always sends the string "2" as the method. To change it, set it afterwards
        // on the request inside the returned envelope.
        request.setMethod("2");

        body.setNearestStopsRequest(request);
        envelope.setBody(body);
        return envelope;
    }

    @Root(name = "soapenv:Body",strict = false)
    public static class NearestStopsBody {
        /**
         * The field is public but also reached through its getter and setter. Simple XML reads the
         * annotation on the field either way.
         */
        @Element(name = "geis:StopsByGeoLocationRequest")
        public NearestStopsRequest nearestStopsRequest;

        public NearestStopsRequest getNearestStopsRequest() {
            return nearestStopsRequest;
        }

        public void setNearestStopsRequest(NearestStopsRequest nearestStopsRequest) {
            this.nearestStopsRequest = nearestStopsRequest;
        }
    }

    // The mapping marks all five elements below as required: authentication, coordinates, method,
    // precision and codMode.
    @Root(name = "geis:StopsByGeoLocationRequest")
    public static class NearestStopsRequest{
        @Element(name = "geis:authentication")
        private Authentication authentication;

        @Element(name = "geis:coordinates")
        private Coordinates coordinates;

        @Element(name = "geis:method")
        private String method;

        @Element(name = "geis:precision")
        private Integer precision;

        @Element(name = "geis:codMode")
        private Integer codMode;

        public Authentication getAuthentication() {
            return authentication;
        }

        public void setAuthentication(Authentication authentication) {
            this.authentication = authentication;
        }

        public Coordinates getCoordinates() {
            return coordinates;
        }

        public void setCoordinates(Coordinates coordinates) {
            this.coordinates = coordinates;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public Integer getPrecision() {
            return precision;
        }

        public void setPrecision(Integer precision) {
            this.precision = precision;
        }

        public Integer getCodMode() {
            return codMode;
        }

        public void setCodMode(Integer codMode) {
            this.codMode = codMode;
        }
    }
}

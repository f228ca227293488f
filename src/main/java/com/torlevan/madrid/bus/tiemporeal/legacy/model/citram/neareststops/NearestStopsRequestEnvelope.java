/*
 * Builds the SOAP request for stops near a point: an envelope whose body wraps a
 * geis:StopsByGeoLocationRequest carrying authentication, coordinates, method, precision and mode.
 * The factory assembles the whole nested tree from plain arguments, so callers serialize its
 * result instead of wiring the inner classes themselves. Element names carry the soapenv and geis
 * prefixes, which the namespace list binds to the SOAP envelope namespace and to the service
 * namespace.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.model.citram.neareststops;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.Authentication;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.Coordinates;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList({@Namespace(prefix="soapenv",reference="http://schemas.xmlsoap.org/soap/envelope/"), @Namespace(prefix="geis",reference = "GEIS.MultimodalInfoWebService")})
@Root(name="soapenv:Envelope")
public class NearestStopsRequestEnvelope {

    @Element(name="soapenv:Body")
    private NearestStopsBody body;

    @Root(name="soapenv:Body", strict = false)
    public static class NearestStopsBody {
        public NearestStopsRequestEnvelope.NearestStopsRequest getNearestStopsRequest() {
            return nearestStopsRequest;
        }

        public void setNearestStopsRequest(NearestStopsRequestEnvelope.NearestStopsRequest nearestStopsRequest) {
            this.nearestStopsRequest = nearestStopsRequest;
        }

        /**
         * The public field and the public accessors reach the same request object, which the
         * annotation writes as the body's declared child.
         */
        @Element(name="geis:StopsByGeoLocationRequest")
        public NearestStopsRequest nearestStopsRequest;
    }

    @Root(name="geis:StopsByGeoLocationRequest")
    public static class NearestStopsRequest {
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

        /**
         * All five elements are required, so each must hold a value when the request is written;
         * the factory fills every one.
         */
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
    }

    public NearestStopsRequestEnvelope.NearestStopsBody getBody() {
        return body;
    }

    public void setBody(NearestStopsRequestEnvelope.NearestStopsBody body) {
        this.body = body;
    }

    // Each call creates a fresh object tree, so envelopes share no state. radio becomes the
    // precision element, lata and longi go into the request coordinates, and method is always
    // fixed to "2". Example: factory(key, 40.4, -3.7, 500, codMode) yields precision 500, latitude
    // 40.4 and longitude -3.7.
    public static NearestStopsRequestEnvelope factory(String connectionKey, double lata, double longi, Integer radio, Integer codMode) {
        NearestStopsRequestEnvelope envelope = new NearestStopsRequestEnvelope();
        NearestStopsRequestEnvelope.NearestStopsBody body = new NearestStopsBody();
        NearestStopsRequestEnvelope.NearestStopsRequest request = new NearestStopsRequest();

        //Set auth params
        Authentication auth = new Authentication();
        auth.setConnectionKey(connectionKey);

        Coordinates coord = new Coordinates();
        coord.setLatitude(lata);
        coord.setLongitude(longi);

        // The setter order does not matter, because each setter only stores a reference.
        request.setCoordinates(coord);
        request.setAuthentication(auth);
        request.setCodMode(codMode);
        request.setPrecision(radio);
        request.setMethod("2");

        body.setNearestStopsRequest(request);

        // The envelope's body field is what is written as soapenv:Body, so without this step the
        // returned envelope would carry no request.
        envelope.setBody(body);

        return envelope;
    }
}

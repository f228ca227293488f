/*
 * Builds the SOAP request for the short stop-times query. factory() nests the authentication
 * inside a request, the request inside a body and the body inside the envelope, copying each
 * argument to its field, so the envelope is complete for Simple XML to write. Element names carry
 * the soapenv and geis prefixes literally, matching the namespaces declared on the root. Every
 * request element is required, so a null argument makes writing fail instead of leaving the
 * element out.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.Authentication;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList({
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soapenv"),
        @Namespace(reference = "GEIS.MultimodalInfoWebService", prefix = "geis")
})
@Root(name = "soapenv:Envelope")
public class StopTimesRequestEnvelope {

    @Element(name = "soapenv:Body")
    StopTimesBody body;

    public StopTimesBody getBody() {
        return body;
    }

    public void setBody(StopTimesBody body) {
        this.body = body;
    }

    // connectionKey goes into a new Authentication, and the other arguments are copied unchanged
    // with no checks, e.g. factory(key, stop, mode, 1, 2) writes orderBy 1 and stopTimesByIti 2.
    public static StopTimesRequestEnvelope factory(String connectionKey, String codStop, String codMode, Integer orderBy, Integer stopTimesByIti) {
        StopTimesRequestEnvelope envelope = new StopTimesRequestEnvelope();
        StopTimesBody body = new StopTimesBody();
        StopTimesRequest request = new StopTimesRequest();
        Authentication auth = new Authentication();
        auth.setConnectionKey(connectionKey);
        request.setAuthentication(auth);
        request.setCodStop(codStop);
        request.setOrderBy(orderBy);
        request.setStopTimesByIti(stopTimesByIti);
        request.setCodMode(codMode);
        body.setStopTimesRequest(request);
        envelope.setBody(body);
        return envelope;
    }

    // This root name and the field annotation in StopTimesBody give the same tag.
    @Root(name = "geis:ShortStopTimesRequest")
    static public class StopTimesRequest {

        /**
         * Written as a child named geis:authentication; its inner elements come from the
         * Authentication class.
         */
        @Element(name = "geis:authentication")
        private Authentication authentication;

        @Element(name = "geis:codMode")
        private String codMode;

        @Element(name = "geis:codStop")
        private String codStop;

        @Element(name = "geis:orderBy")
        private Integer orderBy;

        @Element(name = "geis:stopTimesByIti")
        private Integer stopTimesByIti;


        public Authentication getAuthentication() {
            return authentication;
        }

        public void setAuthentication(Authentication authentication) {
            this.authentication = authentication;
        }

        public String getCodStop() {
            return codStop;
        }

        public void setCodStop(String codStop) {
            this.codStop = codStop;
        }

        public Integer getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(Integer orderBy) {
            this.orderBy = orderBy;
        }

        public Integer getStopTimesByIti() {
            return stopTimesByIti;
        }

        public void setStopTimesByIti(Integer stopTimesByIti) {
            this.stopTimesByIti = stopTimesByIti;
        }

        public String getCodMode() {
            return codMode;
        }

        public void setCodMode(String codMode) {
            this.codMode = codMode;
        }
    }

    // Not strict, so extra children are ignored if an envelope of this type is read.
    @Root(name = "soapenv:Body", strict = false)
    static public class StopTimesBody {

        @Element(name = "geis:ShortStopTimesRequest")
        public StopTimesRequest stopTimesRequest;


        public StopTimesRequest getStopTimesRequest() {
            return stopTimesRequest;
        }

        public void setStopTimesRequest(StopTimesRequest stopTimesRequest) {
            this.stopTimesRequest = stopTimesRequest;
        }
    }
}

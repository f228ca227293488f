/*
 * Builds the SOAP request for one stop's times: an envelope whose body wraps a
 * geis:ShortStopTimesRequest carrying authentication, stop code, ordering, stopTimesByIti and
 * mode. The factory turns plain arguments into that nested tree, which callers then serialize. The
 * soapenv and geis prefixes in the element names are bound by the namespace list to the SOAP
 * envelope namespace and to the service namespace.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.model.citram.stoptimes;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.Authentication;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList({@Namespace(prefix="soapenv",reference="http://schemas.xmlsoap.org/soap/envelope/"),
        @Namespace(prefix="geis",reference="GEIS.MultimodalInfoWebService")})
@Root(name="soapenv:Envelope")
public class StopTimesRequestEnvelope {
    // Package-private field reached through getBody and setBody, and written as the soapenv:Body
    // element.
    @Element(name="soapenv:Body")
    StopTimesBody body;

    @Root(name="soapenv:Body", strict = false)
    public static class StopTimesBody {
        /**
         * The annotation sits on the field, so the request appears under the body as
         * geis:ShortStopTimesRequest.
         */
        @Element(name="geis:ShortStopTimesRequest")
        public StopTimesRequest stopTimesRequest;

        public StopTimesRequest getStopTimesRequest() {
            return stopTimesRequest;
        }

        public void setStopTimesRequest(StopTimesRequest stopTimesRequest) {
            this.stopTimesRequest = stopTimesRequest;
        }
    }

    @Root(name="geis:ShortStopTimesRequest")
    public static class StopTimesRequest {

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

        public Integer getCodMode() {
            return codMode;
        }

        public void setCodMode(Integer codMode) {
            this.codMode = codMode;
        }

        /**
         * All five elements are required, so each must hold a value when the request is written;
         * the factory fills every one from its arguments.
         */
        @Element(name = "geis:authentication")
        private Authentication authentication;

        @Element(name = "geis:codStop")
        private String codStop;

        @Element(name = "geis:orderBy")
        private Integer orderBy;

        @Element(name = "geis:stopTimesByIti")
        private Integer stopTimesByIti;

        @Element(name = "geis:codMode")
        private Integer codMode;
    }

    public StopTimesBody getBody() {
        return body;
    }

    public void setBody(StopTimesBody body) {

        this.body = body;
    }

    // The argument order differs from the element order: codMode is the third argument but is
    // written last, because the output follows the field declarations, not the setter calls.
    // Example: factory(key, "123", codMode, 1, 2) gives codStop "123", orderBy 1 and
    // stopTimesByIti 2.
    public static StopTimesRequestEnvelope factory(String connectionKey, String codStop, Integer codMode, Integer orderBy, Integer stopTimesByIti) {
        StopTimesRequestEnvelope envelope = new StopTimesRequestEnvelope();
        StopTimesRequestEnvelope.StopTimesBody body = new StopTimesBody();
        StopTimesRequestEnvelope.StopTimesRequest request = new StopTimesRequest();

        //Set auth params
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
}

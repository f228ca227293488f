/*
 * Reads the SOAP reply to a stop-times query and presents it as a StopInterface. Each getter walks
 * body, response, stopTimes and then stop or times. It first calls checkNonNullStop or
 * checkNonNullTimes, so a missing link yields null instead of a NullPointerException. Only Body is
 * read from the envelope, and it may be absent.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopTimeInterface;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "s")
@Root(name = "Envelope", strict = false)
public class StopTimesResponseEnvelope implements StopInterface {

    @Element(name = "Body", required = false)
    private StopTimesResponseBody body;

    public StopTimesResponseBody getBody() {
        return body;
    }

    public void setBody(StopTimesResponseBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "StopTimesResponseEnvelope{" +
                "body=" + body +
                '}';
    }

    @Override
    public String getCode() {
        // A null result looks the same whether the whole stop or only its codStop is missing, e.g.
        // a reply with no stop element and one whose stop lacks codStop both give null.
        if (checkNonNullStop()) {
            return getBody().getResponse().getStopTimes().getStop().getCodStop();
        } else {
            return null;
        }
    }

    @Override
    public String getShortCode() {
        if (checkNonNullStop()) {
            return getBody().getResponse().getStopTimes().getStop().getShortCodStop();
        } else {
            return null;
        }
    }

    @Override
    public String getName() {
        if (checkNonNullStop()) {
            return getBody().getResponse().getStopTimes().getStop().getName();
        } else {
            return null;
        }
    }

    @Override
    public List<? extends StopTimeInterface> getStopTimes() {
        if (checkNonNullTimes()) {
            // The conversion to StopTimeInterface entries is done by Times.
            return getBody().getResponse().getStopTimes().getTimes().getStopTimesInterface();
        } else {
            return null;
        }
    }

    /**
     * Walks the getter chain again from the top on each call; short-circuit && stops at the first
     * null link.
     */
    public boolean checkNonNullStop() {
        if (getBody() != null && getBody().getResponse() != null && getBody().getResponse().getStopTimes() != null && getBody().getResponse().getStopTimes().getStop() != null) {
            return true;
        } else {
            return false;
        }
    }

    public boolean checkNonNullTimes() {
        if (getBody() != null && getBody().getResponse() != null && getBody().getResponse().getStopTimes() != null && getBody().getResponse().getStopTimes().getTimes() != null) {
            return true;
        } else {
            return false;
        }
    }
}

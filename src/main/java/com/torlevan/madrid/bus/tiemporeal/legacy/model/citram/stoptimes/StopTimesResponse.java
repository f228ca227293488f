/*
 * Reads the ShortStopTimesResponse element in the service namespace, exposes its stopTimes child
 * and skips any other children.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.model.citram.stoptimes;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "GEIS.MultimodalInfoWebService")
@Root(name = "ShortStopTimesResponse", strict = false)
public class StopTimesResponse {

    public StopTimes getStopTimes() {
        return stopTimes;
    }

    public void setStopTimes(StopTimes stopTimes) {
        this.stopTimes = stopTimes;
    }

    /**
     * Required, so a response lacking stopTimes fails to parse rather than leaving this field
     * null.
     */
    @Element(name = "stopTimes")
    StopTimes stopTimes;

    @Override
    public String toString() {
        return "StopTimesResponse{" +
                "stopTimes=" + stopTimes +
                '}';
    }
}

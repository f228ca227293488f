/*
 * Maps the ShortStopTimesResponse element in the service's default namespace, holding one
 * stopTimes child; other children are ignored.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "ShortStopTimesResponse", strict = false)
@Namespace(reference = "GEIS.MultimodalInfoWebService")
public class StopTimesResponse {

    /**
     * Required, so a response without stopTimes fails to parse instead of leaving this null.
     */
    @Element(name = "stopTimes")
    StopTimes stopTimes;

    public StopTimes getStopTimes() {
        return stopTimes;
    }

    public void setStopTimes(StopTimes stopTimes) {
        this.stopTimes = stopTimes;
    }

    @Override
    public String toString() {
        return "StopTimesResponse{" +
                "stopTimes=" + stopTimes +
                '}';
    }


}

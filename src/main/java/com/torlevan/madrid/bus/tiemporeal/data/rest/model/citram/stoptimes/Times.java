package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "times", strict = false)
public class Times {

    /**
     * ShortTime entries sit directly under times. With no entries the list stays null, not empty.
     */
    @ElementList(required = false, inline = true)
    List<StopTime> stopTimes;

    public List<StopTime> getStopTimesInterface() {
        return stopTimes;
    }

    public void setStopTimesInterface(List<StopTime> stopTimes) {
        this.stopTimes = stopTimes;
    }

    @Override
    public String toString() {
        return "Times{" +
                "stopTimes=" + stopTimes +
                '}';
    }
}

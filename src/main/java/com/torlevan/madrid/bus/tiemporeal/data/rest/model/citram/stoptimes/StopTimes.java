/*
 * Groups the stop and its times from a stopTimes element; both are optional and stay null when
 * missing, and unknown children are ignored.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "stopTimes", strict = false)
public class StopTimes {

    @Element(name = "stop",required = false)
    Stop stop;

    @Element(name = "times",required = false)
    Times times;

    /**
     * Reads the same field as getTimes; setStopTimes and setTimes likewise both replace times.
     */
    public Times getStopTimes() {
        return times;
    }

    public void setStopTimes(Times times) {
        this.times = times;
    }

    public StopTimes()  {

    }


    public Stop getStop() {
        return stop;
    }

    public void setStop(Stop stop) {
        this.stop = stop;
    }

    public Times getTimes() {
        return times;
    }

    public void setTimes(Times times) {
        this.times = times;
    }

    @Override
    public String toString() {
        return "StopTimes{" +
                ", stop=" + stop +
                ", times=" + times +
                '}';
    }
}

/*
 * Pairs the stop of a stop-times reply with its times. Both are optional, so either may be null
 * after parsing.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.model.citram.stoptimes;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes.Times;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "stopTimes", strict = false)
public class StopTimes {

    @Element(name = "stop", required = false)
    Stop stop;

    @Element(name = "times", required = false)
    Times times;

    /**
     * getStopTimes and getTimes, like their setters, read and write the same times field.
     */
    public Times getStopTimes() {
        return times;
    }

    public void setStopTimes(Times times) {
        this.times = times;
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

    /**
     * The text lists stop and times and prints null for either one when it is absent.
     */
    @Override
    public String toString() {
        return "StopTimes{" +
                ", stop=" + stop +
                ", times=" + times +
                '}';
    }
}

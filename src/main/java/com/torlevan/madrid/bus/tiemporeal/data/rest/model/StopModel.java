/*
 * Room maps the stop to a row through the no-argument constructor and setters, and fromInterface
 * builds the same kind of row from any StopInterface. Equality and hashing follow the primary key,
 * so a set keeps one stop per code whatever its name.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopTimeInterface;

import java.util.List;

/**
 * A stop as it is kept in the favourites table. It carries no times, and two stops are equal when
 * their codes are.
 */
@Entity(tableName = "Stop")
public class StopModel implements StopInterface {

    /**
     * The NonNull mark is needed because Room does not accept a nullable primary key.
     */
    @PrimaryKey
    @NonNull
    private String code;

    /**
     * Stored as short_code; name keeps its field name as its column.
     */
    @ColumnInfo(name = "short_code")
    private String shortCode;

    private String name;

    public StopModel() {
    }

    /**
     * Copies the code, short code and name of any stop, leaving its times behind.
     */
    public static StopModel fromInterface(StopInterface stopInterface) {
        // Only the three stored fields are read, so passing a ServiceStop drops its times.
        StopModel stop = new StopModel();
        stop.setCode(stopInterface.getCode());
        stop.setShortCode(stopInterface.getShortCode());
        stop.setName(stopInterface.getName());
        return stop;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Always null, so callers reading times from a stored stop must check for null first.
     */
    @Override
    public List<? extends StopTimeInterface> getStopTimes() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StopModel stopModel = (StopModel) o;
        // Two stops with null codes are equal, matching hashCode, which gives 0 for a null code.
        return code != null ? code.equals(stopModel.code) : stopModel.code == null;
    }

    @Override
    public int hashCode() {
        return code != null ? code.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "StopModel{" +
                "code='" + code + '\'' +
                ", shortCode='" + shortCode + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}

/*
 * Retrofit GET endpoint that returns, as a Flowable, a list of time entries for one stop code;
 * Retrofit URL-encodes the code into the path ahead of the fixed ES segment.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.interfaces;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.MetroTimeModel;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

@SuppressWarnings({"WeakerAccess"})
public interface MetroInterface {

    @GET("teleindicadores/{stopCode}/ES")
    Flowable<List<MetroTimeModel>> getTimes(@Path("stopCode") String stopCode);

}

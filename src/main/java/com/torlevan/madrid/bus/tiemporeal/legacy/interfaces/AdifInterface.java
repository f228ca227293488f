/*
 * Declares two Retrofit GET calls that return RxJava Flowables, with each method argument sent as
 * a URL query parameter. Both paths start with a slash, so Retrofit resolves them against the host
 * root of the base URL and drops any path it has.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.interfaces;

import com.torlevan.madrid.bus.tiemporeal.legacy.model.adif.ArriveStop;
import com.torlevan.madrid.bus.tiemporeal.legacy.model.adif.LinesBetweenStops;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * This interface describes the retrofit methods to access the Adif web services
 */
public interface AdifInterface {

    /**
     * The date is sent as a raw string, so the caller must supply the format the service expects.
     */
    @GET("/adif/linesbetweenstops")
    Flowable<LinesBetweenStops> getLinesBetweenStops(@Query("origin") Integer origin,
                                                     @Query("destination") Integer destination,
                                                     @Query("date") String date);

    @GET("/adif/arrivestop")
    Flowable<ArriveStop> getArriveStop(@Query("station") Integer station,
                                       @Query("date") String date);

}

/*
 * Retrofit contract for the Emt services: one form-encoded POST that sends client credentials with
 * a point and radius, and four GET calls on slash-rooted paths that resolve against the host root
 * rather than the base path. Each call returns a Flowable of a parsed model object.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.interfaces;

import com.torlevan.madrid.bus.tiemporeal.legacy.model.emt.ArriveStop;
import com.torlevan.madrid.bus.tiemporeal.legacy.model.emt.RouteLine;
import com.torlevan.madrid.bus.tiemporeal.legacy.model.emt.StopFromXY;
import com.torlevan.madrid.bus.tiemporeal.legacy.model.emt.StopsLine;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EmtInterface {

    @FormUrlEncoded
    @POST("geo/GetStopsFromXY.php")
    Flowable<StopFromXY> postStopsFromXY(
            @Field("idClient") String clientid,
            @Field("passKey") String passkey,
            @Field("latitude") double latitude,
            @Field("longitude") double longitude,
            @Field("Radius") Integer radius
    );

    @GET("/emt/stopsline")
    Flowable<StopsLine> getStopsLine(@Query("line") String line,
                                     @Query("direction") Integer direction);

    /**
     * Shares the StopFromXY response type with the POST above, but takes no credentials.
     */
    @GET("/emt/stopsfromxy")
    Flowable<StopFromXY> getStopsFromXY(@Query("lat") double lat,
                                        @Query("lon") double lon,
                                        @Query("radius") int radius);

    @GET("/emt/routeline")
    Flowable<RouteLine> getRouteLine(@Query("line") String line);


    @GET("/emt/arrivestop")
    Flowable<ArriveStop> getArrivesStop( @Query("idstop") String idstop);

}

/*
 * Retrofit contract for the Citram service in two styles: three calls POST XML envelopes to one
 * relative endpoint, and two GET calls pass query parameters on slash-rooted paths. The three
 * POSTs differ only in their SoapAction header and their body and response types. Each Flowable
 * sends a new request on every subscription and emits one parsed response.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.interfaces;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.neareststops.NearestStops;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.ShortStopTimes;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.neareststops.NearestStopsRequestEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.neareststops.NearestStopsResponseEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.publickey.PublicKeyRequestEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.publickey.PublicKeyResponseEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes.StopTimesRequestEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes.StopTimesResponseEnvelope;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * This interface describes the retrofit methods to access to the Citram API
 */
public interface CitramInterface {

    /**
     * Only the SoapAction header tells the three POSTs apart; their relative path is resolved
     * against the base URL, which Retrofit requires to end with a slash.
     */
    @Headers({
            "Connection: Keep-Alive",
            "Content-Type: text/xml; charset=utf-8",
            "SoapAction: GEIS.MultimodalInfoWebService/MultimodalInformation/GetNearestStopsByGeoLocation"
    })
    @POST("MultimodalInformation.svc/")
    Flowable<NearestStopsResponseEnvelope> getNearestStopsByGeo(@Body NearestStopsRequestEnvelope envelope);


    /**
     * Same endpoint and headers as the call above, except that the SoapAction names
     * GetShortStopTimes.
     */
    @Headers({
            "Connection: Keep-Alive",
            "Content-Type: text/xml; charset=utf-8",
            "SoapAction: GEIS.MultimodalInfoWebService/MultimodalInformation/GetShortStopTimes"
    })
    @POST("MultimodalInformation.svc/")
    Flowable<StopTimesResponseEnvelope> getStopTimes(@Body StopTimesRequestEnvelope envelope);

    /**
     * GetPublicKey shares the endpoint too; its envelope goes out as the request body.
     */
    @Headers({
            "Connection: Keep-Alive",
            "Content-Type: text/xml; charset=utf-8",
            "SoapAction: GEIS.MultimodalInfoWebService/MultimodalInformation/GetPublicKey"
    })
    @POST("MultimodalInformation.svc/")
    Flowable<PublicKeyResponseEnvelope> getPublicKey(@Body PublicKeyRequestEnvelope envelope);

    /**
     * The leading slash makes this path host-absolute, so it ignores the service directory in the
     * base URL; Retrofit URL-encodes both string values.
     */
    @GET("/citram/shortstoptimes")
    Flowable<ShortStopTimes> getShortStopTimes(@Query("codstop")String codstop,
                                               @Query("codmode")String codmode);

    /**
     * radius is a primitive int and must always be given, while codmode is an Integer; Retrofit
     * leaves out a query parameter whose value is null.
     */
    @GET("/citram/neareststops")
    Flowable<NearestStops> getNearestStops(@Query("lat") double lat,
                                           @Query("lon") double lon,
                                           @Query("radius") int radius,
                                           @Query("codmode") Integer codmode);

}

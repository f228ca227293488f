/*
 * Declares Retrofit endpoints for a SOAP service. Each method posts a request envelope as the body
 * to the same path, MultimodalInformation.svc/, and returns an RxJava Flowable of the matching
 * response envelope. The four calls differ only in their SoapAction header. All of them send the
 * same keep-alive and text/xml UTF-8 headers, so the Retrofit instance's converter must write the
 * envelopes as XML.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.interfaces;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.linesinformation.LineInformationRequestEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.linesinformation.LineInformationResponseEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.neareststops.NearestStopsRequestEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.neareststops.NearestStopsResponseEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.publickey.PublicKeyRequestEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.publickey.PublicKeyResponseEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes.StopTimesRequestEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes.StopTimesResponseEnvelope;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@SuppressWarnings("WeakerAccess")
public interface CitramInterface {

    /**
     * Sends the GetNearestStopsByGeoLocation action; all of its parameters travel inside the
     * request envelope, not in the URL.
     */
    @Headers({"Connection: Keep-Alive",
            "Content-Type: text/xml; charset=utf-8",
            "SoapAction: GEIS.MultimodalInfoWebService/MultimodalInformation/GetNearestStopsByGeoLocation"})
    @POST("MultimodalInformation.svc/")
    Flowable<NearestStopsResponseEnvelope> getNearestStopsByGeo(@Body NearestStopsRequestEnvelope envelope);

    @Headers({"Connection: Keep-Alive",
            "Content-Type: text/xml; charset=utf-8",
            "SoapAction: GEIS.MultimodalInfoWebService/MultimodalInformation/GetPublicKey"})
    @POST("MultimodalInformation.svc/")
    Flowable<PublicKeyResponseEnvelope> getPublicKey(@Body PublicKeyRequestEnvelope envelope);


    @Headers({"Connection: Keep-Alive",
            "Content-Type: text/xml; charset=utf-8",
            "SoapAction: GEIS.MultimodalInfoWebService/MultimodalInformation/GetShortStopTimes"})
    @POST("MultimodalInformation.svc/")
    Flowable<StopTimesResponseEnvelope> getStopTimes(@Body StopTimesRequestEnvelope envelope);

    /**
     * Sends the GetLinesInformation action, so the reply is a line-information envelope rather
     * than a stop list.
     */
    @Headers({"Connection: Keep-Alive",
            "Content-Type: text/xml; charset=utf-8",
            "SoapAction: GEIS.MultimodalInfoWebService/MultimodalInformation/GetLinesInformation"})
    @POST("MultimodalInformation.svc/")
    Flowable<LineInformationResponseEnvelope> getStops(@Body LineInformationRequestEnvelope envelope);
}

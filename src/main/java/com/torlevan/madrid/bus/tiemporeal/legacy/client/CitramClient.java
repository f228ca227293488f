package com.torlevan.madrid.bus.tiemporeal.legacy.client;

import android.util.Log;

import com.torlevan.madrid.bus.tiemporeal.data.rest.interfaces.CitramInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.neareststops.NearestStopsRequestEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.neareststops.NearestStopsResponseEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.publickey.PublicKeyRequestEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.publickey.PublicKeyResponseEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes.StopTimesRequestEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes.StopTimesResponseEnvelope;
import com.torlevan.madrid.bus.tiemporeal.util.encryption.Aes;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * This class it is used for the Citram API implementation
 */
public class CitramClient {

    CitramInterface client;
    String API_BASE_URL = System.getProperty("citram.url", "http://www.citram.es:8080/WSMultimodalInformation/");

    /* Cache variables to avoid server login on every request
     *
     * */
    String key;
    public static long MAX_CACHE_KEY_TIME = 540000L; // 9 minutes in milliseconds
    long timestamp;

    /**
     * Constructor
     */
    public CitramClient(){

        /** Debug */
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        /** Client */
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .build();

        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .baseUrl(API_BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient);

        Retrofit retrofit = builder.build();
        this.client = retrofit.create(CitramInterface.class);

    }

    public CitramInterface getClient() {
        return client;
    }

    /**
     * Retrieves the retrofit Flowable that performs the GetPublicKey call to CITRAM API
     *
     * @return The key String or an empty String within a Flowable object
     */
    public Flowable<String> getAuthentication() {

        Flowable<String> flowable;

        if (new Date().getTime() - this.timestamp > MAX_CACHE_KEY_TIME) {
            PublicKeyRequestEnvelope envelope = PublicKeyRequestEnvelope.factory();
            Flowable<PublicKeyResponseEnvelope> schedule = this.client.getPublicKey(envelope)
                    .subscribeOn(Schedulers.io());

            flowable = schedule.flatMap(new Function<PublicKeyResponseEnvelope, Publisher<String>>() {
                @Override
                public Publisher<String> apply(@NonNull PublicKeyResponseEnvelope publicKeyResponseEnvelope) throws Exception {
                    String key = "";
                    if (publicKeyResponseEnvelope != null
                            && publicKeyResponseEnvelope.getBody() != null
                            && publicKeyResponseEnvelope.getBody().getPublicKeyResponse() != null
                            && publicKeyResponseEnvelope.getBody().getPublicKeyResponse().getKey() != null) {
                        key = cacheKey(publicKeyResponseEnvelope.getBody().getPublicKeyResponse().getKey());
                    }
                    return Flowable.just(key);
                }
            });
        } else {
            flowable = Flowable.just(this.key); // Use cached key
        }
        return flowable;

    }

    private String cacheKey(String key) throws Exception {
        this.key = Aes.getInstance().encText(key);
        this.timestamp = new Date().getTime();
        return this.key;
    }

    /**
     * Retrieves the retrofit Flowable that performs the GetNearestStopsByGeoLocation call to CITRAM API
     *
     * @param latitude Latitude of the current location
     * @param longitude Longitude of the current location
     * @param radius Search radius of the current location
     * @param codMode Type of stops ones the user wants to search
     * @return The Flowable object that emmit NearestStopsResponseEnvelope object
     */
    public Flowable<NearestStopsResponseEnvelope> getNearStops(final double latitude,
                                                               final double longitude,
                                                               final Integer radius,
                                                               final Integer codMode) {

        Flowable<NearestStopsResponseEnvelope> nearestStops = getAuthentication()
                .flatMap(new Function<String, Publisher<NearestStopsResponseEnvelope>>() {
            @Override
            public Publisher<NearestStopsResponseEnvelope> apply(@NonNull String connectionKey) throws Exception {
                NearestStopsRequestEnvelope nearestStopsRequestEnvelope =
                        NearestStopsRequestEnvelope.factory(
                                connectionKey,
                                latitude,
                                longitude,
                                radius,
                                codMode);
                return client.getNearestStopsByGeo(nearestStopsRequestEnvelope)
                        .subscribeOn(Schedulers.io());
            }
        }).subscribeOn(Schedulers.io())
        .onErrorReturn(new Function<Throwable, NearestStopsResponseEnvelope>() {
            @Override
            public NearestStopsResponseEnvelope apply(@NonNull Throwable throwable) throws Exception {
                Log.i("Nearest Lines Error", String.valueOf(throwable.getMessage()));
                return new NearestStopsResponseEnvelope();
            }
        });
        return nearestStops;
    }

    /**
     * Retrieves the retrofit Flowable that performs the GetShortStopTimes call to CITRAM API
     *
     * @param codStop Code of the stop one wants to search the estimated arrive times
     * @param codMode Code that defines the type of stop
     * @return The Flowable object that emmit StopTimesResponseEnvelope
     */
    public Flowable<StopTimesResponseEnvelope> getStopTimes(final String codStop,
                                                            final String codMode) {
        Flowable<StopTimesResponseEnvelope> stopTimes = getAuthentication()
                .flatMap(new Function<String, Publisher<StopTimesResponseEnvelope>>() {
                    @Override
                    public Publisher<StopTimesResponseEnvelope> apply(@NonNull String connectionKey) throws Exception {
                        StopTimesRequestEnvelope envelope = StopTimesRequestEnvelope.factory(connectionKey, codStop, codMode, 3, 2);
                        return client.getStopTimes(envelope);
                    }
                }).subscribeOn(Schedulers.io())
                .onErrorReturn(new Function<Throwable, StopTimesResponseEnvelope>() {
                    @Override
                    public StopTimesResponseEnvelope apply(@NonNull Throwable throwable) throws Exception {
                        Log.i("LineInformation Times Error", String.valueOf(throwable.getMessage()));
                        return new StopTimesResponseEnvelope();
                    }
                });
        return stopTimes;
    }

}

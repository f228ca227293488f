/*
 * Each public method builds a Flowable from one of three Retrofit clients or the CITRAM client and
 * hands it to LiveDataReactiveStreams, most of them through toLiveData, which subscribes on the io
 * scheduler and swaps an error for a fallback value. Metro and Adif times are wrapped with the
 * requested stop in ServiceStop. Each call returns a new LiveData.
 */
package com.torlevan.madrid.bus.tiemporeal.data.live;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.LiveDataReactiveStreams;

import com.torlevan.madrid.bus.tiemporeal.data.rest.interfaces.MetroInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.interfaces.SearchInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.MetroTimeModel;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.SearchModel;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.linesinformation.LineInformationRequestEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.linesinformation.LineInformationResponseEnvelope;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.LineInformationInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.NearestStopsInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopTimeInterface;
import com.torlevan.madrid.bus.tiemporeal.legacy.client.CitramClient;
import com.torlevan.madrid.bus.tiemporeal.legacy.interfaces.AdifInterface;
import com.torlevan.madrid.bus.tiemporeal.legacy.model.adif.ArriveStop;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Turns the calls of the app's backend (search, Metro, Adif) and of CITRAM into LiveData. Every
 * failure ends in an empty model, so observers always get an answer.
 */
public class ApiLiveData {

    /**
     * An instance field initializer, so it is set before the constructor builds Retrofit; the
     * value must end in a slash, as Retrofit's baseUrl rejects a path without one.
     */
    String API_URL = System.getProperty("api.url", "http://localhost:8080/");

    CitramClient citramClient = new CitramClient();
    SearchInterface searchClient;
    MetroInterface metroClient;
    AdifInterface adifClient;

    public ApiLiveData() {
        // One Retrofit serves all three interfaces: Gson parses their JSON, and the RxJava 2
        // adapter lets their methods return the Flowables used below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        searchClient = retrofit.create(SearchInterface.class);
        metroClient = retrofit.create(MetroInterface.class);
        adifClient = retrofit.create(AdifInterface.class);
    }

    public LiveData<SearchModel> searchId(String id) {
        // The new SearchModel is the value observers get if the call fails.
        return toLiveData(searchClient.searchId(id), new SearchModel());
    }

    public LiveData<SearchModel> getAutocompleteCode(String code, Integer mode) {
        return toLiveData(searchClient.getAutocompleteCode(code, mode), new SearchModel());
    }

    public LiveData<SearchModel> getAutocompleteName(String name, Integer mode) {
        return toLiveData(searchClient.getAutocompleteName(name, mode), new SearchModel());
    }

    /**
     * CitramClient already ends its failures in an empty envelope.
     */
    public LiveData<NearestStopsInterface> getNearStopsResponse(double lat, double lon, int radius, int mode) {
        // cast only widens the envelope to the interface type, since Java generics are invariant;
        // this path skips toLiveData, so no scheduler or fallback is added in this class.
        Flowable<NearestStopsInterface> flowable = citramClient.getNearStops(lat, lon, radius, mode)
                .cast(NearestStopsInterface.class);
        // fromPublisher subscribes while the LiveData has an active observer and cancels when it
        // has none.
        return LiveDataReactiveStreams.fromPublisher(flowable);
    }

    public LiveData<StopInterface> getStopTimesResponse(String code, String mode) {
        Flowable<StopInterface> flowable = citramClient.getStopTimes(code, mode)
                .cast(StopInterface.class);
        return LiveDataReactiveStreams.fromPublisher(flowable);
    }

    /**
     * Metro answers with times only: the stop asked for gives the code, short code and name.
     */
    public LiveData<StopInterface> getStopTimesMetro(final StopInterface stop) {
        Flowable<StopInterface> flowable = metroClient.getTimes(stop.getShortCode())
                .map(new Function<List<MetroTimeModel>, StopInterface>() {
                    @Override
                    public StopInterface apply(@NonNull List<MetroTimeModel> metroTimeModels) throws Exception {
                        // Built per reply, holding the service's list as it arrives.
                        return new ServiceStop(stop, metroTimeModels);
                    }
                });
        // On error observers still get the requested stop, with an empty time list instead of no
        // value.
        return toLiveData(flowable, new ServiceStop(stop, new ArrayList<StopTimeInterface>()));
    }

    /**
     * Adif answers with the trains of the station from the given date on, as Metro with times only.
     */
    public LiveData<StopInterface> getStopTimesAdif(final StopInterface stop) {
        // Formatted at call time in the device's default time zone; a LiveData observed later
        // still asks from this moment.
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        // Integer.valueOf runs here, outside toLiveData, so a short code that is not a decimal
        // integer throws NumberFormatException to the caller instead of giving the fallback.
        Flowable<StopInterface> flowable = adifClient.getArriveStop(Integer.valueOf(stop.getShortCode()), date)
                .map(new Function<ArriveStop, StopInterface>() {
                    @Override
                    public StopInterface apply(@NonNull ArriveStop arriveStop) throws Exception {
                        // A reply without trains leaves Gson's field null, so the ServiceStop then
                        // carries a null list.
                        return new ServiceStop(stop, arriveStop.getTrains());
                    }
                });
        return toLiveData(flowable, new ServiceStop(stop, new ArrayList<StopTimeInterface>()));
    }

    /**
     * GetLinesInformation for one line, with the connection key of the CITRAM client.
     */
    public LiveData<LineInformationInterface> getStops(final String codLine) {
        // flatMap waits for getAuthentication to emit the connection key before sending the line
        // request, so a failure in either step reaches the fallback in toLiveData.
        Flowable<LineInformationInterface> flowable = citramClient.getAuthentication()
                .flatMap(new Function<String, Publisher<LineInformationResponseEnvelope>>() {
                    @Override
                    public Publisher<LineInformationResponseEnvelope> apply(@NonNull String connectionKey) throws Exception {
                        return citramClient.getClient().getStops(LineInformationRequestEnvelope.factory(connectionKey, codLine));
                    }
                })
                .cast(LineInformationInterface.class);
        return toLiveData(flowable, new LineInformationResponseEnvelope());
    }

    /**
     * Runs the call on the io scheduler and replaces an error with the given empty model.
     */
    <T> LiveData<T> toLiveData(Flowable<T> flowable, final T empty) {
        // subscribeOn keeps the network call off the thread that activates the LiveData; observers
        // are still notified on the main thread.
        Flowable<T> result = flowable.subscribeOn(Schedulers.io())
                .onErrorReturn(new Function<Throwable, T>() {
                    @Override
                    public T apply(@NonNull Throwable throwable) throws Exception {
                        // The same instance serves every error of this LiveData, and the stream
                        // completes after it, so no later value arrives.
                        return empty;
                    }
                });
        return LiveDataReactiveStreams.fromPublisher(result);
    }

    /**
     * The requested stop with the times a service gave for it.
     */
    static class ServiceStop implements StopInterface {

        /**
         * Taken from the requested stop when built; later changes to that stop do not show here.
         */
        String code;
        String shortCode;
        String name;
        /**
         * The wildcard lets it hold Metro's or Adif's list directly, with no copy into a
         * List<StopTimeInterface>.
         */
        List<? extends StopTimeInterface> stopTimes;

        ServiceStop(StopInterface stop, List<? extends StopTimeInterface> stopTimes) {
            this.code = stop.getCode();
            this.shortCode = stop.getShortCode();
            this.name = stop.getName();
            this.stopTimes = stopTimes;
        }

        @Override
        public String getCode() {
            return code;
        }

        @Override
        public String getShortCode() {
            return shortCode;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public List<? extends StopTimeInterface> getStopTimes() {
            return stopTimes;
        }
    }
}

/*
 * Holds the main screen's state as LiveData and turns that state into API requests and local
 * stop-database work. Setters push into source fields such as queryLiveData, codmode,
 * cameraTargetLiveData, codstop and codLine. The public transformation fields watch those sources,
 * so when a source changes the matching request is made and the views observe the result. The
 * transport mode in codmode feeds the search, nearest-stop and stop-time requests, so the mode,
 * the query and the map target should be set before their results are read. Favourite stops are
 * read, inserted and deleted on RxJava's io scheduler, and the list is posted to stopFavourites.
 */
package com.torlevan.madrid.bus.tiemporeal.viewmodel;

import android.app.Application;
import android.arch.core.util.Function;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.util.Log;

import com.torlevan.madrid.bus.tiemporeal.data.live.ApiLiveData;
import com.torlevan.madrid.bus.tiemporeal.data.live.LocationLiveData;
import com.torlevan.madrid.bus.tiemporeal.data.rest.local.StopDatabase;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.SearchModel;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.StopModel;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.LineInformationInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.NearestStopsInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInterface;
import com.torlevan.madrid.bus.tiemporeal.util.TransformLiveData;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainViewModel extends AndroidViewModel {

    MutableLiveData<Integer> radiusLiveData = new MutableLiveData<>();
    /**
     * The current transport mode. It picks the search endpoint scope, the nearest-stop radius
     * through makeRadius, and the stop-time endpoint.
     */
    MutableLiveData<Integer> codmode = new MutableLiveData<>();
    /**
     * The selected stop. Setting it through setStop triggers stopTimesLiveData.
     */
    MutableLiveData<StopInterface> codstop = new MutableLiveData<>();
    MutableLiveData<String> codLine = new MutableLiveData<>();
    MutableLiveData<Marker> marker = new MutableLiveData<>();
    LocationLiveData location;
    MutableLiveData<List<MarkerOptions>> markersLiveData = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoadingNearestStops = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoadingStopTimes = new MutableLiveData<>();
    /**
     * The map camera target used as the centre for nearest-stop requests.
     */
    MutableLiveData<LatLng> cameraTargetLiveData = new MutableLiveData<>();
    MutableLiveData<String> queryLiveData = new MutableLiveData<>();
    MutableLiveData<PolylineOptions> polyline = new MutableLiveData<>();
    /**
     * The latest favourite list from loadAll. Values are posted from a background thread.
     */
    public MutableLiveData<List<StopModel>> stopFavourites = new MutableLiveData<>();

    public MainViewModel(Application application) {
        super(application);
        location = LocationLiveData.get(getApplication());
        // This starts at 400, but nearest-stop requests take their radius from makeRadius rather
        // than from this field.
        radiusLiveData.setValue(400);
        stopDatabase = StopDatabase.getInstance(application);
    }

    /**
     * Each new query replaces the previous searchId request, so only the latest query's result
     * reaches observers.
     */
    public final LiveData<SearchModel> searchCodeLiveData = Transformations.switchMap(this.queryLiveData, new Function<String, LiveData<SearchModel>>() {
        @Override
        public LiveData<SearchModel> apply(String input) {
            return api.searchId(input);
        }
    });

    /**
     * Has two sources, the query and the mode. Each has its own function that builds the request
     * from the value that changed plus the other source's current value. A change in either one
     * therefore re-runs the autocomplete.
     */
    public final LiveData<SearchModel> searchLiveData = TransformLiveData.switchMap2(this.queryLiveData, new Function<String, LiveData<SearchModel>>() {
        @Override
        public LiveData<SearchModel> apply(String input) {
            LiveData<SearchModel> data = null;
            final Integer codMode = codmode.getValue();
            if (input != null && input.length() > 0) {
                // A leading digit means the text is searched as a stop code, otherwise as a name.
                // For example, "123" goes to getAutocompleteCode and "Sol" goes to
                // getAutocompleteName.
                if (Character.isDigit(input.charAt(0))) {
                    data = api.getAutocompleteCode(input, codMode);
                } else {
                    data = api.getAutocompleteName(input, codMode);
                }
            } else {
                // A null or empty query does not call the API. It yields an already-filled empty
                // SearchModel, so observers see a cleared result.
                data = emptySearch();
            }
            return data;
        }
    }, codmode, new Function<Integer, LiveData<SearchModel>>() {

        @Override
        public LiveData<SearchModel> apply(Integer input) {
            LiveData<SearchModel> data = null;
            String query = queryLiveData.getValue();
            // This runs when the mode changes. It only searches if both the new mode and a
            // non-empty query exist.
            if (input != null && query != null && query.length() > 0) {
                if (Character.isDigit(query.charAt(0))) {
                    data = api.getAutocompleteCode(query, input);
                } else {
                    data = api.getAutocompleteName(query, input);
                }
            } else {
                data = emptySearch();
            }
            return data;
        }
    });

    /**
     * Returns a LiveData that already holds a blank SearchModel, so an observer gets a value as
     * soon as it subscribes.
     */
    LiveData<SearchModel> emptySearch(){
        MutableLiveData<SearchModel> searchModelMutableLiveData = new MutableLiveData<>();
        searchModelMutableLiveData.setValue(new SearchModel());
        return searchModelMutableLiveData;
    }
    /**
     * Combines the mode and the camera target. A nearest-stop request needs both values, and a
     * change to either one starts a new request.
     */
    public final LiveData<NearestStopsInterface> nearestStopsResponse = TransformLiveData.switchMap2(this.codmode, new Function<Integer, LiveData<NearestStopsInterface>>() {
        @Override
        public LiveData<NearestStopsInterface> apply(Integer input) {
            LiveData<NearestStopsInterface> liveData = null;
            LatLng latLng = cameraTargetLiveData.getValue();
            // With no target yet, an empty MutableLiveData is returned. It never emits, and the
            // loading flag is not set.
            if(latLng == null) {
                liveData = new MutableLiveData<>();
            } else {
                setIsLoadingNearestStops(true);
                // The search radius depends on the mode, so the same target gives a wider search
                // for modes 4 and 5.
                int radius = makeRadius(input);
                liveData = api.getNearStopsResponse(latLng.latitude,
                        latLng.longitude, radius, input);
            }
            return liveData;
        }
    }, cameraTargetLiveData, new Function<LatLng, LiveData<NearestStopsInterface>>() {
        @Override
        public LiveData<NearestStopsInterface> apply(LatLng input) {
            LiveData<NearestStopsInterface> liveData = null;
            // With no mode yet, an empty LiveData is returned instead of a request.
            if (codmode.getValue() == null) {
                liveData = new MutableLiveData<>();
            } else {
                setIsLoadingNearestStops(true);
                int radius = makeRadius(codmode.getValue());
                liveData = api.getNearStopsResponse(input.latitude,
                        input.longitude, radius, codmode.getValue());
            }
            return liveData;
        }
    });


    /**
     * If a mode is set, its digits choose the endpoint. Otherwise the stop's own code does, and a
     * null code becomes "" so the prefix checks below are safe.
     */
    public final LiveData<StopInterface> stopTimesLiveData = Transformations.switchMap(this.codstop, new Function<StopInterface, LiveData<StopInterface>>() {
        @Override
        public LiveData<StopInterface> apply(StopInterface input) {
            Integer codMode = codmode.getValue();
            String stopCode;
            if (codMode == null) {
                if (input.getCode() == null) {
                    stopCode = "";
                } else {
                    stopCode = input.getCode();
                }
            } else {
                stopCode = String.valueOf(codMode);
            }

            // Prefixes are checked in order: 5, 4, 8, 10, 6. For example, mode 10 passes the 5, 4
            // and 8 checks and is sent with "10". Mode 4 with a null short code falls through
            // every check to the final call with "".
            if (stopCode.startsWith("5") && input.getShortCode() != null) {
                return api.getStopTimesAdif(input);
            } else if (stopCode.startsWith("4") && input.getShortCode() != null) {
                return api.getStopTimesMetro(input);
            } else if (stopCode.startsWith("8")) {
                return api.getStopTimesResponse(input.getCode(), "");
            } else if (stopCode.startsWith("10")) {
                return api.getStopTimesResponse(input.getCode(), "10");
            } else if (stopCode.startsWith("6")) {
                return api.getStopTimesResponse(input.getCode(), "6");
            }
            return api.getStopTimesResponse(input.getCode(), "");
        }
    });

    /**
     * Each line code set through setCodLine replaces the previous getStops request.
     */
    public final LiveData<LineInformationInterface> stopsLiveData = Transformations.switchMap(this.codLine, new Function<String, LiveData<LineInformationInterface>>() {
        @Override
        public LiveData<LineInformationInterface> apply(String input) {
           // Log.i rejects a null message, so codLine should not be set to null.
           Log.i("Lines Live Data", input);
            return api.getStops(input);
        }
    });

    /**
     * Declared after the transformation fields. Those fields read api only inside apply, not while
     * they are being built.
     */
    private ApiLiveData api = new ApiLiveData();
    private final StopDatabase stopDatabase;

    /**
     * The DAO call runs inside flatMap, so with subscribeOn(Schedulers.io()) the delete happens
     * off the caller's thread. The emitted stop is ignored.
     */
    public void delete(StopModel stop){
        Observable.just(stop).flatMap(new io.reactivex.functions.Function<StopModel, ObservableSource<StopModel>>() {
            @Override
            public ObservableSource<StopModel> apply(@NonNull StopModel stopModel) throws Exception {
                stopDatabase.stopDao().delete(stop);
                return Observable.just(stop);
            }

        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
            }
        });
    }



    /**
     * Inserts the stop on the io scheduler in the same way as delete.
     */
    public void insert(StopModel stop){
        Observable.just(stop).flatMap(new io.reactivex.functions.Function<StopModel, ObservableSource<StopModel>>() {
            @Override
            public ObservableSource<StopModel> apply(@NonNull StopModel stopModel) throws Exception {
                stopDatabase.stopDao().insert(stop);
                return Observable.just(stop);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {

            }
        });
    }


    /**
     * Subscribes to the DAO query on the io scheduler. Each emitted list is posted rather than
     * set, because the callback runs off the main thread.
     */
    public void loadAll(){

        stopDatabase.stopDao().getAll().subscribeOn(Schedulers.io()).subscribe(new Consumer<List<StopModel>>() {
            @Override
            public void accept(@NonNull List<StopModel> stopModels) throws Exception {
                stopFavourites.postValue(stopModels);
            }
        });

    }




    /**
     * Maps a mode to a radius: 4 gives 800, 5 gives 2000, and any other mode gives 400. The switch
     * unboxes codMode, so a null argument throws a NullPointerException.
     */
    public Integer makeRadius(Integer codMode) {
        Integer radius;
        switch (codMode) {
            case 4:
                radius = 800;
                break;
            case 5:
                radius = 2000;
                break;
            case 6:
                radius = 400;
                break;
            default:
                radius = 400;
        }
        return radius;
    }


    public MutableLiveData<String> getQueryLiveData() {
        return queryLiveData;
    }

    public void setQuery(String s) {
        queryLiveData.setValue(s);
    }

    public void setTarget(LatLng target) {
        cameraTargetLiveData.setValue(target);
    }

    public void setCodLine(String codLine) {
        this.codLine.setValue(codLine);
    }

    public String getCodLine() {
        return this.codLine.getValue();
    }


    public MutableLiveData<LatLng> getTarget() {
        return cameraTargetLiveData;
    }

    public void setIsLoadingNearestStops(boolean b) {
        this.isLoadingNearestStops.setValue(b);
    }

    public MutableLiveData<Boolean> getIsLoadingNearestStops() {
        return isLoadingNearestStops;
    }

    public void setIsLoadingStopTimes(boolean b) {
        this.isLoadingStopTimes.setValue(b);
    }

    public MutableLiveData<Boolean> getIsLoadingStopTimes() {
        return isLoadingStopTimes;
    }

    public void setMode(int codMode) {
        codmode.setValue(codMode);
    }

    public LiveData<Integer> getMode() {
        return codmode;
    }

    /**
     * The stop is set before the loading flag, so stopTimesLiveData is started by the stop change.
     * Then isLoadingStopTimes becomes true.
     */
    public void setStop(StopInterface stopInterface) {
        codstop.setValue(stopInterface);
        setIsLoadingStopTimes(true);
    }

    public StopInterface getStop() {
        return codstop.getValue();
    }

    public void setRadius(Integer radius) {
        this.radiusLiveData.setValue(radius);
    }

    public MutableLiveData<Integer> getRadius() {
        return radiusLiveData;
    }

    public void setMarkers(List<MarkerOptions> markers) {
        markersLiveData.setValue(markers);
    }

    public LiveData<List<MarkerOptions>> getMarkers() {
        return markersLiveData;
    }

    public LocationLiveData getLocation() {
        return this.location;
    }

    public void setMarker(Marker marker) {
        this.marker.setValue(marker);
    }

    public MutableLiveData<Marker> getMarker() {
        return marker;
    }

    public void setPolyline(PolylineOptions polyline) {
        this.polyline.setValue(polyline);
    }

    public LiveData<PolylineOptions> getPolyline() {
        return polyline;
    }
}

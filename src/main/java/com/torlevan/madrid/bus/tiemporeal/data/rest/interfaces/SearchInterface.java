/*
 * Retrofit GET endpoints for autocomplete by code or name and a lookup by id, each emitting one
 * SearchModel through a Flowable.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.interfaces;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.SearchModel;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

@SuppressWarnings("WeakerAccess")
public interface SearchInterface {

    /**
     * The leading slash resolves the path against the host root, and a null mode leaves that
     * parameter out.
     */
    @GET("/autocompleteCode")
    Flowable<SearchModel> getAutocompleteCode(@Query("code") String code, @Query("mode") Integer mode);

    @GET("/autocompleteName")
    Flowable<SearchModel> getAutocompleteName(@Query("name") String name, @Query("mode") Integer mode);

    @GET("/searchId")
    Flowable<SearchModel> searchId(@Query("id") String id);

}

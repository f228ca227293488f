/*
 * Room data-access contract for the Stop table: insert or delete one StopModel, and observe all
 * rows as a Flowable list that re-emits when the table changes.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.local;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.StopModel;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface StopDao {
    @Insert
    void insert(StopModel stop);

    @Delete
    void delete(StopModel stop);

    @Query("SELECT * FROM Stop")
    Flowable<List<StopModel>> getAll();
}

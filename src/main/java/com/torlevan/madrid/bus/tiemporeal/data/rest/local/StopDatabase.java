/*
 * Room database holding the Stop table, handed out as one process-wide instance created lazily
 * under a lock.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.local;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.StopModel;

@Database(entities = {StopModel.class}, version = 1)
public abstract class StopDatabase extends RoomDatabase {
    public abstract StopDao stopDao();

    // Read and written only inside the sLock block, so concurrent first calls build just one
    // database.
    private static StopDatabase INSTANCE;

    private static final Object sLock = new Object();

    // Registered with the builder to declare a path from schema version 1 to 2; its body runs no
    // SQL.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {}
    };


    public static StopDatabase getInstance(Context context) {
        synchronized (sLock) {
            if (INSTANCE == null) {
                // Storing the application context keeps the singleton from holding a shorter-lived
                // context.
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(), StopDatabase.class, "Stop.db")
                        .addMigrations(MIGRATION_1_2)
                        .build();
            }
            return INSTANCE;
        }
    }
}

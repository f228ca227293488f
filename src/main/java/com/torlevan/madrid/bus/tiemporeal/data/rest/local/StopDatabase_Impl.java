/*
 * Concrete StopDatabase that tells Room how to create, open and check the Stop schema, and
 * supplies the DAO. createOpenHelper wraps a RoomOpenHelper delegate in the configured helper
 * factory. On open, the delegate keeps the database and starts the Stop-only invalidation tracker,
 * which lets StopDao_Impl's Flowable re-query after writes. The DAO is built once and shared.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.local;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class StopDatabase_Impl extends StopDatabase {
  /**
   * Volatile so that the unsynchronized first check in stopDao sees a fully built DAO published by
   * another thread.
   */
  private volatile StopDao _stopDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity hash passed at the end must equal the one written into room_master_table; Room
    // compares them on open to detect a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // code is TEXT NOT NULL and the only primary-key column, matching what validateMigration
        // expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Stop` (`code` TEXT NOT NULL, `short_code` TEXT, `name` TEXT, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d20906cd7d0ccfc0a08a82d563ae8110\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Stop`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open database and starts change tracking; without this, getAll's Flowable
        // would not re-emit after writes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives name, type, NOT NULL flag and primary-key position: code is required
        // and first in the key, and the other two are optional and outside it.
        final HashMap<String, TableInfo.Column> _columnsStop = new HashMap<String, TableInfo.Column>(3);
        _columnsStop.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        _columnsStop.put("short_code", new TableInfo.Column("short_code", "TEXT", false, 0));
        _columnsStop.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStop = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStop = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStop = new TableInfo("Stop", _columnsStop, _foreignKeysStop, _indicesStop);
        final TableInfo _existingStop = TableInfo.read(_db, "Stop");
        // Any difference between this expected table and the one read from disk, such as a missing
        // column, stops the open with both schemas in the message.
        if (! _infoStop.equals(_existingStop)) {
          throw new IllegalStateException("Migration didn't properly handle Stop(com.torlevan.madrid.bus.tiemporeal.data.rest.model.StopModel).\n"
                  + " Expected:\n" + _infoStop + "\n"
                  + " Found:\n" + _existingStop);
        }
      }
    }, "d20906cd7d0ccfc0a08a82d563ae8110");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Stop");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread; the delete runs in a transaction, so the table is emptied
    // fully or not at all.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Stop`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public StopDao stopDao() {
    // Double-checked locking: the common path returns without locking, and the second check inside
    // the lock stops two threads from each creating a DAO.
    if (_stopDao != null) {
      return _stopDao;
    } else {
      synchronized(this) {
        if(_stopDao == null) {
          _stopDao = new StopDao_Impl(this);
        }
        return _stopDao;
      }
    }
  }
}

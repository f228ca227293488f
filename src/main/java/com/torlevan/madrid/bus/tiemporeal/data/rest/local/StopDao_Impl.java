/*
 * Implements StopDao over a RoomDatabase with prepared statements. The constructor builds two
 * adapters once, and they bind StopModel fields to an insert and a delete statement. Each write
 * runs inside its own transaction. getAll wraps a cursor read in a Flowable that Room re-runs
 * whenever the Stop table is invalidated, mapping every row to a new StopModel.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.local;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.StopModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class StopDao_Impl implements StopDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfStopModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStopModel;

  public StopDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStopModel = new EntityInsertionAdapter<StopModel>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, inserting a code that already exists fails with a constraint error and
        // the transaction rolls back instead of replacing the row.
        return "INSERT OR ABORT INTO `Stop`(`code`,`short_code`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StopModel value) {
        // Nullable fields bind SQL NULL; for code, a NULL breaks the NOT NULL primary key and the
        // insert fails.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getShortCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShortCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__deletionAdapterOfStopModel = new EntityDeletionOrUpdateAdapter<StopModel>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by code only, so the model's other fields are ignored and an unknown
        // code deletes nothing.
        return "DELETE FROM `Stop` WHERE `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StopModel value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
      }
    };
  }

  @Override
  public void insert(StopModel stop) {
    // setTransactionSuccessful is reached only if the adapter did not throw; endTransaction in
    // finally then commits or rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStopModel.insert(stop);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(StopModel stop) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfStopModel.handle(stop);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<StopModel>> getAll() {
    final String _sql = "SELECT * FROM Stop";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Subscribing runs the callable once and again after each change to the Stop table, so the
    // same statement serves every run.
    return RxRoom.createFlowable(__db, new String[]{"Stop"}, new Callable<List<StopModel>>() {
      @Override
      public List<StopModel> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfShortCode = _cursor.getColumnIndexOrThrow("short_code");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<StopModel> _result = new ArrayList<StopModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StopModel _item;
            _item = new StopModel();
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpShortCode;
            _tmpShortCode = _cursor.getString(_cursorIndexOfShortCode);
            _item.setShortCode(_tmpShortCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

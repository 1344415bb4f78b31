/*
 * Implements ManufacturerDao on a RoomDatabase with one replacing insert adapter, one delete
 * adapter and a pooled query for all. Writes run through CoroutinesRoom.execute with the
 * transaction flag set, wrapped in a begin/success/end block so a throw rolls back. The read maps
 * each cursor row into ManufacturerEntity(manufacturerId, name). Adapters are built once in the
 * constructor and reused by every call.
 */
package com.melmetix.mobileData.localStorage.dataAccessObjects;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmetix.mobileData.localStorage.entities.ManufacturerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the manufacturer table. insert replaces a stored row with the same manufacturerId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ManufacturerDao_Impl implements ManufacturerDao {
  // The database handle used for the adapters, the transactions and the query in all.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE once. Index 1 carries manufacturerId and index 2 carries name,
  // with name bound as NULL when absent.
  private final EntityInsertionAdapter<ManufacturerEntity> __insertionAdapterOfManufacturerEntity;

  // Deletes by manufacturerId only; a name on the entity passed in plays no part in the match.
  private final EntityDeletionOrUpdateAdapter<ManufacturerEntity> __deletionAdapterOfManufacturerEntity;

  public ManufacturerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfManufacturerEntity = new EntityInsertionAdapter<ManufacturerEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `manufacturer` (`manufacturerId`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManufacturerEntity value) {
        stmt.bindLong(1, value.getManufacturerId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__deletionAdapterOfManufacturerEntity = new EntityDeletionOrUpdateAdapter<ManufacturerEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `manufacturer` WHERE `manufacturerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManufacturerEntity value) {
        stmt.bindLong(1, value.getManufacturerId());
      }
    };
  }

  // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
  // back before the exception reaches the caller.
  @Override
  public Object insert(final ManufacturerEntity manufacturer,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfManufacturerEntity.insert(manufacturer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deleting a manufacturerId that is not stored changes nothing and does not fail.
  @Override
  public Object delete(final ManufacturerEntity manufacturer,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfManufacturerEntity.handle(manufacturer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs off the transaction executor (false) with a cancellation signal. The list is presized to
  // the cursor count and filled in cursor order, and an empty table yields an empty list, not
  // null.
  @Override
  public Object all(final Continuation<? super List<ManufacturerEntity>> continuation) {
    final String _sql = "SELECT * FROM manufacturer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ManufacturerEntity>>() {
      @Override
      public List<ManufacturerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturerId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<ManufacturerEntity> _result = new ArrayList<ManufacturerEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ManufacturerEntity _item;
            final int _tmpManufacturerId;
            _tmpManufacturerId = _cursor.getInt(_cursorIndexOfManufacturerId);
            final String _tmpName;
            // A NULL name column becomes a null name on the entity instead of failing the read.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new ManufacturerEntity(_tmpManufacturerId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled query are released on every path, including a failed
          // mapping.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Both manufacturer columns map to int and String, so no converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

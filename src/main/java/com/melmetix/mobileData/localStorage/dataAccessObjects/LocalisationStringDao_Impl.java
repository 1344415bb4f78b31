/*
 * Implements LocalisationStringDao on Room. Writes run as transactions through CoroutinesRoom, and
 * the delete reuses one shared compiled statement. The row-id read maps the first matching row to
 * an entity. insert returns the new row id, which byRowId takes to read the entity back with its
 * assigned stringId.
 */
package com.melmetix.mobileData.localStorage.dataAccessObjects;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the localisationString table. An inserted stringId of 0 is bound as NULL, so
 * SQLite's AUTOINCREMENT assigns the id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalisationStringDao_Impl implements LocalisationStringDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalisationStringEntity> __insertionAdapterOfLocalisationStringEntity;

  // One compiled DELETE, reused across calls; each call acquires it and releases it when done.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public LocalisationStringDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalisationStringEntity = new EntityInsertionAdapter<LocalisationStringEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a stringId that already exists fail the statement, and the insert then
        // throws.
        return "INSERT OR ABORT INTO `localisationString` (`stringId`) VALUES (nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalisationStringEntity value) {
        // Example: a stringId of 0 becomes NULL through nullif, so SQLite picks the next id; a
        // stringId of 7 is stored as 7.
        stmt.bindLong(1, value.getStringId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM localisationString WHERE stringId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final LocalisationStringEntity string,
      final Continuation<? super Long> continuation) {
    // The true flag runs the callable as a write transaction. A throw skips
    // setTransactionSuccessful, so endTransaction rolls the insert back.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfLocalisationStringEntity.insertAndReturnId(string);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final int stringId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is released in finally, after the transaction ends, so it returns to the
        // shared slot even when the delete throws. An id with no rows deletes nothing and does not
        // fail.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, stringId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object byRowId(final long rowId,
      final Continuation<? super LocalisationStringEntity> continuation) {
    final String _sql = "SELECT * FROM localisationString WHERE rowid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rowId);
    // The cancellation signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalisationStringEntity>() {
      @Override
      public LocalisationStringEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks the column up by name and throws if the result has no stringId column.
          final int _cursorIndexOfStringId = CursorUtil.getColumnIndexOrThrow(_cursor, "stringId");
          final LocalisationStringEntity _result;
          // Only the first row is read; when nothing matches, the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpStringId;
            _tmpStringId = _cursor.getInt(_cursorIndexOfStringId);
            _result = new LocalisationStringEntity(_tmpStringId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled query are both released, even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty, because the only column is an int and needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

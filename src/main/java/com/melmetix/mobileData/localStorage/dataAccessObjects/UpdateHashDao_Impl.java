/*
 * Stores and reads key/hash pairs in the UpdateHash table through Room, and every call runs as a
 * suspending operation via CoroutinesRoom.execute. The constructor builds one insertion adapter
 * and one reusable delete statement on the same database. The two inserts share that adapter,
 * while deleteByKey borrows the shared statement and hands it back when done. Writes run inside a
 * transaction that is marked successful only once the statement completes, so an exception ends it
 * without a commit. byKey binds its query before suspending and maps at most the first row to an
 * UpdateHash, or returns null.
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

import com.melmetix.mobileData.localStorage.entities.UpdateHash;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the UpdateHash table. Both inserts replace a stored hash with the same key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateHashDao_Impl implements UpdateHashDao {
  // Every statement, query and transaction below goes through this database, and it is also handed
  // to the adapter and the shared statement.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UpdateHash> __insertionAdapterOfUpdateHash;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public UpdateHashDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUpdateHash = new EntityInsertionAdapter<UpdateHash>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any row that breaks a uniqueness constraint before
        // writing the new one, so the insert does not fail on a clash.
        return "INSERT OR REPLACE INTO `UpdateHash` (`key`,`hash`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpdateHash value) {
        // Parameters 1 and 2 follow the column order in the query, and a null field is bound as
        // SQL NULL because bindString is never given null.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getHash() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHash());
        }
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UpdateHash WHERE `key` = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final UpdateHash hash, final Continuation<? super Unit> continuation) {
    // The true argument asks Room to run the callable as a write transaction, off the caller's
    // thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUpdateHash.insert(hash);
          // Only this call makes endTransaction commit, so if insert throws, the finally block
          // ends the transaction and the row is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final Collection<UpdateHash> hash,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole collection goes in under one transaction, so either every row is written or
          // none is; an empty collection commits nothing.
          __insertionAdapterOfUpdateHash.insert(hash);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByKey(final String key, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is bound before the transaction starts and released in the finally block
        // after endTransaction, so it returns to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
        int _argIndex = 1;
        if (key == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, key);
        }
        __db.beginTransaction();
        try {
          // A key with no row deletes zero rows without error, and a null key binds `key` = NULL,
          // which in SQL matches no row at all.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByKey.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object byKey(final String key, final Continuation<? super UpdateHash> continuation) {
    final String _sql = "SELECT * FROM UpdateHash WHERE `key` = ?";
    // The query takes one argument slot from Room's pool, and it is released at the end of the
    // callable after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument reads outside a transaction, and the cancellation signal lets cancelling
    // the coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UpdateHash>() {
      @Override
      public UpdateHash call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed column order, so each index is looked up by name, and a
          // missing column throws.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final UpdateHash _result;
          // Only the first row is read; for a key with no row, moveToFirst is false and the result
          // is null.
          if(_cursor.moveToFirst()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            _result = new UpdateHash(_tmpKey,_tmpHash);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Both columns are plain strings, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

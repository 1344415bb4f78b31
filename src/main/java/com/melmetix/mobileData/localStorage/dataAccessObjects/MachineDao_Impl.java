/*
 * Implements MachineDao over a RoomDatabase using two prepared insert adapters, one delete adapter
 * and per-call pooled read queries. Each suspend method wraps its work in a Callable handed to
 * CoroutinesRoom.execute. Writes pass true, so they run on Room's transaction executor inside an
 * explicit begin/success/end block. Reads pass false and a cancellation signal. Reads bind their
 * arguments before the Callable runs, walk the cursor once, and map each row column by column into
 * MachineEntity or a String. They close the cursor and release the pooled query in a finally
 * block. The only shared state is the database handle and the adapters built once in the
 * constructor.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmetix.mobileData.localStorage.entities.machines.MachineEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the machine table. The set methods replace a stored row with the same machineId;
 * insert aborts on one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MachineDao_Impl implements MachineDao {
  // The database every adapter and query runs against; also the source of the transaction calls.
  private final RoomDatabase __db;

  // Used by both set overloads; its statement carries OR REPLACE, so SQLite deletes any row
  // holding the same key before inserting.
  private final EntityInsertionAdapter<MachineEntity> __insertionAdapterOfMachineEntity;

  // Used only by insert; OR ABORT makes a clashing row raise a constraint error instead of
  // overwriting.
  private final EntityInsertionAdapter<MachineEntity> __insertionAdapterOfMachineEntity_1;

  // Builds a DELETE keyed on machineId alone, so delete ignores every other field of the entity it
  // is given.
  private final EntityDeletionOrUpdateAdapter<MachineEntity> __deletionAdapterOfMachineEntity;

  // Each adapter compiles its SQL from createQuery and fills the placeholders through bind. The
  // bind indices follow the column list in that SQL, so the order of the two must change together.
  public MachineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMachineEntity = new EntityInsertionAdapter<MachineEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `machine` (`machineId`,`sort`,`manufacturer`,`rangeKey`,`model`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MachineEntity value) {
        // Index 1 is machineId and index 2 is sort, matching the column order in the SQL above.
        // The three string columns after them go in as SQL NULL when the entity field is null.
        stmt.bindLong(1, value.getMachineId());
        stmt.bindDouble(2, value.getSort());
        if (value.getManufacturer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getManufacturer());
        }
        if (value.getRangeKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRangeKey());
        }
        if (value.getModel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModel());
        }
      }
    };
    // Binds exactly like the replacing adapter; only the conflict clause in the SQL differs.
    this.__insertionAdapterOfMachineEntity_1 = new EntityInsertionAdapter<MachineEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `machine` (`machineId`,`sort`,`manufacturer`,`rangeKey`,`model`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MachineEntity value) {
        stmt.bindLong(1, value.getMachineId());
        stmt.bindDouble(2, value.getSort());
        if (value.getManufacturer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getManufacturer());
        }
        if (value.getRangeKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRangeKey());
        }
        if (value.getModel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModel());
        }
      }
    };
    this.__deletionAdapterOfMachineEntity = new EntityDeletionOrUpdateAdapter<MachineEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `machine` WHERE `machineId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MachineEntity value) {
        stmt.bindLong(1, value.getMachineId());
      }
    };
  }

  // setTransactionSuccessful is reached only when the insert returns. If the insert throws,
  // endTransaction rolls back and the exception propagates through the continuation.
  @Override
  public Object set(final MachineEntity machine, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMachineEntity.insert(machine);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The whole list is written in one transaction. If the third of three rows throws, the first two
  // are rolled back too.
  @Override
  public Object set(final List<MachineEntity> machines,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMachineEntity.insert(machines);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // For a list of five machines where the fourth reuses a stored machineId, the fourth insert
  // aborts and the other four are rolled back with it, so either all go in or none do.
  @Override
  public Object insert(final List<MachineEntity> machines,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMachineEntity_1.insert(machines);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // A machine whose machineId is not stored removes nothing and raises no error.
  @Override
  public Object delete(final MachineEntity machine, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMachineEntity.handle(machine);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The id is bound before execute, and the pooled statement is only released in the Callable's
  // finally block, after the cursor is read.
  @Override
  public Object byId(final int id, final Continuation<? super MachineEntity> continuation) {
    final String _sql = "SELECT * FROM machine WHERE machineId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MachineEntity>() {
      @Override
      public MachineEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails fast if the result set lacks a column the entity needs.
          final int _cursorIndexOfMachineId = CursorUtil.getColumnIndexOrThrow(_cursor, "machineId");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfRangeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeKey");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final MachineEntity _result;
          // No matching row leaves moveToFirst false, and the caller receives null. If several
          // rows matched, only the first would be mapped.
          if(_cursor.moveToFirst()) {
            final int _tmpMachineId;
            _tmpMachineId = _cursor.getInt(_cursorIndexOfMachineId);
            final double _tmpSort;
            _tmpSort = _cursor.getDouble(_cursorIndexOfSort);
            final String _tmpManufacturer;
            // Each nullable text column is checked before reading, so a stored NULL becomes a
            // Kotlin null rather than an exception.
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpRangeKey;
            if (_cursor.isNull(_cursorIndexOfRangeKey)) {
              _tmpRangeKey = null;
            } else {
              _tmpRangeKey = _cursor.getString(_cursorIndexOfRangeKey);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _result = new MachineEntity(_tmpMachineId,_tmpSort,_tmpManufacturer,_tmpRangeKey,_tmpModel);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled query are freed even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns each distinct rangeKey once; a row with a NULL rangeKey contributes one null entry.
  // The list is presized to the row count, and its order is whatever SQLite yields, since the
  // query has no ORDER BY.
  @Override
  public Object ranges(final Continuation<? super List<String>> continuation) {
    final String _sql = "SELECT DISTINCT rangeKey FROM machine";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // A null rangeKey binds SQL NULL. Because "rangeKey = NULL" is never true in SQL, that call
  // returns an empty list even when rows with a NULL rangeKey exist.
  @Override
  public Object rangeManufacturers(final String rangeKey,
      final Continuation<? super List<String>> continuation) {
    final String _sql = "SELECT DISTINCT manufacturer FROM machine WHERE rangeKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rangeKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rangeKey);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Both filters must match. Passing null for either binds NULL, and as with rangeManufacturers
  // the result is then empty.
  @Override
  public Object byRangeAndManufacturer(final String rangeKey, final String manufacturer,
      final Continuation<? super List<MachineEntity>> continuation) {
    final String _sql = "SELECT * FROM machine WHERE rangeKey = ? AND manufacturer = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (rangeKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rangeKey);
    }
    _argIndex = 2;
    if (manufacturer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, manufacturer);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MachineEntity>>() {
      @Override
      public List<MachineEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMachineId = CursorUtil.getColumnIndexOrThrow(_cursor, "machineId");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfRangeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeKey");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          // Rows are mapped in cursor order, one MachineEntity per row, with no de-duplication.
          final List<MachineEntity> _result = new ArrayList<MachineEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MachineEntity _item;
            final int _tmpMachineId;
            _tmpMachineId = _cursor.getInt(_cursorIndexOfMachineId);
            final double _tmpSort;
            _tmpSort = _cursor.getDouble(_cursorIndexOfSort);
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpRangeKey;
            if (_cursor.isNull(_cursorIndexOfRangeKey)) {
              _tmpRangeKey = null;
            } else {
              _tmpRangeKey = _cursor.getString(_cursorIndexOfRangeKey);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _item = new MachineEntity(_tmpMachineId,_tmpSort,_tmpManufacturer,_tmpRangeKey,_tmpModel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The SQL is built inside the Callable because the placeholder count depends on the collection
  // size. For ids {4, 7, 9} the statement becomes "DELETE FROM machine WHERE machineId IN (?,?,?)"
  // bound to 4, 7 and 9.
  @Override
  public Object deleteByIds(final Collection<Integer> ids,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM machine WHERE machineId IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled and bound before the transaction begins; only the execution
        // runs inside it.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
          // A null element binds NULL, which matches no machineId. An id listed twice is bound
          // twice and deletes the same row once.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          // The returned row count is discarded; ids that match nothing are silently ignored.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Every MachineEntity column maps to an int, double or String, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Implements MeasureDao for the measure, unit and conversion tables on one RoomDatabase. The
 * single-table inserts abort on a clash, and three shared DELETE statements clear rows by
 * measureId. The composite insert, set, delete, setUnits and setConversions methods run the
 * interface's default bodies inside withTransaction, so their writes commit or roll back together.
 * byId and all read measure rows in two passes. The first pass collects nameStringId and measureId
 * keys into maps of placeholders. The private fetch helpers then fill those maps, batching large
 * key sets and nesting so each unit also gets its localised name and its values. The second pass
 * assembles the results from the filled maps.
 */
package com.melmetix.mobileData.localStorage.dataAccessObjects;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntity;
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntityWithValues;
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringValueEntity;
import com.melmetix.mobileData.localStorage.entities.measures.ConversionEntity;
import com.melmetix.mobileData.localStorage.entities.measures.MeasureEntity;
import com.melmetix.mobileData.localStorage.entities.measures.MeasureWithNameAndUnitsAndConversions;
import com.melmetix.mobileData.localStorage.entities.measures.UnitEntity;
import com.melmetix.mobileData.localStorage.entities.measures.UnitWithName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room DAO for the measure, unit and conversion tables. Reads load each measure with its name,
 * its units (each with its name) and its conversions in one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MeasureDao_Impl implements MeasureDao {
  // The database behind every adapter, shared statement, query and transaction in this class.
  private final RoomDatabase __db;

  // Its OR ABORT clause makes a clashing measure row raise a constraint error instead of replacing
  // it.
  private final EntityInsertionAdapter<MeasureEntity> __insertionAdapterOfMeasureEntity;

  // Binds measureId, key, nameStringId, baseConversion and system in that order. The key and
  // system strings go in as NULL when absent.
  private final EntityInsertionAdapter<UnitEntity> __insertionAdapterOfUnitEntity;

  // factor and base are bound as doubles, and the two system strings as NULL when missing.
  private final EntityInsertionAdapter<ConversionEntity> __insertionAdapterOfConversionEntity;

  // Each SharedSQLiteStatement compiles its DELETE once and hands it out through acquire/release,
  // so repeated deletes reuse one prepared statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUnitByMeasureId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversionsByMeasureId;

  // All adapters and shared statements are created here and kept for the life of the DAO; their
  // createQuery strings fix the SQL and placeholder order.
  public MeasureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeasureEntity = new EntityInsertionAdapter<MeasureEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `measure` (`measureId`,`key`,`nameStringId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeasureEntity value) {
        stmt.bindLong(1, value.getMeasureId());
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        stmt.bindLong(3, value.getNameStringId());
      }
    };
    this.__insertionAdapterOfUnitEntity = new EntityInsertionAdapter<UnitEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `unit` (`measureId`,`key`,`nameStringId`,`baseConversion`,`system`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnitEntity value) {
        stmt.bindLong(1, value.getMeasureId());
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        stmt.bindLong(3, value.getNameStringId());
        stmt.bindDouble(4, value.getBaseConversion());
        if (value.getSystem() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSystem());
        }
      }
    };
    this.__insertionAdapterOfConversionEntity = new EntityInsertionAdapter<ConversionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `conversion` (`measureId`,`fromSystem`,`toSystem`,`factor`,`base`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversionEntity value) {
        stmt.bindLong(1, value.getMeasureId());
        if (value.getFromSystem() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFromSystem());
        }
        if (value.getToSystem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToSystem());
        }
        stmt.bindDouble(4, value.getFactor());
        stmt.bindDouble(5, value.getBase());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from measure where measureId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUnitByMeasureId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from unit where measureId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversionsByMeasureId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from conversion where measureId = ?";
        return _query;
      }
    };
  }

  // Adds one measure row in its own transaction. A clash aborts and rolls back, and the error
  // reaches the caller.
  @Override
  public Object insert(final MeasureEntity measure, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMeasureEntity.insert(measure);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All units in the array are inserted in one transaction. If the second of three clashes, the
  // first is rolled back as well.
  @Override
  public Object insertUnit(final UnitEntity[] unit, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUnitEntity.insert(unit);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same all-or-nothing shape as insertUnit, applied to conversion rows.
  @Override
  public Object insertConversion(final ConversionEntity[] conversion,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfConversionEntity.insert(conversion);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // withTransaction runs the interface's default insert body with its own continuation __cont.
  // Every write that body performs then commits or rolls back as one unit.
  @Override
  public Object insert(final MeasureEntity measure, final List<UnitEntity> units,
      final List<ConversionEntity> conversions, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return MeasureDao.DefaultImpls.insert(MeasureDao_Impl.this, measure, units, conversions, __cont);
      }
    }, continuation);
  }

  // Delegates to the default setUnits body inside a single transaction, so a failure part way
  // leaves the stored units as they were.
  @Override
  public Object setUnits(final int measureId, final List<UnitEntity> units,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return MeasureDao.DefaultImpls.setUnits(MeasureDao_Impl.this, measureId, units, __cont);
      }
    }, continuation);
  }

  // Delegates to the default setConversions body under one transaction, with the same rollback
  // guarantee.
  @Override
  public Object setConversions(final int measureId, final List<ConversionEntity> conversions,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return MeasureDao.DefaultImpls.setConversions(MeasureDao_Impl.this, measureId, conversions, __cont);
      }
    }, continuation);
  }

  // Runs the default delete body in one transaction. This is distinct from deleteById, which only
  // issues the single measure-row DELETE.
  @Override
  public Object delete(final int measureId, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return MeasureDao.DefaultImpls.delete(MeasureDao_Impl.this, measureId, __cont);
      }
    }, continuation);
  }

  // The default set body runs inside withTransaction, so its effect is visible to other readers
  // only once it fully succeeds.
  @Override
  public Object set(final MeasureEntity measure, final List<UnitEntity> units,
      final List<ConversionEntity> conversions, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return MeasureDao.DefaultImpls.set(MeasureDao_Impl.this, measure, units, conversions, __cont);
      }
    }, continuation);
  }

  // The statement is acquired and bound before the transaction opens. It is released in the
  // finally block after endTransaction, so the next caller can reuse it even after a failure.
  @Override
  public Object deleteById(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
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

  // Removes every unit row for the measureId through the shared statement. A measureId with no
  // units deletes nothing.
  @Override
  public Object deleteUnitByMeasureId(final int measureId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnitByMeasureId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, measureId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUnitByMeasureId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Clears every conversion row for the measureId. The shared statement is returned in finally so
  // a later call can reacquire it.
  @Override
  public Object deleteConversionsByMeasureId(final int measureId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversionsByMeasureId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, measureId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteConversionsByMeasureId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Runs on the transaction executor with an explicit transaction. The measure row and the
  // follow-up reads of the string, value, unit and conversion tables therefore see one consistent
  // state.
  @Override
  public Object byId(final int id,
      final Continuation<? super MeasureWithNameAndUnitsAndConversions> continuation) {
    final String _sql = "Select * from measure where measureId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MeasureWithNameAndUnitsAndConversions>() {
      @Override
      public MeasureWithNameAndUnitsAndConversions call() throws Exception {
        __db.beginTransaction();
        try {
          // maybeCopy is true here, and this cursor is walked twice: once to gather keys, then
          // again after the rewind.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfMeasureId = CursorUtil.getColumnIndexOrThrow(_cursor, "measureId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfNameStringId = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStringId");
            final HashMap<Long, LocalisationStringEntityWithValues> _collectionName = new HashMap<Long, LocalisationStringEntityWithValues>();
            final HashMap<Long, HashSet<UnitWithName>> _collectionUnits = new HashMap<Long, HashSet<UnitWithName>>();
            final HashMap<Long, HashSet<ConversionEntity>> _collectionConversions = new HashMap<Long, HashSet<ConversionEntity>>();
            // The first pass only gathers keys; nothing is built yet.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfNameStringId);
              // A null value marks nameStringId as wanted. The string fetch later replaces it, or
              // leaves it null if no localisationString row exists.
              _collectionName.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMeasureId);
              // Creates one empty unit set per measureId so the unit fetch has a target to add
              // into.
              HashSet<UnitWithName> _tmpUnitsCollection = _collectionUnits.get(_tmpKey_1);
              if (_tmpUnitsCollection == null) {
                _tmpUnitsCollection = new HashSet<UnitWithName>();
                _collectionUnits.put(_tmpKey_1, _tmpUnitsCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfMeasureId);
              HashSet<ConversionEntity> _tmpConversionsCollection = _collectionConversions.get(_tmpKey_2);
              if (_tmpConversionsCollection == null) {
                _tmpConversionsCollection = new HashSet<ConversionEntity>();
                _collectionConversions.put(_tmpKey_2, _tmpConversionsCollection);
              }
            }
            // Rewinds to before the first row so moveToFirst below reads the same measure again.
            _cursor.moveToPosition(-1);
            // The three fetches fill the maps in place; the measure cursor stays open while they
            // run their own queries.
            __fetchRelationshiplocalisationStringAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringEntityWithValues(_collectionName);
            __fetchRelationshipunitAscomMelmetixMobileDataLocalStorageEntitiesMeasuresUnitWithName(_collectionUnits);
            __fetchRelationshipconversionAscomMelmetixMobileDataLocalStorageEntitiesMeasuresConversionEntity(_collectionConversions);
            final MeasureWithNameAndUnitsAndConversions _result;
            // An id with no measure row returns null. Otherwise only the first row is assembled.
            if (_cursor.moveToFirst()) {
              final MeasureEntity _tmpMeasure;
              // The measure is treated as absent only when all three columns are NULL; any present
              // column yields a MeasureEntity.
              if (! (_cursor.isNull(_cursorIndexOfMeasureId) && _cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfNameStringId))) {
                final int _tmpMeasureId;
                _tmpMeasureId = _cursor.getInt(_cursorIndexOfMeasureId);
                final String _tmpKey_3;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                  _tmpKey_3 = null;
                } else {
                  _tmpKey_3 = _cursor.getString(_cursorIndexOfKey);
                }
                final int _tmpNameStringId;
                _tmpNameStringId = _cursor.getInt(_cursorIndexOfNameStringId);
                _tmpMeasure = new MeasureEntity(_tmpMeasureId,_tmpKey_3,_tmpNameStringId);
              } else {
                _tmpMeasure = null;
              }
              LocalisationStringEntityWithValues _tmpName = null;
              // The name comes from the filled map, so a nameStringId with no localisationString
              // row gives a null name.
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfNameStringId);
              _tmpName = _collectionName.get(_tmpKey_4);
              HashSet<UnitWithName> _tmpUnitsCollection_1 = null;
              final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfMeasureId);
              _tmpUnitsCollection_1 = _collectionUnits.get(_tmpKey_5);
              // Falls back to an empty set, so units and conversions are empty rather than null
              // when nothing matched.
              if (_tmpUnitsCollection_1 == null) {
                _tmpUnitsCollection_1 = new HashSet<UnitWithName>();
              }
              HashSet<ConversionEntity> _tmpConversionsCollection_1 = null;
              final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfMeasureId);
              _tmpConversionsCollection_1 = _collectionConversions.get(_tmpKey_6);
              if (_tmpConversionsCollection_1 == null) {
                _tmpConversionsCollection_1 = new HashSet<ConversionEntity>();
              }
              _result = new MeasureWithNameAndUnitsAndConversions(_tmpMeasure,_tmpName,_tmpUnitsCollection_1,_tmpConversionsCollection_1);
            } else {
              _result = null;
            }
            // Marks the read transaction successful before the cursor is closed in the inner
            // finally block.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns every measure, each assembled like byId, in one transaction. The related rows for all
  // measures are fetched together rather than per measure.
  @Override
  public Object all(
      final Continuation<? super List<MeasureWithNameAndUnitsAndConversions>> continuation) {
    final String _sql = "Select * from measure";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<MeasureWithNameAndUnitsAndConversions>>() {
      @Override
      public List<MeasureWithNameAndUnitsAndConversions> call() throws Exception {
        __db.beginTransaction();
        try {
          // maybeCopy is true because this cursor is read once for keys and once for results.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfMeasureId = CursorUtil.getColumnIndexOrThrow(_cursor, "measureId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfNameStringId = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStringId");
            final HashMap<Long, LocalisationStringEntityWithValues> _collectionName = new HashMap<Long, LocalisationStringEntityWithValues>();
            final HashMap<Long, HashSet<UnitWithName>> _collectionUnits = new HashMap<Long, HashSet<UnitWithName>>();
            final HashMap<Long, HashSet<ConversionEntity>> _collectionConversions = new HashMap<Long, HashSet<ConversionEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfNameStringId);
              // Measures sharing a nameStringId put the same key once, so that string is fetched
              // once and its object is shared by each of those measures.
              _collectionName.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMeasureId);
              HashSet<UnitWithName> _tmpUnitsCollection = _collectionUnits.get(_tmpKey_1);
              if (_tmpUnitsCollection == null) {
                _tmpUnitsCollection = new HashSet<UnitWithName>();
                _collectionUnits.put(_tmpKey_1, _tmpUnitsCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfMeasureId);
              HashSet<ConversionEntity> _tmpConversionsCollection = _collectionConversions.get(_tmpKey_2);
              if (_tmpConversionsCollection == null) {
                _tmpConversionsCollection = new HashSet<ConversionEntity>();
                _collectionConversions.put(_tmpKey_2, _tmpConversionsCollection);
              }
            }
            // Rewinds so the building loop below starts again at the first measure row.
            _cursor.moveToPosition(-1);
            __fetchRelationshiplocalisationStringAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringEntityWithValues(_collectionName);
            __fetchRelationshipunitAscomMelmetixMobileDataLocalStorageEntitiesMeasuresUnitWithName(_collectionUnits);
            __fetchRelationshipconversionAscomMelmetixMobileDataLocalStorageEntitiesMeasuresConversionEntity(_collectionConversions);
            // Presized to the row count; one entry is produced per measure row in cursor order.
            final List<MeasureWithNameAndUnitsAndConversions> _result = new ArrayList<MeasureWithNameAndUnitsAndConversions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MeasureWithNameAndUnitsAndConversions _item;
              final MeasureEntity _tmpMeasure;
              if (! (_cursor.isNull(_cursorIndexOfMeasureId) && _cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfNameStringId))) {
                final int _tmpMeasureId;
                _tmpMeasureId = _cursor.getInt(_cursorIndexOfMeasureId);
                final String _tmpKey_3;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                  _tmpKey_3 = null;
                } else {
                  _tmpKey_3 = _cursor.getString(_cursorIndexOfKey);
                }
                final int _tmpNameStringId;
                _tmpNameStringId = _cursor.getInt(_cursorIndexOfNameStringId);
                _tmpMeasure = new MeasureEntity(_tmpMeasureId,_tmpKey_3,_tmpNameStringId);
              } else {
                _tmpMeasure = null;
              }
              LocalisationStringEntityWithValues _tmpName = null;
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfNameStringId);
              // Null when the string row is missing. Two measures with the same nameStringId
              // receive the same LocalisationStringEntityWithValues instance.
              _tmpName = _collectionName.get(_tmpKey_4);
              HashSet<UnitWithName> _tmpUnitsCollection_1 = null;
              final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfMeasureId);
              _tmpUnitsCollection_1 = _collectionUnits.get(_tmpKey_5);
              // Measures with no unit or conversion rows get fresh empty sets instead of null.
              if (_tmpUnitsCollection_1 == null) {
                _tmpUnitsCollection_1 = new HashSet<UnitWithName>();
              }
              HashSet<ConversionEntity> _tmpConversionsCollection_1 = null;
              final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfMeasureId);
              _tmpConversionsCollection_1 = _collectionConversions.get(_tmpKey_6);
              if (_tmpConversionsCollection_1 == null) {
                _tmpConversionsCollection_1 = new HashSet<ConversionEntity>();
              }
              _item = new MeasureWithNameAndUnitsAndConversions(_tmpMeasure,_tmpName,_tmpUnitsCollection_1,_tmpConversionsCollection_1);
              _result.add(_item);
            }
            // Commits the read transaction before the list is returned and the cursor closed.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Every bound or read column is an int, double or String, so no converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Appends each localisationStringValue row to the list stored under its stringId. The caller's
  // map supplies both the keys to query and the lists to fill. An empty key set returns without
  // querying.
  private void __fetchRelationshiplocalisationStringValueAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringValueEntity(
      final HashMap<Long, ArrayList<LocalisationStringValueEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 bound variables
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each batch map reuses the caller's list objects, so rows added during the recursive call
      // already land in the caller's lists. With 2100 keys the batches are 999, 999 and then 102.
      HashMap<Long, ArrayList<LocalisationStringValueEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<LocalisationStringValueEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiplocalisationStringValueAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringValueEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<LocalisationStringValueEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch; a key count that is an exact multiple of the batch size
      // leaves nothing here.
      if (_tmpIndex > 0) {
        __fetchRelationshiplocalisationStringValueAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringValueEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per key. Because the columns are listed explicitly, their positions 0, 1 and
    // 2 are fixed below.
    _stringBuilder.append("SELECT `stringId`,`locale`,`value` FROM `localisationStringValue` WHERE `stringId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "stringId");
      // Without a stringId column no row can be matched to a key, so the lists stay as they were.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfStringId = 0;
      final int _cursorIndexOfLocale = 1;
      final int _cursorIndexOfValue = 2;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows are appended in cursor order. A stringId with values for two locales ends up with a
        // list of two entries.
        ArrayList<LocalisationStringValueEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LocalisationStringValueEntity _item_1;
          final int _tmpStringId;
          _tmpStringId = _cursor.getInt(_cursorIndexOfStringId);
          final String _tmpLocale;
          if (_cursor.isNull(_cursorIndexOfLocale)) {
            _tmpLocale = null;
          } else {
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
          }
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          _item_1 = new LocalisationStringValueEntity(_tmpStringId,_tmpLocale,_tmpValue);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null placeholder in the map with a LocalisationStringEntityWithValues built from
  // the localisationString row and its value rows. Keys with no string row keep their null value.
  private void __fetchRelationshiplocalisationStringAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringEntityWithValues(
      final HashMap<Long, LocalisationStringEntityWithValues> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 bound variables
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, LocalisationStringEntityWithValues> _tmpInnerMap = new HashMap<Long, LocalisationStringEntityWithValues>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        // Unlike the other helpers, this batch map starts with null values. The recursive call
        // writes new objects into that batch map, not into the caller's.
        _tmpInnerMap.put(_mapKey, null);
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiplocalisationStringAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringEntityWithValues(_tmpInnerMap);
          // Copies the batch results back into the caller's map. Only values of existing keys are
          // replaced, so iteration over __mapKeySet can continue.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, LocalisationStringEntityWithValues>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiplocalisationStringAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringEntityWithValues(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the key column is selected, so the loops below read stringId at index 0.
    _stringBuilder.append("SELECT `stringId` FROM `localisationString` WHERE `stringId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // maybeCopy is true because the cursor is read twice around the values fetch.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "stringId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfStringId = 0;
      // The first pass creates one empty values list per stringId for the values fetch to fill.
      final HashMap<Long, ArrayList<LocalisationStringValueEntity>> _collectionValues = new HashMap<Long, ArrayList<LocalisationStringValueEntity>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfStringId);
        ArrayList<LocalisationStringValueEntity> _tmpValuesCollection = _collectionValues.get(_tmpKey);
        if (_tmpValuesCollection == null) {
          _tmpValuesCollection = new ArrayList<LocalisationStringValueEntity>();
          _collectionValues.put(_tmpKey, _tmpValuesCollection);
        }
      }
      // Rewinds so the second pass starts at the first string row.
      _cursor.moveToPosition(-1);
      __fetchRelationshiplocalisationStringValueAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringValueEntity(_collectionValues);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Only keys the caller asked for are written back into the map.
        if (_map.containsKey(_tmpKey_1)) {
          final LocalisationStringEntityWithValues _item_1;
          final LocalisationStringEntity _tmpString;
          // The string entity is null only when its stringId column is NULL.
          if (! (_cursor.isNull(_cursorIndexOfStringId))) {
            final int _tmpStringId;
            _tmpStringId = _cursor.getInt(_cursorIndexOfStringId);
            _tmpString = new LocalisationStringEntity(_tmpStringId);
          } else {
            _tmpString = null;
          }
          ArrayList<LocalisationStringValueEntity> _tmpValuesCollection_1 = null;
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfStringId);
          _tmpValuesCollection_1 = _collectionValues.get(_tmpKey_2);
          // A string with no stored values gets an empty list rather than null.
          if (_tmpValuesCollection_1 == null) {
            _tmpValuesCollection_1 = new ArrayList<LocalisationStringValueEntity>();
          }
          _item_1 = new LocalisationStringEntityWithValues(_tmpString,_tmpValuesCollection_1);
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds a UnitWithName for each unit row to the set under its measureId. Each unit's own name is
  // resolved through the string fetch.
  private void __fetchRelationshipunitAscomMelmetixMobileDataLocalStorageEntitiesMeasuresUnitWithName(
      final HashMap<Long, HashSet<UnitWithName>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 bound variables
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Batch maps hold the caller's own sets, so the recursive calls fill them directly without
      // copying back.
      HashMap<Long, HashSet<UnitWithName>> _tmpInnerMap = new HashMap<Long, HashSet<UnitWithName>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipunitAscomMelmetixMobileDataLocalStorageEntitiesMeasuresUnitWithName(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, HashSet<UnitWithName>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipunitAscomMelmetixMobileDataLocalStorageEntitiesMeasuresUnitWithName(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list fixes the positions 0 to 4 used for the indices below.
    _stringBuilder.append("SELECT `measureId`,`key`,`nameStringId`,`baseConversion`,`system` FROM `unit` WHERE `measureId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // maybeCopy is true: one pass collects name keys, and a second builds the units.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "measureId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfMeasureId = 0;
      final int _cursorIndexOfKey = 1;
      final int _cursorIndexOfNameStringId = 2;
      final int _cursorIndexOfBaseConversion = 3;
      final int _cursorIndexOfSystem = 4;
      // Gathers every unit's nameStringId as a null placeholder. Units sharing a name key cause a
      // single string lookup.
      final HashMap<Long, LocalisationStringEntityWithValues> _collectionName = new HashMap<Long, LocalisationStringEntityWithValues>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfNameStringId);
        _collectionName.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      // Resolves all unit names in one call, batching if there are many, before any UnitWithName
      // is built.
      __fetchRelationshiplocalisationStringAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringEntityWithValues(_collectionName);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Rows whose measureId was not requested are skipped.
        HashSet<UnitWithName> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final UnitWithName _item_1;
          final UnitEntity _tmpUnit;
          // The unit is null only when all five columns are NULL.
          if (! (_cursor.isNull(_cursorIndexOfMeasureId) && _cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfNameStringId) && _cursor.isNull(_cursorIndexOfBaseConversion) && _cursor.isNull(_cursorIndexOfSystem))) {
            final int _tmpMeasureId;
            _tmpMeasureId = _cursor.getInt(_cursorIndexOfMeasureId);
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfKey);
            }
            final int _tmpNameStringId;
            _tmpNameStringId = _cursor.getInt(_cursorIndexOfNameStringId);
            final double _tmpBaseConversion;
            _tmpBaseConversion = _cursor.getDouble(_cursorIndexOfBaseConversion);
            final String _tmpSystem;
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _tmpSystem = null;
            } else {
              _tmpSystem = _cursor.getString(_cursorIndexOfSystem);
            }
            _tmpUnit = new UnitEntity(_tmpMeasureId,_tmpKey_2,_tmpNameStringId,_tmpBaseConversion,_tmpSystem);
          } else {
            _tmpUnit = null;
          }
          LocalisationStringEntityWithValues _tmpName = null;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfNameStringId);
          // A unit whose nameStringId has no string row gets a null name.
          _tmpName = _collectionName.get(_tmpKey_3);
          _item_1 = new UnitWithName(_tmpUnit,_tmpName);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds a ConversionEntity for each conversion row to the set under its measureId. A single pass
  // suffices, so the cursor is not copied.
  private void __fetchRelationshipconversionAscomMelmetixMobileDataLocalStorageEntitiesMeasuresConversionEntity(
      final HashMap<Long, HashSet<ConversionEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 bound variables
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // As with units, each batch reuses the caller's sets, so no results need merging afterwards.
      HashMap<Long, HashSet<ConversionEntity>> _tmpInnerMap = new HashMap<Long, HashSet<ConversionEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipconversionAscomMelmetixMobileDataLocalStorageEntitiesMeasuresConversionEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, HashSet<ConversionEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipconversionAscomMelmetixMobileDataLocalStorageEntitiesMeasuresConversionEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `measureId`,`fromSystem`,`toSystem`,`factor`,`base` FROM `conversion` WHERE `measureId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // maybeCopy is false because this cursor is walked only once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // No measureId column means no row can be assigned, and the sets remain empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "measureId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfMeasureId = 0;
      final int _cursorIndexOfFromSystem = 1;
      final int _cursorIndexOfToSystem = 2;
      final int _cursorIndexOfFactor = 3;
      final int _cursorIndexOfBase = 4;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Conversions are added only to measureIds the caller registered; others are ignored.
        HashSet<ConversionEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ConversionEntity _item_1;
          final int _tmpMeasureId;
          _tmpMeasureId = _cursor.getInt(_cursorIndexOfMeasureId);
          final String _tmpFromSystem;
          if (_cursor.isNull(_cursorIndexOfFromSystem)) {
            _tmpFromSystem = null;
          } else {
            _tmpFromSystem = _cursor.getString(_cursorIndexOfFromSystem);
          }
          final String _tmpToSystem;
          if (_cursor.isNull(_cursorIndexOfToSystem)) {
            _tmpToSystem = null;
          } else {
            _tmpToSystem = _cursor.getString(_cursorIndexOfToSystem);
          }
          final double _tmpFactor;
          _tmpFactor = _cursor.getDouble(_cursorIndexOfFactor);
          final double _tmpBase;
          _tmpBase = _cursor.getDouble(_cursorIndexOfBase);
          // factor and base are read as doubles, and NULL system columns become null strings.
          _item_1 = new ConversionEntity(_tmpMeasureId,_tmpFromSystem,_tmpToSystem,_tmpFactor,_tmpBase);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}

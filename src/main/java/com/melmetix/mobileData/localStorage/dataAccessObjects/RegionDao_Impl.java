/*
 * Stores region rows and reads them back with their name strings through Room, running each DAO
 * operation as a suspending call via CoroutinesRoom.execute. Writes use insert and update adapters
 * and a shared delete statement, all built once in the constructor, and each write runs inside its
 * own transaction. Reads scan the region cursor twice: the first pass gathers name string ids into
 * a map, the relation loaders fill that map, and the second pass builds the results from it. The
 * string loader in turn collects the ids it found and calls the value loader, so data flows from
 * region rows to localisationString rows to localisationStringValue rows, each step keyed by
 * stringId.
 */
package com.melmetix.mobileData.localStorage.dataAccessObjects;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntity;
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntityWithValues;
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringValueEntity;
import com.melmetix.mobileData.localStorage.entities.regions.RegionEntity;
import com.melmetix.mobileData.localStorage.entities.regions.RegionEntityWithName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the region table. Each region is read with its name string and the string's values,
 * loaded by batched IN queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RegionDao_Impl implements RegionDao {
  // Database shared by every operation here; it opens transactions and runs queries for all of
  // them.
  private final RoomDatabase __db;

  // Binds the four region columns in the same order as the INSERT column list.
  private final EntityInsertionAdapter<RegionEntity> __insertionAdapterOfRegionEntity;

  private final EntityDeletionOrUpdateAdapter<RegionEntity> __updateAdapterOfRegionEntity;

  // Compiled once and reused across calls; each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public RegionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegionEntity = new EntityInsertionAdapter<RegionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw, which the caller's transaction then rolls
        // back.
        return "INSERT OR ABORT INTO `region` (`regionId`,`nameStringId`,`key`,`parentKey`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionEntity value) {
        stmt.bindLong(1, value.getRegionId());
        stmt.bindLong(2, value.getNameStringId());
        // The nullable string columns are bound as SQL NULL when absent; the two ints are always
        // bound.
        if (value.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey());
        }
        if (value.getParentKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParentKey());
        }
      }
    };
    this.__updateAdapterOfRegionEntity = new EntityDeletionOrUpdateAdapter<RegionEntity>(__db) {
      @Override
      public String createQuery() {
        // The fifth parameter repeats regionId for the WHERE clause, so an entity updates the row
        // with its own id, and an id with no row changes nothing.
        return "UPDATE OR ABORT `region` SET `regionId` = ?,`nameStringId` = ?,`key` = ?,`parentKey` = ? WHERE `regionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionEntity value) {
        stmt.bindLong(1, value.getRegionId());
        stmt.bindLong(2, value.getNameStringId());
        if (value.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey());
        }
        if (value.getParentKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParentKey());
        }
        stmt.bindLong(5, value.getRegionId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM region WHERE regionId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RegionEntity[] region, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All entities commit together: if one insert throws, setTransactionSuccessful is skipped
        // and endTransaction rolls back the whole array.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRegionEntity.insert(region);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final RegionEntity[] region, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the UPDATE once per entity, all within this transaction.
          __updateAdapterOfRegionEntity.handleMultiple(region);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final int regionId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is released in the finally block, so it is returned for reuse even when
        // the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, regionId);
        __db.beginTransaction();
        try {
          // Deleting an id that has no row affects zero rows and raises no error.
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
  public Object byId(final int id, final Continuation<? super RegionEntityWithName> continuation) {
    final String _sql = "SELECT * FROM region WHERE regionId = ?";
    // The id is bound before the callable runs; the statement is released in the callable's
    // finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means the read is not wrapped in a transaction; the cancellation signal lets
    // cancelling the coroutine cancel the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RegionEntityWithName>() {
      @Override
      public RegionEntityWithName call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfNameStringId = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStringId");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "parentKey");
          final HashMap<Long, LocalisationStringEntityWithValues> _collectionName = new HashMap<Long, LocalisationStringEntityWithValues>();
          // First pass: each row's nameStringId becomes a map key with a null value; rows that
          // share an id collapse to one key, so each string is loaded once.
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfNameStringId);
            _collectionName.put(_tmpKey, null);
          }
          // Rewinds to before the first row so the result pass below starts from row zero.
          _cursor.moveToPosition(-1);
          __fetchRelationshiplocalisationStringAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringEntityWithValues(_collectionName);
          final RegionEntityWithName _result;
          if (_cursor.moveToFirst()) {
            final RegionEntity _tmpRegion;
            // The region is null only when all four columns are null; otherwise a null int column
            // is read by getInt as 0.
            if (! (_cursor.isNull(_cursorIndexOfRegionId) && _cursor.isNull(_cursorIndexOfNameStringId) && _cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfParentKey))) {
              final int _tmpRegionId;
              _tmpRegionId = _cursor.getInt(_cursorIndexOfRegionId);
              final int _tmpNameStringId;
              _tmpNameStringId = _cursor.getInt(_cursorIndexOfNameStringId);
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
              }
              final String _tmpParentKey;
              if (_cursor.isNull(_cursorIndexOfParentKey)) {
                _tmpParentKey = null;
              } else {
                _tmpParentKey = _cursor.getString(_cursorIndexOfParentKey);
              }
              _tmpRegion = new RegionEntity(_tmpRegionId,_tmpNameStringId,_tmpKey_1,_tmpParentKey);
            } else {
              _tmpRegion = null;
            }
            LocalisationStringEntityWithValues _tmpName = null;
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfNameStringId);
            // Stays null when no localisationString row has this nameStringId, because the loader
            // only replaces keys it finds.
            _tmpName = _collectionName.get(_tmpKey_2);
            _result = new RegionEntityWithName(_tmpRegion,_tmpName);
          } else {
            // No row for the id yields null rather than an empty wrapper.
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

  @Override
  public Object all(final Continuation<? super List<RegionEntityWithName>> continuation) {
    final String _sql = "SELECT * FROM region";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RegionEntityWithName>>() {
      @Override
      public List<RegionEntityWithName> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfNameStringId = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStringId");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "parentKey");
          final HashMap<Long, LocalisationStringEntityWithValues> _collectionName = new HashMap<Long, LocalisationStringEntityWithValues>();
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfNameStringId);
            _collectionName.put(_tmpKey, null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshiplocalisationStringAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringEntityWithValues(_collectionName);
          // Capacity is preset to the row count, since each row adds exactly one item.
          final List<RegionEntityWithName> _result = new ArrayList<RegionEntityWithName>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RegionEntityWithName _item;
            final RegionEntity _tmpRegion;
            if (! (_cursor.isNull(_cursorIndexOfRegionId) && _cursor.isNull(_cursorIndexOfNameStringId) && _cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfParentKey))) {
              final int _tmpRegionId;
              _tmpRegionId = _cursor.getInt(_cursorIndexOfRegionId);
              final int _tmpNameStringId;
              _tmpNameStringId = _cursor.getInt(_cursorIndexOfNameStringId);
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
              }
              final String _tmpParentKey;
              if (_cursor.isNull(_cursorIndexOfParentKey)) {
                _tmpParentKey = null;
              } else {
                _tmpParentKey = _cursor.getString(_cursorIndexOfParentKey);
              }
              _tmpRegion = new RegionEntity(_tmpRegionId,_tmpNameStringId,_tmpKey_1,_tmpParentKey);
            } else {
              _tmpRegion = null;
            }
            LocalisationStringEntityWithValues _tmpName = null;
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfNameStringId);
            // Regions sharing a nameStringId receive the same LocalisationStringEntityWithValues
            // object from the map.
            _tmpName = _collectionName.get(_tmpKey_2);
            _item = new RegionEntityWithName(_tmpRegion,_tmpName);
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

  // Reports that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Appends to each list in _map the value rows whose stringId equals its key; the lists must
  // already exist, because rows for a key that is absent or maps to null are dropped. An empty map
  // returns without querying.
  private void __fetchRelationshiplocalisationStringValueAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringValueEntity(
      final HashMap<Long, ArrayList<LocalisationStringValueEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 bound variables
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, ArrayList<LocalisationStringValueEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<LocalisationStringValueEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        // The inner map holds the same list objects as _map, so rows added during a batch land in
        // the caller's lists without copying back. For example, 2500 keys run as batches of 999
        // and 999, then the remaining 502 are flushed after the loop.
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiplocalisationStringValueAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringValueEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<LocalisationStringValueEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiplocalisationStringValueAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringValueEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `stringId`,`locale`,`value` FROM `localisationStringValue` WHERE `stringId` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key; the argument count equals the key count because the query has no
    // other parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      // Parameters are numbered from 1 in key-set iteration order, matching the placeholders.
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "stringId");
      // If the key column is missing from the result, nothing is attached and the lists stay as
      // they were.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes follow the order of the SELECT list: stringId, locale, value.
      final int _cursorIndexOfStringId = 0;
      final int _cursorIndexOfLocale = 1;
      final int _cursorIndexOfValue = 2;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<LocalisationStringValueEntity> _tmpRelation = _map.get(_tmpKey);
        // Only keys present in the map collect rows; a key mapped to null has no list to add to.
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

  // Replaces each key's null value in _map with a string and its values; keys with no
  // localisationString row keep null, which callers see as a missing name.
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
        // Batch keys start as null and the recursive call stores new objects in the inner map, so
        // putAll must copy them back into _map or the results of that batch would be lost.
        _tmpInnerMap.put(_mapKey, null);
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiplocalisationStringAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringEntityWithValues(_tmpInnerMap);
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
    // Only stringId is selected, so the string entity is built from that single column.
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
    // The string cursor is read twice, once to collect ids for the value loader and once to build
    // results, so it must support rewinding.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "stringId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfStringId = 0;
      // First pass creates one empty list per stringId found, giving the value loader lists to
      // fill; a repeated id reuses the same list.
      final HashMap<Long, ArrayList<LocalisationStringValueEntity>> _collectionValues = new HashMap<Long, ArrayList<LocalisationStringValueEntity>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfStringId);
        ArrayList<LocalisationStringValueEntity> _tmpValuesCollection = _collectionValues.get(_tmpKey);
        if (_tmpValuesCollection == null) {
          _tmpValuesCollection = new ArrayList<LocalisationStringValueEntity>();
          _collectionValues.put(_tmpKey, _tmpValuesCollection);
        }
      }
      // Rewinds so the second pass sees every string row again after the values are loaded.
      _cursor.moveToPosition(-1);
      __fetchRelationshiplocalisationStringValueAscomMelmetixMobileDataLocalStorageEntitiesLocalisationStringsLocalisationStringValueEntity(_collectionValues);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Rows whose id is not a requested key are skipped, so _map never gains keys the caller
        // did not ask for.
        if (_map.containsKey(_tmpKey_1)) {
          final LocalisationStringEntityWithValues _item_1;
          final LocalisationStringEntity _tmpString;
          // A null stringId yields a null string entity, while the values lookup below still runs
          // with the id read as 0.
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
          // A string with no value rows gets an empty list, so the values are never null.
          if (_tmpValuesCollection_1 == null) {
            _tmpValuesCollection_1 = new ArrayList<LocalisationStringValueEntity>();
          }
          _item_1 = new LocalisationStringEntityWithValues(_tmpString,_tmpValuesCollection_1);
          // Overwrites the null placeholder for this key; a repeated id would overwrite it again
          // with an equivalent object.
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}

/*
 * Reads and writes ranges and their attribute definitions through Room on SQLite. Six insertion
 * adapters write rows into range, attributeSetDef, attribute, attributeUnit, attributeTag and
 * attributeGroup. Six shared DELETE statements clear rows by range id or by attribute set id. The
 * single-table writes each run their own transaction through CoroutinesRoom, while delete,
 * deleteAttributeSetDef, set and insert run the interface's default bodies inside withTransaction,
 * so the calls those bodies make share one transaction. The reads all and byId load range rows,
 * then resolve names and attribute sets through a chain of batched IN-query helpers that fill
 * caller-seeded maps in place, so keys must be seeded before a helper runs and values read only
 * after it returns.
 */
package com.melmetix.mobileData.localStorage.dataAccessObjects;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeEntity;
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeEntityWithNameAndDescriptionAndUnits;
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeGroupEntity;
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeGroupEntityWithName;
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeSetDefEntity;
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeSetDefEntityWithGroupsAndAttributes;
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeTagEntity;
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeUnitEntity;
import com.melmetix.mobileData.localStorage.entities.ranges.RangeEntity;
import com.melmetix.mobileData.localStorage.entities.ranges.RangeWithNameAndAttributes;
import com.melmetix.mobileData.model.ranges.Range;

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
 * Implements RangeDao against the one RoomDatabase passed to the constructor; every statement
 * object below is created once there and reused for every call on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RangeDao_Impl implements RangeDao {
  // Runs every query, owns the transactions begun below, and backs the adapters and shared
  // statements, which compile their SQL against it.
  private final RoomDatabase __db;

  // Each insertion adapter pairs an INSERT OR ABORT statement with a bind method; the binding
  // order must match the column list in createQuery, or values land in the wrong columns.
  private final EntityInsertionAdapter<RangeEntity> __insertionAdapterOfRangeEntity;

  private final EntityInsertionAdapter<AttributeSetDefEntity> __insertionAdapterOfAttributeSetDefEntity;

  private final EntityInsertionAdapter<AttributeEntity> __insertionAdapterOfAttributeEntity;

  private final EntityInsertionAdapter<AttributeUnitEntity> __insertionAdapterOfAttributeUnitEntity;

  private final EntityInsertionAdapter<AttributeTagEntity> __insertionAdapterOfAttributeTagEntity;

  private final EntityInsertionAdapter<AttributeGroupEntity> __insertionAdapterOfAttributeGroupEntity;

  // Each shared statement holds one DELETE with a single placeholder; callers acquire it, bind the
  // id at index 1, execute, and release it so the compiled statement can be reused on the next
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRangeId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAttributeSetDefById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAttributesBySetDefId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupsBySetDefId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAttributeUnitsBySetDefId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAttributeTagsBySetDefId;

  // The constructor only creates the adapter and statement objects; no SQL runs until one of the
  // methods below uses them.
  public RangeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRangeEntity = new EntityInsertionAdapter<RangeEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RangeEntity value) {
        // Placeholders are numbered from 1 in column-list order: rangeId is 1, type 2,
        // nameStringId 3, key 4, parentKey 5, attributeSetDefId 6.
        statement.bindLong(1, value.getRangeId());
        // Nullable text columns bind NULL explicitly, because bindString does not accept a null
        // value.
        if (value.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getType());
        }
        statement.bindLong(3, value.getNameStringId());
        if (value.getKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getKey());
        }
        if (value.getParentKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getParentKey());
        }
        // attributeSetDefId is nullable here, so a range can be stored without an attribute set;
        // the readers below treat NULL in this column as having no attribute set.
        if (value.getAttributeSetDefId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getAttributeSetDefId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // ABORT makes a duplicate key or other constraint violation throw, so the surrounding
        // transaction is never marked successful and rolls back.
        return "INSERT OR ABORT INTO `range` (`rangeId`,`type`,`nameStringId`,`key`,`parentKey`,`attributeSetDefId`) VALUES (?,?,?,?,?,?)";
      }
    };
    // The set definition row carries only its id; attribute, group, unit and tag rows point back
    // to it through their own attributeSetDefId column.
    this.__insertionAdapterOfAttributeSetDefEntity = new EntityInsertionAdapter<AttributeSetDefEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AttributeSetDefEntity value) {
        statement.bindLong(1, value.getAttributeSetDefId());
      }

      @Override
      @NonNull
      public String createQuery() {
        // One placeholder, bound to the set id in bind above.
        return "INSERT OR ABORT INTO `attributeSetDef` (`attributeSetDefId`) VALUES (?)";
      }
    };
    // Binds an attribute row; groupId, type and measure may be NULL, while the set id, both string
    // ids and order are bound as plain numbers.
    this.__insertionAdapterOfAttributeEntity = new EntityInsertionAdapter<AttributeEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AttributeEntity value) {
        statement.bindLong(1, value.getAttributeId());
        // Unlike the range row, the set id here is bound without a null check.
        statement.bindLong(2, value.getAttributeSetDefId());
        if (value.getGroupId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getGroupId());
        }
        statement.bindLong(4, value.getNameStringId());
        statement.bindLong(5, value.getDescriptionStringId());
        statement.bindLong(6, value.getOrder());
        if (value.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getType());
        }
        if (value.getMeasure() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getMeasure());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // order is quoted with backticks because ORDER is an SQL keyword; the attributeGroup
        // insert and the fetch queries below quote it the same way.
        return "INSERT OR ABORT INTO `attribute` (`attributeId`,`attributeSetDefId`,`groupId`,`nameStringId`,`descriptionStringId`,`order`,`type`,`measure`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    // Unit rows link an attribute to a unit key and repeat the attribute's set id, which lets
    // deleteAttributeUnitsBySetDefId clear them by set without joining through attribute.
    this.__insertionAdapterOfAttributeUnitEntity = new EntityInsertionAdapter<AttributeUnitEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AttributeUnitEntity value) {
        statement.bindLong(1, value.getAttributeId());
        if (value.getUnitKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUnitKey());
        }
        statement.bindLong(3, value.getAttributeSetDefId());
      }

      @Override
      @NonNull
      public String createQuery() {
        // The column order here, attributeId then unitKey then attributeSetDefId, is the order the
        // bind method above follows.
        return "INSERT OR ABORT INTO `attributeUnit` (`attributeId`,`unitKey`,`attributeSetDefId`) VALUES (?,?,?)";
      }
    };
    // Tag rows have the same shape as unit rows, with a text value in place of the unit key; only
    // that value may be NULL.
    this.__insertionAdapterOfAttributeTagEntity = new EntityInsertionAdapter<AttributeTagEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AttributeTagEntity value) {
        statement.bindLong(1, value.getAttributeId());
        if (value.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getValue());
        }
        statement.bindLong(3, value.getAttributeSetDefId());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR ABORT INTO `attributeTag` (`attributeId`,`value`,`attributeSetDefId`) VALUES (?,?,?)";
      }
    };
    // Groups carry their set id and an optional parent group id, so a group without a parent is
    // stored with NULL in parentGroupId.
    this.__insertionAdapterOfAttributeGroupEntity = new EntityInsertionAdapter<AttributeGroupEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AttributeGroupEntity value) {
        statement.bindLong(1, value.getAttributeGroupId());
        statement.bindLong(2, value.getAttributeSetDefId());
        if (value.getParentGroupId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getParentGroupId());
        }
        statement.bindLong(4, value.getOrder());
        statement.bindLong(5, value.getNameStringId());
      }

      @Override
      @NonNull
      public String createQuery() {
        // Groups are stored flat; any hierarchy exists only through parentGroupId values.
        return "INSERT OR ABORT INTO `attributeGroup` (`attributeGroupId`,`attributeSetDefId`,`parentGroupId`,`order`,`nameStringId`) VALUES (?,?,?,?,?)";
      }
    };
    // Removes range rows whose id matches the bound parameter; an absent id deletes nothing and
    // raises no error.
    this.__preparedStmtOfDeleteByRangeId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM range WHERE rangeId = ?";
        return _query;
      }
    };
    // Removes the attributeSetDef row only; the four statements after it clear the child tables
    // for the same id.
    this.__preparedStmtOfDeleteAttributeSetDefById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM attributeSetDef WHERE attributeSetDefId = ?";
        return _query;
      }
    };
    // This and the next three statements each clear one child table by the set id all of them
    // store, so a whole set's attributes, groups, units and tags can be removed without reading
    // them first.
    this.__preparedStmtOfDeleteAttributesBySetDefId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM attribute WHERE attributeSetDefId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupsBySetDefId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM attributeGroup WHERE attributeSetDefId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAttributeUnitsBySetDefId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM attributeUnit WHERE attributeSetDefId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAttributeTagsBySetDefId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM attributeTag WHERE attributeSetDefId = ?";
        return _query;
      }
    };
  }

  // CoroutinesRoom.execute runs the callable inside Room's transaction handling and resumes the
  // continuation with Unit; the Object return is either that result or the coroutine suspension
  // marker.
  @Override
  public Object insertRange(final RangeEntity range, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // endTransaction in finally commits only if setTransactionSuccessful was reached, so an
        // insert that throws leaves no row behind.
        __db.beginTransaction();
        try {
          // The adapter binds the entity through its bind method and executes the INSERT once.
          __insertionAdapterOfRangeEntity.insert(range);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts one set definition row in its own transaction; a constraint violation aborts and rolls
  // it back.
  @Override
  public Object insertAttributeSetDef(final AttributeSetDefEntity attributeSetDef,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAttributeSetDefEntity.insert(attributeSetDef);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole array in one transaction; if any element violates a constraint, none of the
  // array's rows remain, and an empty array commits without writing anything.
  @Override
  public Object insertAttribute(final AttributeEntity[] attribute,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAttributeEntity.insert(attribute);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same all-or-nothing array insert as insertAttribute, for unit rows.
  @Override
  public Object insertAttributeUnit(final AttributeUnitEntity[] attributeUnit,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAttributeUnitEntity.insert(attributeUnit);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same all-or-nothing array insert as insertAttribute, for tag rows.
  @Override
  public Object insertAttributeTag(final AttributeTagEntity[] attributeTag,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAttributeTagEntity.insert(attributeTag);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same all-or-nothing array insert as insertAttribute, for group rows.
  @Override
  public Object insertGroup(final AttributeGroupEntity[] group,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAttributeGroupEntity.insert(group);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the interface's default delete body inside withTransaction; the DAO calls that body makes
  // on this instance then share one transaction and commit or roll back together.
  @Override
  public Object delete(final Range range, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // The body comes from RangeDao.DefaultImpls and receives this instance, so its calls to
        // other RangeDao methods run through the implementations in this class.
        return RangeDao.DefaultImpls.delete(RangeDao_Impl.this, range, __cont);
      }
    }, continuation);
  }

  // Same transactional wrapping as delete, for one attribute set definition id; which rows are
  // removed is decided by the default body.
  @Override
  public Object deleteAttributeSetDef(final int attributeSetDefId,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return RangeDao.DefaultImpls.deleteAttributeSetDef(RangeDao_Impl.this, attributeSetDefId, __cont);
      }
    }, continuation);
  }

  // set and insert both take a range, its set definition and its child lists and run the default
  // body inside one transaction, so a failure in any child insert rolls back every row written in
  // that call.
  @Override
  public Object set(final RangeEntity range, final AttributeSetDefEntity attributeSetDef,
      final List<AttributeGroupEntity> groups, final List<AttributeEntity> attributes,
      final List<AttributeUnitEntity> attributeUnits, final List<AttributeTagEntity> attributeTags,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return RangeDao.DefaultImpls.set(RangeDao_Impl.this, range, attributeSetDef, groups, attributes, attributeUnits, attributeTags, __cont);
      }
    }, continuation);
  }

  // Transactional wrapper for the default insert body, with the same arguments and rollback
  // behaviour as set.
  @Override
  public Object insert(final RangeEntity range, final AttributeSetDefEntity attributeSetDef,
      final List<AttributeGroupEntity> groups, final List<AttributeEntity> attributes,
      final List<AttributeUnitEntity> attributeUnits, final List<AttributeTagEntity> attributeTags,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return RangeDao.DefaultImpls.insert(RangeDao_Impl.this, range, attributeSetDef, groups, attributes, attributeUnits, attributeTags, __cont);
      }
    }, continuation);
  }

  // Deletes by rangeId through the shared statement inside its own transaction.
  @Override
  public Object deleteByRangeId(final int rangeId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRangeId.acquire();
        int _argIndex = 1;
        // _argIndex starts at 1 because SQLite placeholders are 1-based.
        _stmt.bindLong(_argIndex, rangeId);
        // Binding happens before beginTransaction; only the execution itself runs inside the
        // transaction.
        __db.beginTransaction();
        try {
          // The affected row count returned here is discarded, so callers cannot tell whether any
          // row matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release follows endTransaction in the same finally, so the statement goes back to its
          // holder even when execution throws.
          __preparedStmtOfDeleteByRangeId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes only the attributeSetDef row; attributes, groups, units and tags stored under that id
  // are cleared by the methods that follow.
  @Override
  public Object deleteAttributeSetDefById(final int attributeSetId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttributeSetDefById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, attributeSetId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAttributeSetDefById.release(_stmt);
        }
      }
    }, continuation);
  }

  // Clears every attribute row of one set, using the same acquire, bind, execute and release
  // sequence as deleteByRangeId.
  @Override
  public Object deleteAttributesBySetDefId(final int attributeSetId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttributesBySetDefId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, attributeSetId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAttributesBySetDefId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Clears every group row of one set in its own transaction.
  @Override
  public Object deleteGroupsBySetDefId(final int attributeSetId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupsBySetDefId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, attributeSetId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteGroupsBySetDefId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Clears every unit row of one set, matched on the set id the unit rows store themselves.
  @Override
  public Object deleteAttributeUnitsBySetDefId(final int attributeSetId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttributeUnitsBySetDefId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, attributeSetId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAttributeUnitsBySetDefId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Clears every tag row of one set, matched the same way as the units.
  @Override
  public Object deleteAttributeTagsBySetDefId(final int attributeSetId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttributeTagsBySetDefId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, attributeSetId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAttributeTagsBySetDefId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Loads every range with its name and attribute set in one read transaction: a first cursor pass
  // collects the ids to resolve, the fetch helpers fill them with batched IN queries, and a second
  // pass builds one RangeWithNameAndAttributes per row.
  @Override
  public Object all(final Continuation<? super List<RangeWithNameAndAttributes>> continuation) {
    // Columns are found by name below, so their order in SELECT * does not matter, but a renamed
    // column makes getColumnIndexOrThrow throw.
    final String _sql = "SELECT * FROM Range";
    // The query takes no arguments; the pooled query object is released in the inner finally once
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RangeWithNameAndAttributes>>() {
      @Override
      @NonNull
      public List<RangeWithNameAndAttributes> call() throws Exception {
        // The transaction keeps the range rows and every nested fetch on one consistent view, so a
        // concurrent write cannot change child tables between the queries.
        __db.beginTransaction();
        try {
          // The null argument means no cancellation signal is attached to this cursor query.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column indexes are looked up once, before the loops, and reused for every row.
            final int _cursorIndexOfRangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfNameStringId = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStringId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "parentKey");
            final int _cursorIndexOfAttributeSetDefId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeSetDefId");
            // Maps are keyed by id with null values: the first pass only records which ids are
            // needed, and the fetch helpers replace the nulls.
            final HashMap<Long, LocalisationStringEntityWithValues> _collectionName = new HashMap<Long, LocalisationStringEntityWithValues>();
            final HashMap<Long, AttributeSetDefEntityWithGroupsAndAttributes> _collectionAttributeSet = new HashMap<Long, AttributeSetDefEntityWithGroupsAndAttributes>();
            // Example: rows with nameStringId 10, 10 and 12 leave keys {10, 12}, so names are
            // fetched with one query of two placeholders instead of three separate lookups.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfNameStringId);
              _collectionName.put(_tmpKey, null);
              final long _tmpKey_1;
              // A NULL set id yields 0 here, but the check below keeps 0 out of the map, so rows
              // without a set never trigger a lookup.
              if (_cursor.isNull(_cursorIndexOfAttributeSetDefId)) {
                _tmpKey_1 = 0;
              } else {
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfAttributeSetDefId);
              }
              if (!_cursor.isNull(_cursorIndexOfAttributeSetDefId)) {
                _collectionAttributeSet.put(_tmpKey_1, null);
              }
            }
            // Rewinds to before the first row so the second loop can walk all rows again after the
            // helpers have run.
            _cursor.moveToPosition(-1);
            // Both helpers must finish before the second pass, because it reads their filled
            // values back out of the maps.
            fetchLocalisationStrings(_collectionName);
            // fetchAttributeSetDefs runs the nested attribute, group, unit, tag and localisation
            // queries, so with at most 999 ids at each level one call of all makes at most 14
            // queries however many rows there are.
            fetchAttributeSetDefs(_collectionAttributeSet);
            // Sized to the row count, since exactly one result item is added per row.
            final List<RangeWithNameAndAttributes> _result = new ArrayList<RangeWithNameAndAttributes>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RangeWithNameAndAttributes _item;
              final RangeEntity _tmpRange;
              // A row whose six columns are all NULL yields a null RangeEntity rather than one
              // filled with defaults; its name and attribute set lookups still run.
              if (_cursor.isNull(_cursorIndexOfRangeId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfNameStringId) && _cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfParentKey) && _cursor.isNull(_cursorIndexOfAttributeSetDefId)) {
                _tmpRange = null;
              } else {
                final int _tmpRangeId;
                _tmpRangeId = _cursor.getInt(_cursorIndexOfRangeId);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final int _tmpNameStringId;
                _tmpNameStringId = _cursor.getInt(_cursorIndexOfNameStringId);
                final String _tmpKey_2;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                  _tmpKey_2 = null;
                } else {
                  _tmpKey_2 = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpParentKey;
                if (_cursor.isNull(_cursorIndexOfParentKey)) {
                  _tmpParentKey = null;
                } else {
                  _tmpParentKey = _cursor.getString(_cursorIndexOfParentKey);
                }
                final Integer _tmpAttributeSetDefId;
                if (_cursor.isNull(_cursorIndexOfAttributeSetDefId)) {
                  _tmpAttributeSetDefId = null;
                } else {
                  _tmpAttributeSetDefId = _cursor.getInt(_cursorIndexOfAttributeSetDefId);
                }
                _tmpRange = new RangeEntity(_tmpRangeId,_tmpType,_tmpNameStringId,_tmpKey_2,_tmpParentKey,_tmpAttributeSetDefId);
              }
              final LocalisationStringEntityWithValues _tmpName;
              final long _tmpKey_3;
              // An id for which fetchLocalisationStrings found no row still maps to null, so
              // _tmpName is null for a name id with no stored string.
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfNameStringId);
              _tmpName = _collectionName.get(_tmpKey_3);
              final AttributeSetDefEntityWithGroupsAndAttributes _tmpAttributeSet;
              final long _tmpKey_4;
              // Rows with a NULL set id get a null attribute set; a set id with no attributeSetDef
              // row also gets null, since fetchAttributeSetDefs leaves that key's value null.
              if (!_cursor.isNull(_cursorIndexOfAttributeSetDefId)) {
                _tmpKey_4 = _cursor.getLong(_cursorIndexOfAttributeSetDefId);
                _tmpAttributeSet = _collectionAttributeSet.get(_tmpKey_4);
              } else {
                _tmpAttributeSet = null;
              }
              _item = new RangeWithNameAndAttributes(_tmpRange,_tmpName,_tmpAttributeSet);
              _result.add(_item);
            }
            // Marked successful only after every row is built; an exception while reading leaves
            // it unmarked and the transaction ends without committing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // This inner finally runs before the outer one, so the cursor and pooled query are
            // released before the transaction ends.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same two-pass load as all, filtered to one rangeId; returns null when no range has that id.
  @Override
  public Object byId(final int rangeId, final Continuation<? super RangeWithNameAndAttributes> continuation) {
    final String _sql = "SELECT * FROM Range WHERE rangeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // rangeId is bound into placeholder 1 before the work is handed to CoroutinesRoom, so the
    // query is ready when the callable runs.
    _statement.bindLong(_argIndex, rangeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RangeWithNameAndAttributes>() {
      @Override
      @Nullable
      public RangeWithNameAndAttributes call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfRangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfNameStringId = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStringId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "parentKey");
            final int _cursorIndexOfAttributeSetDefId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeSetDefId");
            final HashMap<Long, LocalisationStringEntityWithValues> _collectionName = new HashMap<Long, LocalisationStringEntityWithValues>();
            final HashMap<Long, AttributeSetDefEntityWithGroupsAndAttributes> _collectionAttributeSet = new HashMap<Long, AttributeSetDefEntityWithGroupsAndAttributes>();
            // Keys are gathered from every matching row, even though only the first row becomes
            // the result below.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfNameStringId);
              _collectionName.put(_tmpKey, null);
              final long _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfAttributeSetDefId)) {
                _tmpKey_1 = 0;
              } else {
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfAttributeSetDefId);
              }
              if (!_cursor.isNull(_cursorIndexOfAttributeSetDefId)) {
                _collectionAttributeSet.put(_tmpKey_1, null);
              }
            }
            // Rewind so moveToFirst below starts from a known position after the helper queries.
            _cursor.moveToPosition(-1);
            fetchLocalisationStrings(_collectionName);
            fetchAttributeSetDefs(_collectionAttributeSet);
            final RangeWithNameAndAttributes _result;
            // Only the first row is used; if rangeId matches nothing the cursor is empty,
            // moveToFirst returns false and the result is null.
            if (_cursor.moveToFirst()) {
              final RangeEntity _tmpRange;
              if (_cursor.isNull(_cursorIndexOfRangeId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfNameStringId) && _cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfParentKey) && _cursor.isNull(_cursorIndexOfAttributeSetDefId)) {
                _tmpRange = null;
              } else {
                final int _tmpRangeId;
                _tmpRangeId = _cursor.getInt(_cursorIndexOfRangeId);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final int _tmpNameStringId;
                _tmpNameStringId = _cursor.getInt(_cursorIndexOfNameStringId);
                final String _tmpKey_2;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                  _tmpKey_2 = null;
                } else {
                  _tmpKey_2 = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpParentKey;
                if (_cursor.isNull(_cursorIndexOfParentKey)) {
                  _tmpParentKey = null;
                } else {
                  _tmpParentKey = _cursor.getString(_cursorIndexOfParentKey);
                }
                final Integer _tmpAttributeSetDefId;
                if (_cursor.isNull(_cursorIndexOfAttributeSetDefId)) {
                  _tmpAttributeSetDefId = null;
                } else {
                  _tmpAttributeSetDefId = _cursor.getInt(_cursorIndexOfAttributeSetDefId);
                }
                _tmpRange = new RangeEntity(_tmpRangeId,_tmpType,_tmpNameStringId,_tmpKey_2,_tmpParentKey,_tmpAttributeSetDefId);
              }
              final LocalisationStringEntityWithValues _tmpName;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfNameStringId);
              _tmpName = _collectionName.get(_tmpKey_3);
              final AttributeSetDefEntityWithGroupsAndAttributes _tmpAttributeSet;
              final long _tmpKey_4;
              if (!_cursor.isNull(_cursorIndexOfAttributeSetDefId)) {
                _tmpKey_4 = _cursor.getLong(_cursorIndexOfAttributeSetDefId);
                _tmpAttributeSet = _collectionAttributeSet.get(_tmpKey_4);
              } else {
                _tmpAttributeSet = null;
              }
              _result = new RangeWithNameAndAttributes(_tmpRange,_tmpName,_tmpAttributeSet);
            } else {
              _result = null;
            }
            // Marked successful even when no row matched, so a null result still ends the
            // transaction normally.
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

  // Lists the type converter classes this DAO needs; it is empty because every column here is
  // bound and read as a plain integer or string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Appends localisationStringValue rows to the list stored under their stringId; each value must
  // already be a non-null list, since rows are added to it and keys whose lookup returns null are
  // skipped. fetchLocalisationStrings seeds these lists before calling.
  private void fetchLocalisationStringValues(
      @NonNull final HashMap<Long, ArrayList<LocalisationStringValueEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // With no keys there is nothing to load, so no SQL is built or run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters, so large key sets are fetched in chunks of 999
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Example: 2500 keys split into sub-maps of 999, 999 and 502 entries, each handled by a
      // recursive call that takes the single-query path.
      HashMap<Long, ArrayList<LocalisationStringValueEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<LocalisationStringValueEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        // The sub-map holds the same list objects as _map, so rows added during the recursive call
        // show up in the caller's map without copying back.
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchLocalisationStringValues(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<LocalisationStringValueEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchLocalisationStringValues(_tmpInnerMap);
      }
      // The chunked branch ends here; only calls with at most the limit run the query below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Rows match on stringId alone; each locale's value for that string becomes a separate list
    // entry.
    _stringBuilder.append("SELECT `stringId`,`locale`,`value` FROM `localisationStringValue` WHERE `stringId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Example: three keys append ?,?,? so the finished SQL ends with IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // One argument per key, matching the placeholders just appended.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys bind in key-set iteration order; order does not matter because rows are matched back by
    // stringId, not by position.
    for (Long _item : __mapKeySet) {
      // A null key binds NULL, which an SQL IN test never matches, so that key receives no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // No transaction is opened here; every caller in this class already runs inside the read
    // transaction of all or byId.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "stringId");
      // If the key column is absent the method returns without adding anything; the finally still
      // closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfStringId = CursorUtil.getColumnIndexOrThrow(_cursor, "stringId");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose stringId has no list in the map is skipped rather than creating one.
        final ArrayList<LocalisationStringValueEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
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
          final LocalisationStringValueEntity _item_1 = new LocalisationStringValueEntity(_tmpStringId,_tmpLocale,_tmpValue);
          // Values are appended in cursor order, so each string's list follows the order the rows
          // came back in.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each key's null value with the localisation string and its values, loaded from
  // localisationString and then localisationStringValue; a key with no localisationString row
  // keeps its null value, which callers see as an absent name.
  private void fetchLocalisationStrings(
      @NonNull final HashMap<Long, LocalisationStringEntityWithValues> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters, so large key sets are fetched in chunks of 999
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Unlike the value loader, this method replaces entries rather than mutating them, so each
      // sub-map starts with null values and is copied back into _map with putAll after its
      // recursive call fills it.
      HashMap<Long, LocalisationStringEntityWithValues> _tmpInnerMap = new HashMap<Long, LocalisationStringEntityWithValues>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, null);
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchLocalisationStrings(_tmpInnerMap);
          // putAll overwrites only this chunk's keys, leaving results from earlier chunks in _map
          // intact.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, LocalisationStringEntityWithValues>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchLocalisationStrings(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the id column is read; it both confirms the string exists and keys the value lookup.
    _stringBuilder.append("SELECT `stringId` FROM `localisationString` WHERE `stringId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "stringId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfStringId = CursorUtil.getColumnIndexOrThrow(_cursor, "stringId");
      // One empty list per found id; fetchLocalisationStringValues appends to these, and an id
      // with no values keeps its empty list.
      final HashMap<Long, ArrayList<LocalisationStringValueEntity>> _collectionValues = new HashMap<Long, ArrayList<LocalisationStringValueEntity>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfStringId);
        if (!_collectionValues.containsKey(_tmpKey)) {
          _collectionValues.put(_tmpKey, new ArrayList<LocalisationStringValueEntity>());
        }
      }
      // Rewind so the ids can be read a second time once their values are loaded.
      _cursor.moveToPosition(-1);
      // Values are loaded only for ids found in localisationString, so requested ids without a row
      // never reach the value query.
      fetchLocalisationStringValues(_collectionValues);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // If the same id came back twice, the later row would simply overwrite the earlier entry
        // for that key.
        if (_map.containsKey(_tmpKey_1)) {
          final LocalisationStringEntityWithValues _item_1;
          final LocalisationStringEntity _tmpLocalisationString;
          // A NULL id leaves the entity null, while the values lookup below still runs for the
          // row.
          if (!(_cursor.isNull(_cursorIndexOfStringId))) {
            final int _tmpStringId;
            _tmpStringId = _cursor.getInt(_cursorIndexOfStringId);
            _tmpLocalisationString = new LocalisationStringEntity(_tmpStringId);
          } else {
            _tmpLocalisationString = null;
          }
          final ArrayList<LocalisationStringValueEntity> _tmpValuesCollection;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfStringId);
          _tmpValuesCollection = _collectionValues.get(_tmpKey_2);
          final ArrayList<LocalisationStringValueEntity> _tmpValues;
          // Falls back to an empty list so the result never carries a null values list.
          if (_tmpValuesCollection != null) {
            _tmpValues = _tmpValuesCollection;
          } else {
            _tmpValues = new ArrayList<LocalisationStringValueEntity>();
          }
          _item_1 = new LocalisationStringEntityWithValues(_tmpLocalisationString,_tmpValues);
          // put replaces the null placeholder the caller seeded for this key.
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds attributeUnit rows to the set stored under their attributeId; like the value loader it
  // mutates caller-supplied sets, so keys without a set are skipped and chunking needs no copy
  // back.
  private void fetchAttributeUnits(
      @NonNull final HashMap<Long, HashSet<AttributeUnitEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters, so large key sets are fetched in chunks of 999
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, HashSet<AttributeUnitEntity>> _tmpInnerMap = new HashMap<Long, HashSet<AttributeUnitEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        // Sub-maps hold the caller's own set objects, so units added during the recursive call
        // land in _map directly.
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchAttributeUnits(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, HashSet<AttributeUnitEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchAttributeUnits(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Rows match on attributeId alone; the stored attributeSetDefId is read into each entity but
    // plays no part in selecting or grouping the rows.
    _stringBuilder.append("SELECT `attributeId`,`unitKey`,`attributeSetDefId` FROM `attributeUnit` WHERE `attributeId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "attributeId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAttributeId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeId");
      final int _cursorIndexOfUnitKey = CursorUtil.getColumnIndexOrThrow(_cursor, "unitKey");
      final int _cursorIndexOfAttributeSetDefId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeSetDefId");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Entries go into a HashSet, so rows producing equal entities are kept once and the order
        // the rows came back in is not kept.
        final HashSet<AttributeUnitEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpAttributeId;
          _tmpAttributeId = _cursor.getInt(_cursorIndexOfAttributeId);
          final String _tmpUnitKey;
          if (_cursor.isNull(_cursorIndexOfUnitKey)) {
            _tmpUnitKey = null;
          } else {
            _tmpUnitKey = _cursor.getString(_cursorIndexOfUnitKey);
          }
          final int _tmpAttributeSetDefId;
          _tmpAttributeSetDefId = _cursor.getInt(_cursorIndexOfAttributeSetDefId);
          final AttributeUnitEntity _item_1 = new AttributeUnitEntity(_tmpAttributeId,_tmpUnitKey,_tmpAttributeSetDefId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same procedure as fetchAttributeUnits, reading attributeTag rows into the HashSet stored under
  // each attributeId.
  private void fetchAttributeTags(
      @NonNull final HashMap<Long, HashSet<AttributeTagEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters, so large key sets are fetched in chunks of 999
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, HashSet<AttributeTagEntity>> _tmpInnerMap = new HashMap<Long, HashSet<AttributeTagEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchAttributeTags(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, HashSet<AttributeTagEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchAttributeTags(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // A NULL tag value is still collected, as a tag entity whose value is null.
    _stringBuilder.append("SELECT `attributeId`,`value`,`attributeSetDefId` FROM `attributeTag` WHERE `attributeId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "attributeId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAttributeId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfAttributeSetDefId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeSetDefId");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final HashSet<AttributeTagEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpAttributeId;
          _tmpAttributeId = _cursor.getInt(_cursorIndexOfAttributeId);
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          final int _tmpAttributeSetDefId;
          _tmpAttributeSetDefId = _cursor.getInt(_cursorIndexOfAttributeSetDefId);
          final AttributeTagEntity _item_1 = new AttributeTagEntity(_tmpAttributeId,_tmpValue,_tmpAttributeSetDefId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the set stored under each attributeSetDefId with that set's attributes, each paired with
  // its name, description, units and tags; it loads the attribute rows, resolves four nested
  // collections, then builds items in a second pass.
  private void fetchAttributes(
      @NonNull final HashMap<Long, HashSet<AttributeEntityWithNameAndDescriptionAndUnits>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters, so large key sets are fetched in chunks of 999
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, HashSet<AttributeEntityWithNameAndDescriptionAndUnits>> _tmpInnerMap = new HashMap<Long, HashSet<AttributeEntityWithNameAndDescriptionAndUnits>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchAttributes(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, HashSet<AttributeEntityWithNameAndDescriptionAndUnits>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchAttributes(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Attributes are selected by set id, so one query returns the attributes of all requested sets
    // and the second pass sorts them into their sets.
    _stringBuilder.append("SELECT `attributeId`,`attributeSetDefId`,`groupId`,`nameStringId`,`descriptionStringId`,`order`,`type`,`measure` FROM `attribute` WHERE `attributeSetDefId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Rows are grouped by attributeSetDefId, not by attributeId; this index and
      // _cursorIndexOfAttributeSetDefId point at the same column.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "attributeSetDefId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAttributeId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeId");
      final int _cursorIndexOfAttributeSetDefId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeSetDefId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfNameStringId = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStringId");
      final int _cursorIndexOfDescriptionStringId = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionStringId");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
      // Names and descriptions use separate maps although both hold localisation string ids, so an
      // id used both as a name and as a description is fetched twice.
      final HashMap<Long, LocalisationStringEntityWithValues> _collectionName = new HashMap<Long, LocalisationStringEntityWithValues>();
      final HashMap<Long, LocalisationStringEntityWithValues> _collectionDescription = new HashMap<Long, LocalisationStringEntityWithValues>();
      // Units and tags are keyed by attributeId and seeded with empty sets, because their loaders
      // add to existing sets instead of creating them.
      final HashMap<Long, HashSet<AttributeUnitEntity>> _collectionUnits = new HashMap<Long, HashSet<AttributeUnitEntity>>();
      final HashMap<Long, HashSet<AttributeTagEntity>> _collectionTags = new HashMap<Long, HashSet<AttributeTagEntity>>();
      // Example: attributes 5 and 6 with nameStringId 20 and 21 and descriptionStringId 30 for
      // both leave name keys {20, 21}, description keys {30}, and unit and tag keys {5, 6}.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfNameStringId);
        _collectionName.put(_tmpKey, null);
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfDescriptionStringId);
        _collectionDescription.put(_tmpKey_1, null);
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfAttributeId);
        if (!_collectionUnits.containsKey(_tmpKey_2)) {
          _collectionUnits.put(_tmpKey_2, new HashSet<AttributeUnitEntity>());
        }
        final long _tmpKey_3;
        _tmpKey_3 = _cursor.getLong(_cursorIndexOfAttributeId);
        if (!_collectionTags.containsKey(_tmpKey_3)) {
          _collectionTags.put(_tmpKey_3, new HashSet<AttributeTagEntity>());
        }
      }
      // All four loaders run before the second pass reads their results from the maps.
      _cursor.moveToPosition(-1);
      // Names and descriptions are resolved by separate calls, each running its own localisation
      // and value queries.
      fetchLocalisationStrings(_collectionName);
      fetchLocalisationStrings(_collectionDescription);
      fetchAttributeUnits(_collectionUnits);
      fetchAttributeTags(_collectionTags);
      while (_cursor.moveToNext()) {
        final long _tmpKey_4;
        _tmpKey_4 = _cursor.getLong(_itemKeyIndex);
        // Rows whose set id has no set in this call's map are skipped.
        final HashSet<AttributeEntityWithNameAndDescriptionAndUnits> _tmpRelation = _map.get(_tmpKey_4);
        if (_tmpRelation != null) {
          final AttributeEntityWithNameAndDescriptionAndUnits _item_1;
          final AttributeEntity _tmpAttribute;
          // An all-NULL row yields a null AttributeEntity; the name, description, unit and tag
          // lookups below still run for it.
          if (_cursor.isNull(_cursorIndexOfAttributeId) && _cursor.isNull(_cursorIndexOfAttributeSetDefId) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfNameStringId) && _cursor.isNull(_cursorIndexOfDescriptionStringId) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfMeasure)) {
            _tmpAttribute = null;
          } else {
            final int _tmpAttributeId;
            _tmpAttributeId = _cursor.getInt(_cursorIndexOfAttributeId);
            final int _tmpAttributeSetDefId;
            _tmpAttributeSetDefId = _cursor.getInt(_cursorIndexOfAttributeSetDefId);
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final int _tmpNameStringId;
            _tmpNameStringId = _cursor.getInt(_cursorIndexOfNameStringId);
            final int _tmpDescriptionStringId;
            _tmpDescriptionStringId = _cursor.getInt(_cursorIndexOfDescriptionStringId);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpMeasure;
            if (_cursor.isNull(_cursorIndexOfMeasure)) {
              _tmpMeasure = null;
            } else {
              _tmpMeasure = _cursor.getString(_cursorIndexOfMeasure);
            }
            _tmpAttribute = new AttributeEntity(_tmpAttributeId,_tmpAttributeSetDefId,_tmpGroupId,_tmpNameStringId,_tmpDescriptionStringId,_tmpOrder,_tmpType,_tmpMeasure);
          }
          final LocalisationStringEntityWithValues _tmpName;
          final long _tmpKey_5;
          _tmpKey_5 = _cursor.getLong(_cursorIndexOfNameStringId);
          _tmpName = _collectionName.get(_tmpKey_5);
          final LocalisationStringEntityWithValues _tmpDescription;
          final long _tmpKey_6;
          _tmpKey_6 = _cursor.getLong(_cursorIndexOfDescriptionStringId);
          _tmpDescription = _collectionDescription.get(_tmpKey_6);
          final HashSet<AttributeUnitEntity> _tmpUnitsCollection;
          final long _tmpKey_7;
          _tmpKey_7 = _cursor.getLong(_cursorIndexOfAttributeId);
          _tmpUnitsCollection = _collectionUnits.get(_tmpKey_7);
          final HashSet<AttributeUnitEntity> _tmpUnits;
          // Absent unit or tag sets fall back to new empty sets, so every item carries non-null
          // collections; rows with the same attributeId share the same set objects.
          if (_tmpUnitsCollection != null) {
            _tmpUnits = _tmpUnitsCollection;
          } else {
            _tmpUnits = new HashSet<AttributeUnitEntity>();
          }
          final HashSet<AttributeTagEntity> _tmpTagsCollection;
          final long _tmpKey_8;
          _tmpKey_8 = _cursor.getLong(_cursorIndexOfAttributeId);
          _tmpTagsCollection = _collectionTags.get(_tmpKey_8);
          final HashSet<AttributeTagEntity> _tmpTags;
          if (_tmpTagsCollection != null) {
            _tmpTags = _tmpTagsCollection;
          } else {
            _tmpTags = new HashSet<AttributeTagEntity>();
          }
          // Adding to a HashSet drops an item equal to one already in that set's collection.
          _item_1 = new AttributeEntityWithNameAndDescriptionAndUnits(_tmpAttribute,_tmpName,_tmpDescription,_tmpUnits,_tmpTags);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the set stored under each attributeSetDefId with that set's groups and their localised
  // names; groups come back as a flat collection, with parentGroupId kept as a field and no tree
  // built.
  private void fetchAttributeGroups(
      @NonNull final HashMap<Long, HashSet<AttributeGroupEntityWithName>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters, so large key sets are fetched in chunks of 999
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, HashSet<AttributeGroupEntityWithName>> _tmpInnerMap = new HashMap<Long, HashSet<AttributeGroupEntityWithName>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchAttributeGroups(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, HashSet<AttributeGroupEntityWithName>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchAttributeGroups(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `attributeGroupId`,`attributeSetDefId`,`parentGroupId`,`order`,`nameStringId` FROM `attributeGroup` WHERE `attributeSetDefId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "attributeSetDefId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAttributeGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeGroupId");
      final int _cursorIndexOfAttributeSetDefId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeSetDefId");
      final int _cursorIndexOfParentGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentGroupId");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfNameStringId = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStringId");
      // Only group names need resolving, so a single localisation map is seeded before the second
      // pass.
      final HashMap<Long, LocalisationStringEntityWithValues> _collectionName = new HashMap<Long, LocalisationStringEntityWithValues>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfNameStringId);
        _collectionName.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      // Names must be loaded before the second pass reads them from _collectionName.
      fetchLocalisationStrings(_collectionName);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Rows whose set id has no set in this call's map are skipped, as in fetchAttributes.
        final HashSet<AttributeGroupEntityWithName> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final AttributeGroupEntityWithName _item_1;
          final AttributeGroupEntity _tmpAttributeGroup;
          // An all-NULL row yields a null group entity, but its name lookup still runs.
          if (_cursor.isNull(_cursorIndexOfAttributeGroupId) && _cursor.isNull(_cursorIndexOfAttributeSetDefId) && _cursor.isNull(_cursorIndexOfParentGroupId) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfNameStringId)) {
            _tmpAttributeGroup = null;
          } else {
            final int _tmpAttributeGroupId;
            _tmpAttributeGroupId = _cursor.getInt(_cursorIndexOfAttributeGroupId);
            final int _tmpAttributeSetDefId;
            _tmpAttributeSetDefId = _cursor.getInt(_cursorIndexOfAttributeSetDefId);
            final Integer _tmpParentGroupId;
            if (_cursor.isNull(_cursorIndexOfParentGroupId)) {
              _tmpParentGroupId = null;
            } else {
              _tmpParentGroupId = _cursor.getInt(_cursorIndexOfParentGroupId);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpNameStringId;
            _tmpNameStringId = _cursor.getInt(_cursorIndexOfNameStringId);
            _tmpAttributeGroup = new AttributeGroupEntity(_tmpAttributeGroupId,_tmpAttributeSetDefId,_tmpParentGroupId,_tmpOrder,_tmpNameStringId);
          }
          final LocalisationStringEntityWithValues _tmpName;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfNameStringId);
          _tmpName = _collectionName.get(_tmpKey_2);
          // A name id with no localisationString row gives a group with a null name.
          _item_1 = new AttributeGroupEntityWithName(_tmpAttributeGroup,_tmpName);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each key's null value with the set definition plus its attributes and groups; all and
  // byId reach every attribute, group, unit, tag and their strings through this call, and a key
  // with no attributeSetDef row keeps its null value.
  private void fetchAttributeSetDefs(
      @NonNull final HashMap<Long, AttributeSetDefEntityWithGroupsAndAttributes> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters, so large key sets are fetched in chunks of 999
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, AttributeSetDefEntityWithGroupsAndAttributes> _tmpInnerMap = new HashMap<Long, AttributeSetDefEntityWithGroupsAndAttributes>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        // Sub-maps start with null values and are copied back with putAll, as in
        // fetchLocalisationStrings, because this loader replaces values rather than adding to
        // them.
        _tmpInnerMap.put(_mapKey, null);
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchAttributeSetDefs(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, AttributeSetDefEntityWithGroupsAndAttributes>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchAttributeSetDefs(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selecting the ids back from attributeSetDef keeps only ids that exist there; requested ids
    // without a row never appear in the cursor.
    _stringBuilder.append("SELECT `attributeSetDefId` FROM `attributeSetDef` WHERE `attributeSetDefId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "attributeSetDefId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAttributeSetDefId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeSetDefId");
      // Attribute and group collections are keyed by the same set id and seeded with empty sets
      // for fetchAttributes and fetchAttributeGroups to fill.
      final HashMap<Long, HashSet<AttributeEntityWithNameAndDescriptionAndUnits>> _collectionAttributes = new HashMap<Long, HashSet<AttributeEntityWithNameAndDescriptionAndUnits>>();
      final HashMap<Long, HashSet<AttributeGroupEntityWithName>> _collectionGroups = new HashMap<Long, HashSet<AttributeGroupEntityWithName>>();
      // The first pass seeds one empty attribute set and one empty group set for each id found.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfAttributeSetDefId);
        if (!_collectionAttributes.containsKey(_tmpKey)) {
          _collectionAttributes.put(_tmpKey, new HashSet<AttributeEntityWithNameAndDescriptionAndUnits>());
        }
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfAttributeSetDefId);
        if (!_collectionGroups.containsKey(_tmpKey_1)) {
          _collectionGroups.put(_tmpKey_1, new HashSet<AttributeGroupEntityWithName>());
        }
      }
      // Rewind so each set row can be visited again once its attributes and groups are loaded.
      _cursor.moveToPosition(-1);
      // fetchAttributes in turn loads names, descriptions, units and tags, so both calls here
      // complete the whole attribute tree before any set item is built.
      fetchAttributes(_collectionAttributes);
      fetchAttributeGroups(_collectionGroups);
      while (_cursor.moveToNext()) {
        // A row with a NULL id is skipped entirely, since it cannot match a key in _map.
        if (!(_cursor.isNull(_itemKeyIndex))) {
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
          // Only ids the caller requested are filled; this matters for chunked calls, where each
          // sub-map holds part of the keys.
          if (_map.containsKey(_tmpKey_2)) {
            final AttributeSetDefEntityWithGroupsAndAttributes _item_1;
            final AttributeSetDefEntity _tmpAttributeSetDef;
            if (!(_cursor.isNull(_cursorIndexOfAttributeSetDefId))) {
              final int _tmpAttributeSetDefId;
              _tmpAttributeSetDefId = _cursor.getInt(_cursorIndexOfAttributeSetDefId);
              _tmpAttributeSetDef = new AttributeSetDefEntity(_tmpAttributeSetDefId);
            } else {
              _tmpAttributeSetDef = null;
            }
            final HashSet<AttributeEntityWithNameAndDescriptionAndUnits> _tmpAttributesCollection;
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfAttributeSetDefId);
            _tmpAttributesCollection = _collectionAttributes.get(_tmpKey_3);
            final HashSet<AttributeEntityWithNameAndDescriptionAndUnits> _tmpAttributes;
            // The fallbacks give each set item non-null attribute and group collections even when
            // nothing was found.
            if (_tmpAttributesCollection != null) {
              _tmpAttributes = _tmpAttributesCollection;
            } else {
              _tmpAttributes = new HashSet<AttributeEntityWithNameAndDescriptionAndUnits>();
            }
            final HashSet<AttributeGroupEntityWithName> _tmpGroupsCollection;
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfAttributeSetDefId);
            _tmpGroupsCollection = _collectionGroups.get(_tmpKey_4);
            final HashSet<AttributeGroupEntityWithName> _tmpGroups;
            if (_tmpGroupsCollection != null) {
              _tmpGroups = _tmpGroupsCollection;
            } else {
              _tmpGroups = new HashSet<AttributeGroupEntityWithName>();
            }
            _item_1 = new AttributeSetDefEntityWithGroupsAndAttributes(_tmpAttributeSetDef,_tmpAttributes,_tmpGroups);
            // The built item replaces the null placeholder for this id, which is the value all and
            // byId read back.
            _map.put(_tmpKey_2, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}

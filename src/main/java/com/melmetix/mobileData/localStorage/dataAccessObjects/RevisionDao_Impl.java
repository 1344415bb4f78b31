/*
 * Stores machine revisions, their per-region statuses and their attribute sets with numeric,
 * alphanumeric and unit values in SQLite through Room, and reads them back as nested
 * RevisionWithRegionsAndAttributeSet objects. Writes go through insertion and deletion adapters
 * built once in the constructor, and each public write or read runs inside one transaction on the
 * shared RoomDatabase, so a failure part-way through a call leaves none of that call's changes
 * behind. Reads select revision rows and collect their revisionId and attributeSetId keys in a
 * first cursor pass. Private relationship fetchers then fill those keys from the related tables,
 * and a second pass assembles the results. The attribute-set fetcher repeats this pattern one
 * level deeper for the three value tables, and every fetcher splits key sets larger than Room's
 * bind-parameter limit into batches.
 */
package com.melmetix.mobileData.localStorage.dataAccessObjects;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmetix.mobileData.localStorage.entities.machines.AttributeSetAlphanumericValueEntity;
import com.melmetix.mobileData.localStorage.entities.machines.AttributeSetEntity;
import com.melmetix.mobileData.localStorage.entities.machines.AttributeSetNumericValueEntity;
import com.melmetix.mobileData.localStorage.entities.machines.AttributeSetUnitValueEntity;
import com.melmetix.mobileData.localStorage.entities.machines.AttributeSetWithValues;
import com.melmetix.mobileData.localStorage.entities.machines.RevisionEntity;
import com.melmetix.mobileData.localStorage.entities.machines.RevisionRegionStatusEntity;
import com.melmetix.mobileData.localStorage.entities.machines.RevisionWithRegionsAndAttributeSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements RevisionDao on top of one RoomDatabase. Its only state is the database handle and
 * twelve final adapters, so an instance keeps no data between calls. Each public method takes a
 * Continuation and returns an Object, which is how Kotlin suspend functions look from Java; the
 * value comes from CoroutinesRoom.execute or RoomDatabaseKt.withTransaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RevisionDao_Impl implements RevisionDao {
  // Shared database handle. Every adapter is built against it, and every transaction and query in
  // this class goes through it, so all writes and reads of one call see the same connection state.
  private final RoomDatabase __db;

  // Writes one revision row per entity. Both insert overloads use it, passing either a single
  // entity or a list.
  private final EntityInsertionAdapter<RevisionEntity> __insertionAdapterOfRevisionEntity;

  // Writes region status rows, each carrying its revisionId, a regionKey and a status text.
  private final EntityInsertionAdapter<RevisionRegionStatusEntity> __insertionAdapterOfRevisionRegionStatusEntity;

  // Writes attribute set rows, each of which pairs an attributeSetId with a definitionId.
  private final EntityInsertionAdapter<AttributeSetEntity> __insertionAdapterOfAttributeSetEntity;

  // The three value adapters below each write one row per attribute value, keyed by attributeSetId
  // and attributeId. Numeric rows store a double, alphanumeric rows store nullable text, and unit
  // rows store a nullable unit text together with a double.
  private final EntityInsertionAdapter<AttributeSetNumericValueEntity> __insertionAdapterOfAttributeSetNumericValueEntity;

  private final EntityInsertionAdapter<AttributeSetAlphanumericValueEntity> __insertionAdapterOfAttributeSetAlphanumericValueEntity;

  private final EntityInsertionAdapter<AttributeSetUnitValueEntity> __insertionAdapterOfAttributeSetUnitValueEntity;

  // Deletion adapters match rows only on the columns that their WHERE clause names. Every other
  // field of the entity passed in is ignored, so a stale copy still deletes the row whose keys it
  // carries.
  private final EntityDeletionOrUpdateAdapter<RevisionEntity> __deletionAdapterOfRevisionEntity;

  private final EntityDeletionOrUpdateAdapter<RevisionRegionStatusEntity> __deletionAdapterOfRevisionRegionStatusEntity;

  private final EntityDeletionOrUpdateAdapter<AttributeSetEntity> __deletionAdapterOfAttributeSetEntity;

  // Numeric and alphanumeric value deletions match on attributeSetId and attributeId only. The
  // stored value plays no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<AttributeSetNumericValueEntity> __deletionAdapterOfAttributeSetNumericValueEntity;

  private final EntityDeletionOrUpdateAdapter<AttributeSetAlphanumericValueEntity> __deletionAdapterOfAttributeSetAlphanumericValueEntity;

  private final EntityDeletionOrUpdateAdapter<AttributeSetUnitValueEntity> __deletionAdapterOfAttributeSetUnitValueEntity;

  // Builds every adapter around the same database. No SQL runs here; each adapter only pairs a
  // fixed statement with a bind method that fills that statement's placeholders from an entity.
  public RevisionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Revision insertion: the eleven placeholders in the statement are filled from one
    // RevisionEntity.
    this.__insertionAdapterOfRevisionEntity = new EntityInsertionAdapter<RevisionEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row that breaks a table constraint makes the statement fail and throw.
        // Inside the insert methods that exception leaves before setTransactionSuccessful, so the
        // whole call is rolled back.
        return "INSERT OR ABORT INTO `revision` (`revisionId`,`variationId`,`attributeSetId`,`number`,`status`,`isPreliminary`,`featuresAndBenefits`,`oemDescription`,`specRef`,`webRef`,`specDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RevisionEntity value) {
        // Bind indexes 1 to 11 must follow the column order of the INSERT string. Adding, removing
        // or reordering a column means changing both places together, or values land in the wrong
        // columns.
        stmt.bindLong(1, value.getRevisionId());
        stmt.bindLong(2, value.getVariationId());
        stmt.bindLong(3, value.getAttributeSetId());
        stmt.bindLong(4, value.getNumber());
        // Nullable text fields bind SQL NULL explicitly instead of passing null to bindString. The
        // same pattern repeats for the other text columns below.
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        // The boolean is stored as 1 or 0. The read side treats any non-zero value as true, so a
        // stored 2 would also read back as preliminary.
        final int _tmp = value.isPreliminary() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getFeaturesAndBenefits() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFeaturesAndBenefits());
        }
        if (value.getOemDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOemDescription());
        }
        if (value.getSpecRef() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSpecRef());
        }
        if (value.getWebRef() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWebRef());
        }
        if (value.getSpecDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSpecDate());
        }
      }
    };
    // Region status insertion: the revisionId is always bound as a number, while regionKey and
    // status may each be NULL.
    this.__insertionAdapterOfRevisionRegionStatusEntity = new EntityInsertionAdapter<RevisionRegionStatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `revisionRegionStatus` (`revisionId`,`regionKey`,`status`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RevisionRegionStatusEntity value) {
        stmt.bindLong(1, value.getRevisionId());
        if (value.getRegionKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegionKey());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
      }
    };
    // Attribute set insertion: both columns are plain integers, so neither can be bound as NULL.
    this.__insertionAdapterOfAttributeSetEntity = new EntityInsertionAdapter<AttributeSetEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `attributeSet` (`attributeSetId`,`definitionId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttributeSetEntity value) {
        stmt.bindLong(1, value.getAttributeSetId());
        stmt.bindLong(2, value.getDefinitionId());
      }
    };
    // Numeric value insertion: the value is bound with bindDouble, so whole numbers are also
    // stored as floating-point values.
    this.__insertionAdapterOfAttributeSetNumericValueEntity = new EntityInsertionAdapter<AttributeSetNumericValueEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `attributeSetNumericValue` (`attributeSetId`,`attributeId`,`numericValue`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttributeSetNumericValueEntity value) {
        stmt.bindLong(1, value.getAttributeSetId());
        stmt.bindLong(2, value.getAttributeId());
        stmt.bindDouble(3, value.getNumericValue());
      }
    };
    // Alphanumeric value insertion: the text value is the only column here that can be NULL.
    this.__insertionAdapterOfAttributeSetAlphanumericValueEntity = new EntityInsertionAdapter<AttributeSetAlphanumericValueEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `attributeSetAlphanumericValue` (`attributeSetId`,`attributeId`,`alphanumericValue`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttributeSetAlphanumericValueEntity value) {
        stmt.bindLong(1, value.getAttributeSetId());
        stmt.bindLong(2, value.getAttributeId());
        if (value.getAlphanumericValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlphanumericValue());
        }
      }
    };
    // Unit value insertion: the unit text may be NULL, while the numeric value is always bound as
    // a double in slot 4.
    this.__insertionAdapterOfAttributeSetUnitValueEntity = new EntityInsertionAdapter<AttributeSetUnitValueEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `attributeSetUnitValue` (`attributeSetId`,`attributeId`,`unit`,`value`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttributeSetUnitValueEntity value) {
        stmt.bindLong(1, value.getAttributeSetId());
        stmt.bindLong(2, value.getAttributeId());
        if (value.getUnit() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUnit());
        }
        stmt.bindDouble(4, value.getValue());
      }
    };
    // Removing a revision through this adapter touches only the revision table. Its region
    // statuses and attribute set go only when they are passed in their own lists to delete.
    this.__deletionAdapterOfRevisionEntity = new EntityDeletionOrUpdateAdapter<RevisionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `revision` WHERE `revisionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RevisionEntity value) {
        stmt.bindLong(1, value.getRevisionId());
      }
    };
    // Region status rows are matched by the pair of revisionId and regionKey, so one revision can
    // lose one region's status while keeping the others.
    this.__deletionAdapterOfRevisionRegionStatusEntity = new EntityDeletionOrUpdateAdapter<RevisionRegionStatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `revisionRegionStatus` WHERE `revisionId` = ? AND `regionKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RevisionRegionStatusEntity value) {
        stmt.bindLong(1, value.getRevisionId());
        if (value.getRegionKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegionKey());
        }
      }
    };
    // Deletes an attribute set row by its id alone. Its value rows live in other tables and are
    // handled by their own adapters.
    this.__deletionAdapterOfAttributeSetEntity = new EntityDeletionOrUpdateAdapter<AttributeSetEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `attributeSet` WHERE `attributeSetId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttributeSetEntity value) {
        stmt.bindLong(1, value.getAttributeSetId());
      }
    };
    // Numeric values are matched by set and attribute id. Any row with that pair is removed
    // whatever number it holds.
    this.__deletionAdapterOfAttributeSetNumericValueEntity = new EntityDeletionOrUpdateAdapter<AttributeSetNumericValueEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `attributeSetNumericValue` WHERE `attributeSetId` = ? AND `attributeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttributeSetNumericValueEntity value) {
        stmt.bindLong(1, value.getAttributeSetId());
        stmt.bindLong(2, value.getAttributeId());
      }
    };
    // Alphanumeric values are matched the same way as numeric ones, by set and attribute id only.
    this.__deletionAdapterOfAttributeSetAlphanumericValueEntity = new EntityDeletionOrUpdateAdapter<AttributeSetAlphanumericValueEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `attributeSetAlphanumericValue` WHERE `attributeSetId` = ? AND `attributeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttributeSetAlphanumericValueEntity value) {
        stmt.bindLong(1, value.getAttributeSetId());
        stmt.bindLong(2, value.getAttributeId());
      }
    };
    // Unit values add the unit text to the match. The same set and attribute can therefore have
    // several rows that differ only in unit, and each is deleted separately.
    this.__deletionAdapterOfAttributeSetUnitValueEntity = new EntityDeletionOrUpdateAdapter<AttributeSetUnitValueEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `attributeSetUnitValue` WHERE `attributeSetId` = ? AND `attributeId` = ? AND `unit` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttributeSetUnitValueEntity value) {
        stmt.bindLong(1, value.getAttributeSetId());
        stmt.bindLong(2, value.getAttributeId());
        if (value.getUnit() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUnit());
        }
      }
    };
  }

  // Inserts one revision with all its related rows as one atomic write. The six inserts run in the
  // order written, and an abort at any step undoes the steps already done in this call. Each list
  // is written exactly as given; the method does not check that its rows refer to the revision or
  // attribute set passed with them.
  @Override
  public Object insert(final RevisionEntity revision,
      final List<RevisionRegionStatusEntity> regionStatuses, final AttributeSetEntity attributeSet,
      final List<AttributeSetNumericValueEntity> numericValues,
      final List<AttributeSetAlphanumericValueEntity> alphanumericValues,
      final List<AttributeSetUnitValueEntity> measureValues,
      Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable as a transaction. The explicit begin and end
    // below keep the six inserts inside one SQLite transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Every path out of the try reaches endTransaction. The changes are committed only if
        // setTransactionSuccessful was reached first.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRevisionEntity.insert(revision);
          // List inserts write each element with the same compiled statement. An empty list writes
          // nothing and is not an error.
          __insertionAdapterOfRevisionRegionStatusEntity.insert(regionStatuses);
          __insertionAdapterOfAttributeSetEntity.insert(attributeSet);
          __insertionAdapterOfAttributeSetNumericValueEntity.insert(numericValues);
          __insertionAdapterOfAttributeSetAlphanumericValueEntity.insert(alphanumericValues);
          __insertionAdapterOfAttributeSetUnitValueEntity.insert(measureValues);
          // Marks the transaction for commit only after all six inserts have returned. Any
          // exception thrown before this point makes endTransaction roll everything back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Bulk form of insert: it takes lists for revisions and attribute sets too, with the same order,
  // transaction and abort rules. The lists are independent inputs, so keeping their ids consistent
  // with one another is the caller's job.
  @Override
  public Object insert(final List<RevisionEntity> revisions,
      final List<RevisionRegionStatusEntity> regionStatuses,
      final List<AttributeSetEntity> attributeSets,
      final List<AttributeSetNumericValueEntity> numericValues,
      final List<AttributeSetAlphanumericValueEntity> alphanumericValues,
      final List<AttributeSetUnitValueEntity> measureValues,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRevisionEntity.insert(revisions);
          __insertionAdapterOfRevisionRegionStatusEntity.insert(regionStatuses);
          __insertionAdapterOfAttributeSetEntity.insert(attributeSets);
          __insertionAdapterOfAttributeSetNumericValueEntity.insert(numericValues);
          __insertionAdapterOfAttributeSetAlphanumericValueEntity.insert(alphanumericValues);
          __insertionAdapterOfAttributeSetUnitValueEntity.insert(measureValues);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes rows from all six tables in one transaction, one table per list. An entity whose row
  // is already gone simply deletes nothing. The affected row counts that handleMultiple returns
  // are not checked or returned.
  @Override
  public Object delete(final List<RevisionEntity> revisions,
      final List<RevisionRegionStatusEntity> regionStatuses,
      final List<AttributeSetEntity> attributeSets,
      final List<AttributeSetNumericValueEntity> numericValues,
      final List<AttributeSetAlphanumericValueEntity> alphanumericValues,
      final List<AttributeSetUnitValueEntity> measureValues,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the DELETE once for each element of the list, so the
          // cost grows with the list length.
          __deletionAdapterOfRevisionEntity.handleMultiple(revisions);
          __deletionAdapterOfRevisionRegionStatusEntity.handleMultiple(regionStatuses);
          __deletionAdapterOfAttributeSetEntity.handleMultiple(attributeSets);
          __deletionAdapterOfAttributeSetNumericValueEntity.handleMultiple(numericValues);
          __deletionAdapterOfAttributeSetAlphanumericValueEntity.handleMultiple(alphanumericValues);
          __deletionAdapterOfAttributeSetUnitValueEntity.handleMultiple(measureValues);
          // Reached only if all six deletions returned without throwing. Otherwise the finally
          // block rolls back every deletion made in this call.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the body that the RevisionDao interface declares for set inside a suspending Room
  // transaction. This object is passed in, so the DAO calls that body makes reach these methods
  // and commit or roll back together with the outer transaction.
  @Override
  public Object set(final RevisionEntity revision,
      final List<RevisionRegionStatusEntity> regionStatuses, final AttributeSetEntity attributeSet,
      final List<AttributeSetNumericValueEntity> numericValues,
      final List<AttributeSetAlphanumericValueEntity> alphanumericValues,
      final List<AttributeSetUnitValueEntity> measureValues,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Hands over the coroutine continuation that withTransaction supplies, so the delegated
        // body resumes inside the transaction scope rather than outside it.
        return RevisionDao.DefaultImpls.set(RevisionDao_Impl.this, revision, regionStatuses, attributeSet, numericValues, alphanumericValues, measureValues, __cont);
      }
    }, continuation);
  }

  // List form of set, with the same delegation and transaction scope as the single-revision form.
  @Override
  public Object set(final List<RevisionEntity> revisions,
      final List<RevisionRegionStatusEntity> regionStatuses,
      final List<AttributeSetEntity> attributeSets,
      final List<AttributeSetNumericValueEntity> numericValues,
      final List<AttributeSetAlphanumericValueEntity> alphanumericValues,
      final List<AttributeSetUnitValueEntity> measureValues,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return RevisionDao.DefaultImpls.set(RevisionDao_Impl.this, revisions, regionStatuses, attributeSets, numericValues, alphanumericValues, measureValues, __cont);
      }
    }, continuation);
  }

  // Delegates to the interface's own deleteByIds body, inside one suspending transaction, so all
  // the work that body does for the given ids is applied together or not at all.
  @Override
  public Object deleteByIds(final Collection<Integer> revisionIds, Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return RevisionDao.DefaultImpls.deleteByIds(RevisionDao_Impl.this, revisionIds, __cont);
      }
    }, continuation);
  }

  // Loads one revision with its region statuses and attribute set. The result is null when no
  // revision row matches the id.
  @Override
  public Object byId(final int revisionId,
      Continuation<? super RevisionWithRegionsAndAttributeSet> continuation) {
    final String _sql = "SELECT * FROM revision WHERE revisionId = ?";
    // The query object comes from Room's pool with one argument slot, and it is released in the
    // callable's inner finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, revisionId);
    // A cancellation signal is created for the coroutine call. Room can use it to abandon the
    // query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RevisionWithRegionsAndAttributeSet>() {
      @Override
      public RevisionWithRegionsAndAttributeSet call() throws Exception {
        // Wrapping the reads in a transaction means the revision, region status and attribute set
        // tables are all read from one consistent database state.
        __db.beginTransaction();
        try {
          // The true argument is also used by the other callers that walk their cursor twice,
          // while the leaf relationship fetches pass false and read their cursor once.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Each lookup throws if SELECT * no longer returns that column, so a schema change
            // shows up as an error here rather than as silent wrong data.
            final int _cursorIndexOfRevisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionId");
            final int _cursorIndexOfVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "variationId");
            final int _cursorIndexOfAttributeSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeSetId");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfIsPreliminary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreliminary");
            final int _cursorIndexOfFeaturesAndBenefits = CursorUtil.getColumnIndexOrThrow(_cursor, "featuresAndBenefits");
            final int _cursorIndexOfOemDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "oemDescription");
            final int _cursorIndexOfSpecRef = CursorUtil.getColumnIndexOrThrow(_cursor, "specRef");
            final int _cursorIndexOfWebRef = CursorUtil.getColumnIndexOrThrow(_cursor, "webRef");
            final int _cursorIndexOfSpecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "specDate");
            // Keys are Longs read with getLong. Every later map lookup must use the same Long
            // form, because a boxed Integer would never match a Long key.
            final HashMap<Long, ArrayList<RevisionRegionStatusEntity>> _collectionRegionStatuses = new HashMap<Long, ArrayList<RevisionRegionStatusEntity>>();
            final HashMap<Long, AttributeSetWithValues> _collectionAttributeSet = new HashMap<Long, AttributeSetWithValues>();
            // First pass: only the keys are gathered. Repeated keys collapse into one map entry,
            // so each related row is fetched once however many revisions share it.
            while (_cursor.moveToNext()) {
              final Long _tmpKey = _cursor.getLong(_cursorIndexOfRevisionId);
              ArrayList<RevisionRegionStatusEntity> _tmpRegionStatusesCollection = _collectionRegionStatuses.get(_tmpKey);
              if (_tmpRegionStatusesCollection == null) {
                _tmpRegionStatusesCollection = new ArrayList<RevisionRegionStatusEntity>();
                _collectionRegionStatuses.put(_tmpKey, _tmpRegionStatusesCollection);
              }
              // A null placeholder records that this attribute set id is wanted. The attribute-set
              // fetcher replaces it with a loaded value, or leaves it null if no row exists.
              final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAttributeSetId);
              _collectionAttributeSet.put(_tmpKey_1, null);
            }
            // The first pass left the cursor after its last row. Rewinding before the first row
            // allows it to be read again once the relations are loaded.
            _cursor.moveToPosition(-1);
            // Fills the lists already stored in the map in place. Revisions with no region status
            // rows keep an empty list, not null.
            __fetchRelationshiprevisionRegionStatusAscomMelmetixMobileDataLocalStorageEntitiesMachinesRevisionRegionStatusEntity(_collectionRegionStatuses);
            // Replaces the placeholders with AttributeSetWithValues objects. This must run before
            // the second pass, which reads the map values.
            __fetchRelationshipattributeSetAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetWithValues(_collectionAttributeSet);
            final RevisionWithRegionsAndAttributeSet _result;
            // Only the first row is used. An empty result skips straight to a null result, while
            // the transaction is still marked successful.
            if (_cursor.moveToFirst()) {
              final RevisionEntity _tmpRevision;
              // The revision entity is null only when every one of the eleven columns is NULL. Any
              // single non-null column yields an entity, and null integer columns then read as 0.
              if (!(_cursor.isNull(_cursorIndexOfRevisionId) && _cursor.isNull(_cursorIndexOfVariationId) && _cursor.isNull(_cursorIndexOfAttributeSetId) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfIsPreliminary) && _cursor.isNull(_cursorIndexOfFeaturesAndBenefits) && _cursor.isNull(_cursorIndexOfOemDescription) && _cursor.isNull(_cursorIndexOfSpecRef) && _cursor.isNull(_cursorIndexOfWebRef) && _cursor.isNull(_cursorIndexOfSpecDate))) {
                final int _tmpRevisionId;
                // Ids are stored in the entity as ints through getInt, while the map keys for the
                // same columns are read with getLong.
                _tmpRevisionId = _cursor.getInt(_cursorIndexOfRevisionId);
                final int _tmpVariationId;
                _tmpVariationId = _cursor.getInt(_cursorIndexOfVariationId);
                final int _tmpAttributeSetId;
                _tmpAttributeSetId = _cursor.getInt(_cursorIndexOfAttributeSetId);
                final int _tmpNumber;
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final boolean _tmpIsPreliminary;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreliminary);
                // Any non-zero stored integer reads as true, mirroring the 1 or 0 that the
                // insertion adapter writes.
                _tmpIsPreliminary = _tmp != 0;
                final String _tmpFeaturesAndBenefits;
                if (_cursor.isNull(_cursorIndexOfFeaturesAndBenefits)) {
                  _tmpFeaturesAndBenefits = null;
                } else {
                  _tmpFeaturesAndBenefits = _cursor.getString(_cursorIndexOfFeaturesAndBenefits);
                }
                final String _tmpOemDescription;
                if (_cursor.isNull(_cursorIndexOfOemDescription)) {
                  _tmpOemDescription = null;
                } else {
                  _tmpOemDescription = _cursor.getString(_cursorIndexOfOemDescription);
                }
                final String _tmpSpecRef;
                if (_cursor.isNull(_cursorIndexOfSpecRef)) {
                  _tmpSpecRef = null;
                } else {
                  _tmpSpecRef = _cursor.getString(_cursorIndexOfSpecRef);
                }
                final String _tmpWebRef;
                if (_cursor.isNull(_cursorIndexOfWebRef)) {
                  _tmpWebRef = null;
                } else {
                  _tmpWebRef = _cursor.getString(_cursorIndexOfWebRef);
                }
                final String _tmpSpecDate;
                if (_cursor.isNull(_cursorIndexOfSpecDate)) {
                  _tmpSpecDate = null;
                } else {
                  _tmpSpecDate = _cursor.getString(_cursorIndexOfSpecDate);
                }
                _tmpRevision = new RevisionEntity(_tmpRevisionId,_tmpVariationId,_tmpAttributeSetId,_tmpNumber,_tmpStatus,_tmpIsPreliminary,_tmpFeaturesAndBenefits,_tmpOemDescription,_tmpSpecRef,_tmpWebRef,_tmpSpecDate);
              }  else  {
                _tmpRevision = null;
              }
              final ArrayList<RevisionRegionStatusEntity> _tmpRegionStatusesCollection_1;
              // The same revisionId is read again as a Long to find the list that the relationship
              // fetch filled. The empty-list fallback guarantees a non-null list.
              final Long _tmpKey_2 = _cursor.getLong(_cursorIndexOfRevisionId);
              _tmpRegionStatusesCollection_1 = _collectionRegionStatuses.get(_tmpKey_2);
              final ArrayList<RevisionRegionStatusEntity> _tmpRegionStatusesCollection_1_1;
              if (_tmpRegionStatusesCollection_1 != null) {
                _tmpRegionStatusesCollection_1_1 = _tmpRegionStatusesCollection_1;
              } else {
                _tmpRegionStatusesCollection_1_1 = new ArrayList<RevisionRegionStatusEntity>();
              }
              final AttributeSetWithValues _tmpAttributeSet_1;
              final Long _tmpKey_3 = _cursor.getLong(_cursorIndexOfAttributeSetId);
              // This can be null when no attributeSet row exists for the id, so the result then
              // carries a null attribute set.
              _tmpAttributeSet_1 = _collectionAttributeSet.get(_tmpKey_3);
              _result = new RevisionWithRegionsAndAttributeSet(_tmpRevision,_tmpRegionStatusesCollection_1_1,_tmpAttributeSet_1);
            } else {
              _result = null;
            }
            // The read-only transaction is committed before returning. The finally blocks then
            // close the cursor, release the pooled query and end the transaction, in that order.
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

  // Loads every revision whose id is in the collection, in the order the cursor returns them. For
  // ids {3, 7, 9} the SQL becomes IN(?,?,?) with 3, 7 and 9 bound to slots 1, 2 and 3.
  @Override
  public Object byIds(final Collection<Integer> revisionIds,
      Continuation<? super List<RevisionWithRegionsAndAttributeSet>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM revision WHERE revisionId IN(");
    // One placeholder is appended per element. An empty collection gives zero placeholders and
    // zero bound arguments.
    final int _inputSize = revisionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in the collection's iteration order, one index each, starting at 1.
    for (Integer _item : revisionIds) {
      // A null element is bound as SQL NULL rather than unboxed, since unboxing a null Integer
      // would throw.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RevisionWithRegionsAndAttributeSet>>() {
      @Override
      public List<RevisionWithRegionsAndAttributeSet> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfRevisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionId");
            final int _cursorIndexOfVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "variationId");
            final int _cursorIndexOfAttributeSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeSetId");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfIsPreliminary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreliminary");
            final int _cursorIndexOfFeaturesAndBenefits = CursorUtil.getColumnIndexOrThrow(_cursor, "featuresAndBenefits");
            final int _cursorIndexOfOemDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "oemDescription");
            final int _cursorIndexOfSpecRef = CursorUtil.getColumnIndexOrThrow(_cursor, "specRef");
            final int _cursorIndexOfWebRef = CursorUtil.getColumnIndexOrThrow(_cursor, "webRef");
            final int _cursorIndexOfSpecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "specDate");
            final HashMap<Long, ArrayList<RevisionRegionStatusEntity>> _collectionRegionStatuses = new HashMap<Long, ArrayList<RevisionRegionStatusEntity>>();
            final HashMap<Long, AttributeSetWithValues> _collectionAttributeSet = new HashMap<Long, AttributeSetWithValues>();
            // First pass over the selected rows: it collects revision ids for the region status
            // lists and attribute set ids as null placeholders, exactly as in byId.
            while (_cursor.moveToNext()) {
              final Long _tmpKey = _cursor.getLong(_cursorIndexOfRevisionId);
              ArrayList<RevisionRegionStatusEntity> _tmpRegionStatusesCollection = _collectionRegionStatuses.get(_tmpKey);
              if (_tmpRegionStatusesCollection == null) {
                _tmpRegionStatusesCollection = new ArrayList<RevisionRegionStatusEntity>();
                _collectionRegionStatuses.put(_tmpKey, _tmpRegionStatusesCollection);
              }
              final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAttributeSetId);
              _collectionAttributeSet.put(_tmpKey_1, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiprevisionRegionStatusAscomMelmetixMobileDataLocalStorageEntitiesMachinesRevisionRegionStatusEntity(_collectionRegionStatuses);
            __fetchRelationshipattributeSetAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetWithValues(_collectionAttributeSet);
            // The list is sized to the row count, so each selected row produces one result
            // element, even a row whose revision entity comes back null.
            final List<RevisionWithRegionsAndAttributeSet> _result = new ArrayList<RevisionWithRegionsAndAttributeSet>(_cursor.getCount());
            // Second pass: it starts from the first row because the cursor was rewound after key
            // collection.
            while (_cursor.moveToNext()) {
              final RevisionWithRegionsAndAttributeSet _item_1;
              final RevisionEntity _tmpRevision;
              if (!(_cursor.isNull(_cursorIndexOfRevisionId) && _cursor.isNull(_cursorIndexOfVariationId) && _cursor.isNull(_cursorIndexOfAttributeSetId) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfIsPreliminary) && _cursor.isNull(_cursorIndexOfFeaturesAndBenefits) && _cursor.isNull(_cursorIndexOfOemDescription) && _cursor.isNull(_cursorIndexOfSpecRef) && _cursor.isNull(_cursorIndexOfWebRef) && _cursor.isNull(_cursorIndexOfSpecDate))) {
                final int _tmpRevisionId;
                _tmpRevisionId = _cursor.getInt(_cursorIndexOfRevisionId);
                final int _tmpVariationId;
                _tmpVariationId = _cursor.getInt(_cursorIndexOfVariationId);
                final int _tmpAttributeSetId;
                _tmpAttributeSetId = _cursor.getInt(_cursorIndexOfAttributeSetId);
                final int _tmpNumber;
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final boolean _tmpIsPreliminary;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreliminary);
                _tmpIsPreliminary = _tmp != 0;
                final String _tmpFeaturesAndBenefits;
                if (_cursor.isNull(_cursorIndexOfFeaturesAndBenefits)) {
                  _tmpFeaturesAndBenefits = null;
                } else {
                  _tmpFeaturesAndBenefits = _cursor.getString(_cursorIndexOfFeaturesAndBenefits);
                }
                final String _tmpOemDescription;
                if (_cursor.isNull(_cursorIndexOfOemDescription)) {
                  _tmpOemDescription = null;
                } else {
                  _tmpOemDescription = _cursor.getString(_cursorIndexOfOemDescription);
                }
                final String _tmpSpecRef;
                if (_cursor.isNull(_cursorIndexOfSpecRef)) {
                  _tmpSpecRef = null;
                } else {
                  _tmpSpecRef = _cursor.getString(_cursorIndexOfSpecRef);
                }
                final String _tmpWebRef;
                if (_cursor.isNull(_cursorIndexOfWebRef)) {
                  _tmpWebRef = null;
                } else {
                  _tmpWebRef = _cursor.getString(_cursorIndexOfWebRef);
                }
                final String _tmpSpecDate;
                if (_cursor.isNull(_cursorIndexOfSpecDate)) {
                  _tmpSpecDate = null;
                } else {
                  _tmpSpecDate = _cursor.getString(_cursorIndexOfSpecDate);
                }
                _tmpRevision = new RevisionEntity(_tmpRevisionId,_tmpVariationId,_tmpAttributeSetId,_tmpNumber,_tmpStatus,_tmpIsPreliminary,_tmpFeaturesAndBenefits,_tmpOemDescription,_tmpSpecRef,_tmpWebRef,_tmpSpecDate);
              }  else  {
                _tmpRevision = null;
              }
              final ArrayList<RevisionRegionStatusEntity> _tmpRegionStatusesCollection_1;
              final Long _tmpKey_2 = _cursor.getLong(_cursorIndexOfRevisionId);
              _tmpRegionStatusesCollection_1 = _collectionRegionStatuses.get(_tmpKey_2);
              final ArrayList<RevisionRegionStatusEntity> _tmpRegionStatusesCollection_1_1;
              if (_tmpRegionStatusesCollection_1 != null) {
                _tmpRegionStatusesCollection_1_1 = _tmpRegionStatusesCollection_1;
              } else {
                _tmpRegionStatusesCollection_1_1 = new ArrayList<RevisionRegionStatusEntity>();
              }
              final AttributeSetWithValues _tmpAttributeSet_1;
              final Long _tmpKey_3 = _cursor.getLong(_cursorIndexOfAttributeSetId);
              // Revisions that share an attributeSetId receive the same AttributeSetWithValues
              // instance from the map. Changing one revision's set in memory therefore changes it
              // for all of them.
              _tmpAttributeSet_1 = _collectionAttributeSet.get(_tmpKey_3);
              _item_1 = new RevisionWithRegionsAndAttributeSet(_tmpRevision,_tmpRegionStatusesCollection_1_1,_tmpAttributeSet_1);
              _result.add(_item_1);
            }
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

  // Loads all revisions with the given variationId, each with its region statuses and attribute
  // set. The list is empty when nothing matches.
  @Override
  public Object byVariationId(final int variationId,
      Continuation<? super List<RevisionWithRegionsAndAttributeSet>> continuation) {
    // Only the variation id is bound. The relation loading that follows is the same two-pass
    // process as in byIds.
    final String _sql = "SELECT * FROM revision WHERE variationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, variationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RevisionWithRegionsAndAttributeSet>>() {
      @Override
      public List<RevisionWithRegionsAndAttributeSet> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfRevisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionId");
            final int _cursorIndexOfVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "variationId");
            final int _cursorIndexOfAttributeSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeSetId");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfIsPreliminary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreliminary");
            final int _cursorIndexOfFeaturesAndBenefits = CursorUtil.getColumnIndexOrThrow(_cursor, "featuresAndBenefits");
            final int _cursorIndexOfOemDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "oemDescription");
            final int _cursorIndexOfSpecRef = CursorUtil.getColumnIndexOrThrow(_cursor, "specRef");
            final int _cursorIndexOfWebRef = CursorUtil.getColumnIndexOrThrow(_cursor, "webRef");
            final int _cursorIndexOfSpecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "specDate");
            final HashMap<Long, ArrayList<RevisionRegionStatusEntity>> _collectionRegionStatuses = new HashMap<Long, ArrayList<RevisionRegionStatusEntity>>();
            final HashMap<Long, AttributeSetWithValues> _collectionAttributeSet = new HashMap<Long, AttributeSetWithValues>();
            while (_cursor.moveToNext()) {
              final Long _tmpKey = _cursor.getLong(_cursorIndexOfRevisionId);
              ArrayList<RevisionRegionStatusEntity> _tmpRegionStatusesCollection = _collectionRegionStatuses.get(_tmpKey);
              if (_tmpRegionStatusesCollection == null) {
                _tmpRegionStatusesCollection = new ArrayList<RevisionRegionStatusEntity>();
                _collectionRegionStatuses.put(_tmpKey, _tmpRegionStatusesCollection);
              }
              final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAttributeSetId);
              _collectionAttributeSet.put(_tmpKey_1, null);
            }
            // Rewinding is required here, since the result loop below uses moveToNext and would
            // otherwise find no rows.
            _cursor.moveToPosition(-1);
            __fetchRelationshiprevisionRegionStatusAscomMelmetixMobileDataLocalStorageEntitiesMachinesRevisionRegionStatusEntity(_collectionRegionStatuses);
            __fetchRelationshipattributeSetAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetWithValues(_collectionAttributeSet);
            final List<RevisionWithRegionsAndAttributeSet> _result = new ArrayList<RevisionWithRegionsAndAttributeSet>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RevisionWithRegionsAndAttributeSet _item;
              final RevisionEntity _tmpRevision;
              if (!(_cursor.isNull(_cursorIndexOfRevisionId) && _cursor.isNull(_cursorIndexOfVariationId) && _cursor.isNull(_cursorIndexOfAttributeSetId) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfIsPreliminary) && _cursor.isNull(_cursorIndexOfFeaturesAndBenefits) && _cursor.isNull(_cursorIndexOfOemDescription) && _cursor.isNull(_cursorIndexOfSpecRef) && _cursor.isNull(_cursorIndexOfWebRef) && _cursor.isNull(_cursorIndexOfSpecDate))) {
                final int _tmpRevisionId;
                _tmpRevisionId = _cursor.getInt(_cursorIndexOfRevisionId);
                final int _tmpVariationId;
                _tmpVariationId = _cursor.getInt(_cursorIndexOfVariationId);
                final int _tmpAttributeSetId;
                _tmpAttributeSetId = _cursor.getInt(_cursorIndexOfAttributeSetId);
                final int _tmpNumber;
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final boolean _tmpIsPreliminary;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreliminary);
                _tmpIsPreliminary = _tmp != 0;
                final String _tmpFeaturesAndBenefits;
                if (_cursor.isNull(_cursorIndexOfFeaturesAndBenefits)) {
                  _tmpFeaturesAndBenefits = null;
                } else {
                  _tmpFeaturesAndBenefits = _cursor.getString(_cursorIndexOfFeaturesAndBenefits);
                }
                final String _tmpOemDescription;
                if (_cursor.isNull(_cursorIndexOfOemDescription)) {
                  _tmpOemDescription = null;
                } else {
                  _tmpOemDescription = _cursor.getString(_cursorIndexOfOemDescription);
                }
                final String _tmpSpecRef;
                if (_cursor.isNull(_cursorIndexOfSpecRef)) {
                  _tmpSpecRef = null;
                } else {
                  _tmpSpecRef = _cursor.getString(_cursorIndexOfSpecRef);
                }
                final String _tmpWebRef;
                if (_cursor.isNull(_cursorIndexOfWebRef)) {
                  _tmpWebRef = null;
                } else {
                  _tmpWebRef = _cursor.getString(_cursorIndexOfWebRef);
                }
                final String _tmpSpecDate;
                if (_cursor.isNull(_cursorIndexOfSpecDate)) {
                  _tmpSpecDate = null;
                } else {
                  _tmpSpecDate = _cursor.getString(_cursorIndexOfSpecDate);
                }
                _tmpRevision = new RevisionEntity(_tmpRevisionId,_tmpVariationId,_tmpAttributeSetId,_tmpNumber,_tmpStatus,_tmpIsPreliminary,_tmpFeaturesAndBenefits,_tmpOemDescription,_tmpSpecRef,_tmpWebRef,_tmpSpecDate);
              }  else  {
                _tmpRevision = null;
              }
              final ArrayList<RevisionRegionStatusEntity> _tmpRegionStatusesCollection_1;
              final Long _tmpKey_2 = _cursor.getLong(_cursorIndexOfRevisionId);
              _tmpRegionStatusesCollection_1 = _collectionRegionStatuses.get(_tmpKey_2);
              final ArrayList<RevisionRegionStatusEntity> _tmpRegionStatusesCollection_1_1;
              if (_tmpRegionStatusesCollection_1 != null) {
                _tmpRegionStatusesCollection_1_1 = _tmpRegionStatusesCollection_1;
              } else {
                _tmpRegionStatusesCollection_1_1 = new ArrayList<RevisionRegionStatusEntity>();
              }
              final AttributeSetWithValues _tmpAttributeSet_1;
              final Long _tmpKey_3 = _cursor.getLong(_cursorIndexOfAttributeSetId);
              // Revisions of one variation often point at the same attribute set id, and in that
              // case they share one loaded object.
              _tmpAttributeSet_1 = _collectionAttributeSet.get(_tmpKey_3);
              _item = new RevisionWithRegionsAndAttributeSet(_tmpRevision,_tmpRegionStatusesCollection_1_1,_tmpAttributeSet_1);
              _result.add(_item);
            }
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

  // Every stored field maps directly to an integer, double or text column, so no type converters
  // are declared.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in the map with the region status rows whose revisionId equals that list's
  // key. Lists are changed in place and nothing is returned.
  private void __fetchRelationshiprevisionRegionStatusAscomMelmetixMobileDataLocalStorageEntitiesMachinesRevisionRegionStatusEntity(
      final HashMap<Long, ArrayList<RevisionRegionStatusEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // With no keys there is nothing to query. Returning early also avoids building an IN list with
    // zero placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // With 2500 keys, recursive calls are made with batches of 999, 999 and 502. Each batch stays
    // within the per-statement bind limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query the keys in batches of at most 999
      HashMap<Long, ArrayList<RevisionRegionStatusEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<RevisionRegionStatusEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      final Iterator<Long> _mapKeyIterator = __mapKeySet.iterator();
      while (_mapKeyIterator.hasNext()) {
        final Long _mapKey = _mapKeyIterator.next();
        // The inner map holds the same list objects as the outer map, so rows added during a batch
        // land directly in the caller's lists without any copy-back step.
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiprevisionRegionStatusAscomMelmetixMobileDataLocalStorageEntitiesMachinesRevisionRegionStatusEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<RevisionRegionStatusEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch, which exists whenever the key count is not an exact
      // multiple of the batch size.
      if (_tmpIndex > 0) {
        __fetchRelationshiprevisionRegionStatusAscomMelmetixMobileDataLocalStorageEntitiesMachinesRevisionRegionStatusEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the three mapped columns are selected. The per-row reads below look them up by name.
    _stringBuilder.append("SELECT `revisionId`,`regionKey`,`status` FROM `revisionRegionStatus` WHERE `revisionId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The keys of the map become the IN arguments. Their iteration order does not matter, since
    // rows are matched back to their list by revisionId.
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The cursor is read in a single forward pass, so no copying is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is missing from the result, the method returns with every list left
      // empty instead of throwing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "revisionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRevisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionId");
      final int _cursorIndexOfRegionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "regionKey");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      while (_cursor.moveToNext()) {
        final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose key has no list in the map is skipped. Each matching row is appended, so a
        // revision with three regions gets three entries.
        final ArrayList<RevisionRegionStatusEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpRevisionId;
          _tmpRevisionId = _cursor.getInt(_cursorIndexOfRevisionId);
          final String _tmpRegionKey;
          if (_cursor.isNull(_cursorIndexOfRegionKey)) {
            _tmpRegionKey = null;
          } else {
            _tmpRegionKey = _cursor.getString(_cursorIndexOfRegionKey);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final RevisionRegionStatusEntity _item_1 = new RevisionRegionStatusEntity(_tmpRevisionId,_tmpRegionKey,_tmpStatus);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the lists of numeric values for each attributeSetId key, using the same batching, single
  // query and in-place appends as the region status fetch.
  private void __fetchRelationshipattributeSetNumericValueAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetNumericValueEntity(
      final HashMap<Long, ArrayList<AttributeSetNumericValueEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query the keys in batches of at most 999
      HashMap<Long, ArrayList<AttributeSetNumericValueEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<AttributeSetNumericValueEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      final Iterator<Long> _mapKeyIterator = __mapKeySet.iterator();
      while (_mapKeyIterator.hasNext()) {
        final Long _mapKey = _mapKeyIterator.next();
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipattributeSetNumericValueAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetNumericValueEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<AttributeSetNumericValueEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipattributeSetNumericValueAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetNumericValueEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `attributeSetId`,`attributeId`,`numericValue` FROM `attributeSetNumericValue` WHERE `attributeSetId` IN (");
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "attributeSetId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAttributeSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeSetId");
      final int _cursorIndexOfAttributeId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeId");
      final int _cursorIndexOfNumericValue = CursorUtil.getColumnIndexOrThrow(_cursor, "numericValue");
      while (_cursor.moveToNext()) {
        final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<AttributeSetNumericValueEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpAttributeSetId;
          _tmpAttributeSetId = _cursor.getInt(_cursorIndexOfAttributeSetId);
          final int _tmpAttributeId;
          _tmpAttributeId = _cursor.getInt(_cursorIndexOfAttributeId);
          final double _tmpNumericValue;
          // The value is read as a double, whatever numeric form SQLite stored it in.
          _tmpNumericValue = _cursor.getDouble(_cursorIndexOfNumericValue);
          final AttributeSetNumericValueEntity _item_1 = new AttributeSetNumericValueEntity(_tmpAttributeSetId,_tmpAttributeId,_tmpNumericValue);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the lists of alphanumeric values per attributeSetId in place. A NULL text value becomes
  // a null field, not a skipped row.
  private void __fetchRelationshipattributeSetAlphanumericValueAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetAlphanumericValueEntity(
      final HashMap<Long, ArrayList<AttributeSetAlphanumericValueEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query the keys in batches of at most 999
      HashMap<Long, ArrayList<AttributeSetAlphanumericValueEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<AttributeSetAlphanumericValueEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      final Iterator<Long> _mapKeyIterator = __mapKeySet.iterator();
      while (_mapKeyIterator.hasNext()) {
        final Long _mapKey = _mapKeyIterator.next();
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipattributeSetAlphanumericValueAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetAlphanumericValueEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<AttributeSetAlphanumericValueEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipattributeSetAlphanumericValueAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetAlphanumericValueEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `attributeSetId`,`attributeId`,`alphanumericValue` FROM `attributeSetAlphanumericValue` WHERE `attributeSetId` IN (");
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "attributeSetId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAttributeSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeSetId");
      final int _cursorIndexOfAttributeId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeId");
      final int _cursorIndexOfAlphanumericValue = CursorUtil.getColumnIndexOrThrow(_cursor, "alphanumericValue");
      while (_cursor.moveToNext()) {
        final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<AttributeSetAlphanumericValueEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpAttributeSetId;
          _tmpAttributeSetId = _cursor.getInt(_cursorIndexOfAttributeSetId);
          final int _tmpAttributeId;
          _tmpAttributeId = _cursor.getInt(_cursorIndexOfAttributeId);
          final String _tmpAlphanumericValue;
          if (_cursor.isNull(_cursorIndexOfAlphanumericValue)) {
            _tmpAlphanumericValue = null;
          } else {
            _tmpAlphanumericValue = _cursor.getString(_cursorIndexOfAlphanumericValue);
          }
          final AttributeSetAlphanumericValueEntity _item_1 = new AttributeSetAlphanumericValueEntity(_tmpAttributeSetId,_tmpAttributeId,_tmpAlphanumericValue);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the lists of unit values per attributeSetId in place. Each row's unit text and number
  // are kept together in one entity.
  private void __fetchRelationshipattributeSetUnitValueAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetUnitValueEntity(
      final HashMap<Long, ArrayList<AttributeSetUnitValueEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query the keys in batches of at most 999
      HashMap<Long, ArrayList<AttributeSetUnitValueEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<AttributeSetUnitValueEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      final Iterator<Long> _mapKeyIterator = __mapKeySet.iterator();
      while (_mapKeyIterator.hasNext()) {
        final Long _mapKey = _mapKeyIterator.next();
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipattributeSetUnitValueAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetUnitValueEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<AttributeSetUnitValueEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipattributeSetUnitValueAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetUnitValueEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `attributeSetId`,`attributeId`,`unit`,`value` FROM `attributeSetUnitValue` WHERE `attributeSetId` IN (");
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "attributeSetId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAttributeSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeSetId");
      final int _cursorIndexOfAttributeId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeId");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      while (_cursor.moveToNext()) {
        final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<AttributeSetUnitValueEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpAttributeSetId;
          _tmpAttributeSetId = _cursor.getInt(_cursorIndexOfAttributeSetId);
          final int _tmpAttributeId;
          _tmpAttributeId = _cursor.getInt(_cursorIndexOfAttributeId);
          final String _tmpUnit;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
          }
          final double _tmpValue;
          // The numeric part of a unit value is read as a double and is never null. SQL NULL reads
          // as 0.0 through getDouble.
          _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
          final AttributeSetUnitValueEntity _item_1 = new AttributeSetUnitValueEntity(_tmpAttributeSetId,_tmpAttributeId,_tmpUnit,_tmpValue);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null placeholder in the map with the attribute set row and its three value
  // lists. Keys with no attributeSet row keep a null value.
  private void __fetchRelationshipattributeSetAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetWithValues(
      final HashMap<Long, AttributeSetWithValues> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Unlike the list-based fetches, this map's values are replaced rather than changed in place.
    // Each batch therefore works on its own map, and its results are copied back into the caller's
    // map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query the keys in batches of at most 999 and copy each batch's results back
      HashMap<Long, AttributeSetWithValues> _tmpInnerMap = new HashMap<Long, AttributeSetWithValues>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      final Iterator<Long> _mapKeyIterator = __mapKeySet.iterator();
      while (_mapKeyIterator.hasNext()) {
        // The batch map starts with null placeholders for its keys, matching what the callers put
        // in the outer map.
        _tmpInnerMap.put(_mapKeyIterator.next(), null);
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipattributeSetAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetWithValues(_tmpInnerMap);
          // Without this copy, the objects loaded for the batch would stay in the discarded inner
          // map, and the caller would still see null for those keys.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, AttributeSetWithValues>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipattributeSetAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetWithValues(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `attributeSetId`,`definitionId` FROM `attributeSet` WHERE `attributeSetId` IN (");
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
      _argIndex ++;
    }
    // True here, as in the top-level reads, because this cursor is walked twice, once to gather
    // keys and once to build the results.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "attributeSetId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAttributeSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeSetId");
      final int _cursorIndexOfDefinitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "definitionId");
      // Three maps keyed by attributeSetId gather the keys to load from each value table. They are
      // filled with empty lists in the first pass.
      final HashMap<Long, ArrayList<AttributeSetNumericValueEntity>> _collectionNumericValues = new HashMap<Long, ArrayList<AttributeSetNumericValueEntity>>();
      final HashMap<Long, ArrayList<AttributeSetAlphanumericValueEntity>> _collectionAlphanumericValues = new HashMap<Long, ArrayList<AttributeSetAlphanumericValueEntity>>();
      final HashMap<Long, ArrayList<AttributeSetUnitValueEntity>> _collectionMeasureValues = new HashMap<Long, ArrayList<AttributeSetUnitValueEntity>>();
      // Each attribute set row creates an empty list in all three maps, so a set with no values of
      // some kind still ends up with an empty list.
      while (_cursor.moveToNext()) {
        final Long _tmpKey = _cursor.getLong(_cursorIndexOfAttributeSetId);
        ArrayList<AttributeSetNumericValueEntity> _tmpNumericValuesCollection = _collectionNumericValues.get(_tmpKey);
        if (_tmpNumericValuesCollection == null) {
          _tmpNumericValuesCollection = new ArrayList<AttributeSetNumericValueEntity>();
          _collectionNumericValues.put(_tmpKey, _tmpNumericValuesCollection);
        }
        final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAttributeSetId);
        ArrayList<AttributeSetAlphanumericValueEntity> _tmpAlphanumericValuesCollection = _collectionAlphanumericValues.get(_tmpKey_1);
        if (_tmpAlphanumericValuesCollection == null) {
          _tmpAlphanumericValuesCollection = new ArrayList<AttributeSetAlphanumericValueEntity>();
          _collectionAlphanumericValues.put(_tmpKey_1, _tmpAlphanumericValuesCollection);
        }
        final Long _tmpKey_2 = _cursor.getLong(_cursorIndexOfAttributeSetId);
        ArrayList<AttributeSetUnitValueEntity> _tmpMeasureValuesCollection = _collectionMeasureValues.get(_tmpKey_2);
        if (_tmpMeasureValuesCollection == null) {
          _tmpMeasureValuesCollection = new ArrayList<AttributeSetUnitValueEntity>();
          _collectionMeasureValues.put(_tmpKey_2, _tmpMeasureValuesCollection);
        }
      }
      // The rewind allows the same attribute set rows to be read again after their values are
      // loaded.
      _cursor.moveToPosition(-1);
      // The three value tables are queried one after another. Each query fills its own map's lists
      // before any AttributeSetWithValues is built.
      __fetchRelationshipattributeSetNumericValueAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetNumericValueEntity(_collectionNumericValues);
      __fetchRelationshipattributeSetAlphanumericValueAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetAlphanumericValueEntity(_collectionAlphanumericValues);
      __fetchRelationshipattributeSetUnitValueAscomMelmetixMobileDataLocalStorageEntitiesMachinesAttributeSetUnitValueEntity(_collectionMeasureValues);
      // Second pass: one AttributeSetWithValues is built for each row whose key the caller asked
      // for.
      while (_cursor.moveToNext()) {
        final Long _tmpKey_3 = _cursor.getLong(_itemKeyIndex);
        // The key checked here is the one read through _itemKeyIndex. Only requested keys are
        // written, so in batch mode the map receives entries only for its own batch.
        if (_map.containsKey(_tmpKey_3)) {
          final AttributeSetEntity _tmpAttributeSet;
          // The entity is null only when both of its columns are NULL. Otherwise a null
          // definitionId reads as 0.
          if (!(_cursor.isNull(_cursorIndexOfAttributeSetId) && _cursor.isNull(_cursorIndexOfDefinitionId))) {
            final int _tmpAttributeSetId;
            _tmpAttributeSetId = _cursor.getInt(_cursorIndexOfAttributeSetId);
            final int _tmpDefinitionId;
            _tmpDefinitionId = _cursor.getInt(_cursorIndexOfDefinitionId);
            _tmpAttributeSet = new AttributeSetEntity(_tmpAttributeSetId,_tmpDefinitionId);
          }  else  {
            _tmpAttributeSet = null;
          }
          final ArrayList<AttributeSetNumericValueEntity> _tmpNumericValuesCollection_1;
          final Long _tmpKey_4 = _cursor.getLong(_cursorIndexOfAttributeSetId);
          // The value lists are looked up by the same Long key that the first pass stored them
          // under. The empty-list fallbacks keep every list non-null.
          _tmpNumericValuesCollection_1 = _collectionNumericValues.get(_tmpKey_4);
          final ArrayList<AttributeSetNumericValueEntity> _tmpNumericValuesCollection_1_1;
          if (_tmpNumericValuesCollection_1 != null) {
            _tmpNumericValuesCollection_1_1 = _tmpNumericValuesCollection_1;
          } else {
            _tmpNumericValuesCollection_1_1 = new ArrayList<AttributeSetNumericValueEntity>();
          }
          final ArrayList<AttributeSetAlphanumericValueEntity> _tmpAlphanumericValuesCollection_1;
          final Long _tmpKey_5 = _cursor.getLong(_cursorIndexOfAttributeSetId);
          _tmpAlphanumericValuesCollection_1 = _collectionAlphanumericValues.get(_tmpKey_5);
          final ArrayList<AttributeSetAlphanumericValueEntity> _tmpAlphanumericValuesCollection_1_1;
          if (_tmpAlphanumericValuesCollection_1 != null) {
            _tmpAlphanumericValuesCollection_1_1 = _tmpAlphanumericValuesCollection_1;
          } else {
            _tmpAlphanumericValuesCollection_1_1 = new ArrayList<AttributeSetAlphanumericValueEntity>();
          }
          final ArrayList<AttributeSetUnitValueEntity> _tmpMeasureValuesCollection_1;
          final Long _tmpKey_6 = _cursor.getLong(_cursorIndexOfAttributeSetId);
          _tmpMeasureValuesCollection_1 = _collectionMeasureValues.get(_tmpKey_6);
          final ArrayList<AttributeSetUnitValueEntity> _tmpMeasureValuesCollection_1_1;
          if (_tmpMeasureValuesCollection_1 != null) {
            _tmpMeasureValuesCollection_1_1 = _tmpMeasureValuesCollection_1;
          } else {
            _tmpMeasureValuesCollection_1_1 = new ArrayList<AttributeSetUnitValueEntity>();
          }
          final AttributeSetWithValues _item_1 = new AttributeSetWithValues(_tmpAttributeSet,_tmpNumericValuesCollection_1_1,_tmpAlphanumericValuesCollection_1_1,_tmpMeasureValuesCollection_1_1);
          // The put replaces the null placeholder for this key. That is how the loaded set reaches
          // the revision results built later by byId, byIds and byVariationId.
          _map.put(_tmpKey_3, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}

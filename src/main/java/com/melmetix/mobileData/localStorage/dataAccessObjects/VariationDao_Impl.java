/*
 * Stores and loads variation rows together with their four kinds of child rows (regions, tags,
 * fuel types and fuel-type emission levels) in a Room-managed SQLite database, exposing each
 * operation as a Kotlin suspend function through a trailing Continuation. Writes go through
 * prebuilt insertion and deletion adapters, with all five tables touched inside one explicit
 * transaction so a failure part-way rolls everything back. Reads query the variation table, gather
 * the distinct variation ids from the cursor, fill one id-keyed map per child table with IN
 * queries capped at the bind-parameter limit, then rewind the cursor and pair each row with its
 * filled lists. The set and deleteById operations run the interface's own default bodies inside a
 * Room transaction, so their calls back into this class share that transaction.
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

import com.melmetix.mobileData.localStorage.entities.machines.VariationEntity;
import com.melmetix.mobileData.localStorage.entities.machines.VariationFuelTypeEmissionLevelEntity;
import com.melmetix.mobileData.localStorage.entities.machines.VariationFuelTypeEntity;
import com.melmetix.mobileData.localStorage.entities.machines.VariationRegionEntity;
import com.melmetix.mobileData.localStorage.entities.machines.VariationTagEntity;
import com.melmetix.mobileData.localStorage.entities.machines.VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Hides unchecked-generic and deprecation warnings for the whole class, so new code of those kinds
 * added here will not be flagged either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VariationDao_Impl implements VariationDao {
  // The one database every adapter is built against and every query, transaction and coroutine
  // call in this class runs on.
  private final RoomDatabase __db;

  // Writes a whole variation row; the SQL uses INSERT OR ABORT, so a constraint clash makes the
  // call throw rather than overwrite the stored row.
  private final EntityInsertionAdapter<VariationEntity> __insertionAdapterOfVariationEntity;

  // Region, tag, fuel type and emission level adapters each write one child row made of the parent
  // variationId plus one or two text keys.
  private final EntityInsertionAdapter<VariationRegionEntity> __insertionAdapterOfVariationRegionEntity;

  private final EntityInsertionAdapter<VariationTagEntity> __insertionAdapterOfVariationTagEntity;

  private final EntityInsertionAdapter<VariationFuelTypeEntity> __insertionAdapterOfVariationFuelTypeEntity;

  private final EntityInsertionAdapter<VariationFuelTypeEmissionLevelEntity> __insertionAdapterOfVariationFuelTypeEmissionLevelEntity;

  // Deletion adapters match rows by the columns in their WHERE clause; for the child tables that
  // is every column, so only an exact match is removed.
  private final EntityDeletionOrUpdateAdapter<VariationEntity> __deletionAdapterOfVariationEntity;

  private final EntityDeletionOrUpdateAdapter<VariationRegionEntity> __deletionAdapterOfVariationRegionEntity;

  private final EntityDeletionOrUpdateAdapter<VariationTagEntity> __deletionAdapterOfVariationTagEntity;

  private final EntityDeletionOrUpdateAdapter<VariationFuelTypeEntity> __deletionAdapterOfVariationFuelTypeEntity;

  private final EntityDeletionOrUpdateAdapter<VariationFuelTypeEmissionLevelEntity> __deletionAdapterOfVariationFuelTypeEmissionLevelEntity;

  // Builds each adapter once from its SQL text and bind logic; the same instances serve every
  // later insert and delete call on this object.
  public VariationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVariationEntity = new EntityInsertionAdapter<VariationEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order here must match the bind positions below; adding a column means
        // changing both together.
        return "INSERT OR ABORT INTO `variation` (`variationId`,`machineId`,`differentiatorId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VariationEntity entity) {
        // The entity's int values are widened to long for binding; position 1 is variationId, 2
        // machineId, 3 differentiatorId.
        stmt.bindLong(1, entity.getVariationId());
        stmt.bindLong(2, entity.getMachineId());
        stmt.bindLong(3, entity.getDifferentiatorId());
      }
    };
    this.__insertionAdapterOfVariationRegionEntity = new EntityInsertionAdapter<VariationRegionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `variationRegion` (`variationId`,`regionKey`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VariationRegionEntity entity) {
        stmt.bindLong(1, entity.getVariationId());
        // A null region key is bound as SQL NULL explicitly, because bindString does not accept
        // null and would throw.
        if (entity.getRegionKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getRegionKey());
        }
      }
    };
    this.__insertionAdapterOfVariationTagEntity = new EntityInsertionAdapter<VariationTagEntity>(__db) {
      @Override
      public String createQuery() {
        // Every identifier is wrapped in backticks, which lets columns named type and key be used
        // without clashing with SQL keywords.
        return "INSERT OR ABORT INTO `variationTag` (`variationId`,`type`,`key`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VariationTagEntity entity) {
        stmt.bindLong(1, entity.getVariationId());
        // Type and key are checked for null one at a time, so either can be stored as NULL
        // independently of the other.
        if (entity.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getType());
        }
        if (entity.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getKey());
        }
      }
    };
    this.__insertionAdapterOfVariationFuelTypeEntity = new EntityInsertionAdapter<VariationFuelTypeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `variationFuelType` (`variationId`,`fuelTypeKey`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VariationFuelTypeEntity entity) {
        stmt.bindLong(1, entity.getVariationId());
        if (entity.getFuelTypeKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getFuelTypeKey());
        }
      }
    };
    this.__insertionAdapterOfVariationFuelTypeEmissionLevelEntity = new EntityInsertionAdapter<VariationFuelTypeEmissionLevelEntity>(__db) {
      @Override
      public String createQuery() {
        // Three values per row: the parent id, a fuel type key and an emission level key, any of
        // the two keys possibly NULL.
        return "INSERT OR ABORT INTO `variationFuelTypeEmissionLevel` (`variationId`,`fuelTypeKey`,`emissionLevelKey`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VariationFuelTypeEmissionLevelEntity entity) {
        stmt.bindLong(1, entity.getVariationId());
        if (entity.getFuelTypeKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getFuelTypeKey());
        }
        if (entity.getEmissionLevelKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getEmissionLevelKey());
        }
      }
    };
    this.__deletionAdapterOfVariationEntity = new EntityDeletionOrUpdateAdapter<VariationEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id takes part in the match, so any VariationEntity carrying the right
        // variationId removes the row whatever its other fields hold.
        return "DELETE FROM `variation` WHERE `variationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VariationEntity entity) {
        stmt.bindLong(1, entity.getVariationId());
      }
    };
    this.__deletionAdapterOfVariationRegionEntity = new EntityDeletionOrUpdateAdapter<VariationRegionEntity>(__db) {
      @Override
      public String createQuery() {
        // Both values must match. Since `= ?` with a bound NULL is never true in SQL, an entity
        // whose regionKey is null removes nothing.
        return "DELETE FROM `variationRegion` WHERE `variationId` = ? AND `regionKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VariationRegionEntity entity) {
        stmt.bindLong(1, entity.getVariationId());
        if (entity.getRegionKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getRegionKey());
        }
      }
    };
    this.__deletionAdapterOfVariationTagEntity = new EntityDeletionOrUpdateAdapter<VariationTagEntity>(__db) {
      @Override
      public String createQuery() {
        // All three columns must match, and as with regions a null type or key binds NULL, which
        // no `=` comparison ever satisfies.
        return "DELETE FROM `variationTag` WHERE `variationId` = ? AND `type` = ? AND `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VariationTagEntity entity) {
        stmt.bindLong(1, entity.getVariationId());
        if (entity.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getType());
        }
        if (entity.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getKey());
        }
      }
    };
    this.__deletionAdapterOfVariationFuelTypeEntity = new EntityDeletionOrUpdateAdapter<VariationFuelTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when both the parent id and the fuel type key match the entity.
        return "DELETE FROM `variationFuelType` WHERE `variationId` = ? AND `fuelTypeKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VariationFuelTypeEntity entity) {
        stmt.bindLong(1, entity.getVariationId());
        if (entity.getFuelTypeKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getFuelTypeKey());
        }
      }
    };
    this.__deletionAdapterOfVariationFuelTypeEmissionLevelEntity = new EntityDeletionOrUpdateAdapter<VariationFuelTypeEmissionLevelEntity>(__db) {
      @Override
      public String createQuery() {
        // Matching uses the parent id and both keys; a null key in the entity makes the match fail
        // as described for the other child tables.
        return "DELETE FROM `variationFuelTypeEmissionLevel` WHERE `variationId` = ? AND `fuelTypeKey` = ? AND `emissionLevelKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VariationFuelTypeEmissionLevelEntity entity) {
        stmt.bindLong(1, entity.getVariationId());
        if (entity.getFuelTypeKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getFuelTypeKey());
        }
        if (entity.getEmissionLevelKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getEmissionLevelKey());
        }
      }
    };
  }

  // Passing true asks Room to run the callable as a transaction-scoped write, and the body opens
  // its own transaction, so all five inserts commit together or not at all; empty lists simply
  // insert nothing.
  @Override
  public Object insert(final VariationEntity variation, final List<VariationRegionEntity> regions,
      final List<VariationTagEntity> tags, final List<VariationFuelTypeEntity> fuelTypes,
      final List<VariationFuelTypeEmissionLevelEntity> emissionLevels,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The parent row is written before its child rows; any throw from here on skips the
          // success mark below.
          __insertionAdapterOfVariationEntity.insert(variation);
          __insertionAdapterOfVariationRegionEntity.insert(regions);
          __insertionAdapterOfVariationTagEntity.insert(tags);
          __insertionAdapterOfVariationFuelTypeEntity.insert(fuelTypes);
          __insertionAdapterOfVariationFuelTypeEmissionLevelEntity.insert(emissionLevels);
          // Marks the transaction for commit; it is reached only when all five inserts returned
          // without throwing.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Commits when the success mark was set and rolls back otherwise, and runs even when an
          // insert throws, so the transaction is never left open.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Batch form of insert: many variation rows and their children go in under a single transaction,
  // which is much cheaper than one transaction per variation and leaves nothing behind if any row
  // fails.
  @Override
  public Object insert(final List<VariationEntity> variations,
      final List<VariationRegionEntity> regions, final List<VariationTagEntity> tags,
      final List<VariationFuelTypeEntity> fuelTypes,
      final List<VariationFuelTypeEmissionLevelEntity> emissionLevels,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each adapter walks its list and reuses one compiled statement for every element.
          __insertionAdapterOfVariationEntity.insert(variations);
          __insertionAdapterOfVariationRegionEntity.insert(regions);
          __insertionAdapterOfVariationTagEntity.insert(tags);
          __insertionAdapterOfVariationFuelTypeEntity.insert(fuelTypes);
          __insertionAdapterOfVariationFuelTypeEmissionLevelEntity.insert(emissionLevels);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes one variation and the given child rows in one transaction. Rows that match nothing are
  // skipped without error, and the per-call counts of deleted rows are not returned.
  @Override
  public Object delete(final VariationEntity variation, final List<VariationRegionEntity> regions,
      final List<VariationTagEntity> tags, final List<VariationFuelTypeEntity> fuelTypes,
      final List<VariationFuelTypeEmissionLevelEntity> emissionLevels,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The parent row is deleted first; if any deletion throws, endTransaction rolls back all
          // of them, including this one.
          __deletionAdapterOfVariationEntity.handle(variation);
          __deletionAdapterOfVariationRegionEntity.handleMultiple(regions);
          __deletionAdapterOfVariationTagEntity.handleMultiple(tags);
          __deletionAdapterOfVariationFuelTypeEntity.handleMultiple(fuelTypes);
          __deletionAdapterOfVariationFuelTypeEmissionLevelEntity.handleMultiple(emissionLevels);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the interface's default set body inside withTransaction. Calls that body makes to this
  // class's insert and delete methods then join the open transaction, so the whole replacement
  // commits or rolls back as one unit.
  @Override
  public Object set(final VariationEntity variation, final List<VariationRegionEntity> regions,
      final List<VariationTagEntity> tags, final List<VariationFuelTypeEntity> fuelTypes,
      final List<VariationFuelTypeEmissionLevelEntity> emissionLevels,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // The explicit receiver passes this object as the DAO the default body works on, so its
        // inner calls land on the adapters above.
        return VariationDao.DefaultImpls.set(VariationDao_Impl.this, variation, regions, tags, fuelTypes, emissionLevels, __cont);
      }
    }, continuation);
  }

  // Same wrapping as set: the interface's default deleteById body runs inside one transaction, and
  // whatever that body returns is handed back unchanged.
  @Override
  public Object deleteById(final int variationId,
      Continuation<? super VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels>, Object>() {
      @Override
      public Object invoke(Continuation<? super VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels> __cont) {
        return VariationDao.DefaultImpls.deleteById(VariationDao_Impl.this, variationId, __cont);
      }
    }, continuation);
  }

  // Loads one variation with all its child rows. Four extra queries follow the main one; the
  // transaction makes them all read the same committed state. Returns null when no row has the
  // given id.
  @Override
  public Object byId(final int variationId,
      Continuation<? super VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels> continuation) {
    final String _sql = "SELECT * FROM variation WHERE variationId = ?";
    // The query object comes from Room's shared pool with room for one argument; it must be
    // released after use, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, variationId);
    // Lets a cancelled coroutine cancel the running SQLite query instead of waiting for it to
    // finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels>() {
      @Override
      public VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels call() throws Exception {
        __db.beginTransaction();
        try {
          // Passing true lets Room copy the result into memory when needed, because this cursor is
          // walked twice, with the child queries running in between.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up once by name; a missing column throws at once rather
            // than giving a wrong index later.
            final int _cursorIndexOfVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "variationId");
            final int _cursorIndexOfMachineId = CursorUtil.getColumnIndexOrThrow(_cursor, "machineId");
            final int _cursorIndexOfDifferentiatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "differentiatorId");
            // One map per child table, keyed by variationId; each value starts as an empty list
            // that the fetch methods below fill in place.
            final HashMap<Long, ArrayList<VariationRegionEntity>> _collectionregions = new HashMap<Long, ArrayList<VariationRegionEntity>>();
            final HashMap<Long, ArrayList<VariationTagEntity>> _collectiontags = new HashMap<Long, ArrayList<VariationTagEntity>>();
            final HashMap<Long, ArrayList<VariationFuelTypeEntity>> _collectionfuelTypes = new HashMap<Long, ArrayList<VariationFuelTypeEntity>>();
            final HashMap<Long, ArrayList<VariationFuelTypeEmissionLevelEntity>> _collectionemissionLevels = new HashMap<Long, ArrayList<VariationFuelTypeEmissionLevelEntity>>();
            // First pass: seeds every map with an empty list for each distinct variationId in the
            // result. The null check keeps a repeated id from replacing a list already there.
            while (_cursor.moveToNext()) {
              final Long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfVariationId);
              if (_collectionregions.get(_tmpKey) == null) {
                _collectionregions.put(_tmpKey, new ArrayList<VariationRegionEntity>());
              }
              final Long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfVariationId);
              if (_collectiontags.get(_tmpKey_1) == null) {
                _collectiontags.put(_tmpKey_1, new ArrayList<VariationTagEntity>());
              }
              final Long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfVariationId);
              if (_collectionfuelTypes.get(_tmpKey_2) == null) {
                _collectionfuelTypes.put(_tmpKey_2, new ArrayList<VariationFuelTypeEntity>());
              }
              final Long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfVariationId);
              if (_collectionemissionLevels.get(_tmpKey_3) == null) {
                _collectionemissionLevels.put(_tmpKey_3, new ArrayList<VariationFuelTypeEmissionLevelEntity>());
              }
            }
            // Rewinds to before the first row so the cursor can be read again from the start after
            // the child queries.
            _cursor.moveToPosition(-1);
            // Each fetch adds the child rows for the seeded ids to the lists in its map. For
            // example, seeding {7: []} with two stored regions for id 7 yields {7: [r1, r2]}.
            __fetchRelationshipvariationRegionAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationRegionEntity(_collectionregions);
            __fetchRelationshipvariationTagAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationTagEntity(_collectiontags);
            __fetchRelationshipvariationFuelTypeAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationFuelTypeEntity(_collectionfuelTypes);
            __fetchRelationshipvariationFuelTypeEmissionLevelAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationFuelTypeEmissionLevelEntity(_collectionemissionLevels);
            final VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels _result;
            // Only the first row is turned into a result; an empty cursor leaves the result null.
            if (_cursor.moveToFirst()) {
              final VariationEntity _tmpVariation;
              // The variation part is null only when all three columns are NULL; if just one of
              // them is NULL, getInt reads it as 0 and an entity is still built.
              if (! (_cursor.isNull(_cursorIndexOfVariationId) && _cursor.isNull(_cursorIndexOfMachineId) && _cursor.isNull(_cursorIndexOfDifferentiatorId))) {
                final int _tmpVariationId;
                _tmpVariationId = _cursor.getInt(_cursorIndexOfVariationId);
                final int _tmpMachineId;
                _tmpMachineId = _cursor.getInt(_cursorIndexOfMachineId);
                final int _tmpDifferentiatorId;
                _tmpDifferentiatorId = _cursor.getInt(_cursorIndexOfDifferentiatorId);
                _tmpVariation = new VariationEntity(_tmpVariationId,_tmpMachineId,_tmpDifferentiatorId);
              } else {
                _tmpVariation = null;
              }
              ArrayList<VariationRegionEntity> _tmpRegionsCollection;
              final Long _tmpKey_4;
              // The id read here is the same value used as the map key in the first pass, so the
              // lists filled above are the ones found; a missing key falls back to an empty list,
              // never null.
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfVariationId);
              _tmpRegionsCollection = _collectionregions.get(_tmpKey_4);
              if (_tmpRegionsCollection == null) {
                _tmpRegionsCollection = new ArrayList<VariationRegionEntity>();
              }
              ArrayList<VariationTagEntity> _tmpTagsCollection;
              final Long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfVariationId);
              _tmpTagsCollection = _collectiontags.get(_tmpKey_5);
              if (_tmpTagsCollection == null) {
                _tmpTagsCollection = new ArrayList<VariationTagEntity>();
              }
              ArrayList<VariationFuelTypeEntity> _tmpFuelTypesCollection;
              final Long _tmpKey_6;
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfVariationId);
              _tmpFuelTypesCollection = _collectionfuelTypes.get(_tmpKey_6);
              if (_tmpFuelTypesCollection == null) {
                _tmpFuelTypesCollection = new ArrayList<VariationFuelTypeEntity>();
              }
              ArrayList<VariationFuelTypeEmissionLevelEntity> _tmpEmissionLevelsCollection;
              final Long _tmpKey_7;
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfVariationId);
              _tmpEmissionLevelsCollection = _collectionemissionLevels.get(_tmpKey_7);
              if (_tmpEmissionLevelsCollection == null) {
                _tmpEmissionLevelsCollection = new ArrayList<VariationFuelTypeEmissionLevelEntity>();
              }
              // Pairs the variation with its four child lists; the lists are the same objects the
              // fetch methods filled.
              _result = new VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels(_tmpVariation,_tmpRegionsCollection,_tmpTagsCollection,_tmpFuelTypesCollection,_tmpEmissionLevelsCollection);
            } else {
              _result = null;
            }
            // Reached only after every read succeeded; otherwise the exception skips it and
            // endTransaction ends the read transaction with a rollback.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Runs on both success and failure: the cursor is closed and the query object goes
            // back to the pool, so neither may be used after this.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same two-pass load as byId but keeps every variation with the given machineId; with no
  // matching rows it returns an empty list, not null.
  @Override
  public Object byMachineId(final int machineId,
      Continuation<? super List<VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels>> continuation) {
    final String _sql = "SELECT * FROM variation WHERE machineId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, machineId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels>>() {
      @Override
      public List<VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels> call() throws Exception {
        __db.beginTransaction();
        try {
          // The copy flag is true here as well, since this cursor is also read twice around the
          // child queries.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "variationId");
            final int _cursorIndexOfMachineId = CursorUtil.getColumnIndexOrThrow(_cursor, "machineId");
            final int _cursorIndexOfDifferentiatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "differentiatorId");
            final HashMap<Long, ArrayList<VariationRegionEntity>> _collectionregions = new HashMap<Long, ArrayList<VariationRegionEntity>>();
            final HashMap<Long, ArrayList<VariationTagEntity>> _collectiontags = new HashMap<Long, ArrayList<VariationTagEntity>>();
            final HashMap<Long, ArrayList<VariationFuelTypeEntity>> _collectionfuelTypes = new HashMap<Long, ArrayList<VariationFuelTypeEntity>>();
            final HashMap<Long, ArrayList<VariationFuelTypeEmissionLevelEntity>> _collectionemissionLevels = new HashMap<Long, ArrayList<VariationFuelTypeEmissionLevelEntity>>();
            // Gathers all the distinct variation ids first, so each child table is queried once
            // per batch of ids rather than once per variation.
            while (_cursor.moveToNext()) {
              final Long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfVariationId);
              if (_collectionregions.get(_tmpKey) == null) {
                _collectionregions.put(_tmpKey, new ArrayList<VariationRegionEntity>());
              }
              final Long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfVariationId);
              if (_collectiontags.get(_tmpKey_1) == null) {
                _collectiontags.put(_tmpKey_1, new ArrayList<VariationTagEntity>());
              }
              final Long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfVariationId);
              if (_collectionfuelTypes.get(_tmpKey_2) == null) {
                _collectionfuelTypes.put(_tmpKey_2, new ArrayList<VariationFuelTypeEntity>());
              }
              final Long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfVariationId);
              if (_collectionemissionLevels.get(_tmpKey_3) == null) {
                _collectionemissionLevels.put(_tmpKey_3, new ArrayList<VariationFuelTypeEmissionLevelEntity>());
              }
            }
            // Needed here because the loop below starts with moveToNext; without the rewind the
            // first pass would have left the cursor past the end and the list would stay empty.
            _cursor.moveToPosition(-1);
            __fetchRelationshipvariationRegionAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationRegionEntity(_collectionregions);
            __fetchRelationshipvariationTagAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationTagEntity(_collectiontags);
            __fetchRelationshipvariationFuelTypeAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationFuelTypeEntity(_collectionfuelTypes);
            __fetchRelationshipvariationFuelTypeEmissionLevelAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationFuelTypeEmissionLevelEntity(_collectionemissionLevels);
            // Sized to the row count, since exactly one item is added per cursor row.
            final List<VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels> _result = new ArrayList<VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels>(_cursor.getCount());
            // Second pass: builds one item per row, in the order the query returned them; the SQL
            // has no ORDER BY, so that order is not fixed.
            while(_cursor.moveToNext()) {
              final VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels _item;
              final VariationEntity _tmpVariation;
              // The same all-three-NULL rule as in byId decides when an item's variation is null.
              if (! (_cursor.isNull(_cursorIndexOfVariationId) && _cursor.isNull(_cursorIndexOfMachineId) && _cursor.isNull(_cursorIndexOfDifferentiatorId))) {
                final int _tmpVariationId;
                _tmpVariationId = _cursor.getInt(_cursorIndexOfVariationId);
                final int _tmpMachineId;
                _tmpMachineId = _cursor.getInt(_cursorIndexOfMachineId);
                final int _tmpDifferentiatorId;
                _tmpDifferentiatorId = _cursor.getInt(_cursorIndexOfDifferentiatorId);
                _tmpVariation = new VariationEntity(_tmpVariationId,_tmpMachineId,_tmpDifferentiatorId);
              } else {
                _tmpVariation = null;
              }
              ArrayList<VariationRegionEntity> _tmpRegionsCollection;
              final Long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfVariationId);
              _tmpRegionsCollection = _collectionregions.get(_tmpKey_4);
              if (_tmpRegionsCollection == null) {
                _tmpRegionsCollection = new ArrayList<VariationRegionEntity>();
              }
              ArrayList<VariationTagEntity> _tmpTagsCollection;
              final Long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfVariationId);
              _tmpTagsCollection = _collectiontags.get(_tmpKey_5);
              if (_tmpTagsCollection == null) {
                _tmpTagsCollection = new ArrayList<VariationTagEntity>();
              }
              ArrayList<VariationFuelTypeEntity> _tmpFuelTypesCollection;
              final Long _tmpKey_6;
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfVariationId);
              _tmpFuelTypesCollection = _collectionfuelTypes.get(_tmpKey_6);
              if (_tmpFuelTypesCollection == null) {
                _tmpFuelTypesCollection = new ArrayList<VariationFuelTypeEntity>();
              }
              ArrayList<VariationFuelTypeEmissionLevelEntity> _tmpEmissionLevelsCollection;
              final Long _tmpKey_7;
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfVariationId);
              _tmpEmissionLevelsCollection = _collectionemissionLevels.get(_tmpKey_7);
              if (_tmpEmissionLevelsCollection == null) {
                _tmpEmissionLevelsCollection = new ArrayList<VariationFuelTypeEmissionLevelEntity>();
              }
              _item = new VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels(_tmpVariation,_tmpRegionsCollection,_tmpTagsCollection,_tmpFuelTypesCollection,_tmpEmissionLevelsCollection);
              _result.add(_item);
            }
            // Commits the read transaction only after the whole list has been built.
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

  // No type converters are needed: every column here is bound and read as a long, int or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Appends region rows to the list stored under their variationId in the caller's map. When there
  // are more keys than the bind-parameter limit, it splits them into smaller maps and calls itself
  // once per batch.
  private void __fetchRelationshipvariationRegionAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationRegionEntity(
      final HashMap<Long, ArrayList<VariationRegionEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // An empty key set returns before building SQL, since an IN clause with no placeholders would
    // not be valid.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 bound variables
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each batch map holds the very same list objects as the caller's map, so rows added during
      // a batch land in the caller's lists. For example, 2500 keys go out as batches of 999, 999
      // and 502.
      HashMap<Long, ArrayList<VariationRegionEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<VariationRegionEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipvariationRegionAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationRegionEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<VariationRegionEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch; when the key count is an exact multiple of the limit this
      // count is 0 and nothing more is sent.
      if (_tmpIndex > 0) {
        __fetchRelationshipvariationRegionAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationRegionEntity(_tmpInnerMap);
      }
      return;
    }
    // Builds SELECT ... IN (?,?,?) with one placeholder per key; three keys give three
    // placeholders, and the bound argument count matches.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `variationId`,`regionKey` FROM `variationRegion` WHERE `variationId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order; order does not matter for IN, and a null key is
    // bound as NULL.
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // No copy is asked for here: this cursor is read once, straight through, and closed in the
    // finally block.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no variationId column, the method returns and the lists stay as they
      // were; the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "variationId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "variationId");
      final int _cursorIndexOfRegionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "regionKey");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Looks up the target list by the row's id; a row whose id is not a map key is skipped.
        final ArrayList<VariationRegionEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final VariationRegionEntity _item_1;
          final int _tmpVariationId;
          // The same column is read once as the long map key and again as the int for the entity.
          _tmpVariationId = _cursor.getInt(_cursorIndexOfVariationId);
          final String _tmpRegionKey;
          if (_cursor.isNull(_cursorIndexOfRegionKey)) {
            _tmpRegionKey = null;
          } else {
            _tmpRegionKey = _cursor.getString(_cursorIndexOfRegionKey);
          }
          // Null-checked strings keep a NULL regionKey as null in the entity rather than reading
          // it through getString.
          _item_1 = new VariationRegionEntity(_tmpVariationId,_tmpRegionKey);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills tag lists the same way as the region fetch, including the empty-set exit, the 999-key
  // batching into maps that share the caller's lists, and skipping rows with unknown ids.
  private void __fetchRelationshipvariationTagAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationTagEntity(
      final HashMap<Long, ArrayList<VariationTagEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 bound variables
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, ArrayList<VariationTagEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<VariationTagEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipvariationTagAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationTagEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<VariationTagEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipvariationTagAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationTagEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects exactly the three columns the tag entity is built from, for all the ids in this
    // batch.
    _stringBuilder.append("SELECT `variationId`,`type`,`key` FROM `variationTag` WHERE `variationId` IN (");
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
      // A missing key column ends the method with the tag lists left unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "variationId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "variationId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<VariationTagEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final VariationTagEntity _item_1;
          final int _tmpVariationId;
          _tmpVariationId = _cursor.getInt(_cursorIndexOfVariationId);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          // Named with a suffix because _tmpKey already holds the variationId used for the map
          // lookup.
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
          }
          // Each tag row keeps a NULL type or key as null and is added to the list for its
          // variation.
          _item_1 = new VariationTagEntity(_tmpVariationId,_tmpType,_tmpKey_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills fuel type lists for the given ids with the same batching and in-place filling as the
  // region and tag fetches.
  private void __fetchRelationshipvariationFuelTypeAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationFuelTypeEntity(
      final HashMap<Long, ArrayList<VariationFuelTypeEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 bound variables
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, ArrayList<VariationFuelTypeEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<VariationFuelTypeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipvariationFuelTypeAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationFuelTypeEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<VariationFuelTypeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipvariationFuelTypeAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationFuelTypeEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One IN query per batch reads the parent id and fuel type key of every matching row.
    _stringBuilder.append("SELECT `variationId`,`fuelTypeKey` FROM `variationFuelType` WHERE `variationId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "variationId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "variationId");
      final int _cursorIndexOfFuelTypeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelTypeKey");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<VariationFuelTypeEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows are added only for ids present in this batch's map; a NULL fuel type key becomes
        // null in the entity.
        if (_tmpRelation != null) {
          final VariationFuelTypeEntity _item_1;
          final int _tmpVariationId;
          _tmpVariationId = _cursor.getInt(_cursorIndexOfVariationId);
          final String _tmpFuelTypeKey;
          if (_cursor.isNull(_cursorIndexOfFuelTypeKey)) {
            _tmpFuelTypeKey = null;
          } else {
            _tmpFuelTypeKey = _cursor.getString(_cursorIndexOfFuelTypeKey);
          }
          _item_1 = new VariationFuelTypeEntity(_tmpVariationId,_tmpFuelTypeKey);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills emission level lists keyed by variationId, following the same empty-set exit, 999-key
  // batching and shared-list filling as the other three fetches.
  private void __fetchRelationshipvariationFuelTypeEmissionLevelAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationFuelTypeEmissionLevelEntity(
      final HashMap<Long, ArrayList<VariationFuelTypeEmissionLevelEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 bound variables
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, ArrayList<VariationFuelTypeEmissionLevelEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<VariationFuelTypeEmissionLevelEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipvariationFuelTypeEmissionLevelAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationFuelTypeEmissionLevelEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<VariationFuelTypeEmissionLevelEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipvariationFuelTypeEmissionLevelAscomMelmetixMobileDataLocalStorageEntitiesMachinesVariationFuelTypeEmissionLevelEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads the parent id plus both keys, so each entity is rebuilt with its fuel type and
    // emission level together.
    _stringBuilder.append("SELECT `variationId`,`fuelTypeKey`,`emissionLevelKey` FROM `variationFuelTypeEmissionLevel` WHERE `variationId` IN (");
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
      // Without a variationId column no row could be matched to a list, so the method returns with
      // nothing added.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "variationId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "variationId");
      final int _cursorIndexOfFuelTypeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelTypeKey");
      final int _cursorIndexOfEmissionLevelKey = CursorUtil.getColumnIndexOrThrow(_cursor, "emissionLevelKey");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<VariationFuelTypeEmissionLevelEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final VariationFuelTypeEmissionLevelEntity _item_1;
          final int _tmpVariationId;
          _tmpVariationId = _cursor.getInt(_cursorIndexOfVariationId);
          final String _tmpFuelTypeKey;
          if (_cursor.isNull(_cursorIndexOfFuelTypeKey)) {
            _tmpFuelTypeKey = null;
          } else {
            _tmpFuelTypeKey = _cursor.getString(_cursorIndexOfFuelTypeKey);
          }
          final String _tmpEmissionLevelKey;
          // Each key is null-checked separately, so a row can have a fuel type key with a NULL
          // emission level key, or the other way round.
          if (_cursor.isNull(_cursorIndexOfEmissionLevelKey)) {
            _tmpEmissionLevelKey = null;
          } else {
            _tmpEmissionLevelKey = _cursor.getString(_cursorIndexOfEmissionLevelKey);
          }
          _item_1 = new VariationFuelTypeEmissionLevelEntity(_tmpVariationId,_tmpFuelTypeKey,_tmpEmissionLevelKey);
          // Appends to the caller's list for this variation; several rows with the same id all
          // land in that one list, in cursor order.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}

/*
 * Creates, checks, clears and serves the on-device SQLite schema behind the abstract database
 * class, using Room's open helper. Room drives the delegate built in createOpenHelper. A new
 * database goes through createAllTables and onCreate. A destructive migration goes through
 * dropAllTables. onValidateSchema compares every table with the expected layout, and onOpen wires
 * up change tracking. The same 26 table names appear in five lists: create, drop, validate, the
 * invalidation tracker and clearAllTables. Adding, renaming or removing a table means editing all
 * five together. The ten DAO getters build each DAO lazily, once per database object, using the
 * database itself as their lock.
 */
package com.melmetix.mobileData.localStorage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.melmetix.mobileData.localStorage.dataAccessObjects.LocalisationStringDao;
import com.melmetix.mobileData.localStorage.dataAccessObjects.LocalisationStringDao_Impl;
import com.melmetix.mobileData.localStorage.dataAccessObjects.LocalisationStringValueDao;
import com.melmetix.mobileData.localStorage.dataAccessObjects.LocalisationStringValueDao_Impl;
import com.melmetix.mobileData.localStorage.dataAccessObjects.MachineDao;
import com.melmetix.mobileData.localStorage.dataAccessObjects.MachineDao_Impl;
import com.melmetix.mobileData.localStorage.dataAccessObjects.ManufacturerDao;
import com.melmetix.mobileData.localStorage.dataAccessObjects.ManufacturerDao_Impl;
import com.melmetix.mobileData.localStorage.dataAccessObjects.MeasureDao;
import com.melmetix.mobileData.localStorage.dataAccessObjects.MeasureDao_Impl;
import com.melmetix.mobileData.localStorage.dataAccessObjects.RangeDao;
import com.melmetix.mobileData.localStorage.dataAccessObjects.RangeDao_Impl;
import com.melmetix.mobileData.localStorage.dataAccessObjects.RegionDao;
import com.melmetix.mobileData.localStorage.dataAccessObjects.RegionDao_Impl;
import com.melmetix.mobileData.localStorage.dataAccessObjects.RevisionDao;
import com.melmetix.mobileData.localStorage.dataAccessObjects.RevisionDao_Impl;
import com.melmetix.mobileData.localStorage.dataAccessObjects.UpdateHashDao;
import com.melmetix.mobileData.localStorage.dataAccessObjects.UpdateHashDao_Impl;
import com.melmetix.mobileData.localStorage.dataAccessObjects.VariationDao;
import com.melmetix.mobileData.localStorage.dataAccessObjects.VariationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database on which Room runs the callbacks below. It keeps one cached DAO per data area
 * and knows the full table list for creation, validation, change tracking and bulk clearing. The
 * suppressed unchecked and deprecation warnings cover the raw generic collections and older Room
 * calls used in the body; the annotation has no effect at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MelmeTixDatabase_Impl extends MelmeTixDatabase {
  // Cached DAO for the UpdateHash table, null until updateHashDao first runs. Like the nine fields
  // after it, it is volatile so that a thread reading it outside the synchronized block in its
  // getter sees a fully constructed instance. Without volatile, the double-checked locking in the
  // getters could hand out a half-published object.
  private volatile UpdateHashDao _updateHashDao;

  // Set once by manufacturerDao while holding this database's monitor. It is never reset, so every
  // caller shares one instance for the life of this object.
  private volatile ManufacturerDao _manufacturerDao;

  // Set once by regionDao; after that, reads skip locking entirely because the field is volatile.
  private volatile RegionDao _regionDao;

  // Set once by localisationStringDao under the same lock the other getters use.
  private volatile LocalisationStringDao _localisationStringDao;

  // Set once by localisationStringValueDao and never cleared, even by clearAllTables, which
  // empties rows but keeps DAOs.
  private volatile LocalisationStringValueDao _localisationStringValueDao;

  // Set once by measureDao. It stays null if that getter is never called, so no DAO is built for
  // unused areas.
  private volatile MeasureDao _measureDao;

  // Set once by rangeDao with the same check, lock and re-check sequence as its siblings.
  private volatile RangeDao _rangeDao;

  // Set once by machineDao and then returned without locking on every later call.
  private volatile MachineDao _machineDao;

  // Set once by variationDao; its volatility is what makes the unlocked first check in the getter
  // sound.
  private volatile VariationDao _variationDao;

  // Set once by revisionDao, the last of the ten lazily built DAOs.
  private volatile RevisionDao _revisionDao;

  // Builds the helper through which Room opens the database. Every create, migrate, validate and
  // open event for the database flows through the callback assembled here. The returned helper is
  // the one clearAllTables later reaches via getOpenHelper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) declares schema version 2. RoomOpenHelper compares this with the version stored
    // in the database. An empty database goes to createAllTables and onCreate. An older version
    // runs the configured migrations between onPreMigrate and onPostMigrate, or dropAllTables if
    // destructive fallback is allowed. On open, the hash stored in room_master_table must equal
    // one of the two strings passed after this delegate, or opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by the text column key, so each key holds exactly one hash row. A plain insert of
        // an existing key fails the primary key constraint rather than adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UpdateHash` (`key` TEXT NOT NULL, `hash` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // Single-column integer key without AUTOINCREMENT, unlike localisationString. The
        // manufacturer name is required and, with no unique constraint, the same name may appear
        // under two ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `manufacturer` (`manufacturerId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`manufacturerId`))");
        // parentKey is the only nullable column, so a top-level region stores NULL there. Regions
        // refer to their parent by text key, not by regionId. nameStringId is a plain integer with
        // no constraint tying it to localisationString.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `region` (`regionId` INTEGER NOT NULL, `nameStringId` INTEGER NOT NULL, `key` TEXT NOT NULL, `parentKey` TEXT, PRIMARY KEY(`regionId`))");
        // The only table using AUTOINCREMENT. When stringId is given as NULL on insert, SQLite
        // picks the next value, and sqlite_sequence ensures a deleted id is never handed out
        // again. The table holds nothing but the id, so a row only reserves a number that
        // localisationStringValue rows then share.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localisationString` (`stringId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Composite key (stringId, locale) allows one text per string per locale. For example,
        // string 7 may have one row for en and another for de, but a second en row for 7 breaks
        // the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localisationStringValue` (`stringId` INTEGER NOT NULL, `locale` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`stringId`, `locale`))");
        // Measures carry both an integer id and a text key. Only measureId is unique; no
        // constraint stops two measures sharing a key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `measure` (`measureId` INTEGER NOT NULL, `key` TEXT NOT NULL, `nameStringId` INTEGER NOT NULL, PRIMARY KEY(`measureId`))");
        // Units are keyed per measure by (measureId, key), so the same unit key can exist under
        // two different measures. baseConversion is required while system may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `unit` (`measureId` INTEGER NOT NULL, `key` TEXT NOT NULL, `nameStringId` INTEGER NOT NULL, `baseConversion` REAL NOT NULL, `system` TEXT, PRIMARY KEY(`measureId`, `key`))");
        // Three-part key (measureId, fromSystem, toSystem) gives at most one factor and base per
        // direction. A conversion from system A to B and one from B to A are separate rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversion` (`measureId` INTEGER NOT NULL, `fromSystem` TEXT NOT NULL, `toSystem` TEXT NOT NULL, `factor` REAL NOT NULL, `base` REAL NOT NULL, PRIMARY KEY(`measureId`, `fromSystem`, `toSystem`))");
        // Like region, ranges can nest through a nullable text parentKey. attributeSetDefId may
        // also be NULL, so a range need not point at any attribute set definition.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `range` (`rangeId` INTEGER NOT NULL, `type` TEXT NOT NULL, `nameStringId` INTEGER NOT NULL, `key` TEXT NOT NULL, `parentKey` TEXT, `attributeSetDefId` INTEGER, PRIMARY KEY(`rangeId`))");
        // Holds only its id, so a row simply reserves an attributeSetDefId that groups,
        // attributes, units and tags refer to.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attributeSetDef` (`attributeSetDefId` INTEGER NOT NULL, PRIMARY KEY(`attributeSetDefId`))");
        // parentGroupId is nullable, so groups nest with NULL at the top level. The column order
        // must stay backquoted because ORDER is a reserved SQL word.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attributeGroup` (`attributeGroupId` INTEGER NOT NULL, `attributeSetDefId` INTEGER NOT NULL, `parentGroupId` INTEGER, `order` INTEGER NOT NULL, `nameStringId` INTEGER NOT NULL, PRIMARY KEY(`attributeGroupId`))");
        // groupId and measure may be NULL, so an attribute can sit outside any group and need no
        // measure. Here measure is TEXT, whereas unit and conversion use an integer measureId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attribute` (`attributeId` INTEGER NOT NULL, `attributeSetDefId` INTEGER NOT NULL, `groupId` INTEGER, `nameStringId` INTEGER NOT NULL, `descriptionStringId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `type` TEXT NOT NULL, `measure` TEXT, PRIMARY KEY(`attributeId`))");
        // Key (attributeId, unitKey) lists each allowed unit once per attribute. attributeSetDefId
        // is stored alongside but is not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attributeUnit` (`attributeId` INTEGER NOT NULL, `unitKey` TEXT NOT NULL, `attributeSetDefId` INTEGER NOT NULL, PRIMARY KEY(`attributeId`, `unitKey`))");
        // Key (attributeId, value) stores each tag text once per attribute; repeating a tag for
        // the same attribute violates the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attributeTag` (`attributeId` INTEGER NOT NULL, `value` TEXT NOT NULL, `attributeSetDefId` INTEGER NOT NULL, PRIMARY KEY(`attributeId`, `value`))");
        // sort is REAL, so fractional values can place a machine between two others. manufacturer
        // and rangeKey are stored as text rather than as integer ids, and all five columns are
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `machine` (`machineId` INTEGER NOT NULL, `sort` REAL NOT NULL, `manufacturer` TEXT NOT NULL, `rangeKey` TEXT NOT NULL, `model` TEXT NOT NULL, PRIMARY KEY(`machineId`))");
        // Each variation belongs to one machineId and carries a required differentiatorId; neither
        // is constrained against another table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `variation` (`variationId` INTEGER NOT NULL, `machineId` INTEGER NOT NULL, `differentiatorId` INTEGER NOT NULL, PRIMARY KEY(`variationId`))");
        // Pure link table: a variation can be tied to many regions, but each (variationId,
        // regionKey) pair appears only once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `variationRegion` (`variationId` INTEGER NOT NULL, `regionKey` TEXT NOT NULL, PRIMARY KEY(`variationId`, `regionKey`))");
        // Three-part key allows several tags of the same type on one variation, as long as their
        // keys differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `variationTag` (`variationId` INTEGER NOT NULL, `type` TEXT NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`variationId`, `type`, `key`))");
        // Links variations to fuel types by key, once per pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `variationFuelType` (`variationId` INTEGER NOT NULL, `fuelTypeKey` TEXT NOT NULL, PRIMARY KEY(`variationId`, `fuelTypeKey`))");
        // Extends the fuel type link with an emission level. The three-part key allows several
        // levels for one variation and fuel type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `variationFuelTypeEmissionLevel` (`variationId` INTEGER NOT NULL, `fuelTypeKey` TEXT NOT NULL, `emissionLevelKey` TEXT NOT NULL, PRIMARY KEY(`variationId`, `fuelTypeKey`, `emissionLevelKey`))");
        // Eleven columns, all NOT NULL, so every text field such as featuresAndBenefits or webRef
        // must be supplied, even if only as an empty string. specDate is kept as TEXT and
        // isPreliminary as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `revision` (`revisionId` INTEGER NOT NULL, `variationId` INTEGER NOT NULL, `attributeSetId` INTEGER NOT NULL, `number` INTEGER NOT NULL, `status` TEXT NOT NULL, `isPreliminary` INTEGER NOT NULL, `featuresAndBenefits` TEXT NOT NULL, `oemDescription` TEXT NOT NULL, `specRef` TEXT NOT NULL, `webRef` TEXT NOT NULL, `specDate` TEXT NOT NULL, PRIMARY KEY(`revisionId`))");
        // Key (revisionId, regionKey) gives each revision one status per region. This sits beside
        // the revision's own required status column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `revisionRegionStatus` (`revisionId` INTEGER NOT NULL, `regionKey` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`revisionId`, `regionKey`))");
        // An attribute set records which definition it follows through definitionId; the value
        // tables below hang off attributeSetId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attributeSet` (`attributeSetId` INTEGER NOT NULL, `definitionId` INTEGER NOT NULL, PRIMARY KEY(`attributeSetId`))");
        // One numeric value per (attributeSetId, attributeId); storing a second number for the
        // same pair breaks the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attributeSetNumericValue` (`attributeSetId` INTEGER NOT NULL, `attributeId` INTEGER NOT NULL, `numericValue` REAL NOT NULL, PRIMARY KEY(`attributeSetId`, `attributeId`))");
        // Text counterpart of the numeric table, with the same two-part key, so each attribute has
        // at most one text value per set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attributeSetAlphanumericValue` (`attributeSetId` INTEGER NOT NULL, `attributeId` INTEGER NOT NULL, `alphanumericValue` TEXT NOT NULL, PRIMARY KEY(`attributeSetId`, `attributeId`))");
        // unit is part of the key, so one attribute in one set can hold a value in several units,
        // for example once in one unit and again in another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attributeSetUnitValue` (`attributeSetId` INTEGER NOT NULL, `attributeId` INTEGER NOT NULL, `unit` TEXT NOT NULL, `value` REAL NOT NULL, PRIMARY KEY(`attributeSetId`, `attributeId`, `unit`))");
        // Room's bookkeeping table for the schema identity hash. It is created here but appears in
        // neither dropAllTables, clearAllTables nor the invalidation tracker, so those leave it
        // alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single row, so running creation again
        // overwrites the stored hash instead of adding a second one. This string must stay equal
        // to the first hash passed to RoomOpenHelper after the delegate, or the next open rejects
        // the database.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8da266eeea085ed9645d9d90e9d2b157')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UpdateHash`");
        _db.execSQL("DROP TABLE IF EXISTS `manufacturer`");
        _db.execSQL("DROP TABLE IF EXISTS `region`");
        _db.execSQL("DROP TABLE IF EXISTS `localisationString`");
        _db.execSQL("DROP TABLE IF EXISTS `localisationStringValue`");
        _db.execSQL("DROP TABLE IF EXISTS `measure`");
        _db.execSQL("DROP TABLE IF EXISTS `unit`");
        _db.execSQL("DROP TABLE IF EXISTS `conversion`");
        _db.execSQL("DROP TABLE IF EXISTS `range`");
        _db.execSQL("DROP TABLE IF EXISTS `attributeSetDef`");
        _db.execSQL("DROP TABLE IF EXISTS `attributeGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `attribute`");
        _db.execSQL("DROP TABLE IF EXISTS `attributeUnit`");
        _db.execSQL("DROP TABLE IF EXISTS `attributeTag`");
        _db.execSQL("DROP TABLE IF EXISTS `machine`");
        _db.execSQL("DROP TABLE IF EXISTS `variation`");
        _db.execSQL("DROP TABLE IF EXISTS `variationRegion`");
        _db.execSQL("DROP TABLE IF EXISTS `variationTag`");
        _db.execSQL("DROP TABLE IF EXISTS `variationFuelType`");
        _db.execSQL("DROP TABLE IF EXISTS `variationFuelTypeEmissionLevel`");
        _db.execSQL("DROP TABLE IF EXISTS `revision`");
        _db.execSQL("DROP TABLE IF EXISTS `revisionRegionStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `attributeSet`");
        _db.execSQL("DROP TABLE IF EXISTS `attributeSetNumericValue`");
        _db.execSQL("DROP TABLE IF EXISTS `attributeSetAlphanumericValue`");
        _db.execSQL("DROP TABLE IF EXISTS `attributeSetUnitValue`");
        // mCallbacks holds the callbacks added when the database was built and may be null if none
        // were added. The callbacks hear onDestructiveMigration only after every drop has run, and
        // are called in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored before the invalidation tracker is initialised, and both happen
        // before user callbacks run. A callback that queries or writes in onOpen therefore has a
        // usable database with change tracking in place. Moving the callback loop above these two
        // lines would break that.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are: name, declared type, NOT NULL flag, position in the primary key
        // (1-based, 0 when not in the key), default value and origin. Here key is position 1 and
        // hash 0, matching PRIMARY KEY(`key`). Each map's initial capacity equals its table's
        // column count.
        final HashMap<String, TableInfo.Column> _columnsUpdateHash = new HashMap<String, TableInfo.Column>(2);
        _columnsUpdateHash.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateHash.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table in this schema expects foreign keys or indices, so every block compares empty
        // sets. An index added in createAllTables without a matching entry here would make
        // validation fail, because TableInfo.read reports it.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdateHash = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdateHash = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdateHash = new TableInfo("UpdateHash", _columnsUpdateHash, _foreignKeysUpdateHash, _indicesUpdateHash);
        // TableInfo.read asks SQLite for the live table's columns, foreign keys and indices. For a
        // missing table it reports no columns, which never equals the expected description.
        final TableInfo _existingUpdateHash = TableInfo.read(_db, "UpdateHash");
        if (!_infoUpdateHash.equals(_existingUpdateHash)) {
          // The message starts with the table name and the expected entity class, then the
          // expected and found layouts on separate lines. This is the text that appears in the
          // thrown error.
          return new RoomOpenHelper.ValidationResult(false, "UpdateHash(com.melmetix.mobileData.localStorage.entities.UpdateHash).\n"
                  + " Expected:\n" + _infoUpdateHash + "\n"
                  + " Found:\n" + _existingUpdateHash);
        }
        // manufacturerId is key position 1 and name is 0; both carry notNull true, matching the
        // two NOT NULL columns in the create statement.
        final HashMap<String, TableInfo.Column> _columnsManufacturer = new HashMap<String, TableInfo.Column>(2);
        _columnsManufacturer.put("manufacturerId", new TableInfo.Column("manufacturerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManufacturer.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysManufacturer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesManufacturer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoManufacturer = new TableInfo("manufacturer", _columnsManufacturer, _foreignKeysManufacturer, _indicesManufacturer);
        final TableInfo _existingManufacturer = TableInfo.read(_db, "manufacturer");
        if (!_infoManufacturer.equals(_existingManufacturer)) {
          return new RoomOpenHelper.ValidationResult(false, "manufacturer(com.melmetix.mobileData.localStorage.entities.ManufacturerEntity).\n"
                  + " Expected:\n" + _infoManufacturer + "\n"
                  + " Found:\n" + _existingManufacturer);
        }
        // parentKey is the only column with notNull false, mirroring its missing NOT NULL in
        // createAllTables. Making it required in one place but not the other fails this check.
        final HashMap<String, TableInfo.Column> _columnsRegion = new HashMap<String, TableInfo.Column>(4);
        _columnsRegion.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegion.put("nameStringId", new TableInfo.Column("nameStringId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegion.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegion.put("parentKey", new TableInfo.Column("parentKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegion = new TableInfo("region", _columnsRegion, _foreignKeysRegion, _indicesRegion);
        final TableInfo _existingRegion = TableInfo.read(_db, "region");
        if (!_infoRegion.equals(_existingRegion)) {
          return new RoomOpenHelper.ValidationResult(false, "region(com.melmetix.mobileData.localStorage.entities.regions.RegionEntity).\n"
                  + " Expected:\n" + _infoRegion + "\n"
                  + " Found:\n" + _existingRegion);
        }
        // Only stringId is described, as an INTEGER primary key. AUTOINCREMENT is not part of a
        // TableInfo column, so adding or removing it in createAllTables would go unnoticed here.
        final HashMap<String, TableInfo.Column> _columnsLocalisationString = new HashMap<String, TableInfo.Column>(1);
        _columnsLocalisationString.put("stringId", new TableInfo.Column("stringId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalisationString = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalisationString = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalisationString = new TableInfo("localisationString", _columnsLocalisationString, _foreignKeysLocalisationString, _indicesLocalisationString);
        final TableInfo _existingLocalisationString = TableInfo.read(_db, "localisationString");
        if (!_infoLocalisationString.equals(_existingLocalisationString)) {
          return new RoomOpenHelper.ValidationResult(false, "localisationString(com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntity).\n"
                  + " Expected:\n" + _infoLocalisationString + "\n"
                  + " Found:\n" + _existingLocalisationString);
        }
        // Worked example of a composite key: stringId has position 1 and locale 2, the order they
        // appear in PRIMARY KEY(`stringId`, `locale`). Swapping those two numbers would make this
        // check fail against a database built by the statement above.
        final HashMap<String, TableInfo.Column> _columnsLocalisationStringValue = new HashMap<String, TableInfo.Column>(3);
        _columnsLocalisationStringValue.put("stringId", new TableInfo.Column("stringId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalisationStringValue.put("locale", new TableInfo.Column("locale", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalisationStringValue.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalisationStringValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalisationStringValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalisationStringValue = new TableInfo("localisationStringValue", _columnsLocalisationStringValue, _foreignKeysLocalisationStringValue, _indicesLocalisationStringValue);
        final TableInfo _existingLocalisationStringValue = TableInfo.read(_db, "localisationStringValue");
        if (!_infoLocalisationStringValue.equals(_existingLocalisationStringValue)) {
          return new RoomOpenHelper.ValidationResult(false, "localisationStringValue(com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringValueEntity).\n"
                  + " Expected:\n" + _infoLocalisationStringValue + "\n"
                  + " Found:\n" + _existingLocalisationStringValue);
        }
        // measureId is the only key column; key and nameStringId are required, non-key columns.
        final HashMap<String, TableInfo.Column> _columnsMeasure = new HashMap<String, TableInfo.Column>(3);
        _columnsMeasure.put("measureId", new TableInfo.Column("measureId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasure.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasure.put("nameStringId", new TableInfo.Column("nameStringId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeasure = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeasure = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeasure = new TableInfo("measure", _columnsMeasure, _foreignKeysMeasure, _indicesMeasure);
        final TableInfo _existingMeasure = TableInfo.read(_db, "measure");
        if (!_infoMeasure.equals(_existingMeasure)) {
          return new RoomOpenHelper.ValidationResult(false, "measure(com.melmetix.mobileData.localStorage.entities.measures.MeasureEntity).\n"
                  + " Expected:\n" + _infoMeasure + "\n"
                  + " Found:\n" + _existingMeasure);
        }
        // Capacity 5 for five columns. measureId and key take key positions 1 and 2, and system is
        // the only optional column.
        final HashMap<String, TableInfo.Column> _columnsUnit = new HashMap<String, TableInfo.Column>(5);
        _columnsUnit.put("measureId", new TableInfo.Column("measureId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnit.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnit.put("nameStringId", new TableInfo.Column("nameStringId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnit.put("baseConversion", new TableInfo.Column("baseConversion", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnit.put("system", new TableInfo.Column("system", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnit = new TableInfo("unit", _columnsUnit, _foreignKeysUnit, _indicesUnit);
        final TableInfo _existingUnit = TableInfo.read(_db, "unit");
        if (!_infoUnit.equals(_existingUnit)) {
          return new RoomOpenHelper.ValidationResult(false, "unit(com.melmetix.mobileData.localStorage.entities.measures.UnitEntity).\n"
                  + " Expected:\n" + _infoUnit + "\n"
                  + " Found:\n" + _existingUnit);
        }
        // Three key columns take positions 1, 2 and 3 in the order measureId, fromSystem,
        // toSystem. factor and base are required REAL values outside the key.
        final HashMap<String, TableInfo.Column> _columnsConversion = new HashMap<String, TableInfo.Column>(5);
        _columnsConversion.put("measureId", new TableInfo.Column("measureId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversion.put("fromSystem", new TableInfo.Column("fromSystem", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversion.put("toSystem", new TableInfo.Column("toSystem", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversion.put("factor", new TableInfo.Column("factor", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversion.put("base", new TableInfo.Column("base", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversion = new TableInfo("conversion", _columnsConversion, _foreignKeysConversion, _indicesConversion);
        final TableInfo _existingConversion = TableInfo.read(_db, "conversion");
        if (!_infoConversion.equals(_existingConversion)) {
          return new RoomOpenHelper.ValidationResult(false, "conversion(com.melmetix.mobileData.localStorage.entities.measures.ConversionEntity).\n"
                  + " Expected:\n" + _infoConversion + "\n"
                  + " Found:\n" + _existingConversion);
        }
        // Six columns, two of them optional: parentKey as TEXT and attributeSetDefId as INTEGER.
        // Changing either to NOT NULL in one place only makes validation fail.
        final HashMap<String, TableInfo.Column> _columnsRange = new HashMap<String, TableInfo.Column>(6);
        _columnsRange.put("rangeId", new TableInfo.Column("rangeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRange.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRange.put("nameStringId", new TableInfo.Column("nameStringId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRange.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRange.put("parentKey", new TableInfo.Column("parentKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRange.put("attributeSetDefId", new TableInfo.Column("attributeSetDefId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRange = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRange = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRange = new TableInfo("range", _columnsRange, _foreignKeysRange, _indicesRange);
        final TableInfo _existingRange = TableInfo.read(_db, "range");
        if (!_infoRange.equals(_existingRange)) {
          return new RoomOpenHelper.ValidationResult(false, "range(com.melmetix.mobileData.localStorage.entities.ranges.RangeEntity).\n"
                  + " Expected:\n" + _infoRange + "\n"
                  + " Found:\n" + _existingRange);
        }
        // A one-column table whose single INTEGER column is also its whole key.
        final HashMap<String, TableInfo.Column> _columnsAttributeSetDef = new HashMap<String, TableInfo.Column>(1);
        _columnsAttributeSetDef.put("attributeSetDefId", new TableInfo.Column("attributeSetDefId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttributeSetDef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttributeSetDef = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttributeSetDef = new TableInfo("attributeSetDef", _columnsAttributeSetDef, _foreignKeysAttributeSetDef, _indicesAttributeSetDef);
        final TableInfo _existingAttributeSetDef = TableInfo.read(_db, "attributeSetDef");
        if (!_infoAttributeSetDef.equals(_existingAttributeSetDef)) {
          return new RoomOpenHelper.ValidationResult(false, "attributeSetDef(com.melmetix.mobileData.localStorage.entities.ranges.AttributeSetDefEntity).\n"
                  + " Expected:\n" + _infoAttributeSetDef + "\n"
                  + " Found:\n" + _existingAttributeSetDef);
        }
        // parentGroupId is optional and order is a required INTEGER. The quoted name order appears
        // here unquoted because it is just a map key and a column name string.
        final HashMap<String, TableInfo.Column> _columnsAttributeGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsAttributeGroup.put("attributeGroupId", new TableInfo.Column("attributeGroupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeGroup.put("attributeSetDefId", new TableInfo.Column("attributeSetDefId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeGroup.put("parentGroupId", new TableInfo.Column("parentGroupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeGroup.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeGroup.put("nameStringId", new TableInfo.Column("nameStringId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttributeGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttributeGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttributeGroup = new TableInfo("attributeGroup", _columnsAttributeGroup, _foreignKeysAttributeGroup, _indicesAttributeGroup);
        final TableInfo _existingAttributeGroup = TableInfo.read(_db, "attributeGroup");
        if (!_infoAttributeGroup.equals(_existingAttributeGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "attributeGroup(com.melmetix.mobileData.localStorage.entities.ranges.AttributeGroupEntity).\n"
                  + " Expected:\n" + _infoAttributeGroup + "\n"
                  + " Found:\n" + _existingAttributeGroup);
        }
        // Capacity 8 matches eight columns. groupId and measure are the optional ones, and only
        // attributeId is in the key.
        final HashMap<String, TableInfo.Column> _columnsAttribute = new HashMap<String, TableInfo.Column>(8);
        _columnsAttribute.put("attributeId", new TableInfo.Column("attributeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttribute.put("attributeSetDefId", new TableInfo.Column("attributeSetDefId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttribute.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttribute.put("nameStringId", new TableInfo.Column("nameStringId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttribute.put("descriptionStringId", new TableInfo.Column("descriptionStringId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttribute.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttribute.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttribute.put("measure", new TableInfo.Column("measure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttribute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttribute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttribute = new TableInfo("attribute", _columnsAttribute, _foreignKeysAttribute, _indicesAttribute);
        final TableInfo _existingAttribute = TableInfo.read(_db, "attribute");
        if (!_infoAttribute.equals(_existingAttribute)) {
          return new RoomOpenHelper.ValidationResult(false, "attribute(com.melmetix.mobileData.localStorage.entities.ranges.AttributeEntity).\n"
                  + " Expected:\n" + _infoAttribute + "\n"
                  + " Found:\n" + _existingAttribute);
        }
        // attributeId and unitKey take key positions 1 and 2, while attributeSetDefId is a
        // required column outside the key.
        final HashMap<String, TableInfo.Column> _columnsAttributeUnit = new HashMap<String, TableInfo.Column>(3);
        _columnsAttributeUnit.put("attributeId", new TableInfo.Column("attributeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeUnit.put("unitKey", new TableInfo.Column("unitKey", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeUnit.put("attributeSetDefId", new TableInfo.Column("attributeSetDefId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttributeUnit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttributeUnit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttributeUnit = new TableInfo("attributeUnit", _columnsAttributeUnit, _foreignKeysAttributeUnit, _indicesAttributeUnit);
        final TableInfo _existingAttributeUnit = TableInfo.read(_db, "attributeUnit");
        if (!_infoAttributeUnit.equals(_existingAttributeUnit)) {
          return new RoomOpenHelper.ValidationResult(false, "attributeUnit(com.melmetix.mobileData.localStorage.entities.ranges.AttributeUnitEntity).\n"
                  + " Expected:\n" + _infoAttributeUnit + "\n"
                  + " Found:\n" + _existingAttributeUnit);
        }
        // Same shape as attributeUnit, with value as the second key column.
        final HashMap<String, TableInfo.Column> _columnsAttributeTag = new HashMap<String, TableInfo.Column>(3);
        _columnsAttributeTag.put("attributeId", new TableInfo.Column("attributeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeTag.put("value", new TableInfo.Column("value", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeTag.put("attributeSetDefId", new TableInfo.Column("attributeSetDefId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttributeTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttributeTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttributeTag = new TableInfo("attributeTag", _columnsAttributeTag, _foreignKeysAttributeTag, _indicesAttributeTag);
        final TableInfo _existingAttributeTag = TableInfo.read(_db, "attributeTag");
        if (!_infoAttributeTag.equals(_existingAttributeTag)) {
          return new RoomOpenHelper.ValidationResult(false, "attributeTag(com.melmetix.mobileData.localStorage.entities.ranges.AttributeTagEntity).\n"
                  + " Expected:\n" + _infoAttributeTag + "\n"
                  + " Found:\n" + _existingAttributeTag);
        }
        // sort is REAL here and in the create statement. Changing its affinity in only one place
        // would show up as a type mismatch.
        final HashMap<String, TableInfo.Column> _columnsMachine = new HashMap<String, TableInfo.Column>(5);
        _columnsMachine.put("machineId", new TableInfo.Column("machineId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("sort", new TableInfo.Column("sort", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("rangeKey", new TableInfo.Column("rangeKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMachine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMachine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMachine = new TableInfo("machine", _columnsMachine, _foreignKeysMachine, _indicesMachine);
        final TableInfo _existingMachine = TableInfo.read(_db, "machine");
        if (!_infoMachine.equals(_existingMachine)) {
          return new RoomOpenHelper.ValidationResult(false, "machine(com.melmetix.mobileData.localStorage.entities.machines.MachineEntity).\n"
                  + " Expected:\n" + _infoMachine + "\n"
                  + " Found:\n" + _existingMachine);
        }
        // Three required INTEGER columns, with only variationId in the key.
        final HashMap<String, TableInfo.Column> _columnsVariation = new HashMap<String, TableInfo.Column>(3);
        _columnsVariation.put("variationId", new TableInfo.Column("variationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariation.put("machineId", new TableInfo.Column("machineId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariation.put("differentiatorId", new TableInfo.Column("differentiatorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVariation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVariation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVariation = new TableInfo("variation", _columnsVariation, _foreignKeysVariation, _indicesVariation);
        final TableInfo _existingVariation = TableInfo.read(_db, "variation");
        if (!_infoVariation.equals(_existingVariation)) {
          return new RoomOpenHelper.ValidationResult(false, "variation(com.melmetix.mobileData.localStorage.entities.machines.VariationEntity).\n"
                  + " Expected:\n" + _infoVariation + "\n"
                  + " Found:\n" + _existingVariation);
        }
        // Both columns form the key, so the table has no non-key data.
        final HashMap<String, TableInfo.Column> _columnsVariationRegion = new HashMap<String, TableInfo.Column>(2);
        _columnsVariationRegion.put("variationId", new TableInfo.Column("variationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariationRegion.put("regionKey", new TableInfo.Column("regionKey", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVariationRegion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVariationRegion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVariationRegion = new TableInfo("variationRegion", _columnsVariationRegion, _foreignKeysVariationRegion, _indicesVariationRegion);
        final TableInfo _existingVariationRegion = TableInfo.read(_db, "variationRegion");
        if (!_infoVariationRegion.equals(_existingVariationRegion)) {
          return new RoomOpenHelper.ValidationResult(false, "variationRegion(com.melmetix.mobileData.localStorage.entities.machines.VariationRegionEntity).\n"
                  + " Expected:\n" + _infoVariationRegion + "\n"
                  + " Found:\n" + _existingVariationRegion);
        }
        // Key positions 1, 2 and 3 follow variationId, type, key, as in the create statement.
        final HashMap<String, TableInfo.Column> _columnsVariationTag = new HashMap<String, TableInfo.Column>(3);
        _columnsVariationTag.put("variationId", new TableInfo.Column("variationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariationTag.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariationTag.put("key", new TableInfo.Column("key", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVariationTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVariationTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVariationTag = new TableInfo("variationTag", _columnsVariationTag, _foreignKeysVariationTag, _indicesVariationTag);
        final TableInfo _existingVariationTag = TableInfo.read(_db, "variationTag");
        if (!_infoVariationTag.equals(_existingVariationTag)) {
          return new RoomOpenHelper.ValidationResult(false, "variationTag(com.melmetix.mobileData.localStorage.entities.machines.VariationTagEntity).\n"
                  + " Expected:\n" + _infoVariationTag + "\n"
                  + " Found:\n" + _existingVariationTag);
        }
        // Two-column link table in which both columns are key parts.
        final HashMap<String, TableInfo.Column> _columnsVariationFuelType = new HashMap<String, TableInfo.Column>(2);
        _columnsVariationFuelType.put("variationId", new TableInfo.Column("variationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariationFuelType.put("fuelTypeKey", new TableInfo.Column("fuelTypeKey", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVariationFuelType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVariationFuelType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVariationFuelType = new TableInfo("variationFuelType", _columnsVariationFuelType, _foreignKeysVariationFuelType, _indicesVariationFuelType);
        final TableInfo _existingVariationFuelType = TableInfo.read(_db, "variationFuelType");
        if (!_infoVariationFuelType.equals(_existingVariationFuelType)) {
          return new RoomOpenHelper.ValidationResult(false, "variationFuelType(com.melmetix.mobileData.localStorage.entities.machines.VariationFuelTypeEntity).\n"
                  + " Expected:\n" + _infoVariationFuelType + "\n"
                  + " Found:\n" + _existingVariationFuelType);
        }
        // Three key columns and no others; position 3 is emissionLevelKey.
        final HashMap<String, TableInfo.Column> _columnsVariationFuelTypeEmissionLevel = new HashMap<String, TableInfo.Column>(3);
        _columnsVariationFuelTypeEmissionLevel.put("variationId", new TableInfo.Column("variationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariationFuelTypeEmissionLevel.put("fuelTypeKey", new TableInfo.Column("fuelTypeKey", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariationFuelTypeEmissionLevel.put("emissionLevelKey", new TableInfo.Column("emissionLevelKey", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVariationFuelTypeEmissionLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVariationFuelTypeEmissionLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVariationFuelTypeEmissionLevel = new TableInfo("variationFuelTypeEmissionLevel", _columnsVariationFuelTypeEmissionLevel, _foreignKeysVariationFuelTypeEmissionLevel, _indicesVariationFuelTypeEmissionLevel);
        final TableInfo _existingVariationFuelTypeEmissionLevel = TableInfo.read(_db, "variationFuelTypeEmissionLevel");
        if (!_infoVariationFuelTypeEmissionLevel.equals(_existingVariationFuelTypeEmissionLevel)) {
          return new RoomOpenHelper.ValidationResult(false, "variationFuelTypeEmissionLevel(com.melmetix.mobileData.localStorage.entities.machines.VariationFuelTypeEmissionLevelEntity).\n"
                  + " Expected:\n" + _infoVariationFuelTypeEmissionLevel + "\n"
                  + " Found:\n" + _existingVariationFuelTypeEmissionLevel);
        }
        // Capacity 11 for the widest table. Only revisionId is in the key, and every column has
        // notNull true, matching NOT NULL on each column in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsRevision = new HashMap<String, TableInfo.Column>(11);
        _columnsRevision.put("revisionId", new TableInfo.Column("revisionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevision.put("variationId", new TableInfo.Column("variationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevision.put("attributeSetId", new TableInfo.Column("attributeSetId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevision.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevision.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevision.put("isPreliminary", new TableInfo.Column("isPreliminary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevision.put("featuresAndBenefits", new TableInfo.Column("featuresAndBenefits", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevision.put("oemDescription", new TableInfo.Column("oemDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevision.put("specRef", new TableInfo.Column("specRef", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevision.put("webRef", new TableInfo.Column("webRef", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevision.put("specDate", new TableInfo.Column("specDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRevision = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRevision = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRevision = new TableInfo("revision", _columnsRevision, _foreignKeysRevision, _indicesRevision);
        final TableInfo _existingRevision = TableInfo.read(_db, "revision");
        if (!_infoRevision.equals(_existingRevision)) {
          return new RoomOpenHelper.ValidationResult(false, "revision(com.melmetix.mobileData.localStorage.entities.machines.RevisionEntity).\n"
                  + " Expected:\n" + _infoRevision + "\n"
                  + " Found:\n" + _existingRevision);
        }
        // revisionId and regionKey are the key; status is a required text column outside it.
        final HashMap<String, TableInfo.Column> _columnsRevisionRegionStatus = new HashMap<String, TableInfo.Column>(3);
        _columnsRevisionRegionStatus.put("revisionId", new TableInfo.Column("revisionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionRegionStatus.put("regionKey", new TableInfo.Column("regionKey", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionRegionStatus.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRevisionRegionStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRevisionRegionStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRevisionRegionStatus = new TableInfo("revisionRegionStatus", _columnsRevisionRegionStatus, _foreignKeysRevisionRegionStatus, _indicesRevisionRegionStatus);
        final TableInfo _existingRevisionRegionStatus = TableInfo.read(_db, "revisionRegionStatus");
        if (!_infoRevisionRegionStatus.equals(_existingRevisionRegionStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "revisionRegionStatus(com.melmetix.mobileData.localStorage.entities.machines.RevisionRegionStatusEntity).\n"
                  + " Expected:\n" + _infoRevisionRegionStatus + "\n"
                  + " Found:\n" + _existingRevisionRegionStatus);
        }
        // attributeSetId is the key and definitionId a required integer.
        final HashMap<String, TableInfo.Column> _columnsAttributeSet = new HashMap<String, TableInfo.Column>(2);
        _columnsAttributeSet.put("attributeSetId", new TableInfo.Column("attributeSetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeSet.put("definitionId", new TableInfo.Column("definitionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttributeSet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttributeSet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttributeSet = new TableInfo("attributeSet", _columnsAttributeSet, _foreignKeysAttributeSet, _indicesAttributeSet);
        final TableInfo _existingAttributeSet = TableInfo.read(_db, "attributeSet");
        if (!_infoAttributeSet.equals(_existingAttributeSet)) {
          return new RoomOpenHelper.ValidationResult(false, "attributeSet(com.melmetix.mobileData.localStorage.entities.machines.AttributeSetEntity).\n"
                  + " Expected:\n" + _infoAttributeSet + "\n"
                  + " Found:\n" + _existingAttributeSet);
        }
        // numericValue must be REAL and required, with (attributeSetId, attributeId) at key
        // positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsAttributeSetNumericValue = new HashMap<String, TableInfo.Column>(3);
        _columnsAttributeSetNumericValue.put("attributeSetId", new TableInfo.Column("attributeSetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeSetNumericValue.put("attributeId", new TableInfo.Column("attributeId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeSetNumericValue.put("numericValue", new TableInfo.Column("numericValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttributeSetNumericValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttributeSetNumericValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttributeSetNumericValue = new TableInfo("attributeSetNumericValue", _columnsAttributeSetNumericValue, _foreignKeysAttributeSetNumericValue, _indicesAttributeSetNumericValue);
        final TableInfo _existingAttributeSetNumericValue = TableInfo.read(_db, "attributeSetNumericValue");
        if (!_infoAttributeSetNumericValue.equals(_existingAttributeSetNumericValue)) {
          return new RoomOpenHelper.ValidationResult(false, "attributeSetNumericValue(com.melmetix.mobileData.localStorage.entities.machines.AttributeSetNumericValueEntity).\n"
                  + " Expected:\n" + _infoAttributeSetNumericValue + "\n"
                  + " Found:\n" + _existingAttributeSetNumericValue);
        }
        // Same key as the numeric table, with a required TEXT value column.
        final HashMap<String, TableInfo.Column> _columnsAttributeSetAlphanumericValue = new HashMap<String, TableInfo.Column>(3);
        _columnsAttributeSetAlphanumericValue.put("attributeSetId", new TableInfo.Column("attributeSetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeSetAlphanumericValue.put("attributeId", new TableInfo.Column("attributeId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeSetAlphanumericValue.put("alphanumericValue", new TableInfo.Column("alphanumericValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttributeSetAlphanumericValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttributeSetAlphanumericValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttributeSetAlphanumericValue = new TableInfo("attributeSetAlphanumericValue", _columnsAttributeSetAlphanumericValue, _foreignKeysAttributeSetAlphanumericValue, _indicesAttributeSetAlphanumericValue);
        final TableInfo _existingAttributeSetAlphanumericValue = TableInfo.read(_db, "attributeSetAlphanumericValue");
        if (!_infoAttributeSetAlphanumericValue.equals(_existingAttributeSetAlphanumericValue)) {
          return new RoomOpenHelper.ValidationResult(false, "attributeSetAlphanumericValue(com.melmetix.mobileData.localStorage.entities.machines.AttributeSetAlphanumericValueEntity).\n"
                  + " Expected:\n" + _infoAttributeSetAlphanumericValue + "\n"
                  + " Found:\n" + _existingAttributeSetAlphanumericValue);
        }
        // unit is key position 3, after attributeSetId and attributeId, and value is the only
        // column outside the key.
        final HashMap<String, TableInfo.Column> _columnsAttributeSetUnitValue = new HashMap<String, TableInfo.Column>(4);
        _columnsAttributeSetUnitValue.put("attributeSetId", new TableInfo.Column("attributeSetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeSetUnitValue.put("attributeId", new TableInfo.Column("attributeId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeSetUnitValue.put("unit", new TableInfo.Column("unit", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeSetUnitValue.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttributeSetUnitValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttributeSetUnitValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttributeSetUnitValue = new TableInfo("attributeSetUnitValue", _columnsAttributeSetUnitValue, _foreignKeysAttributeSetUnitValue, _indicesAttributeSetUnitValue);
        final TableInfo _existingAttributeSetUnitValue = TableInfo.read(_db, "attributeSetUnitValue");
        if (!_infoAttributeSetUnitValue.equals(_existingAttributeSetUnitValue)) {
          return new RoomOpenHelper.ValidationResult(false, "attributeSetUnitValue(com.melmetix.mobileData.localStorage.entities.machines.AttributeSetUnitValueEntity).\n"
                  + " Expected:\n" + _infoAttributeSetUnitValue + "\n"
                  + " Found:\n" + _existingAttributeSetUnitValue);
        }
        // Reached only when all 26 tables matched. A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work is done after migrations. onValidateSchema still runs once migrations finish, so a
      // migration that leaves any table different from the expected layout is still caught.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "8da266eeea085ed9645d9d90e9d2b157", "c31e20436b0ca6c4a6b0a86a13b4ab26");
    // configuration.name names the database, and Room uses null for an in-memory database. The
    // callback built above receives the helper's create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory chosen when the database was built decides the concrete helper class.
    // This method only constructs it and hands it back.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UpdateHash","manufacturer","region","localisationString","localisationStringValue","measure","unit","conversion","range","attributeSetDef","attributeGroup","attribute","attributeUnit","attributeTag","machine","variation","variationRegion","variationTag","variationFuelType","variationFuelTypeEmissionLevel","revision","revisionRegionStatus","attributeSet","attributeSetNumericValue","attributeSetAlphanumericValue","attributeSetUnitValue");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database may open or create it, which runs the callbacks from
    // createOpenHelper, including validation, before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the database object rather than on _db directly, so
      // Room can sync its invalidation tracker and keep its own transaction bookkeeping.
      super.beginTransaction();
      // With no foreign keys between tables, the order of these deletes does not matter. Each
      // DELETE without a WHERE clause empties its whole table.
      _db.execSQL("DELETE FROM `UpdateHash`");
      _db.execSQL("DELETE FROM `manufacturer`");
      _db.execSQL("DELETE FROM `region`");
      _db.execSQL("DELETE FROM `localisationString`");
      _db.execSQL("DELETE FROM `localisationStringValue`");
      _db.execSQL("DELETE FROM `measure`");
      _db.execSQL("DELETE FROM `unit`");
      _db.execSQL("DELETE FROM `conversion`");
      _db.execSQL("DELETE FROM `range`");
      _db.execSQL("DELETE FROM `attributeSetDef`");
      _db.execSQL("DELETE FROM `attributeGroup`");
      _db.execSQL("DELETE FROM `attribute`");
      _db.execSQL("DELETE FROM `attributeUnit`");
      _db.execSQL("DELETE FROM `attributeTag`");
      _db.execSQL("DELETE FROM `machine`");
      _db.execSQL("DELETE FROM `variation`");
      _db.execSQL("DELETE FROM `variationRegion`");
      _db.execSQL("DELETE FROM `variationTag`");
      _db.execSQL("DELETE FROM `variationFuelType`");
      _db.execSQL("DELETE FROM `variationFuelTypeEmissionLevel`");
      _db.execSQL("DELETE FROM `revision`");
      _db.execSQL("DELETE FROM `revisionRegionStatus`");
      _db.execSQL("DELETE FROM `attributeSet`");
      _db.execSQL("DELETE FROM `attributeSetNumericValue`");
      _db.execSQL("DELETE FROM `attributeSetAlphanumericValue`");
      _db.execSQL("DELETE FROM `attributeSetUnitValue`");
      // Success is marked only after all 26 deletes. If any of them throws, the endTransaction in
      // finally rolls back every delete, leaving all tables as they were.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete threw, so the transaction is always closed before the cleanup
      // steps that follow.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when this method was called within
      // an outer transaction that is still open. Otherwise it rebuilds the database to give back
      // the space of the deleted rows.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UpdateHashDao.class, UpdateHashDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ManufacturerDao.class, ManufacturerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RegionDao.class, RegionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalisationStringDao.class, LocalisationStringDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalisationStringValueDao.class, LocalisationStringValueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MeasureDao.class, MeasureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RangeDao.class, RangeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MachineDao.class, MachineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VariationDao.class, VariationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RevisionDao.class, RevisionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UpdateHashDao updateHashDao() {
    if (_updateHashDao != null) {
      return _updateHashDao;
    } else {
      synchronized(this) {
        if(_updateHashDao == null) {
          _updateHashDao = new UpdateHashDao_Impl(this);
        }
        return _updateHashDao;
      }
    }
  }

  @Override
  public ManufacturerDao manufacturerDao() {
    if (_manufacturerDao != null) {
      return _manufacturerDao;
    } else {
      synchronized(this) {
        if(_manufacturerDao == null) {
          _manufacturerDao = new ManufacturerDao_Impl(this);
        }
        return _manufacturerDao;
      }
    }
  }

  @Override
  public RegionDao regionDao() {
    if (_regionDao != null) {
      return _regionDao;
    } else {
      synchronized(this) {
        if(_regionDao == null) {
          _regionDao = new RegionDao_Impl(this);
        }
        return _regionDao;
      }
    }
  }

  @Override
  public LocalisationStringDao localisationStringDao() {
    if (_localisationStringDao != null) {
      return _localisationStringDao;
    } else {
      synchronized(this) {
        if(_localisationStringDao == null) {
          _localisationStringDao = new LocalisationStringDao_Impl(this);
        }
        return _localisationStringDao;
      }
    }
  }

  @Override
  public LocalisationStringValueDao localisationStringValueDao() {
    if (_localisationStringValueDao != null) {
      return _localisationStringValueDao;
    } else {
      synchronized(this) {
        if(_localisationStringValueDao == null) {
          _localisationStringValueDao = new LocalisationStringValueDao_Impl(this);
        }
        return _localisationStringValueDao;
      }
    }
  }

  @Override
  public MeasureDao measureDao() {
    if (_measureDao != null) {
      return _measureDao;
    } else {
      synchronized(this) {
        if(_measureDao == null) {
          _measureDao = new MeasureDao_Impl(this);
        }
        return _measureDao;
      }
    }
  }

  @Override
  public RangeDao rangeDao() {
    if (_rangeDao != null) {
      return _rangeDao;
    } else {
      synchronized(this) {
        if(_rangeDao == null) {
          _rangeDao = new RangeDao_Impl(this);
        }
        return _rangeDao;
      }
    }
  }

  @Override
  public MachineDao machineDao() {
    if (_machineDao != null) {
      return _machineDao;
    } else {
      synchronized(this) {
        if(_machineDao == null) {
          _machineDao = new MachineDao_Impl(this);
        }
        return _machineDao;
      }
    }
  }

  @Override
  public VariationDao variationDao() {
    if (_variationDao != null) {
      return _variationDao;
    } else {
      synchronized(this) {
        if(_variationDao == null) {
          _variationDao = new VariationDao_Impl(this);
        }
        return _variationDao;
      }
    }
  }

  @Override
  public RevisionDao revisionDao() {
    if (_revisionDao != null) {
      return _revisionDao;
    } else {
      synchronized(this) {
        if(_revisionDao == null) {
          _revisionDao = new RevisionDao_Impl(this);
        }
        return _revisionDao;
      }
    }
  }
}

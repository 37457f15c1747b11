/*
 * Implements the abstract AppDatabase on top of Room. It creates, drops and validates a schema of
 * eleven tables and nine views, and tells the invalidation tracker which tables each view reads.
 * It also hands out one lazily built DAO object per accessor. createOpenHelper wires a
 * RoomOpenHelper delegate into the configured SQLite open-helper factory; Room's helper then runs
 * createAllTables or the migration and validation hooks, and onOpen stores the connection in
 * mDatabase and starts invalidation tracking. The DAO fields are shared by all threads and are
 * filled under the database object's own monitor on first use. clearAllTables empties every table
 * in one transaction and then compacts the file.
 */
package de.caldetix.android.roomPart;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.AttendingCarsDao;
import app.data.CarAttendanceDao;
import app.data.CarAttendanceDaoImpl;
import app.data.CarAttendingEventDao;
import app.data.CarAttendingEventDaoImpl;
import app.data.CarDao;
import app.data.CarDaoImpl;
import app.data.CarDao2;
import app.data.CarDaoImpl2;
import app.data.ClubDao;
import app.data.ClubDao2;
import app.data.ClubDaoImpl;
import app.data.ClubMemberViewAllDao;
import app.data.ClubMemberViewAllDaoImpl;
import app.data.ClubMemberViewDao;
import app.data.ClubMemberViewDaoImpl;
import app.data.ClubMemberWriter;
import app.data.ClubMemberWriterImpl;
import app.data.EventDao;
import app.data.EventDaoImpl;
import app.data.EventDaoImpl2;
import app.data.EventQueryDao;
import app.data.FreightTypeDaoImpl;
import app.data.LocationDao;
import app.data.LocationDaoImpl;
import app.data.SyncDao;
import app.data.UserDao;
import app.data.UserDaoImpl;
import app.data.UserMessageDaoImpl;
import app.data.UserMessageStore;
import app.data.UserMessageStoreImpl;
import app.data.UserMessageViewDao;
import app.data.UserMessageViewDaoImpl;
import app.data.WeightDataDaoImpl;
import app.data.WeightSumDao;
import app.data.WeightSumDaoImpl;

/**
 * Four places describe the same eleven tables and nine views and must change together: the SQL in
 * createAllTables, the drops in dropAllTables, the expectations in onValidateSchema and the
 * view-to-table map in createInvalidationTracker. The hash written into room_master_table is the
 * same text as the first hash passed to RoomOpenHelper. RoomOpenHelper compares the stored value
 * with that argument when it opens an existing file, so those two strings must stay equal.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is assigned at most once, inside its getter's synchronized
   * block. The field is volatile so that a thread passing the unlocked null check sees a fully
   * constructed object published by another thread. Once a field is set, its getter never takes
   * the lock again.
   */
  private volatile UserDao _userDao;

  private volatile CarDao _carDao;

  private volatile ClubDao2 _clubDao2;

  private volatile ClubDao _clubDao;

  private volatile ClubMemberViewAllDao _clubMemberViewAllDao;

  private volatile EventDao _eventDao;

  private volatile EventQueryDao _eventQueryDao;

  private volatile LocationDao _locationDao;

  private volatile ClubMemberWriter _clubMemberWriter;

  private volatile ClubMemberViewDao _clubMemberViewDao;

  private volatile CarAttendanceDao _carAttendanceDao;

  private volatile CarAttendingEventDao _carAttendingEventDao;

  private volatile AttendingCarsDao _attendingCarsDao;

  private volatile CarDao2 _carDao2;

  private volatile SyncDao _syncDao;

  private volatile UserMessageViewDao _userMessageViewDao;

  private volatile WeightSumDao _weightSumDao;

  private volatile UserMessageStore _userMessageStore;

  /**
   * CountryDao and ClubsViewDao are used without an import, so they belong to this class's own
   * package. The other DAO types come from app.data.
   */
  private volatile CountryDao _countryDao;

  private volatile ClubsViewDao _clubsViewDao;

  /**
   * Builds, for each of the nine views, the set of tables its query reads, then passes that map to
   * InvalidationTracker together with all eleven table names. A table added to a view's query must also be added
   * to that view's set here.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No table in createAllTables is a virtual FTS table, so there are no shadow-table names to
    // map, and the map is left empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Keys are the lower-case forms of the view names created in createAllTables. For example, the
    // view created as ClubsView is stored under "clubsview", the form the tracker uses when it
    // matches names.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(9);
    // _tables is reassigned to a new set before each view, never cleared. The set already stored
    // for an earlier view therefore keeps its contents when later names are added. Each initial
    // capacity equals the number of tables that view lists.
    HashSet<String> _tables = new HashSet<String>(2);
    _tables.add("ClubEntity");
    _tables.add("CountryEntity");
    _viewTables.put("clubsview", _tables);
    // EventView joins four tables. A write to LocationEntity therefore notifies observers of
    // eventview as well as observers of LocationEntity itself.
    _tables = new HashSet<String>(4);
    _tables.add("EventEntity");
    _tables.add("ClubEntity");
    _tables.add("CountryEntity");
    _tables.add("LocationEntity");
    _viewTables.put("eventview", _tables);
    // ClubMemberView reads clubs, users and memberships, so a change to a user's alias or name
    // also reaches observers of this view.
    _tables = new HashSet<String>(3);
    _tables.add("ClubEntity");
    _tables.add("UserEntity");
    _tables.add("ClubMemberEntity");
    _viewTables.put("clubmemberview", _tables);
    // CarsAttendingEventView reads cars, their owners and attendance rows. A new attendance row, a
    // car edit or an owner's name change each invalidates it.
    _tables = new HashSet<String>(3);
    _tables.add("CarEntity");
    _tables.add("UserEntity");
    _tables.add("CarsAttendingEventEntity");
    _viewTables.put("carsattendingeventview", _tables);
    // WeightDataView reads weight rows plus the freight type, the car and the car's owner joined
    // to each row.
    _tables = new HashSet<String>(4);
    _tables.add("WeightDataEntity");
    _tables.add("FreightTypeEntity");
    _tables.add("CarEntity");
    _tables.add("UserEntity");
    _viewTables.put("weightdataview", _tables);
    // CarsSelectView depends only on cars and their owners. Weight data or attendance changes do
    // not invalidate it.
    _tables = new HashSet<String>(2);
    _tables.add("CarEntity");
    _tables.add("UserEntity");
    _viewTables.put("carsselectview", _tables);
    // UserMessageView reads messages and the sending user's row.
    _tables = new HashSet<String>(2);
    _tables.add("UserMessageEntity");
    _tables.add("UserEntity");
    _viewTables.put("usermessageview", _tables);
    // WeightDataSumByCarView selects from WeightDataView, not from tables. Its set therefore lists
    // the four base tables of WeightDataView, so a write to any of them reaches observers of the
    // summary as well.
    _tables = new HashSet<String>(4);
    _tables.add("WeightDataEntity");
    _tables.add("FreightTypeEntity");
    _tables.add("CarEntity");
    _tables.add("UserEntity");
    _viewTables.put("weightdatasumbycarview", _tables);
    // Like the set above, this one expands WeightDataView into its four base tables, because
    // WeightDataSumByFreightTypeView reads only that view.
    _tables = new HashSet<String>(4);
    _tables.add("WeightDataEntity");
    _tables.add("FreightTypeEntity");
    _tables.add("CarEntity");
    _tables.add("UserEntity");
    _viewTables.put("weightdatasumbyfreighttypeview", _tables);
    // The trailing arguments name all eleven tables and no view. Views reach the tracker only
    // through _viewTables, so each table named in a view set above also appears in this list.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserEntity","CarEntity","ClubEntity","CountryEntity","EventEntity","LocationEntity","FreightTypeEntity","ClubMemberEntity","CarsAttendingEventEntity","WeightDataEntity","UserMessageEntity");
  }

  /**
   * Builds the open callback and hands it, together with the context and name of config, to its open-helper factory, which
   * returns the helper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 24 is the schema version handed to the delegate. The two strings that close this constructor
    // call are the identity hash and the legacy hash. RoomOpenHelper compares them with
    // room_master_table to choose between creating, migrating or only validating the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(24) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Each table has a single TEXT primary key and uses IF NOT EXISTS, so rerunning the
        // statement on a file that already has the table is harmless. The columns marked NOT NULL
        // in each table are exactly those given notNull true in onValidateSchema; changing one
        // side only makes validation fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`userKey` TEXT NOT NULL, `userAlias` TEXT, `userFirstName` TEXT, `userLastName` TEXT, PRIMARY KEY(`userKey`))");
        // This is the only index in the schema. onValidateSchema expects it under the same name,
        // on the same column, in ascending order, and as non-unique.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserEntity_userAlias` ON `UserEntity` (`userAlias`)");
        // No foreign key ties carOwnerUserKey to UserEntity. CarsAttendingEventView,
        // WeightDataView and CarsSelectView inner-join on it, so a car whose owner row is missing,
        // or whose owner key is null, is absent from all three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CarEntity` (`carKey` TEXT NOT NULL, `carDescription` TEXT, `carOwnerUserKey` TEXT, `carCreatorUserKey` TEXT, `emptyWeight` REAL NOT NULL, `pictureUrl` TEXT, `pictureHeight` INTEGER NOT NULL, `pictureWidth` INTEGER NOT NULL, `pictureThumbUrl` TEXT, `pictureThumbHeight` INTEGER NOT NULL, `pictureThumbWidth` INTEGER NOT NULL, `carIdentId` TEXT, `doesCountWeight` INTEGER NOT NULL, `defaultLoadTypeId` TEXT, PRIMARY KEY(`carKey`))");
        // countryKey is nullable and not constrained. ClubsView inner-joins on it, so a club with
        // a null or unknown countryKey does not appear in ClubsView.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClubEntity` (`clubKey` TEXT NOT NULL, `countryKey` TEXT, `clubName` TEXT, `editedByUserId` TEXT, `approved` INTEGER NOT NULL, PRIMARY KEY(`clubKey`))");
        // Country rows are only read through joins on countryKey, from ClubsView and EventView.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CountryEntity` (`countryKey` TEXT NOT NULL, `countryName` TEXT, `flagFileName` TEXT, PRIMARY KEY(`countryKey`))");
        // canceled and openForWeightData are INTEGER without NOT NULL, so they can hold null.
        // startDate is TEXT, and EventView sorts by it as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventEntity` (`eventKey` TEXT NOT NULL, `clubKey` TEXT, `locationKey` TEXT, `endTime` TEXT, `startTime` TEXT, `startDate` TEXT, `eventName` TEXT, `link` TEXT, `canceled` INTEGER, `openForWeightData` INTEGER, PRIMARY KEY(`eventKey`))");
        // clubKey here is also matched in EventView. A location is joined to an event only if it
        // belongs to the same club as the event.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationEntity` (`locationKey` TEXT NOT NULL, `locationName` TEXT, `clubKey` TEXT, `locationLink` TEXT, PRIMARY KEY(`locationKey`))");
        // freightTypeKey is what WeightDataEntity.freightTypeItemKey refers to in WeightDataView's
        // join.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FreightTypeEntity` (`freightTypeKey` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `freightTypeName` TEXT, PRIMARY KEY(`freightTypeKey`))");
        // Nothing enforces one membership per club and user. The same user entered twice for a
        // club under two clubMemberKeys yields two rows in ClubMemberView.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClubMemberEntity` (`clubMemberKey` TEXT NOT NULL, `clubKey` TEXT, `userKey` TEXT, `memberLevel` TEXT, PRIMARY KEY(`clubMemberKey`))");
        // The three load columns are NOT NULL, so every attendance row stores a number for each of
        // them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CarsAttendingEventEntity` (`carAttendingEventKey` TEXT NOT NULL, `clubKey` TEXT, `eventKey` TEXT, `carKey` TEXT, `carLoadSummary` REAL NOT NULL, `carLoadTotal` REAL NOT NULL, `carLoadCnt` INTEGER NOT NULL, PRIMARY KEY(`carAttendingEventKey`))");
        // This is the only table in which every column is NOT NULL. carEmptyWeight and
        // carTotalWeight feed the sums in both summary views through WeightDataView.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeightDataEntity` (`weightDataKey` TEXT NOT NULL, `eventKey` TEXT NOT NULL, `carKey` TEXT NOT NULL, `freightTypeItemKey` TEXT NOT NULL, `loggerUserKey` TEXT NOT NULL, `carEmptyWeight` REAL NOT NULL, `carTotalWeight` REAL NOT NULL, `logDate` INTEGER NOT NULL, PRIMARY KEY(`weightDataKey`))");
        // sendTime is nullable, and UserMessageView sorts by it ascending. SQLite places messages
        // with a null sendTime before all others in that order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserMessageEntity` (`messageId` TEXT NOT NULL, `receiverId` TEXT, `senderId` TEXT, `status` TEXT, `text` TEXT, `title` TEXT, `sendTime` INTEGER, PRIMARY KEY(`messageId`))");
        // The inner JOIN keeps only clubs whose countryKey matches a country row. Results are
        // sorted by clubName.
        _db.execSQL("CREATE VIEW `ClubsView` AS SELECT ClubEntity.clubKey, ClubEntity.countryKey, ClubEntity.clubName, ClubEntity.approved, CountryEntity.countryName, CountryEntity.flagFileName FROM ClubEntity JOIN CountryEntity ON ClubEntity.countryKey = CountryEntity.countryKey ORDER BY ClubEntity.clubName");
        // The comma list after JOIN, with one ON clause, is an inner join of all four tables. For
        // event E with clubKey C and locationKey L, a row appears only if location L has clubKey C
        // and club C has a matching country row.
        _db.execSQL("CREATE VIEW `EventView` AS SELECT EventEntity.eventKey, EventEntity.eventName, EventEntity.locationKey, EventEntity.clubKey, EventEntity.startTime, EventEntity.endTime, EventEntity.startDate, EventEntity.link, EventEntity.canceled, EventEntity.openForWeightData, LocationEntity.locationKey, LocationEntity.locationName, LocationEntity.clubKey, ClubEntity.clubKey, ClubEntity.countryKey, ClubEntity.clubName, CountryEntity.countryName, CountryEntity.flagFileName FROM EventEntity JOIN ClubEntity, CountryEntity, LocationEntity ON ClubEntity.countryKey = CountryEntity.countryKey AND EventEntity.clubKey = ClubEntity.clubKey AND LocationEntity.clubKey = ClubEntity.clubKey AND LocationEntity.locationKey = EventEntity.locationKey ORDER BY EventEntity.startDate");
        // This view uses a comma join with a WHERE clause. A membership whose club or user row is
        // missing yields no row, and rows are sorted by userAlias.
        _db.execSQL("CREATE VIEW `ClubMemberView` AS SELECT ClubEntity.clubKey, ClubEntity.clubName, UserEntity.userKey, UserEntity.userAlias, UserEntity.userFirstName, UserEntity.userLastName, ClubMemberEntity.userKey, ClubMemberEntity.clubKey, ClubMemberEntity.memberLevel, ClubMemberEntity.clubMemberKey FROM ClubEntity, UserEntity, ClubMemberEntity WHERE ClubEntity.clubKey = ClubMemberEntity.clubKey AND ClubMemberEntity.userKey=UserEntity.userKey ORDER BY UserEntity.userAlias");
        // CarEntity.emptyWeight is exposed as carEmptyWeight here. The view does not filter by
        // event and returns one row per attendance row whose car and owner exist, so callers
        // filter on the exposed eventKey.
        _db.execSQL("CREATE VIEW `CarsAttendingEventView` AS SELECT CarEntity.carKey, CarEntity.carDescription, CarEntity.carOwnerUserKey, CarEntity.pictureThumbUrl, CarEntity. pictureThumbHeight, CarEntity.pictureThumbWidth, CarEntity.carIdentId, CarEntity.doesCountWeight, CarEntity.emptyWeight AS carEmptyWeight, CarEntity.defaultLoadTypeId, CarsAttendingEventEntity.carLoadSummary, CarsAttendingEventEntity.carLoadTotal, CarsAttendingEventEntity.carLoadCnt, CarsAttendingEventEntity.carKey, CarsAttendingEventEntity.eventKey, UserEntity.userKey, UserEntity.userAlias, UserEntity.userFirstName, UserEntity.userLastName FROM CarEntity, UserEntity, CarsAttendingEventEntity WHERE CarEntity.carOwnerUserKey = UserEntity.userKey AND CarsAttendingEventEntity.carKey = CarEntity.carKey ORDER BY CarEntity.carDescription");
        // The user columns come from the car's owner, joined on CarEntity.carOwnerUserKey, not
        // from loggerUserKey. Rows are returned with the largest logDate first.
        _db.execSQL("CREATE VIEW `WeightDataView` AS SELECT WeightDataEntity.weightDataKey as weightDataKey, WeightDataEntity.eventKey AS eventKey, WeightDataEntity.carKey AS carKey, WeightDataEntity.freightTypeItemKey AS freightTypeItemKey, WeightDataEntity.loggerUserKey AS loggerUserKey, WeightDataEntity.carEmptyWeight as carEmptyWeight, WeightDataEntity.carTotalWeight as carTotalWeight, WeightDataEntity.logDate as logDate, WeightDataEntity.weightDataKey as weightDataKey, WeightDataEntity.eventKey as eventKey, CarEntity.carKey, CarEntity.carDescription AS carDescription, CarEntity.carOwnerUserKey AS carOwnerUserKey, CarEntity.emptyWeight AS emptyWeight, CarEntity.pictureUrl AS pictureUrl, CarEntity.pictureHeight AS pictureHeight, CarEntity.pictureWidth AS pictureWidth, CarEntity.pictureThumbUrl AS pictureThumbUrl, CarEntity.pictureThumbHeight AS pictureThumbHeight, CarEntity.pictureThumbWidth AS pictureThumbWidth, FreightTypeEntity.freightTypeKey, FreightTypeEntity.freightTypeName, UserEntity.userKey AS userKey, UserEntity.userAlias AS userAlias, UserEntity.userFirstName AS userFirstName, UserEntity.userLastName AS userLastName FROM WeightDataEntity JOIN FreightTypeEntity, CarEntity, UserEntity ON WeightDataEntity.carKey = CarEntity.carKey AND WeightDataEntity.freightTypeItemKey = FreightTypeEntity.freightTypeKey AND UserEntity.userKey = CarEntity.carOwnerUserKey ORDER BY WeightDataEntity.logDate DESC");
        // One row per car whose owner exists, sorted by owner key so that one owner's cars are
        // adjacent.
        _db.execSQL("CREATE VIEW `CarsSelectView` AS SELECT CarEntity.carKey, CarEntity.carIdentId, CarEntity.carDescription, CarEntity.carOwnerUserKey, CarEntity.pictureThumbUrl, CarEntity.pictureThumbHeight, CarEntity.pictureThumbWidth, CarEntity.pictureUrl, CarEntity.pictureHeight, CarEntity.pictureWidth, CarEntity.emptyWeight, UserEntity.userKey, UserEntity.userAlias AS userAlias, UserEntity.userFirstName, UserEntity.userLastName FROM CarEntity JOIN UserEntity ON CarEntity.carOwnerUserKey = UserEntity.userKey ORDER BY CarEntity.carOwnerUserKey");
        // The user columns describe the sender, because the join is on senderId. A message whose
        // sender row is missing is left out.
        _db.execSQL("CREATE VIEW `UserMessageView` AS SELECT UserMessageEntity.messageId, UserMessageEntity.receiverId, UserMessageEntity.senderId, UserMessageEntity.sendTime, UserMessageEntity.status, UserMessageEntity.text, UserMessageEntity.title, UserEntity.userKey, UserEntity.userAlias, UserEntity.userFirstName, UserEntity.userLastName FROM UserMessageEntity JOIN UserEntity ON UserMessageEntity.senderId = UserEntity.userKey ORDER BY UserMessageEntity.sendTime");
        // Groups by carKey and eventKey, so bare columns such as carDescription are taken from one
        // row of the group. For example, two rows of one car at one event with total 12.5 and empty
        // 2.0, and total 10.0 and empty 2.0, give sumCount 2, sumEmptyWeight 4.0, sumTotalWeight 22.5 and
        // sumLoadTotal 18.5.
        _db.execSQL("CREATE VIEW `WeightDataSumByCarView` AS SELECT carKey, count(carKey) AS sumCount, sum(carEmptyWeight) As sumEmptyWeight, sum(carTotalWeight) as sumTotalWeight,  (sum(carTotalWeight)-sum(carEmptyWeight)) as sumLoadTotal, carDescription , emptyWeight,  pictureThumbUrl, pictureThumbHeight, pictureThumbWidth,  userKey, userAlias, pictureHeight, pictureWidth, pictureUrl, eventKey  FROM WeightDataView group by carKey, eventKey");
        // This view and the one above both read WeightDataView, which is created before them. For
        // example, two rows for freight type F at event E, with totals 8.0 and 6.0 and empty
        // weights 3.0 and 1.5, give sumCount 2 and sumLoadTotal 14.0 minus 4.5, which is 9.5.
        _db.execSQL("CREATE VIEW `WeightDataSumByFreightTypeView` AS SELECT eventKey,  (sum(carTotalWeight)-sum(carEmptyWeight)) as sumLoadTotal,  count(freightTypeKey) as sumCount,  freightTypeKey, freightTypeName  FROM WeightDataView group by freightTypeKey, eventKey");
        // room_master_table sits beside the schema tables but is not among the eleven tables in
        // the tracker or in clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, even if this runs again. The hash
        // text must equal the first string passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2139a3b7e17039658e1a014757437e75')");
      }

      // Drops every table and view with IF EXISTS, so an object that is already missing does not
      // stop the sequence. Afterwards it calls onDestructiveMigration on each entry of mCallbacks.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CarEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ClubEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CountryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `EventEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `LocationEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `FreightTypeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ClubMemberEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CarsAttendingEventEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `WeightDataEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `UserMessageEntity`");
        // The views are dropped after the tables, and all drops complete before the callbacks are
        // told about the destructive migration.
        _db.execSQL("DROP VIEW IF EXISTS `ClubsView`");
        _db.execSQL("DROP VIEW IF EXISTS `EventView`");
        _db.execSQL("DROP VIEW IF EXISTS `ClubMemberView`");
        _db.execSQL("DROP VIEW IF EXISTS `CarsAttendingEventView`");
        _db.execSQL("DROP VIEW IF EXISTS `WeightDataView`");
        _db.execSQL("DROP VIEW IF EXISTS `CarsSelectView`");
        _db.execSQL("DROP VIEW IF EXISTS `UserMessageView`");
        _db.execSQL("DROP VIEW IF EXISTS `WeightDataSumByCarView`");
        _db.execSQL("DROP VIEW IF EXISTS `WeightDataSumByFreightTypeView`");
        // mCallbacks may be null, in which case nothing is called. The size is read once before the loop,
        // so entries added during the loop are not visited. The same applies to the loops below.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Calls only onCreate on each entry of mCallbacks, if it is set.
      @Override
      protected void onCreate(final SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is assigned before the tracker init and the entries' onOpen run, so all of them run with the field
      // already set to this connection.
      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs to run before migrations for this schema.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers that DBUtil recognises in the migrated file. No
        // statement in createAllTables creates such a trigger.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the eleven tables in creation order, then the nine views, and returns at the first
      // difference. A file with two wrong tables therefore reports only the earlier one. A
      // successful result is returned only after every check has passed.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // The TableInfo.Column arguments used here are the name, the SQL type, the notNull flag,
        // the position in the primary key (1 for the key column, 0 for others) and the default
        // value, which is null for every column.
        final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsUserEntity.put("userKey", new TableInfo.Column("userKey", "TEXT", true, 1, null, 1));
        _columnsUserEntity.put("userAlias", new TableInfo.Column("userAlias", "TEXT", false, 0, null, 1));
        _columnsUserEntity.put("userFirstName", new TableInfo.Column("userFirstName", "TEXT", false, 0, null, 1));
        _columnsUserEntity.put("userLastName", new TableInfo.Column("userLastName", "TEXT", false, 0, null, 1));
        // Foreign-key sets are empty for every table, because no CREATE TABLE statement above
        // declares a foreign key.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(1);
        // Must match the CREATE INDEX for UserEntity: same name, non-unique, on userAlias,
        // ascending.
        _indicesUserEntity.add(new TableInfo.Index("index_UserEntity_userAlias", false, Arrays.asList("userAlias"), Arrays.asList("ASC")));
        final TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
        // TableInfo.read reads the structure of the table as it exists in the opened file.
        // TableInfo.equals then compares it with the expected description built just above.
        final TableInfo _existingUserEntity = TableInfo.read(_db, "UserEntity");
        if (!_infoUserEntity.equals(_existingUserEntity)) {
          // Both descriptions go into the message, so a failure shows the expected and found
          // column lists side by side.
          return new RoomOpenHelper.ValidationResult(false, "UserEntity(de.caldetix.android.roomPart.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity);
        }
        // CarEntity has fourteen columns. The seven with notNull true are exactly the seven
        // declared NOT NULL in its CREATE TABLE.
        final HashMap<String, TableInfo.Column> _columnsCarEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsCarEntity.put("carKey", new TableInfo.Column("carKey", "TEXT", true, 1, null, 1));
        _columnsCarEntity.put("carDescription", new TableInfo.Column("carDescription", "TEXT", false, 0, null, 1));
        _columnsCarEntity.put("carOwnerUserKey", new TableInfo.Column("carOwnerUserKey", "TEXT", false, 0, null, 1));
        _columnsCarEntity.put("carCreatorUserKey", new TableInfo.Column("carCreatorUserKey", "TEXT", false, 0, null, 1));
        _columnsCarEntity.put("emptyWeight", new TableInfo.Column("emptyWeight", "REAL", true, 0, null, 1));
        _columnsCarEntity.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", false, 0, null, 1));
        _columnsCarEntity.put("pictureHeight", new TableInfo.Column("pictureHeight", "INTEGER", true, 0, null, 1));
        _columnsCarEntity.put("pictureWidth", new TableInfo.Column("pictureWidth", "INTEGER", true, 0, null, 1));
        _columnsCarEntity.put("pictureThumbUrl", new TableInfo.Column("pictureThumbUrl", "TEXT", false, 0, null, 1));
        _columnsCarEntity.put("pictureThumbHeight", new TableInfo.Column("pictureThumbHeight", "INTEGER", true, 0, null, 1));
        _columnsCarEntity.put("pictureThumbWidth", new TableInfo.Column("pictureThumbWidth", "INTEGER", true, 0, null, 1));
        _columnsCarEntity.put("carIdentId", new TableInfo.Column("carIdentId", "TEXT", false, 0, null, 1));
        _columnsCarEntity.put("doesCountWeight", new TableInfo.Column("doesCountWeight", "INTEGER", true, 0, null, 1));
        _columnsCarEntity.put("defaultLoadTypeId", new TableInfo.Column("defaultLoadTypeId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarEntity = new TableInfo("CarEntity", _columnsCarEntity, _foreignKeysCarEntity, _indicesCarEntity);
        final TableInfo _existingCarEntity = TableInfo.read(_db, "CarEntity");
        if (!_infoCarEntity.equals(_existingCarEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CarEntity(de.caldetix.android.roomPart.CarEntity).\n"
                  + " Expected:\n" + _infoCarEntity + "\n"
                  + " Found:\n" + _existingCarEntity);
        }
        // approved is the only NOT NULL column besides the key, as in its CREATE TABLE.
        final HashMap<String, TableInfo.Column> _columnsClubEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsClubEntity.put("clubKey", new TableInfo.Column("clubKey", "TEXT", true, 1, null, 1));
        _columnsClubEntity.put("countryKey", new TableInfo.Column("countryKey", "TEXT", false, 0, null, 1));
        _columnsClubEntity.put("clubName", new TableInfo.Column("clubName", "TEXT", false, 0, null, 1));
        _columnsClubEntity.put("editedByUserId", new TableInfo.Column("editedByUserId", "TEXT", false, 0, null, 1));
        _columnsClubEntity.put("approved", new TableInfo.Column("approved", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClubEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClubEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClubEntity = new TableInfo("ClubEntity", _columnsClubEntity, _foreignKeysClubEntity, _indicesClubEntity);
        final TableInfo _existingClubEntity = TableInfo.read(_db, "ClubEntity");
        if (!_infoClubEntity.equals(_existingClubEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ClubEntity(de.caldetix.android.roomPart.ClubEntity).\n"
                  + " Expected:\n" + _infoClubEntity + "\n"
                  + " Found:\n" + _existingClubEntity);
        }
        // Only countryKey is required; the name and flag file name may be null.
        final HashMap<String, TableInfo.Column> _columnsCountryEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsCountryEntity.put("countryKey", new TableInfo.Column("countryKey", "TEXT", true, 1, null, 1));
        _columnsCountryEntity.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
        _columnsCountryEntity.put("flagFileName", new TableInfo.Column("flagFileName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryEntity = new TableInfo("CountryEntity", _columnsCountryEntity, _foreignKeysCountryEntity, _indicesCountryEntity);
        final TableInfo _existingCountryEntity = TableInfo.read(_db, "CountryEntity");
        if (!_infoCountryEntity.equals(_existingCountryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CountryEntity(de.caldetix.android.roomPart.CountryEntity).\n"
                  + " Expected:\n" + _infoCountryEntity + "\n"
                  + " Found:\n" + _existingCountryEntity);
        }
        // canceled and openForWeightData are expected as nullable INTEGER, matching their CREATE
        // TABLE.
        final HashMap<String, TableInfo.Column> _columnsEventEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsEventEntity.put("eventKey", new TableInfo.Column("eventKey", "TEXT", true, 1, null, 1));
        _columnsEventEntity.put("clubKey", new TableInfo.Column("clubKey", "TEXT", false, 0, null, 1));
        _columnsEventEntity.put("locationKey", new TableInfo.Column("locationKey", "TEXT", false, 0, null, 1));
        _columnsEventEntity.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
        _columnsEventEntity.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
        _columnsEventEntity.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, 1));
        _columnsEventEntity.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, 1));
        _columnsEventEntity.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsEventEntity.put("canceled", new TableInfo.Column("canceled", "INTEGER", false, 0, null, 1));
        _columnsEventEntity.put("openForWeightData", new TableInfo.Column("openForWeightData", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventEntity = new TableInfo("EventEntity", _columnsEventEntity, _foreignKeysEventEntity, _indicesEventEntity);
        final TableInfo _existingEventEntity = TableInfo.read(_db, "EventEntity");
        if (!_infoEventEntity.equals(_existingEventEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EventEntity(de.caldetix.android.roomPart.EventEntity).\n"
                  + " Expected:\n" + _infoEventEntity + "\n"
                  + " Found:\n" + _existingEventEntity);
        }
        // The four LocationEntity columns are checked; only locationKey is required.
        final HashMap<String, TableInfo.Column> _columnsLocationEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsLocationEntity.put("locationKey", new TableInfo.Column("locationKey", "TEXT", true, 1, null, 1));
        _columnsLocationEntity.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, 1));
        _columnsLocationEntity.put("clubKey", new TableInfo.Column("clubKey", "TEXT", false, 0, null, 1));
        _columnsLocationEntity.put("locationLink", new TableInfo.Column("locationLink", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationEntity = new TableInfo("LocationEntity", _columnsLocationEntity, _foreignKeysLocationEntity, _indicesLocationEntity);
        final TableInfo _existingLocationEntity = TableInfo.read(_db, "LocationEntity");
        if (!_infoLocationEntity.equals(_existingLocationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LocationEntity(de.caldetix.android.roomPart.LocationEntity).\n"
                  + " Expected:\n" + _infoLocationEntity + "\n"
                  + " Found:\n" + _existingLocationEntity);
        }
        // isActive must be NOT NULL INTEGER, while freightTypeName is nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsFreightTypeEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsFreightTypeEntity.put("freightTypeKey", new TableInfo.Column("freightTypeKey", "TEXT", true, 1, null, 1));
        _columnsFreightTypeEntity.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        _columnsFreightTypeEntity.put("freightTypeName", new TableInfo.Column("freightTypeName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFreightTypeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFreightTypeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFreightTypeEntity = new TableInfo("FreightTypeEntity", _columnsFreightTypeEntity, _foreignKeysFreightTypeEntity, _indicesFreightTypeEntity);
        final TableInfo _existingFreightTypeEntity = TableInfo.read(_db, "FreightTypeEntity");
        if (!_infoFreightTypeEntity.equals(_existingFreightTypeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FreightTypeEntity(de.caldetix.android.roomPart.FreightTypeEntity).\n"
                  + " Expected:\n" + _infoFreightTypeEntity + "\n"
                  + " Found:\n" + _existingFreightTypeEntity);
        }
        // ClubMemberEntity is expected with no index, so no uniqueness on clubKey and userKey is
        // checked.
        final HashMap<String, TableInfo.Column> _columnsClubMemberEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsClubMemberEntity.put("clubMemberKey", new TableInfo.Column("clubMemberKey", "TEXT", true, 1, null, 1));
        _columnsClubMemberEntity.put("clubKey", new TableInfo.Column("clubKey", "TEXT", false, 0, null, 1));
        _columnsClubMemberEntity.put("userKey", new TableInfo.Column("userKey", "TEXT", false, 0, null, 1));
        _columnsClubMemberEntity.put("memberLevel", new TableInfo.Column("memberLevel", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClubMemberEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClubMemberEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClubMemberEntity = new TableInfo("ClubMemberEntity", _columnsClubMemberEntity, _foreignKeysClubMemberEntity, _indicesClubMemberEntity);
        final TableInfo _existingClubMemberEntity = TableInfo.read(_db, "ClubMemberEntity");
        if (!_infoClubMemberEntity.equals(_existingClubMemberEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ClubMemberEntity(de.caldetix.android.roomPart.ClubMemberEntity).\n"
                  + " Expected:\n" + _infoClubMemberEntity + "\n"
                  + " Found:\n" + _existingClubMemberEntity);
        }
        // The three load columns must be NOT NULL, with REAL for the two sums and INTEGER for the
        // count.
        final HashMap<String, TableInfo.Column> _columnsCarsAttendingEventEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsCarsAttendingEventEntity.put("carAttendingEventKey", new TableInfo.Column("carAttendingEventKey", "TEXT", true, 1, null, 1));
        _columnsCarsAttendingEventEntity.put("clubKey", new TableInfo.Column("clubKey", "TEXT", false, 0, null, 1));
        _columnsCarsAttendingEventEntity.put("eventKey", new TableInfo.Column("eventKey", "TEXT", false, 0, null, 1));
        _columnsCarsAttendingEventEntity.put("carKey", new TableInfo.Column("carKey", "TEXT", false, 0, null, 1));
        _columnsCarsAttendingEventEntity.put("carLoadSummary", new TableInfo.Column("carLoadSummary", "REAL", true, 0, null, 1));
        _columnsCarsAttendingEventEntity.put("carLoadTotal", new TableInfo.Column("carLoadTotal", "REAL", true, 0, null, 1));
        _columnsCarsAttendingEventEntity.put("carLoadCnt", new TableInfo.Column("carLoadCnt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarsAttendingEventEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarsAttendingEventEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarsAttendingEventEntity = new TableInfo("CarsAttendingEventEntity", _columnsCarsAttendingEventEntity, _foreignKeysCarsAttendingEventEntity, _indicesCarsAttendingEventEntity);
        final TableInfo _existingCarsAttendingEventEntity = TableInfo.read(_db, "CarsAttendingEventEntity");
        if (!_infoCarsAttendingEventEntity.equals(_existingCarsAttendingEventEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CarsAttendingEventEntity(de.caldetix.android.roomPart.CarsAttendingEventEntity).\n"
                  + " Expected:\n" + _infoCarsAttendingEventEntity + "\n"
                  + " Found:\n" + _existingCarsAttendingEventEntity);
        }
        // All eight WeightDataEntity columns are expected NOT NULL, and only weightDataKey is part
        // of the primary key.
        final HashMap<String, TableInfo.Column> _columnsWeightDataEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsWeightDataEntity.put("weightDataKey", new TableInfo.Column("weightDataKey", "TEXT", true, 1, null, 1));
        _columnsWeightDataEntity.put("eventKey", new TableInfo.Column("eventKey", "TEXT", true, 0, null, 1));
        _columnsWeightDataEntity.put("carKey", new TableInfo.Column("carKey", "TEXT", true, 0, null, 1));
        _columnsWeightDataEntity.put("freightTypeItemKey", new TableInfo.Column("freightTypeItemKey", "TEXT", true, 0, null, 1));
        _columnsWeightDataEntity.put("loggerUserKey", new TableInfo.Column("loggerUserKey", "TEXT", true, 0, null, 1));
        _columnsWeightDataEntity.put("carEmptyWeight", new TableInfo.Column("carEmptyWeight", "REAL", true, 0, null, 1));
        _columnsWeightDataEntity.put("carTotalWeight", new TableInfo.Column("carTotalWeight", "REAL", true, 0, null, 1));
        _columnsWeightDataEntity.put("logDate", new TableInfo.Column("logDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeightDataEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeightDataEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeightDataEntity = new TableInfo("WeightDataEntity", _columnsWeightDataEntity, _foreignKeysWeightDataEntity, _indicesWeightDataEntity);
        final TableInfo _existingWeightDataEntity = TableInfo.read(_db, "WeightDataEntity");
        if (!_infoWeightDataEntity.equals(_existingWeightDataEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "WeightDataEntity(de.caldetix.android.roomPart.WeightDataEntity).\n"
                  + " Expected:\n" + _infoWeightDataEntity + "\n"
                  + " Found:\n" + _existingWeightDataEntity);
        }
        // sendTime is expected as nullable INTEGER, matching its CREATE TABLE.
        final HashMap<String, TableInfo.Column> _columnsUserMessageEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsUserMessageEntity.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, 1));
        _columnsUserMessageEntity.put("receiverId", new TableInfo.Column("receiverId", "TEXT", false, 0, null, 1));
        _columnsUserMessageEntity.put("senderId", new TableInfo.Column("senderId", "TEXT", false, 0, null, 1));
        _columnsUserMessageEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsUserMessageEntity.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsUserMessageEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsUserMessageEntity.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserMessageEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserMessageEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserMessageEntity = new TableInfo("UserMessageEntity", _columnsUserMessageEntity, _foreignKeysUserMessageEntity, _indicesUserMessageEntity);
        final TableInfo _existingUserMessageEntity = TableInfo.read(_db, "UserMessageEntity");
        if (!_infoUserMessageEntity.equals(_existingUserMessageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UserMessageEntity(de.caldetix.android.roomPart.UserMessageEntity).\n"
                  + " Expected:\n" + _infoUserMessageEntity + "\n"
                  + " Found:\n" + _existingUserMessageEntity);
        }
        // Views are compared by name and full SQL text. Any change to a CREATE VIEW statement in
        // createAllTables must be copied here character for character, spaces included, or
        // validation fails.
        final ViewInfo _infoClubsView = new ViewInfo("ClubsView", "CREATE VIEW `ClubsView` AS SELECT ClubEntity.clubKey, ClubEntity.countryKey, ClubEntity.clubName, ClubEntity.approved, CountryEntity.countryName, CountryEntity.flagFileName FROM ClubEntity JOIN CountryEntity ON ClubEntity.countryKey = CountryEntity.countryKey ORDER BY ClubEntity.clubName");
        final ViewInfo _existingClubsView = ViewInfo.read(_db, "ClubsView");
        if (!_infoClubsView.equals(_existingClubsView)) {
          return new RoomOpenHelper.ValidationResult(false, "ClubsView(de.caldetix.android.roomPart.ClubsView).\n"
                  + " Expected:\n" + _infoClubsView + "\n"
                  + " Found:\n" + _existingClubsView);
        }
        final ViewInfo _infoEventView = new ViewInfo("EventView", "CREATE VIEW `EventView` AS SELECT EventEntity.eventKey, EventEntity.eventName, EventEntity.locationKey, EventEntity.clubKey, EventEntity.startTime, EventEntity.endTime, EventEntity.startDate, EventEntity.link, EventEntity.canceled, EventEntity.openForWeightData, LocationEntity.locationKey, LocationEntity.locationName, LocationEntity.clubKey, ClubEntity.clubKey, ClubEntity.countryKey, ClubEntity.clubName, CountryEntity.countryName, CountryEntity.flagFileName FROM EventEntity JOIN ClubEntity, CountryEntity, LocationEntity ON ClubEntity.countryKey = CountryEntity.countryKey AND EventEntity.clubKey = ClubEntity.clubKey AND LocationEntity.clubKey = ClubEntity.clubKey AND LocationEntity.locationKey = EventEntity.locationKey ORDER BY EventEntity.startDate");
        final ViewInfo _existingEventView = ViewInfo.read(_db, "EventView");
        if (!_infoEventView.equals(_existingEventView)) {
          return new RoomOpenHelper.ValidationResult(false, "EventView(de.caldetix.android.roomPart.EventView).\n"
                  + " Expected:\n" + _infoEventView + "\n"
                  + " Found:\n" + _existingEventView);
        }
        final ViewInfo _infoClubMemberView = new ViewInfo("ClubMemberView", "CREATE VIEW `ClubMemberView` AS SELECT ClubEntity.clubKey, ClubEntity.clubName, UserEntity.userKey, UserEntity.userAlias, UserEntity.userFirstName, UserEntity.userLastName, ClubMemberEntity.userKey, ClubMemberEntity.clubKey, ClubMemberEntity.memberLevel, ClubMemberEntity.clubMemberKey FROM ClubEntity, UserEntity, ClubMemberEntity WHERE ClubEntity.clubKey = ClubMemberEntity.clubKey AND ClubMemberEntity.userKey=UserEntity.userKey ORDER BY UserEntity.userAlias");
        final ViewInfo _existingClubMemberView = ViewInfo.read(_db, "ClubMemberView");
        if (!_infoClubMemberView.equals(_existingClubMemberView)) {
          return new RoomOpenHelper.ValidationResult(false, "ClubMemberView(de.caldetix.android.roomPart.ClubMemberView).\n"
                  + " Expected:\n" + _infoClubMemberView + "\n"
                  + " Found:\n" + _existingClubMemberView);
        }
        final ViewInfo _infoCarsAttendingEventView = new ViewInfo("CarsAttendingEventView", "CREATE VIEW `CarsAttendingEventView` AS SELECT CarEntity.carKey, CarEntity.carDescription, CarEntity.carOwnerUserKey, CarEntity.pictureThumbUrl, CarEntity. pictureThumbHeight, CarEntity.pictureThumbWidth, CarEntity.carIdentId, CarEntity.doesCountWeight, CarEntity.emptyWeight AS carEmptyWeight, CarEntity.defaultLoadTypeId, CarsAttendingEventEntity.carLoadSummary, CarsAttendingEventEntity.carLoadTotal, CarsAttendingEventEntity.carLoadCnt, CarsAttendingEventEntity.carKey, CarsAttendingEventEntity.eventKey, UserEntity.userKey, UserEntity.userAlias, UserEntity.userFirstName, UserEntity.userLastName FROM CarEntity, UserEntity, CarsAttendingEventEntity WHERE CarEntity.carOwnerUserKey = UserEntity.userKey AND CarsAttendingEventEntity.carKey = CarEntity.carKey ORDER BY CarEntity.carDescription");
        final ViewInfo _existingCarsAttendingEventView = ViewInfo.read(_db, "CarsAttendingEventView");
        if (!_infoCarsAttendingEventView.equals(_existingCarsAttendingEventView)) {
          return new RoomOpenHelper.ValidationResult(false, "CarsAttendingEventView(de.caldetix.android.roomPart.CarsAttendingEventView).\n"
                  + " Expected:\n" + _infoCarsAttendingEventView + "\n"
                  + " Found:\n" + _existingCarsAttendingEventView);
        }
        final ViewInfo _infoWeightDataView = new ViewInfo("WeightDataView", "CREATE VIEW `WeightDataView` AS SELECT WeightDataEntity.weightDataKey as weightDataKey, WeightDataEntity.eventKey AS eventKey, WeightDataEntity.carKey AS carKey, WeightDataEntity.freightTypeItemKey AS freightTypeItemKey, WeightDataEntity.loggerUserKey AS loggerUserKey, WeightDataEntity.carEmptyWeight as carEmptyWeight, WeightDataEntity.carTotalWeight as carTotalWeight, WeightDataEntity.logDate as logDate, WeightDataEntity.weightDataKey as weightDataKey, WeightDataEntity.eventKey as eventKey, CarEntity.carKey, CarEntity.carDescription AS carDescription, CarEntity.carOwnerUserKey AS carOwnerUserKey, CarEntity.emptyWeight AS emptyWeight, CarEntity.pictureUrl AS pictureUrl, CarEntity.pictureHeight AS pictureHeight, CarEntity.pictureWidth AS pictureWidth, CarEntity.pictureThumbUrl AS pictureThumbUrl, CarEntity.pictureThumbHeight AS pictureThumbHeight, CarEntity.pictureThumbWidth AS pictureThumbWidth, FreightTypeEntity.freightTypeKey, FreightTypeEntity.freightTypeName, UserEntity.userKey AS userKey, UserEntity.userAlias AS userAlias, UserEntity.userFirstName AS userFirstName, UserEntity.userLastName AS userLastName FROM WeightDataEntity JOIN FreightTypeEntity, CarEntity, UserEntity ON WeightDataEntity.carKey = CarEntity.carKey AND WeightDataEntity.freightTypeItemKey = FreightTypeEntity.freightTypeKey AND UserEntity.userKey = CarEntity.carOwnerUserKey ORDER BY WeightDataEntity.logDate DESC");
        final ViewInfo _existingWeightDataView = ViewInfo.read(_db, "WeightDataView");
        if (!_infoWeightDataView.equals(_existingWeightDataView)) {
          return new RoomOpenHelper.ValidationResult(false, "WeightDataView(de.caldetix.android.roomPart.WeightDataView).\n"
                  + " Expected:\n" + _infoWeightDataView + "\n"
                  + " Found:\n" + _existingWeightDataView);
        }
        final ViewInfo _infoCarsSelectView = new ViewInfo("CarsSelectView", "CREATE VIEW `CarsSelectView` AS SELECT CarEntity.carKey, CarEntity.carIdentId, CarEntity.carDescription, CarEntity.carOwnerUserKey, CarEntity.pictureThumbUrl, CarEntity.pictureThumbHeight, CarEntity.pictureThumbWidth, CarEntity.pictureUrl, CarEntity.pictureHeight, CarEntity.pictureWidth, CarEntity.emptyWeight, UserEntity.userKey, UserEntity.userAlias AS userAlias, UserEntity.userFirstName, UserEntity.userLastName FROM CarEntity JOIN UserEntity ON CarEntity.carOwnerUserKey = UserEntity.userKey ORDER BY CarEntity.carOwnerUserKey");
        final ViewInfo _existingCarsSelectView = ViewInfo.read(_db, "CarsSelectView");
        if (!_infoCarsSelectView.equals(_existingCarsSelectView)) {
          return new RoomOpenHelper.ValidationResult(false, "CarsSelectView(de.caldetix.android.roomPart.CarsSelectView).\n"
                  + " Expected:\n" + _infoCarsSelectView + "\n"
                  + " Found:\n" + _existingCarsSelectView);
        }
        final ViewInfo _infoUserMessageView = new ViewInfo("UserMessageView", "CREATE VIEW `UserMessageView` AS SELECT UserMessageEntity.messageId, UserMessageEntity.receiverId, UserMessageEntity.senderId, UserMessageEntity.sendTime, UserMessageEntity.status, UserMessageEntity.text, UserMessageEntity.title, UserEntity.userKey, UserEntity.userAlias, UserEntity.userFirstName, UserEntity.userLastName FROM UserMessageEntity JOIN UserEntity ON UserMessageEntity.senderId = UserEntity.userKey ORDER BY UserMessageEntity.sendTime");
        final ViewInfo _existingUserMessageView = ViewInfo.read(_db, "UserMessageView");
        if (!_infoUserMessageView.equals(_existingUserMessageView)) {
          return new RoomOpenHelper.ValidationResult(false, "UserMessageView(de.caldetix.android.roomPart.UserMessageView).\n"
                  + " Expected:\n" + _infoUserMessageView + "\n"
                  + " Found:\n" + _existingUserMessageView);
        }
        // The two summary views are checked last, after WeightDataView, which they read.
        final ViewInfo _infoWeightDataSumByCarView = new ViewInfo("WeightDataSumByCarView", "CREATE VIEW `WeightDataSumByCarView` AS SELECT carKey, count(carKey) AS sumCount, sum(carEmptyWeight) As sumEmptyWeight, sum(carTotalWeight) as sumTotalWeight,  (sum(carTotalWeight)-sum(carEmptyWeight)) as sumLoadTotal, carDescription , emptyWeight,  pictureThumbUrl, pictureThumbHeight, pictureThumbWidth,  userKey, userAlias, pictureHeight, pictureWidth, pictureUrl, eventKey  FROM WeightDataView group by carKey, eventKey");
        final ViewInfo _existingWeightDataSumByCarView = ViewInfo.read(_db, "WeightDataSumByCarView");
        if (!_infoWeightDataSumByCarView.equals(_existingWeightDataSumByCarView)) {
          return new RoomOpenHelper.ValidationResult(false, "WeightDataSumByCarView(de.caldetix.android.roomPart.WeightDataSumByCarView).\n"
                  + " Expected:\n" + _infoWeightDataSumByCarView + "\n"
                  + " Found:\n" + _existingWeightDataSumByCarView);
        }
        final ViewInfo _infoWeightDataSumByFreightTypeView = new ViewInfo("WeightDataSumByFreightTypeView", "CREATE VIEW `WeightDataSumByFreightTypeView` AS SELECT eventKey,  (sum(carTotalWeight)-sum(carEmptyWeight)) as sumLoadTotal,  count(freightTypeKey) as sumCount,  freightTypeKey, freightTypeName  FROM WeightDataView group by freightTypeKey, eventKey");
        final ViewInfo _existingWeightDataSumByFreightTypeView = ViewInfo.read(_db, "WeightDataSumByFreightTypeView");
        if (!_infoWeightDataSumByFreightTypeView.equals(_existingWeightDataSumByFreightTypeView)) {
          return new RoomOpenHelper.ValidationResult(false, "WeightDataSumByFreightTypeView(de.caldetix.android.roomPart.WeightDataSumByFreightTypeView).\n"
                  + " Expected:\n" + _infoWeightDataSumByFreightTypeView + "\n"
                  + " Found:\n" + _existingWeightDataSumByFreightTypeView);
        }
        // Reached only when every table and view matched, so the open continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2139a3b7e17039658e1a014757437e75", "ac7e9bd31686216bf215076de01ff9f7");
    // The builder receives the context, the name and the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration builds the helper around the callback. The callback
    // methods run only when a database connection is later requested from the helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so this class supplies no automatic migration between schema
    // versions.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No AutoMigrationSpec classes are needed, matching the empty migration list above.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  /**
   * Maps each interface to the list returned by getRequiredConverters() of the class its getter below
   * instantiates. Several names differ: ClubDao2 uses ClubDaoImpl, ClubDao uses
   * FreightTypeDaoImpl, EventQueryDao uses EventDaoImpl2, AttendingCarsDao uses WeightDataDaoImpl
   * and SyncDao uses UserMessageDaoImpl. Changing the class a getter builds means changing its
   * entry here too.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map is built on every call; it has one entry per DAO interface listed.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CarDao.class, CarDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ClubDao2.class, ClubDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ClubMemberViewAllDao.class, ClubMemberViewAllDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ClubDao.class, FreightTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EventQueryDao.class, EventDaoImpl2.getRequiredConverters());
    _typeConvertersMap.put(ClubMemberWriter.class, ClubMemberWriterImpl.getRequiredConverters());
    _typeConvertersMap.put(ClubMemberViewDao.class, ClubMemberViewDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CarAttendanceDao.class, CarAttendanceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CarAttendingEventDao.class, CarAttendingEventDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserMessageStore.class, UserMessageStoreImpl.getRequiredConverters());
    _typeConvertersMap.put(AttendingCarsDao.class, WeightDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CarDao2.class, CarDaoImpl2.getRequiredConverters());
    _typeConvertersMap.put(SyncDao.class, UserMessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserMessageViewDao.class, UserMessageViewDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WeightSumDao.class, WeightSumDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public CarDao carDao() {
    // This is the pattern every getter below follows. A non-null field is returned without
    // locking. Otherwise the thread locks the database object and checks again, so two threads
    // racing on first use build exactly one CarDaoImpl. The loser of the race finds the field set
    // and returns the same object.
    if (_carDao != null) {
      return _carDao;
    } else {
      synchronized(this) {
        if(_carDao == null) {
          // The DAO receives this database and is created at most once per database instance.
          _carDao = new CarDaoImpl(this);
        }
        return _carDao;
      }
    }
  }


  @Override
  public CarAttendingEventDao carAttendingEventDao() {
    // The unlocked read is enough once the field is set, because the field is volatile.
    if (_carAttendingEventDao != null) {
      return _carAttendingEventDao;
    } else {
      synchronized(this) {
        if(_carAttendingEventDao == null) {
          // CarAttendingEventDaoImpl is created here and never replaced afterwards.
          _carAttendingEventDao = new CarAttendingEventDaoImpl(this);
        }
        return _carAttendingEventDao;
      }
    }
  }

  @Override
  public CarAttendanceDao carAttendanceDao() {
    // All getters lock the same object, this. A thread building one DAO briefly delays first-time
    // calls to any other getter.
    if (_carAttendanceDao != null) {
      return _carAttendanceDao;
    } else {
      synchronized(this) {
        if(_carAttendanceDao == null) {
          // CarAttendanceDaoImpl is built on the first call that finds the field still null inside
          // the lock.
          _carAttendanceDao = new CarAttendanceDaoImpl(this);
        }
        return _carAttendanceDao;
      }
    }
  }

  @Override
  public CarDao2 carDao2() {
    // After the first call, this check returns the cached CarDaoImpl2 without locking.
    if (_carDao2 != null) {
      return _carDao2;
    } else {
      synchronized(this) {
        if(_carDao2 == null) {
          // The second null check inside the lock keeps a racing thread from replacing an instance
          // already handed out.
          _carDao2 = new CarDaoImpl2(this);
        }
        return _carDao2;
      }
    }
  }

  @Override
  public ClubDao2 clubDao2() {
    // The field is typed ClubDao2 but holds a ClubDaoImpl, the same class whose converters are
    // registered for ClubDao2.
    if (_clubDao2 != null) {
      return _clubDao2;
    } else {
      synchronized(this) {
        if(_clubDao2 == null) {
          // ClubDaoImpl is built once and then shared by every caller of clubDao2.
          _clubDao2 = new ClubDaoImpl(this);
        }
        return _clubDao2;
      }
    }
  }

  @Override
  public ClubMemberWriter clubMemberWriter() {
    // The cached ClubMemberWriter is shared across threads after its first creation.
    if (_clubMemberWriter != null) {
      return _clubMemberWriter;
    } else {
      synchronized(this) {
        if(_clubMemberWriter == null) {
          // Inside the lock, the field is set only if no other thread set it first.
          _clubMemberWriter = new ClubMemberWriterImpl(this);
        }
        return _clubMemberWriter;
      }
    }
  }

  @Override
  public ClubMemberViewDao clubMemberViewDao() {
    // The return inside the synchronized block reads the field under the lock, so it sees
    // whichever thread's object won.
    if (_clubMemberViewDao != null) {
      return _clubMemberViewDao;
    } else {
      synchronized(this) {
        if(_clubMemberViewDao == null) {
          // ClubMemberViewDaoImpl is constructed with this database on first use.
          _clubMemberViewDao = new ClubMemberViewDaoImpl(this);
        }
        return _clubMemberViewDao;
      }
    }
  }

  @Override
  public ClubMemberViewAllDao clubMemberViewAllDao() {
    // Returns the single ClubMemberViewAllDaoImpl shared by all callers of this database.
    if (_clubMemberViewAllDao != null) {
      return _clubMemberViewAllDao;
    } else {
      synchronized(this) {
        if(_clubMemberViewAllDao == null) {
          // Built only after the second null check passes under the lock.
          _clubMemberViewAllDao = new ClubMemberViewAllDaoImpl(this);
        }
        return _clubMemberViewAllDao;
      }
    }
  }

  @Override
  public EventDao eventDao() {
    // Repeated calls return the same EventDaoImpl, so any state it holds is shared by all callers.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          // EventDaoImpl is created at most once per database instance.
          _eventDao = new EventDaoImpl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public EventQueryDao eventQueryDao() {
    // The field is typed EventQueryDao and holds an EventDaoImpl2, distinct from the EventDaoImpl
    // behind eventDao.
    if (_eventQueryDao != null) {
      return _eventQueryDao;
    } else {
      synchronized(this) {
        if(_eventQueryDao == null) {
          // The two event DAO getters use separate fields. Creating one does not create the other.
          _eventQueryDao = new EventDaoImpl2(this);
        }
        return _eventQueryDao;
      }
    }
  }

  @Override
  public ClubDao clubDao() {
    // Although typed ClubDao, this field is filled with a FreightTypeDaoImpl object.
    if (_clubDao != null) {
      return _clubDao;
    } else {
      synchronized(this) {
        if(_clubDao == null) {
          // FreightTypeDaoImpl is the class whose converters are registered under ClubDao in
          // getRequiredTypeConverters.
          _clubDao = new FreightTypeDaoImpl(this);
        }
        return _clubDao;
      }
    }
  }


  @Override
  public LocationDao locationDao() {
    // Returns the cached LocationDaoImpl once it exists.
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          // LocationDaoImpl receives this database and is built once.
          _locationDao = new LocationDaoImpl(this);
        }
        return _locationDao;
      }
    }
  }

  @Override
  public SyncDao syncDao() {
    // The field is typed SyncDao and holds a UserMessageDaoImpl object.
    if (_syncDao != null) {
      return _syncDao;
    } else {
      synchronized(this) {
        if(_syncDao == null) {
          // Created once; later calls return the same UserMessageDaoImpl without locking.
          _syncDao = new UserMessageDaoImpl(this);
        }
        return _syncDao;
      }
    }
  }


  @Override
  public UserMessageViewDao userMessageViewDao() {
    // Callers share one UserMessageViewDaoImpl for the life of this database object.
    if (_userMessageViewDao != null) {
      return _userMessageViewDao;
    } else {
      synchronized(this) {
        if(_userMessageViewDao == null) {
          // Constructed under the lock only while the field is still null.
          _userMessageViewDao = new UserMessageViewDaoImpl(this);
        }
        return _userMessageViewDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Same double-checked path: an unlocked read, then a locked recheck.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          // UserDaoImpl is built at most once, even if several threads call userDao at the same
          // time.
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public UserMessageStore userMessageStore() {
    // UserMessageStore is a separate field and object from the SyncDao behind syncDao, although
    // both relate to user messages by name.
    if (_userMessageStore != null) {
      return _userMessageStore;
    } else {
      synchronized(this) {
        if(_userMessageStore == null) {
          // UserMessageStoreImpl is created once with this database.
          _userMessageStore = new UserMessageStoreImpl(this);
        }
        return _userMessageStore;
      }
    }
  }

  @Override
  public WeightSumDao weightSumDao() {
    // Returns the shared WeightSumDaoImpl once it has been built.
    if (_weightSumDao != null) {
      return _weightSumDao;
    } else {
      synchronized(this) {
        if(_weightSumDao == null) {
          // Built on first use under the database object's lock.
          _weightSumDao = new WeightSumDaoImpl(this);
        }
        return _weightSumDao;
      }
    }
  }

  @Override
  public AttendingCarsDao attendingCarsDao() {
    // The field is typed AttendingCarsDao and holds a WeightDataDaoImpl object.
    if (_attendingCarsDao != null) {
      return _attendingCarsDao;
    } else {
      synchronized(this) {
        if(_attendingCarsDao == null) {
          // WeightDataDaoImpl is created once and returned for every later call.
          _attendingCarsDao = new WeightDataDaoImpl(this);
        }
        return _attendingCarsDao;
      }
    }
  }


  @Override
  public CountryDao countryDao() {
    // CountryDao comes from this class's package, and its implementation class is CountryDao_Impl.
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          // CountryDao_Impl is built once, like the other DAOs.
          _countryDao = new CountryDao_Impl(this);
        }
        return _countryDao;
      }
    }
  }

  @Override
  public ClubsViewDao clubsViewDao() {
    // ClubsViewDao, also from this package, is served by ClubsViewDao_Impl.
    if (_clubsViewDao != null) {
      return _clubsViewDao;
    } else {
      synchronized(this) {
        if(_clubsViewDao == null) {
          // This is the last lazily built DAO; it follows the same create-once rule.
          _clubsViewDao = new ClubsViewDao_Impl(this);
        }
        return _clubsViewDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread unless main-thread queries were allowed for this
    // database, because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    // Getting the writable database opens the file if it is not yet open, which runs the open
    // callback above first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Only the eleven tables are emptied. Views hold no rows of their own, and room_master_table
      // is not listed, so the stored identity hash survives and the file still validates when next
      // opened.
      for (String _table : new String[]{"UserEntity","CarEntity","ClubEntity","CountryEntity","EventEntity","LocationEntity","FreightTypeEntity","ClubMemberEntity","CarsAttendingEventEntity","WeightDataEntity","UserMessageEntity"}) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      // Only this flag makes endTransaction commit. If any DELETE throws, the flag is never set
      // and endTransaction rolls back every delete made so far.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction started above is always closed before
      // the cleanup steps.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because its rows are not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had an outer transaction open, the
      // database is still in a transaction here and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}

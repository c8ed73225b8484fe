/*
 * Creates, drops and checks the schema of a Room database with two tables, PostDailySummary and
 * PostAlert, as its version 6. Room calls createAllTables on a fresh file, which writes both
 * tables and a room_master_table row holding the first hash given to the constructor.
 * dropAllTables removes only the two entity tables. onPreMigrate runs before migration SQL, and
 * onOpen forwards each opened connection to AppDatabase_Impl. onValidateSchema rebuilds the
 * expected column layout of each table, compares it with what the file holds and reports the first
 * table that differs.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.calvebex.travelsafely.lib.roomDB.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
  /**
   * The generated database object, kept only so onOpen can pass it to
   * AppDatabase_Impl.onDatabaseOpen.
   */
  public final AppDatabase_Impl database;

  public AppDatabaseOpenDelegate(final AppDatabase_Impl db) {
    // Schema version 6 followed by two hash strings; the first must equal the value
    // createAllTables writes into room_master_table, so the two change together when the schema
    // changes.
    super(6, "21545ef414aee773ac7d06e69f3c8dda", "c41ffc061d522d3acc4d965a0a845623");
    this.database = db;
  }

  @Override
  public void createAllTables(@NonNull final SQLiteConnection connection) {
    // Every column except uid is NOT NULL. IF NOT EXISTS means a file that already has this table
    // keeps it unchanged, whatever its layout.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PostDailySummary` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `DateToday` TEXT NOT NULL, `ServiceArea` TEXT NOT NULL, `ServiceAreaId` INTEGER NOT NULL, `LogTime` INTEGER NOT NULL, `OlderTimeStamp` INTEGER NOT NULL, `TimeZone` INTEGER NOT NULL, `TimeInForegoundSeconds` INTEGER NOT NULL, `TimeInBackground` INTEGER NOT NULL, `TimeInAutoPedestrian` INTEGER NOT NULL, `TimeInAutoCyclist` INTEGER NOT NULL, `TimeInAutoMotorist` INTEGER NOT NULL, `TimeInManualPedestrian` INTEGER NOT NULL, `TimeInManualCyclist` INTEGER NOT NULL, `TimeInManualMotorist` INTEGER NOT NULL, `TimeDisconnected` INTEGER NOT NULL)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PostAlert` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TimeZone` INTEGER NOT NULL, `EventType` INTEGER NOT NULL, `DateToday` TEXT NOT NULL, `LogTime` INTEGER NOT NULL, `IsForeground` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
    // room_master_table is not an entity table, so dropAllTables leaves it in place.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE keeps one row under id 42 and overwrites any older hash instead of failing
    // on the duplicate key.
    SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21545ef414aee773ac7d06e69f3c8dda')");
  }

  @Override
  public void dropAllTables(@NonNull final SQLiteConnection connection) {
    // Only the entity tables are dropped; room_master_table survives and is rewritten by the next
    // createAllTables.
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PostDailySummary`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PostAlert`");
  }

  @Override
  public void onCreate(@NonNull final SQLiteConnection connection) {
  }

  @Override
  public void onOpen(@NonNull final SQLiteConnection connection) {
    // Open-time work goes to the static hook on AppDatabase_Impl, which gets the stored database
    // together with this connection.
    AppDatabase_Impl.onDatabaseOpen(database, connection);
  }

  @Override
  public void onPreMigrate(@NonNull final SQLiteConnection connection) {
    // Removes FTS sync triggers before any migration SQL runs.
    DBUtil.dropFtsSyncTriggers(connection);
  }

  @Override
  public void onPostMigrate(@NonNull final SQLiteConnection connection) {
  }

  @Override
  @NonNull
  public RoomOpenDelegate.ValidationResult onValidateSchema(
      @NonNull final SQLiteConnection connection) {
    // Expected columns keyed by name. Each Column holds the declared type, whether it is NOT NULL,
    // its primary key position (1 for uid, 0 for the rest) and no default. The capacity of 16
    // matches the 16 columns put below.
    final Map<String, TableInfo.Column> _columnsPostDailySummary = new HashMap<String, TableInfo.Column>(16);
    _columnsPostDailySummary.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostDailySummary.put("DateToday", new TableInfo.Column("DateToday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostDailySummary.put("ServiceArea", new TableInfo.Column("ServiceArea", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostDailySummary.put("ServiceAreaId", new TableInfo.Column("ServiceAreaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostDailySummary.put("LogTime", new TableInfo.Column("LogTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostDailySummary.put("OlderTimeStamp", new TableInfo.Column("OlderTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostDailySummary.put("TimeZone", new TableInfo.Column("TimeZone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostDailySummary.put("TimeInForegoundSeconds", new TableInfo.Column("TimeInForegoundSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostDailySummary.put("TimeInBackground", new TableInfo.Column("TimeInBackground", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostDailySummary.put("TimeInAutoPedestrian", new TableInfo.Column("TimeInAutoPedestrian", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostDailySummary.put("TimeInAutoCyclist", new TableInfo.Column("TimeInAutoCyclist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostDailySummary.put("TimeInAutoMotorist", new TableInfo.Column("TimeInAutoMotorist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostDailySummary.put("TimeInManualPedestrian", new TableInfo.Column("TimeInManualPedestrian", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostDailySummary.put("TimeInManualCyclist", new TableInfo.Column("TimeInManualCyclist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostDailySummary.put("TimeInManualMotorist", new TableInfo.Column("TimeInManualMotorist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostDailySummary.put("TimeDisconnected", new TableInfo.Column("TimeDisconnected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysPostDailySummary = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesPostDailySummary = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoPostDailySummary = new TableInfo("PostDailySummary", _columnsPostDailySummary, _foreignKeysPostDailySummary, _indicesPostDailySummary);
    // Reads the table's real layout from the file. A missing table, or any column that differs in
    // type, nullability or key position, makes the equals check below fail.
    final TableInfo _existingPostDailySummary = TableInfo.read(connection, "PostDailySummary");
    // The first mismatch returns at once with both layouts in the message, so PostAlert is checked
    // only when PostDailySummary passes.
    if (!_infoPostDailySummary.equals(_existingPostDailySummary)) {
      return new RoomOpenDelegate.ValidationResult(false, "PostDailySummary(com.calvebex.travelsafely.lib.models.analytics.PostDailySummary).\n"
              + " Expected:\n" + _infoPostDailySummary + "\n"
              + " Found:\n" + _existingPostDailySummary);
    }
    // Same check for PostAlert's 8 columns; latitude and longitude are REAL and every column is
    // NOT NULL.
    final Map<String, TableInfo.Column> _columnsPostAlert = new HashMap<String, TableInfo.Column>(8);
    _columnsPostAlert.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostAlert.put("TimeZone", new TableInfo.Column("TimeZone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostAlert.put("EventType", new TableInfo.Column("EventType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostAlert.put("DateToday", new TableInfo.Column("DateToday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostAlert.put("LogTime", new TableInfo.Column("LogTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostAlert.put("IsForeground", new TableInfo.Column("IsForeground", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostAlert.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostAlert.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysPostAlert = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesPostAlert = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoPostAlert = new TableInfo("PostAlert", _columnsPostAlert, _foreignKeysPostAlert, _indicesPostAlert);
    final TableInfo _existingPostAlert = TableInfo.read(connection, "PostAlert");
    if (!_infoPostAlert.equals(_existingPostAlert)) {
      return new RoomOpenDelegate.ValidationResult(false, "PostAlert(com.calvebex.travelsafely.lib.models.analytics.PostAlert).\n"
              + " Expected:\n" + _infoPostAlert + "\n"
              + " Found:\n" + _existingPostAlert);
    }
    // Both tables matched, so the result is valid and carries no message.
    return new RoomOpenDelegate.ValidationResult(true, null);
  }
}

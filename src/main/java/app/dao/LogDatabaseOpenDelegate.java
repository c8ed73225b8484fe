/*
 * Creates, drops and checks the schema of the Room database that holds CaptureData, as its version
 * 3. createAllTables builds the table and records the first constructor hash in room_master_table,
 * while dropAllTables removes only CaptureData. onOpen forwards each opened connection to
 * LogDatabase_Impl. onValidateSchema compares the expected 19-column layout with the file and
 * fails with both layouts in the message when they differ.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.calvebex.travelsafely.lib.roomDB.LogDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class LogDatabaseOpenDelegate extends RoomOpenDelegate {
  /**
   * The generated database object, kept only so onOpen can pass it to
   * LogDatabase_Impl.onDatabaseOpen.
   */
  public final LogDatabase_Impl database;

  public LogDatabaseOpenDelegate(final LogDatabase_Impl db) {
    // Version 3 equals the target version of CaptureDataMigration2To3. The first hash must equal
    // the one createAllTables writes, so the two change together.
    super(3, "a1a3e2831b955605dd81e0bcc3b128f4", "7d23f86ea58096ee762cc4ee21c2f34c");
    this.database = db;
  }

  @Override
  public void createAllTables(@NonNull final SQLiteConnection connection) {
    // uid is the INTEGER primary key, so the NULL produced by the insert adapter's nullif for uid
    // 0 gets a fresh id. TEXT columns allow NULL, while the numeric ones do not.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CaptureData` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `platform` TEXT, `token` TEXT, `validUntil` TEXT, `timeNow` TEXT, `deviceId` TEXT, `status` TEXT, `spatArray` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `speed` REAL NOT NULL, `bearing` REAL NOT NULL, `comment` TEXT, `inBackground` TEXT, `areaChanged` TEXT, `areaName` TEXT, `oldAreaName` TEXT, `areaCheckedOn` TEXT, `timeStamp` INTEGER NOT NULL)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE leaves a single row under id 42 holding the current hash.
    SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1a3e2831b955605dd81e0bcc3b128f4')");
  }

  @Override
  public void dropAllTables(@NonNull final SQLiteConnection connection) {
    // room_master_table is left in place; only the entity table is dropped.
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CaptureData`");
  }

  @Override
  public void onCreate(@NonNull final SQLiteConnection connection) {
  }

  @Override
  public void onOpen(@NonNull final SQLiteConnection connection) {
    // Open-time work goes to the static hook on LogDatabase_Impl, together with the stored
    // database.
    LogDatabase_Impl.onDatabaseOpen(database, connection);
  }

  @Override
  public void onPreMigrate(@NonNull final SQLiteConnection connection) {
    // Runs before any migration SQL, so FTS sync triggers are removed first.
    DBUtil.dropFtsSyncTriggers(connection);
  }

  @Override
  public void onPostMigrate(@NonNull final SQLiteConnection connection) {
  }

  @Override
  @NonNull
  public RoomOpenDelegate.ValidationResult onValidateSchema(
      @NonNull final SQLiteConnection connection) {
    // The capacity of 19 matches the columns below. The NOT NULL flag is true only for uid, the
    // four REAL columns and timeStamp, which mirrors the NOT NULL clauses in createAllTables.
    final Map<String, TableInfo.Column> _columnsCaptureData = new HashMap<String, TableInfo.Column>(19);
    _columnsCaptureData.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("validUntil", new TableInfo.Column("validUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("timeNow", new TableInfo.Column("timeNow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("spatArray", new TableInfo.Column("spatArray", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("bearing", new TableInfo.Column("bearing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("inBackground", new TableInfo.Column("inBackground", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("areaChanged", new TableInfo.Column("areaChanged", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("areaName", new TableInfo.Column("areaName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("oldAreaName", new TableInfo.Column("oldAreaName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("areaCheckedOn", new TableInfo.Column("areaCheckedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCaptureData.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysCaptureData = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesCaptureData = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoCaptureData = new TableInfo("CaptureData", _columnsCaptureData, _foreignKeysCaptureData, _indicesCaptureData);
    // A layout read from the file fails the comparison if any column differs in type, nullability
    // or key position. Columns are matched by name through the maps, not by position.
    final TableInfo _existingCaptureData = TableInfo.read(connection, "CaptureData");
    if (!_infoCaptureData.equals(_existingCaptureData)) {
      return new RoomOpenDelegate.ValidationResult(false, "CaptureData(com.calvebex.travelsafely.lib.models.sandbox.CaptureData).\n"
              + " Expected:\n" + _infoCaptureData + "\n"
              + " Found:\n" + _existingCaptureData);
    }
    // The single table matched, so validation passes with no message.
    return new RoomOpenDelegate.ValidationResult(true, null);
  }
}

/*
 * Reads and writes CaptureData rows through the Room database passed in, running each query
 * synchronously with DBUtil.performBlocking. insert binds rows through CaptureDataInsertAdapter
 * inside a write transaction. getAll maps every column of every row into a CaptureData,
 * getLocations maps only the six position and time columns, and deleteAll empties the table. Each
 * read prepares one statement, steps through all rows and closes the statement in a finally block,
 * so it is released even when mapping throws.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.calvebex.travelsafely.lib.roomDB.LogDatabase;

import model.CaptureData;

import java.util.ArrayList;
import java.util.List;

public final class CaptureDataDao {
    /**
     * Typed as RoomDatabase so performBlocking can take it directly, though the constructor
     * accepts only a LogDatabase.
     */
    public final RoomDatabase database;
    /**
     * One adapter is created per DAO and reused by every insert call.
     */
    public final CaptureDataInsertAdapter insertAdapter;

    public CaptureDataDao(LogDatabase database) {
        this.database = database;
        this.insertAdapter = new CaptureDataInsertAdapter();
    }

    public void insert(CaptureData... captureData) {
        // The block is not read-only and runs inside a transaction, so all rows passed in one call
        // are written together. If one insert fails, the exception leaves the block and the batch
        // is not committed.
        DBUtil.performBlocking(this.database, false, true, (_connection) -> {
            this.insertAdapter.insert(_connection, captureData);
            return null;
        });
    }

    public List<CaptureData> getAll() {
        String _sql = "SELECT * FROM CaptureData";
        // Read-only and without a transaction; the raw List cast covers the untyped ArrayList
        // built below.
        return (List)DBUtil.performBlocking(this.database, true, false, (_connection) -> {
            SQLiteStatement _stmt = _connection.prepare(_sql);

            ArrayList items;
            try {
                // Columns are looked up by name, so a table lacking any of these 19 columns throws
                // before any row is read, rather than returning partly filled objects.
                int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
                int _columnIndexOfPlatform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "platform");
                int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
                int _columnIndexOfValidUntil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "validUntil");
                int _columnIndexOfTimeNow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeNow");
                int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceId");
                int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                int _columnIndexOfSpatArray = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spatArray");
                int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
                int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
                int _columnIndexOfSpeed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "speed");
                int _columnIndexOfBearing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bearing");
                int _columnIndexOfComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
                int _columnIndexOfInBackground = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inBackground");
                int _columnIndexOfAreaChanged = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "areaChanged");
                int _columnIndexOfAreaName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "areaName");
                int _columnIndexOfOldAreaName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "oldAreaName");
                int _columnIndexOfCheckedOn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "areaCheckedOn");
                int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
                ArrayList _result = new ArrayList();

                while(_stmt.step()) {
                    CaptureData _item = new CaptureData();
                    // uid is read as a 64-bit value and narrowed to int to fit the setter.
                    _item.setUid((int)_stmt.getLong(_columnIndexOfUid));
                    // Nullable TEXT columns are checked with isNull first, so an SQL NULL becomes
                    // a Java null.
                    _item.setPlatform(_stmt.isNull(_columnIndexOfPlatform) ? null : _stmt.getText(_columnIndexOfPlatform));
                    _item.setToken(_stmt.isNull(_columnIndexOfToken) ? null : _stmt.getText(_columnIndexOfToken));
                    _item.setValidUntil(_stmt.isNull(_columnIndexOfValidUntil) ? null : _stmt.getText(_columnIndexOfValidUntil));
                    _item.setTimeNow(_stmt.isNull(_columnIndexOfTimeNow) ? null : _stmt.getText(_columnIndexOfTimeNow));
                    _item.setDeviceId(_stmt.isNull(_columnIndexOfDeviceId) ? null : _stmt.getText(_columnIndexOfDeviceId));
                    _item.setStatus(_stmt.isNull(_columnIndexOfStatus) ? null : _stmt.getText(_columnIndexOfStatus));
                    _item.setSpatArray(_stmt.isNull(_columnIndexOfSpatArray) ? null : _stmt.getText(_columnIndexOfSpatArray));
                    // latitude, longitude, speed and bearing are NOT NULL in the schema, so they
                    // are read without a null check. speed and bearing come back as double and are
                    // narrowed to float.
                    _item.setLatitude(_stmt.getDouble(_columnIndexOfLatitude));
                    _item.setLongitude(_stmt.getDouble(_columnIndexOfLongitude));
                    _item.setSpeed((float)_stmt.getDouble(_columnIndexOfSpeed));
                    _item.setBearing((float)_stmt.getDouble(_columnIndexOfBearing));
                    _item.setComment(_stmt.isNull(_columnIndexOfComment) ? null : _stmt.getText(_columnIndexOfComment));
                    _item.setInBackground(_stmt.isNull(_columnIndexOfInBackground) ? null : _stmt.getText(_columnIndexOfInBackground));
                    // One temporary serves the four area columns. Each branch assigns it before
                    // its setter, so no value carries over from the previous column.
                    String _tmp;
                    if (_stmt.isNull(_columnIndexOfAreaChanged)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfAreaChanged);
                    }

                    _item.setAreaChanged(_tmp);
                    if (_stmt.isNull(_columnIndexOfAreaName)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfAreaName);
                    }

                    _item.setAreaName(_tmp);
                    if (_stmt.isNull(_columnIndexOfOldAreaName)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfOldAreaName);
                    }

                    _item.setOldAreaName(_tmp);
                    if (_stmt.isNull(_columnIndexOfCheckedOn)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfCheckedOn);
                    }

                    _item.setAreaCheckedOn(_tmp);
                    // timeStamp is NOT NULL and is kept as a full long, unlike uid.
                    _item.setTimeStamp(_stmt.getLong(_columnIndexOfTimestamp));
                    _result.add(_item);
                }

                items = _result;
            } finally {
                // Closing in finally releases the statement even when a lookup or setter throws;
                // the exception still propagates out of performBlocking.
                _stmt.close();
            }

            return items;
        });
    }

    // Loads only the position columns of each row
    public List<CaptureData> getLocations() {
        String _sql = "SELECT uid,latitude,longitude,bearing,speed,timeStamp FROM CaptureData";
        return (List)DBUtil.performBlocking(this.database, true, false, (_connection) -> {
            SQLiteStatement _stmt = _connection.prepare(_sql);

            ArrayList items;
            try {
                ArrayList _result = new ArrayList();

                while(_stmt.step()) {
                    CaptureData _item = new CaptureData();
                    // Indices 0 to 5 follow the order of the SELECT list above, so reordering that
                    // list means renumbering these reads. Fields that are not selected keep
                    // whatever the no-argument constructor sets.
                    _item.setUid((int)_stmt.getLong(0));
                    _item.setLatitude(_stmt.getDouble(1));
                    _item.setLongitude(_stmt.getDouble(2));
                    _item.setBearing((float)_stmt.getDouble(3));
                    _item.setSpeed((float)_stmt.getDouble(4));
                    _item.setTimeStamp(_stmt.getLong(5));
                    _result.add(_item);
                }

                items = _result;
            } finally {
                _stmt.close();
            }

            return items;
        });
    }

    public void deleteAll() {
        String _sql = "DELETE FROM CaptureData";
        // Runs as a write inside a transaction. The DELETE has no WHERE clause, so every row is
        // removed.
        DBUtil.performBlocking(this.database, false, true, (_connection) -> {
            SQLiteStatement _stmt = _connection.prepare(_sql);

            int changedRows;
            try {
                // A single step executes the DELETE; there are no result rows to loop over.
                _stmt.step();
                changedRows = SQLiteConnectionUtil.getTotalChangedRows(_connection);
            } finally {
                _stmt.close();
            }

            return changedRows;
        });
    }
}

/*
 * Gives blocking access to the PostDailySummary and PostAlert tables of the AppDatabase passed to
 * the constructor. Whole-entity writes go through the three adapter objects built once in the
 * constructor. The queries and deletes instead prepare their SQL inline, bind arguments, step the
 * statement and close it in a finally block. Each method wraps its work in DBUtil.performBlocking,
 * read-only for SELECTs and inside a transaction for writes, so the calling thread waits for the
 * result. Read methods find columns by name rather than position and copy each row, field by
 * field, into a new entity.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import model.PostAlert;
import model.PostDailySummary;

import com.calvebex.travelsafely.lib.roomDB.AppDatabase;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PostDao {
  // Every call runs against this database; it is held as RoomDatabase, while the constructor
  // accepts AppDatabase.
  public final RoomDatabase __db;

  // The adapters keep no per-call state and are reused by every write call; each pairs its SQL
  // with a binding order that must match its table's columns.
  public final PostDailySummaryInsertAdapter __insertAdapterOfPostDailySummary;

  public final PostDailySummaryUpdateAdapter __updateAdapterOfPostDailySummary;

  public final PostAlertInsertAdapter __insertAdapterOfPostAlert;

  // Only stores the database and creates the adapters; no connection is used until a method runs.
  public PostDao(@NonNull final AppDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPostDailySummary = new PostDailySummaryInsertAdapter();
    this.__insertAdapterOfPostAlert = new PostAlertInsertAdapter();
    this.__updateAdapterOfPostDailySummary = new PostDailySummaryUpdateAdapter();
  }

  // Inserts every given summary in one writable transaction. Because the adapter uses INSERT OR
  // REPLACE, a summary that clashes with an existing row replaces it, and a uid of 0 gets a new
  // key. With no arguments there is nothing to insert.
  public void insertDailySummaries(final PostDailySummary... vars) {
    // The flags false and true ask for a writable connection inside a transaction, so an exception
    // from any row rolls back the whole batch.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPostDailySummary.insert(_connection, vars);
      return null;
    });
  }

  // Runs one UPDATE per summary, matched by uid, in one transaction. A summary whose uid is not
  // stored is skipped silently, and a constraint clash on any of them throws and undoes the
  // others.
  public void updateDailySummaries(final PostDailySummary... vars) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfPostDailySummary.handleMultiple(_connection, vars);
      return null;
    });
  }

  // Returns every summary whose DateToday matches the pattern. SQLite LIKE compares ASCII letters
  // case-insensitively and treats % and _ in the argument as wildcards, so "ab" matches a stored
  // "AB" and "a%" matches "abc". A null date binds NULL, which matches nothing, giving an empty
  // list.
  public List<PostDailySummary> getDailySummariesLike(final String date) {
    final String _sql = "SELECT * FROM PostDailySummary where DateToday LIKE ?";
    // The flags true and false ask for a read-only connection without a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, date);
        }
        // Column positions are resolved once, by name, before stepping; a missing column throws
        // here instead of yielding half-filled entities, and any extra columns picked up by SELECT
        // * are ignored.
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfDateToday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DateToday");
        final int _columnIndexOfServiceArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ServiceArea");
        final int _columnIndexOfServiceAreaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ServiceAreaId");
        final int _columnIndexOfLogTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LogTime");
        final int _columnIndexOfOlderTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OlderTimeStamp");
        final int _columnIndexOfTimeZone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeZone");
        final int _columnIndexOfTimeInForegoundSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInForegoundSeconds");
        final int _columnIndexOfTimeInBackground = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInBackground");
        final int _columnIndexOfTimeInAutoPedestrian = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInAutoPedestrian");
        final int _columnIndexOfTimeInAutoCyclist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInAutoCyclist");
        final int _columnIndexOfTimeInAutoMotorist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInAutoMotorist");
        final int _columnIndexOfTimeInManualPedestrian = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInManualPedestrian");
        final int _columnIndexOfTimeInManualCyclist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInManualCyclist");
        final int _columnIndexOfTimeInManualMotorist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInManualMotorist");
        final int _columnIndexOfTimeDisconnected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeDisconnected");
        // A fresh list is built on each call, so changes the caller makes to it never reach the
        // database.
        final List<PostDailySummary> _result = new ArrayList<PostDailySummary>();
        // Each step advances to the next row and returns false after the last one, so a query with
        // no rows leaves the list empty, never null.
        while (_stmt.step()) {
          final PostDailySummary _item;
          _item = new PostDailySummary();
          final int _tmpUid;
          // uid is read as a long and narrowed to int, which keeps only the low 32 bits; for
          // example, 4294967297 would become 1.
          _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
          _item.setUid(_tmpUid);
          final String _tmpDateToday;
          // Text columns are checked with isNull first so that a SQL NULL is mapped to a Java null
          // explicitly.
          if (_stmt.isNull(_columnIndexOfDateToday)) {
            _tmpDateToday = null;
          } else {
            _tmpDateToday = _stmt.getText(_columnIndexOfDateToday);
          }
          _item.setDateToday(_tmpDateToday);
          final String _tmpServiceArea;
          if (_stmt.isNull(_columnIndexOfServiceArea)) {
            _tmpServiceArea = null;
          } else {
            _tmpServiceArea = _stmt.getText(_columnIndexOfServiceArea);
          }
          _item.setServiceArea(_tmpServiceArea);
          final int _tmpServiceAreaId;
          _tmpServiceAreaId = (int) (_stmt.getLong(_columnIndexOfServiceAreaId));
          _item.setServiceAreaId(_tmpServiceAreaId);
          final long _tmpLogTime;
          // Numeric columns are read without a null check; in SQLite, a NULL read as an integer
          // gives 0.
          _tmpLogTime = _stmt.getLong(_columnIndexOfLogTime);
          _item.setLogTime(_tmpLogTime);
          final long _tmpOlderTimeStamp;
          _tmpOlderTimeStamp = _stmt.getLong(_columnIndexOfOlderTimeStamp);
          _item.setOlderTimeStamp(_tmpOlderTimeStamp);
          final long _tmpTimeZone;
          _tmpTimeZone = _stmt.getLong(_columnIndexOfTimeZone);
          _item.setTimeZone(_tmpTimeZone);
          final long _tmpTimeInForegoundSeconds;
          _tmpTimeInForegoundSeconds = _stmt.getLong(_columnIndexOfTimeInForegoundSeconds);
          _item.setTimeInForegoundSeconds(_tmpTimeInForegoundSeconds);
          final long _tmpTimeInBackground;
          _tmpTimeInBackground = _stmt.getLong(_columnIndexOfTimeInBackground);
          _item.setTimeInBackground(_tmpTimeInBackground);
          final long _tmpTimeInAutoPedestrian;
          _tmpTimeInAutoPedestrian = _stmt.getLong(_columnIndexOfTimeInAutoPedestrian);
          _item.setTimeInAutoPedestrian(_tmpTimeInAutoPedestrian);
          final long _tmpTimeInAutoCyclist;
          _tmpTimeInAutoCyclist = _stmt.getLong(_columnIndexOfTimeInAutoCyclist);
          _item.setTimeInAutoCyclist(_tmpTimeInAutoCyclist);
          final long _tmpTimeInAutoMotorist;
          _tmpTimeInAutoMotorist = _stmt.getLong(_columnIndexOfTimeInAutoMotorist);
          _item.setTimeInAutoMotorist(_tmpTimeInAutoMotorist);
          final long _tmpTimeInManualPedestrian;
          _tmpTimeInManualPedestrian = _stmt.getLong(_columnIndexOfTimeInManualPedestrian);
          _item.setTimeInManualPedestrian(_tmpTimeInManualPedestrian);
          final long _tmpTimeInManualCyclist;
          _tmpTimeInManualCyclist = _stmt.getLong(_columnIndexOfTimeInManualCyclist);
          _item.setTimeInManualCyclist(_tmpTimeInManualCyclist);
          final long _tmpTimeInManualMotorist;
          _tmpTimeInManualMotorist = _stmt.getLong(_columnIndexOfTimeInManualMotorist);
          _item.setTimeInManualMotorist(_tmpTimeInManualMotorist);
          final long _tmpTimeDisconnected;
          _tmpTimeDisconnected = _stmt.getLong(_columnIndexOfTimeDisconnected);
          _item.setTimeDisconnected(_tmpTimeDisconnected);
          _result.add(_item);
        }
        // The list is returned from the lambda, and performBlocking hands it back as the method's
        // result.
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when binding or reading throws.
        _stmt.close();
      }
    });
  }

  // Inserts all alerts in one transaction. Because the adapter uses INSERT OR ABORT, one clashing
  // alert throws, and the rollback then leaves none of the batch stored.
  public void insertAlerts(final PostAlert... vars) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPostAlert.insert(_connection, vars);
      return null;
    });
  }

  // Unlike the LIKE variant, != compares exactly and case-sensitively, so "ab" does not exclude a
  // stored "AB". Rows whose DateToday is NULL are never returned, because NULL != x is NULL rather
  // than true; a null argument likewise gives an empty list.
  public List<PostDailySummary> getDailySummariesNotLike(final String date) {
    final String _sql = "SELECT * FROM PostDailySummary where DateToday!=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, date);
        }
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfDateToday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DateToday");
        final int _columnIndexOfServiceArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ServiceArea");
        final int _columnIndexOfServiceAreaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ServiceAreaId");
        final int _columnIndexOfLogTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LogTime");
        final int _columnIndexOfOlderTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OlderTimeStamp");
        final int _columnIndexOfTimeZone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeZone");
        final int _columnIndexOfTimeInForegoundSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInForegoundSeconds");
        final int _columnIndexOfTimeInBackground = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInBackground");
        final int _columnIndexOfTimeInAutoPedestrian = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInAutoPedestrian");
        final int _columnIndexOfTimeInAutoCyclist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInAutoCyclist");
        final int _columnIndexOfTimeInAutoMotorist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInAutoMotorist");
        final int _columnIndexOfTimeInManualPedestrian = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInManualPedestrian");
        final int _columnIndexOfTimeInManualCyclist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInManualCyclist");
        final int _columnIndexOfTimeInManualMotorist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInManualMotorist");
        final int _columnIndexOfTimeDisconnected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeDisconnected");
        final List<PostDailySummary> _result = new ArrayList<PostDailySummary>();
        while (_stmt.step()) {
          final PostDailySummary _item;
          _item = new PostDailySummary();
          final int _tmpUid;
          _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
          _item.setUid(_tmpUid);
          final String _tmpDateToday;
          if (_stmt.isNull(_columnIndexOfDateToday)) {
            _tmpDateToday = null;
          } else {
            _tmpDateToday = _stmt.getText(_columnIndexOfDateToday);
          }
          _item.setDateToday(_tmpDateToday);
          final String _tmpServiceArea;
          if (_stmt.isNull(_columnIndexOfServiceArea)) {
            _tmpServiceArea = null;
          } else {
            _tmpServiceArea = _stmt.getText(_columnIndexOfServiceArea);
          }
          _item.setServiceArea(_tmpServiceArea);
          final int _tmpServiceAreaId;
          _tmpServiceAreaId = (int) (_stmt.getLong(_columnIndexOfServiceAreaId));
          _item.setServiceAreaId(_tmpServiceAreaId);
          final long _tmpLogTime;
          _tmpLogTime = _stmt.getLong(_columnIndexOfLogTime);
          _item.setLogTime(_tmpLogTime);
          final long _tmpOlderTimeStamp;
          _tmpOlderTimeStamp = _stmt.getLong(_columnIndexOfOlderTimeStamp);
          _item.setOlderTimeStamp(_tmpOlderTimeStamp);
          final long _tmpTimeZone;
          _tmpTimeZone = _stmt.getLong(_columnIndexOfTimeZone);
          _item.setTimeZone(_tmpTimeZone);
          final long _tmpTimeInForegoundSeconds;
          _tmpTimeInForegoundSeconds = _stmt.getLong(_columnIndexOfTimeInForegoundSeconds);
          _item.setTimeInForegoundSeconds(_tmpTimeInForegoundSeconds);
          final long _tmpTimeInBackground;
          _tmpTimeInBackground = _stmt.getLong(_columnIndexOfTimeInBackground);
          _item.setTimeInBackground(_tmpTimeInBackground);
          final long _tmpTimeInAutoPedestrian;
          _tmpTimeInAutoPedestrian = _stmt.getLong(_columnIndexOfTimeInAutoPedestrian);
          _item.setTimeInAutoPedestrian(_tmpTimeInAutoPedestrian);
          final long _tmpTimeInAutoCyclist;
          _tmpTimeInAutoCyclist = _stmt.getLong(_columnIndexOfTimeInAutoCyclist);
          _item.setTimeInAutoCyclist(_tmpTimeInAutoCyclist);
          final long _tmpTimeInAutoMotorist;
          _tmpTimeInAutoMotorist = _stmt.getLong(_columnIndexOfTimeInAutoMotorist);
          _item.setTimeInAutoMotorist(_tmpTimeInAutoMotorist);
          final long _tmpTimeInManualPedestrian;
          _tmpTimeInManualPedestrian = _stmt.getLong(_columnIndexOfTimeInManualPedestrian);
          _item.setTimeInManualPedestrian(_tmpTimeInManualPedestrian);
          final long _tmpTimeInManualCyclist;
          _tmpTimeInManualCyclist = _stmt.getLong(_columnIndexOfTimeInManualCyclist);
          _item.setTimeInManualCyclist(_tmpTimeInManualCyclist);
          final long _tmpTimeInManualMotorist;
          _tmpTimeInManualMotorist = _stmt.getLong(_columnIndexOfTimeInManualMotorist);
          _item.setTimeInManualMotorist(_tmpTimeInManualMotorist);
          final long _tmpTimeDisconnected;
          _tmpTimeDisconnected = _stmt.getLong(_columnIndexOfTimeDisconnected);
          _item.setTimeDisconnected(_tmpTimeDisconnected);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up one summary by service area and date, both used as LIKE patterns. When several rows
  // match, only the first one SQLite yields is returned, and with no ORDER BY that choice is not
  // fixed by the query. Returns null when nothing matches or when either argument is null.
  public PostDailySummary getDailySummary(final String serviceAreaIn, final String date) {
    final String _sql = "SELECT * FROM PostDailySummary where ServiceArea LIKE  ? AND DateToday LIKE ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (serviceAreaIn == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, serviceAreaIn);
        }
        // The second placeholder is the date; indices follow the order in which ? appears in the
        // SQL.
        _argIndex = 2;
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, date);
        }
        // The by-name column lookup runs before stepping, so it can throw even when no row
        // matches.
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfDateToday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DateToday");
        final int _columnIndexOfServiceArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ServiceArea");
        final int _columnIndexOfServiceAreaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ServiceAreaId");
        final int _columnIndexOfLogTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LogTime");
        final int _columnIndexOfOlderTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OlderTimeStamp");
        final int _columnIndexOfTimeZone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeZone");
        final int _columnIndexOfTimeInForegoundSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInForegoundSeconds");
        final int _columnIndexOfTimeInBackground = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInBackground");
        final int _columnIndexOfTimeInAutoPedestrian = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInAutoPedestrian");
        final int _columnIndexOfTimeInAutoCyclist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInAutoCyclist");
        final int _columnIndexOfTimeInAutoMotorist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInAutoMotorist");
        final int _columnIndexOfTimeInManualPedestrian = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInManualPedestrian");
        final int _columnIndexOfTimeInManualCyclist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInManualCyclist");
        final int _columnIndexOfTimeInManualMotorist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeInManualMotorist");
        final int _columnIndexOfTimeDisconnected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeDisconnected");
        final PostDailySummary _result;
        // A single step reads at most one row; any further matches are left unread and discarded
        // when the statement closes.
        if (_stmt.step()) {
          _result = new PostDailySummary();
          final int _tmpUid;
          _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
          _result.setUid(_tmpUid);
          final String _tmpDateToday;
          if (_stmt.isNull(_columnIndexOfDateToday)) {
            _tmpDateToday = null;
          } else {
            _tmpDateToday = _stmt.getText(_columnIndexOfDateToday);
          }
          _result.setDateToday(_tmpDateToday);
          final String _tmpServiceArea;
          if (_stmt.isNull(_columnIndexOfServiceArea)) {
            _tmpServiceArea = null;
          } else {
            _tmpServiceArea = _stmt.getText(_columnIndexOfServiceArea);
          }
          _result.setServiceArea(_tmpServiceArea);
          final int _tmpServiceAreaId;
          _tmpServiceAreaId = (int) (_stmt.getLong(_columnIndexOfServiceAreaId));
          _result.setServiceAreaId(_tmpServiceAreaId);
          final long _tmpLogTime;
          _tmpLogTime = _stmt.getLong(_columnIndexOfLogTime);
          _result.setLogTime(_tmpLogTime);
          final long _tmpOlderTimeStamp;
          _tmpOlderTimeStamp = _stmt.getLong(_columnIndexOfOlderTimeStamp);
          _result.setOlderTimeStamp(_tmpOlderTimeStamp);
          final long _tmpTimeZone;
          _tmpTimeZone = _stmt.getLong(_columnIndexOfTimeZone);
          _result.setTimeZone(_tmpTimeZone);
          final long _tmpTimeInForegoundSeconds;
          _tmpTimeInForegoundSeconds = _stmt.getLong(_columnIndexOfTimeInForegoundSeconds);
          _result.setTimeInForegoundSeconds(_tmpTimeInForegoundSeconds);
          final long _tmpTimeInBackground;
          _tmpTimeInBackground = _stmt.getLong(_columnIndexOfTimeInBackground);
          _result.setTimeInBackground(_tmpTimeInBackground);
          final long _tmpTimeInAutoPedestrian;
          _tmpTimeInAutoPedestrian = _stmt.getLong(_columnIndexOfTimeInAutoPedestrian);
          _result.setTimeInAutoPedestrian(_tmpTimeInAutoPedestrian);
          final long _tmpTimeInAutoCyclist;
          _tmpTimeInAutoCyclist = _stmt.getLong(_columnIndexOfTimeInAutoCyclist);
          _result.setTimeInAutoCyclist(_tmpTimeInAutoCyclist);
          final long _tmpTimeInAutoMotorist;
          _tmpTimeInAutoMotorist = _stmt.getLong(_columnIndexOfTimeInAutoMotorist);
          _result.setTimeInAutoMotorist(_tmpTimeInAutoMotorist);
          final long _tmpTimeInManualPedestrian;
          _tmpTimeInManualPedestrian = _stmt.getLong(_columnIndexOfTimeInManualPedestrian);
          _result.setTimeInManualPedestrian(_tmpTimeInManualPedestrian);
          final long _tmpTimeInManualCyclist;
          _tmpTimeInManualCyclist = _stmt.getLong(_columnIndexOfTimeInManualCyclist);
          _result.setTimeInManualCyclist(_tmpTimeInManualCyclist);
          final long _tmpTimeInManualMotorist;
          _tmpTimeInManualMotorist = _stmt.getLong(_columnIndexOfTimeInManualMotorist);
          _result.setTimeInManualMotorist(_tmpTimeInManualMotorist);
          final long _tmpTimeDisconnected;
          _tmpTimeDisconnected = _stmt.getLong(_columnIndexOfTimeDisconnected);
          _result.setTimeDisconnected(_tmpTimeDisconnected);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the whole PostAlert table with no filter or order, so the list follows SQLite's scan
  // order and grows with every stored alert until deleteAlerts clears it.
  public List<PostAlert> getAlerts() {
    final String _sql = "SELECT * FROM PostAlert";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // There are no parameters to bind, so the prepared statement is ready to step straight away.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // These eight columns match the insert adapter's column list; the lookup throws if the
        // table lacks any of them.
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfTimeZone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TimeZone");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EventType");
        final int _columnIndexOfDateToday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DateToday");
        final int _columnIndexOfLogTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LogTime");
        final int _columnIndexOfIsForeground = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsForeground");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final List<PostAlert> _result = new ArrayList<PostAlert>();
        while (_stmt.step()) {
          final PostAlert _item;
          _item = new PostAlert();
          final int _tmpUid;
          _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
          _item.setUid(_tmpUid);
          final long _tmpTimeZone;
          _tmpTimeZone = _stmt.getLong(_columnIndexOfTimeZone);
          _item.setTimeZone(_tmpTimeZone);
          final int _tmpEventType;
          // EventType and IsForeground are stored as integers and narrowed to int, in the same way
          // as uid.
          _tmpEventType = (int) (_stmt.getLong(_columnIndexOfEventType));
          _item.setEventType(_tmpEventType);
          final String _tmpDateToday;
          if (_stmt.isNull(_columnIndexOfDateToday)) {
            _tmpDateToday = null;
          } else {
            _tmpDateToday = _stmt.getText(_columnIndexOfDateToday);
          }
          _item.setDateToday(_tmpDateToday);
          final long _tmpLogTime;
          _tmpLogTime = _stmt.getLong(_columnIndexOfLogTime);
          _item.setLogTime(_tmpLogTime);
          final int _tmpIsForeground;
          _tmpIsForeground = (int) (_stmt.getLong(_columnIndexOfIsForeground));
          _item.setIsForeground(_tmpIsForeground);
          final float _tmpLatitude;
          // Latitude and longitude are read as doubles and cast to float to fit the entity's
          // setters.
          _tmpLatitude = (float) (_stmt.getDouble(_columnIndexOfLatitude));
          _item.setLatitude(_tmpLatitude);
          final float _tmpLongitude;
          _tmpLongitude = (float) (_stmt.getDouble(_columnIndexOfLongitude));
          _item.setLongitude(_tmpLongitude);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every summary whose DateToday differs from date, inside a transaction. For rows "d1",
  // "d2" and one with a NULL DateToday, calling it with "d1" removes only the "d2" row: the match
  // is exact, and the NULL row survives because the comparison is not true for it. A null argument
  // deletes nothing.
  public void deleteDailySummariesNotLike(final String date) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final int _result;
      final String _sql = "DELETE FROM PostDailySummary where DateToday!=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, date);
        }
        // DELETE returns no rows, so a single step runs it to completion.
        _stmt.step();
        _result = SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Removes every row of PostAlert in one transaction and leaves the summary table untouched.
  public void deleteAlerts() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final int _result;
      final String _sql = "DELETE FROM PostAlert";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        _result = SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Clears only PostAlert, by delegating to deleteAlerts; PostDailySummary rows are kept.
  public void deleteAll() {
    deleteAlerts();
  }

  // Keeps the given date's summaries and removes those of other dates, using the same exact !=
  // rule as deleteDailySummariesNotLike; alerts are not touched.
  public void clearForDate(final String date) {
    deleteDailySummariesNotLike(date);
  }
}

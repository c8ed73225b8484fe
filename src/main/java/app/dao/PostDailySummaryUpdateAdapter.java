/*
 * Produces an update of one PostDailySummary row, keyed by uid, that writes all sixteen columns
 * from the entity; a uid with no matching row changes nothing and raises no error.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import model.PostDailySummary;

public final class PostDailySummaryUpdateAdapter extends EntityDeleteOrUpdateAdapter<PostDailySummary> {
  @Override
  public @NonNull String createQuery() {
    // The SET list includes uid itself, but the same uid fills both that slot and the WHERE slot,
    // so the key never changes; OR ABORT makes a constraint clash fail the statement.
    return "UPDATE OR ABORT `PostDailySummary` SET `uid` = ?,`DateToday` = ?,`ServiceArea` = ?,`ServiceAreaId` = ?,`LogTime` = ?,`OlderTimeStamp` = ?,`TimeZone` = ?,`TimeInForegoundSeconds` = ?,`TimeInBackground` = ?,`TimeInAutoPedestrian` = ?,`TimeInAutoCyclist` = ?,`TimeInAutoMotorist` = ?,`TimeInManualPedestrian` = ?,`TimeInManualCyclist` = ?,`TimeInManualMotorist` = ?,`TimeDisconnected` = ? WHERE `uid` = ?";
  }

  @Override
  public void bind(@NonNull SQLiteStatement statement, @NonNull PostDailySummary entity) {
    // Placeholders 1 to 16 follow the column order of the SET list, and slot 17 is the WHERE key,
    // so the number of bound values must stay one above the column count.
    statement.bindLong(1, entity.getUid());
    if (entity.getDateToday() == null) {
      statement.bindNull(2);
    } else {
      statement.bindText(2, entity.getDateToday());
    }
    if (entity.getServiceArea() == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, entity.getServiceArea());
    }
    statement.bindLong(4, entity.getServiceAreaId());
    statement.bindLong(5, entity.getLogTime());
    statement.bindLong(6, entity.getOlderTimeStamp());
    statement.bindLong(7, entity.getTimeZone());
    statement.bindLong(8, entity.getTimeInForegoundSeconds());
    statement.bindLong(9, entity.getTimeInBackground());
    statement.bindLong(10, entity.getTimeInAutoPedestrian());
    statement.bindLong(11, entity.getTimeInAutoCyclist());
    statement.bindLong(12, entity.getTimeInAutoMotorist());
    statement.bindLong(13, entity.getTimeInManualPedestrian());
    statement.bindLong(14, entity.getTimeInManualCyclist());
    statement.bindLong(15, entity.getTimeInManualMotorist());
    statement.bindLong(16, entity.getTimeDisconnected());
    // uid again for the WHERE clause
    statement.bindLong(17, entity.getUid());
  }
}

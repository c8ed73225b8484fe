/*
 * Maps a PostAlert onto one row of the PostAlert table: createQuery gives the parameterised
 * insert, and bind fills its eight placeholders from the entity's getters in column order.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import model.PostAlert;

public final class PostAlertInsertAdapter extends EntityInsertAdapter<PostAlert> {
  @Override
  public @NonNull String createQuery() {
    // A uid of 0 becomes NULL through nullif(?, 0), so the table picks the key; with OR ABORT, a
    // uid that clashes with a constraint fails the insert instead of replacing a row.
    return "INSERT OR ABORT INTO `PostAlert` (`uid`,`TimeZone`,`EventType`,`DateToday`,`LogTime`,`IsForeground`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(@NonNull SQLiteStatement statement, @NonNull PostAlert entity) {
    statement.bindLong(1, entity.getUid());
    statement.bindLong(2, entity.getTimeZone());
    statement.bindLong(3, entity.getEventType());
    if (entity.getDateToday() == null) {
      statement.bindNull(4);
    } else {
      statement.bindText(4, entity.getDateToday());
    }
    statement.bindLong(5, entity.getLogTime());
    statement.bindLong(6, entity.getIsForeground());
    statement.bindDouble(7, entity.getLatitude());
    statement.bindDouble(8, entity.getLongitude());
  }
}

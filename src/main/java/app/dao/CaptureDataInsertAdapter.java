/*
 * Turns a CaptureData into one INSERT for Room's EntityInsertAdapter. createQuery supplies the SQL
 * with 19 placeholders, and bind fills them from the object's getters in the same column order.
 * CaptureDataDao passes its rows to the inherited insert, which relies on these two methods.
 */
package app.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import model.CaptureData;

public final class CaptureDataInsertAdapter extends EntityInsertAdapter<CaptureData> {
    public CaptureDataInsertAdapter() {
    }

    // uid is bound through nullif so that 0 lets SQLite assign a new id
    public String createQuery() {
        // OR ABORT makes a row whose nonzero uid already exists fail instead of replacing or
        // skipping it. Placeholder n pairs with the nth column in this list.
        return "INSERT OR ABORT INTO `CaptureData` (`uid`,`platform`,`token`,`validUntil`,`timeNow`,`deviceId`,`status`,`spatArray`,`latitude`,`longitude`,`speed`,`bearing`,`comment`,`inBackground`,`areaChanged`,`areaName`,`oldAreaName`,`areaCheckedOn`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public void bind(SQLiteStatement _stmt, CaptureData value) {
        // Through nullif, a uid of 0 reaches SQLite as NULL. A new CaptureData with uid 0
        // therefore gets a fresh id, while one with uid 7 is stored as 7.
        _stmt.bindLong(1, value.getUid());
        // Each nullable TEXT column binds an explicit NULL when its getter returns null, so Java
        // nulls are stored as SQL NULL.
        if (value.getPlatform() == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindText(2, value.getPlatform());
        }

        if (value.getToken() == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindText(3, value.getToken());
        }

        if (value.getValidUntil() == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindText(4, value.getValidUntil());
        }

        if (value.getTimeNow() == null) {
            _stmt.bindNull(5);
        } else {
            _stmt.bindText(5, value.getTimeNow());
        }

        if (value.getDeviceId() == null) {
            _stmt.bindNull(6);
        } else {
            _stmt.bindText(6, value.getDeviceId());
        }

        if (value.getStatus() == null) {
            _stmt.bindNull(7);
        } else {
            _stmt.bindText(7, value.getStatus());
        }

        if (value.getSpatArray() == null) {
            _stmt.bindNull(8);
        } else {
            _stmt.bindText(8, value.getSpatArray());
        }

        // Placeholders 9 to 12 fill NOT NULL REAL columns and are bound without checks; the float
        // speed and bearing are widened to double.
        _stmt.bindDouble(9, value.getLatitude());
        _stmt.bindDouble(10, value.getLongitude());
        _stmt.bindDouble(11, value.getSpeed());
        _stmt.bindDouble(12, value.getBearing());
        if (value.getComment() == null) {
            _stmt.bindNull(13);
        } else {
            _stmt.bindText(13, value.getComment());
        }

        if (value.getInBackground() == null) {
            _stmt.bindNull(14);
        } else {
            _stmt.bindText(14, value.getInBackground());
        }

        if (value.getAreaChanged() == null) {
            _stmt.bindNull(15);
        } else {
            _stmt.bindText(15, value.getAreaChanged());
        }

        if (value.getAreaName() == null) {
            _stmt.bindNull(16);
        } else {
            _stmt.bindText(16, value.getAreaName());
        }

        if (value.getOldAreaName() == null) {
            _stmt.bindNull(17);
        } else {
            _stmt.bindText(17, value.getOldAreaName());
        }

        if (value.getAreaCheckedOn() == null) {
            _stmt.bindNull(18);
        } else {
            _stmt.bindText(18, value.getAreaCheckedOn());
        }

        // The last placeholder, timeStamp, is bound as a long for its NOT NULL INTEGER column.
        _stmt.bindLong(19, value.getTimeStamp());
    }
}

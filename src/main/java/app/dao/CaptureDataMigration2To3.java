/*
 * Migration from version 2 to 3 that rebuilds CaptureData with 19 columns. It adds token,
 * validUntil, timeNow, deviceId and status, and uses the shorter area column names. No rows are
 * copied.
 */
package app.dao;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CaptureDataMigration2To3 extends Migration {
    public CaptureDataMigration2To3() {
        super(2, 3);
    }

    public void migrate(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE CaptureData_new (uid INTEGER NOT NULL,token TEXT,validUntil TEXT,timeNow TEXT,deviceId TEXT,status TEXT,platform TEXT,spatArray TEXT,latitude REAL NOT NULL,longitude REAL NOT NULL,speed REAL NOT NULL,bearing REAL NOT NULL,comment TEXT,inBackground TEXT,areaChanged TEXT,areaName TEXT,oldAreaName TEXT,areaCheckedOn TEXT,timeStamp INTEGER NOT NULL,PRIMARY KEY(uid))");
        // Dropping comes before the rename so that the CaptureData name is free for the new table.
        db.execSQL("DROP TABLE CaptureData");
        db.execSQL("ALTER TABLE CaptureData_new RENAME TO CaptureData");
    }
}

/*
 * Migration from version 1 to 2 that replaces CaptureData with a 14-column table that includes the
 * serviceArea columns. No rows are copied, so the table is empty afterwards.
 */
package app.dao;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CaptureDataMigration1To2 extends Migration {
    public CaptureDataMigration1To2() {
        super(1, 2);
    }

    public void migrate(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE CaptureData_new (uid INTEGER NOT NULL,platform TEXT,spatArray TEXT,latitude REAL NOT NULL,longitude REAL NOT NULL,speed REAL NOT NULL,bearing REAL NOT NULL,comment TEXT,inBackground TEXT,serviceAreaChanged TEXT,serviceAreaName TEXT,oldServiceAreaName TEXT,serviceAreaCheckedOn TEXT,timeStamp INTEGER NOT NULL,PRIMARY KEY(uid))");
        // The old table has to go before the rename, because its name is still taken until then.
        db.execSQL("DROP TABLE CaptureData");
        db.execSQL("ALTER TABLE CaptureData_new RENAME TO CaptureData");
    }
}

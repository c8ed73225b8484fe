package com.calvebex.travelsafely.lib.roomDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.dao.CaptureDataDao;
import app.dao.CaptureDataMigration1To2;
import app.dao.PostDao;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import model.CaptureData;
import model.PostAlert;
import model.PostDailySummary;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomDataLayerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    // Room refuses queries on the main thread, as in the library
    private static <T> T bg(Callable<T> c) throws Exception {
        return Executors.newSingleThreadExecutor().submit(c).get();
    }

    @After
    public void closeLog() {
        if (LogDatabase.instance != null) LogDatabase.instance.close();
        LogDatabase.instance = null;
    }

    private static PostDailySummary summary(String date) {
        PostDailySummary s = new PostDailySummary();
        s.setDateToday(date);
        s.setServiceArea("Area");
        return s;
    }

    @Test
    public void dailySummariesAndAlerts() throws Exception {
        AppDatabase.instance = Room.databaseBuilder(ctx, AppDatabase.class, "Analytics-database-").build();
        PostDao dao = AppDatabase.instance.analyticsDao();
        bg(() -> { dao.insertDailySummaries(summary("2024-05-01"), summary("2024-05-02")); return null; });
        PostDailySummary s = bg(() -> dao.getDailySummary("Area", "2024-05-01"));
        assertTrue(s.getUid() > 0);
        s.setTimeInBackground(42);
        bg(() -> { dao.updateDailySummaries(s); return null; });
        assertEquals(42, bg(() -> dao.getDailySummary("Area", "2024-05-01")).getTimeInBackground());
        assertNull(bg(() -> dao.getDailySummary("Other", "2024-05-01")));
        bg(() -> { dao.clearForDate("2024-05-02"); return null; });
        List<PostDailySummary> left = bg(() -> dao.getDailySummariesLike("%"));
        assertEquals(1, left.size());
        assertEquals("2024-05-02", left.get(0).getDateToday());

        PostAlert a = new PostAlert();
        a.setDateToday("2024-05-02");
        a.setEventType(7);
        a.setLatitude(12.5f);
        bg(() -> { dao.insertAlerts(a, a); return null; });
        List<PostAlert> alerts = bg(dao::getAlerts);
        assertEquals(2, alerts.size());
        assertEquals(12.5f, alerts.get(1).getLatitude(), 0f);
        bg(() -> { dao.deleteAll(); return null; });
        assertTrue(bg(dao::getAlerts).isEmpty());
        AppDatabase.instance.close();
    }

    @Test
    public void captureRowsWrittenAndReadBack() throws Exception {
        CaptureDataDao dao = LogDatabase.getInstance(ctx).logDao();
        bg(() -> { dao.insert(new CaptureData(1.5, 2.5, 3f, 90f, 1000L),
                new CaptureData(2000L, "now", "No", "New", "Old", 0)); return null; });
        List<CaptureData> all = bg(dao::getAll);
        assertEquals(2, all.size());
        assertEquals("New", all.get(1).getAreaName());
        assertEquals("Old", all.get(1).getOldAreaName());
        assertEquals(90f, bg(dao::getLocations).get(0).getBearing(), 0f);
    }

    @Test
    public void captureMigrationsPassValidation() throws Exception {
        for (int version = 1; version <= 2; version++) {
            closeLog();
            ctx.deleteDatabase("Log-database-");
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("Log-database-"), null);
            old.execSQL("CREATE TABLE CaptureData (uid INTEGER NOT NULL PRIMARY KEY, platform TEXT, latitude REAL NOT NULL)");
            if (version == 2) new CaptureDataMigration1To2().migrate(new FrameworkSQLiteDatabase(old));
            old.setVersion(version);
            old.close();
            CaptureDataDao dao = LogDatabase.getInstance(ctx).logDao();
            bg(() -> { dao.insert(new CaptureData(1, 2, 3f, 4f, 5L)); return null; });
            assertEquals(5L, bg(dao::getAll).get(0).getTimeStamp());
        }
    }
}

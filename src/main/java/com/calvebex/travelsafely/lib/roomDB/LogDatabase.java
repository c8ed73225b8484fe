package com.calvebex.travelsafely.lib.roomDB;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.CaptureDataDao;
import app.dao.CaptureDataMigration1To2;
import app.dao.CaptureDataMigration2To3;

import model.CaptureData;

@Database(entities = {CaptureData.class}, version = 3)
public abstract class LogDatabase extends RoomDatabase {
    static LogDatabase instance;

    public static synchronized LogDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), LogDatabase.class, "Log-database-")
                    .addMigrations(new CaptureDataMigration1To2(), new CaptureDataMigration2To3())
                    .build();
        }
        return instance;
    }

    public abstract CaptureDataDao logDao();
}

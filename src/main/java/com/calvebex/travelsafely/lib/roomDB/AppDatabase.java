package com.calvebex.travelsafely.lib.roomDB;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.dao.PostDao;

import model.PostAlert;
import model.PostDailySummary;

@Database(entities = {PostDailySummary.class, PostAlert.class}, version = 6)
public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance;

    public abstract PostDao analyticsDao();
}

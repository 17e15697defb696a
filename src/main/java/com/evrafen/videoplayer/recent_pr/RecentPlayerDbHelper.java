/*
 * Creates the SQLite file recent_player.db with a single table recent_player_table, keyed by an
 * autoincrementing _id with text and integer columns for each entry.
 */
package com.evrafen.videoplayer.recent_pr;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds recent_player_table, with a column for each entry of RecentPlayerProvider's projection
 * map.
 */
public class RecentPlayerDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "recent_player.db";
    /**
     * Raising this runs onUpgrade on the next open.
     */
    private static final int DATABASE_VERSION = 1;

    public RecentPlayerDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE recent_player_table ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "movieID TEXT, name TEXT, year TEXT, cover TEXT, episode_id TEXT, "
                + "currentEpisode INTEGER, count_episode INTEGER, currentDuration INTEGER, "
                + "thumbnail TEXT, type INTEGER, default_data TEXT, currentSeason INTEGER, "
                + "count_season INTEGER, countDuration INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and builds it again, so every stored row is lost.
        db.execSQL("DROP TABLE IF EXISTS recent_player_table");
        onCreate(db);
    }
}

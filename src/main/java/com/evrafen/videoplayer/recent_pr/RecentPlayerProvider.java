/*
 * Exposes the rows of recent_player_table in RecentPlayerDbHelper's database through a content
 * provider at CONTENT_URI. Query always goes through a strict SQLiteQueryBuilder limited to the
 * columns in buildProjectionMap. Insert, update and delete use the same builder on newer API
 * levels and call SQLiteDatabase directly on older ones. Only a successful insert notifies
 * observers, using the new row's Uri.
 */
package com.evrafen.videoplayer.recent_pr;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public class RecentPlayerProvider extends ContentProvider {

    private static final String AUTHORITY = "com.evrafen.videoplayer.RecentProvider";
    private static final String RECENT_PATH = "content_recent";


    /**
     * Joins the authority and the table path into the provider's base Uri; insert appends the new
     * row id to it.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" +AUTHORITY + "/" + RECENT_PATH);

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    public static final int RECENT = 100;
    public static final int RECENT_ID = 110;

    static {
        // The bare path maps to RECENT, and the path followed by a numeric segment (#) maps to
        // RECENT_ID.
        URI_MATCHER.addURI(AUTHORITY, RECENT_PATH, RECENT);
        URI_MATCHER.addURI(AUTHORITY, RECENT_PATH + "/#", RECENT_ID);
    }

    private RecentPlayerDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database is opened by the first getReadableDatabase or
        // getWritableDatabase call in an operation.
        dbHelper = new RecentPlayerDbHelper(getContext());
        return true;
    }

    /**
     * Maps each exposed column name to itself, so callers use the table's real column names. With
     * strict mode on, a requested column missing from this map makes the builder throw instead of
     * passing the column to SQLite.
     */
    private HashMap<String, String> buildProjectionMap() {
        HashMap<String, String> projectionMap = new HashMap<>();

        projectionMap.put("_id", "_id");
        projectionMap.put("movieID", "movieID");
        projectionMap.put("name", "name");
        projectionMap.put("year", "year");
        projectionMap.put("cover", "cover");
        projectionMap.put("episode_id", "episode_id");
        projectionMap.put("currentEpisode", "currentEpisode");
        projectionMap.put("count_episode", "count_episode");
        projectionMap.put("currentDuration", "currentDuration");
        projectionMap.put("thumbnail", "thumbnail");
        projectionMap.put("type", "type");
        projectionMap.put("default_data", "default_data");
        projectionMap.put("currentSeason", "currentSeason");
        projectionMap.put("count_season", "count_season");
        projectionMap.put("countDuration", "countDuration");

        return projectionMap;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Cursor cursor;

        //query to the data from database
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        final SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
        sqb.setTables("recent_player_table");

        sqb.setProjectionMap(buildProjectionMap());

        sqb.setStrict(true);

        // There is no grouping or having clause, and a null projection returns every mapped
        // column.
        cursor = sqb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        long newId;
        // SQLiteQueryBuilder.insert exists only from API 30, so older devices insert directly
        // without the projection-map check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
            sqb.setTables("recent_player_table");

            sqb.setProjectionMap(buildProjectionMap());

            sqb.setStrict(true);
            newId = sqb.insert(db, values);
        }else newId = db.insert("recent_player_table", null, values);
        // SQLiteDatabase.insert returns -1 on failure, in which case nothing is notified and null
        // is returned. For example, id 7 yields the base Uri with /7 appended, and observers of
        // that Uri are told.
        if (newId > 0){
            Uri newUri = ContentUris.withAppendedId(CONTENT_URI, newId);
            getContext().getContentResolver().notifyChange(newUri, null);
            return newUri;
        }
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        int delete;

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // The builder's delete and update exist from API 29; below that the database is called
        // directly. The result is the number of rows removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
            sqb.setTables("recent_player_table");

            sqb.setProjectionMap(buildProjectionMap());

            sqb.setStrict(true);
            delete = sqb.delete(db,selection, selectionArgs);
        }else {
            delete = db.delete("recent_player_table", selection, selectionArgs);
        }

        return delete;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        int mUpdate;

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Uses the same API 29 split as delete and returns the number of rows changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
            sqb.setTables("recent_player_table");

            sqb.setProjectionMap(buildProjectionMap());

            sqb.setStrict(true);
            mUpdate = sqb.update(db, values, selection, selectionArgs);
        }else {

            mUpdate = db.update("recent_player_table", values, selection, selectionArgs);

        }

        return mUpdate;
    }

}

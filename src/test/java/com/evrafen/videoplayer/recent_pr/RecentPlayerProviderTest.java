/*
 * Robolectric test of RecentPlayerProvider through the application's ContentResolver. It inserts
 * two rows, reads them back, renames one, deletes the other, and checks that a query naming an
 * unknown column is refused with IllegalArgumentException. row() builds the movieID and name
 * values for an insert. rows() lists every row as "id:name", ordered by _id.
 */
package com.evrafen.videoplayer.recent_pr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecentPlayerProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final Uri uri = RecentPlayerProvider.CONTENT_URI;

    @Test
    public void insertQueryUpdateDeleteAndRefuseUnknownColumn() {
        // insert returns a URI ending in the new row id, which parseId reads back.
        long a = ContentUris.parseId(resolver.insert(uri, row("m1", "First")));
        long b = ContentUris.parseId(resolver.insert(uri, row("m2", "Second")));
        assertEquals(Arrays.asList(a + ":First", b + ":Second"), rows());

        ContentValues name = new ContentValues();
        name.put("name", "Renamed");
        // Each selection matches exactly one row by movieID, so each call reports 1.
        assertEquals(1, resolver.update(uri, name, "movieID=?", new String[] {"m1"}));
        assertEquals(1, resolver.delete(uri, "movieID=?", new String[] {"m2"}));
        assertEquals(Arrays.asList(a + ":Renamed"), rows());

        try {
            // A projection with a column the provider does not know must throw. Reaching fail()
            // means the column was accepted.
            resolver.query(uri, new String[] {"_id", "secret"}, null, null, null);
            fail("unknown column accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    private static ContentValues row(String movieId, String name) {
        ContentValues values = new ContentValues();
        values.put("movieID", movieId);
        values.put("name", name);
        return values;
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Sorting by _id keeps insertion order, so the list comparisons can be exact.
        try (Cursor c = resolver.query(uri, new String[] {"_id", "name"}, null, null, "_id")) {
            while (c.moveToNext()) {
                rows.add(c.getLong(0) + ":" + c.getString(1));
            }
        }
        return rows;
    }
}

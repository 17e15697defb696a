/*
 * Robolectric tests for MainFragment inside MainActivity and for FolderLoader, fed by a fake
 * provider registered under the "media" authority. The loader groups the provider's rows into
 * VideoFolder entries by parent directory. The fragment shows those folders in the lvVideo
 * RecyclerView, or shows an empty view instead. The tests cover listing, the empty case, the
 * storage-permission dialog and its results, the view-type toggle, opening a folder, results that
 * arrive after the fragment is removed, and subtitle and duration handling. Loading is
 * asynchronous, so list() polls until the adapter has the expected count and the last row is
 * bound.
 */
package com.evrafen.videoplayer.fragment;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.evrafen.videoplayer.TestUtil.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.core.listener.FolderLoadCallback;
import app.shared.core.task.FolderLoader;
import com.evrafen.videoplayer.R;
import com.evrafen.videoplayer.activity.DetailFolderActivity;
import com.evrafen.videoplayer.activity.MainActivity;
import com.evrafen.videoplayer.model.Video;
import com.evrafen.videoplayer.model.VideoFolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /** The media store; rows hold _id, _data, _display_name, duration, _size. */
    public static class Media extends ContentProvider {
        /**
         * Static so each test can replace the rows before building the activity. Each row follows
         * the column order in the class comment.
         */
        static Object[][] rows;

        @Override
        public Cursor query(Uri u, String[] projection, String s, String[] a, String o) {
            // Maps each requested column name to its index in a row. Selection, arguments and sort
            // order are ignored, so rows come back in array order.
            List<String> cols = Arrays.asList("_id", "_data", "_display_name", "duration", "_size");
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] r : rows) {
                Object[] v = new Object[projection.length];
                for (int i = 0; i < v.length; i++) {
                    // Requested columns not in the list come back null. For a projection of
                    // {_data, duration}, k is 1 then 3, so row 1 gives {"/sdcard/Movies/a.mp4",
                    // 60000}.
                    int k = cols.indexOf(projection[i]);
                    v[i] = k < 0 ? null : r[k];
                }
                c.addRow(v);
            }
            return c;
        }

        /**
         * Returning true lets the provider start. The write methods do nothing because these tests
         * only read.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Gives the loader test a real directory where subtitle files can sit next to the video paths.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Requested together in this order with request code 102, as the permission test checks.
     */
    static final String[] PERMS = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        // Default rows: two videos in Movies totalling 1572864 bytes, and one 2048-byte video in
        // DCIM.
        Media.rows = new Object[][]{
                {1, "/sdcard/Movies/a.mp4", "a.mp4", 60000, 1048576},
                {2, "/sdcard/Movies/b.mp4", "b.mp4", 60000, 524288},
                {3, "/sdcard/DCIM/c.mp4", "c.mp4", 60000, 2048}};
        // "media" is the authority MediaStore content URIs use, so the loader's queries reach this
        // provider.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    MainActivity start(boolean granted) {
        // Permissions must be granted before setup because the fragment checks them during
        // start-up. Without them, the permission dialog appears instead of the list.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    RecyclerView list(Activity a, int n) throws InterruptedException {
        RecyclerView rv = a.findViewById(R.id.lvVideo);
        // The adapter count can be right before layout has bound the rows, so the test also waits
        // for the last view holder. n must be at least 1.
        waitFor(() -> rv.getAdapter().getItemCount() == n && rv.findViewHolderForAdapterPosition(n - 1) != null);
        return rv;
    }

    @Test
    public void listsOneRowPerFolderWithNameCountAndSize() throws Exception {
        RecyclerView rv = list(start(true), 2);
        // Three expected texts per row: i / 3 picks the row and i % 3 picks the view. Movies holds
        // 1048576 + 524288 = 1572864 bytes, shown as "1.5 MB". DCIM holds 2048 bytes, shown as
        // "2.0 KB". The counts show "2 videos" and "1 video".
        String[] want = {"Movies", "2 videos", "1.5 MB", "DCIM", "1 video", "2.0 KB"};
        int[] ids = {R.id.tvNameFile, R.id.tvCountFile, R.id.tvSize};
        for (int i = 0; i < want.length; i++) {
            View row = rv.findViewHolderForAdapterPosition(i / 3).itemView;
            assertEquals(want[i], ((TextView) row.findViewById(ids[i % 3])).getText().toString());
        }
    }

    @Test
    public void noVideosShowsEmptyView() throws Exception {
        // An empty array makes the cursor return no rows, so the loader finds nothing.
        Media.rows = new Object[0][];
        MainActivity a = start(true);
        waitFor(() -> a.findViewById(R.id.vEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.lvVideo).getVisibility());
    }

    /**
     * The state after permission is refused: the empty view shows the Allow Access button and the
     * prompt, and the list is hidden.
     */
    static void assertDeniedState(Activity a) {
        assertEquals(View.VISIBLE, a.findViewById(R.id.vEmpty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lvVideo).getVisibility());
        TextView allow = a.findViewById(R.id.tvAllowMain);
        assertEquals(View.VISIBLE, allow.getVisibility());
        assertEquals("Allow Access", allow.getText().toString());
        assertEquals("Please accept storage permission to access your video.",
                ((TextView) a.findViewById(R.id.tvEmpty)).getText().toString());
    }

    @Test
    public void withoutPermissionDialogCancelAllowAndResults() throws Exception {
        // Without granted permissions, the activity shows its own explanatory dialog before asking
        // the system.
        MainActivity a = start(false);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.tvCancel).performClick();
        assertFalse(d.isShowing());
        assertDeniedState(a);

        // A second activity is needed because the first dialog was cancelled. This time Allow asks
        // the system with code 102.
        MainActivity b = start(false);
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tvAllow).performClick();
        assertFalse(d.isShowing());
        assertEquals(102, shadowOf(b).getLastRequestedPermission().requestCode);
        assertArrayEquals(PERMS, shadowOf(b).getLastRequestedPermission().requestedPermissions);
        // -1 and 0 are PackageManager.PERMISSION_DENIED and PERMISSION_GRANTED. A denied result
        // keeps the denied state. A later granted result with the same code starts loading, so
        // both folders appear.
        b.onRequestPermissionsResult(102, PERMS, new int[]{-1, -1});
        assertDeniedState(b);
        b.onRequestPermissionsResult(102, PERMS, new int[]{0, 0});
        list(b, 2);
    }

    @Test
    public void viewTypeIconFlipsPreferenceSpanAndIcon() {
        MainActivity a = start(true);
        GridLayoutManager lm = (GridLayoutManager) ((RecyclerView) a.findViewById(R.id.lvVideo)).getLayoutManager();
        int columns = a.getResources().getInteger(R.integer.number_column_folder);
        ImageView icon = a.findViewById(R.id.imgViewType);
        // Each pass checks the current state and then clicks once. The mode goes grid, list, grid,
        // so two clicks bring it back to the start. In list mode the span is 1 and the list icon
        // shows; in grid mode the span is the resource's column count and the module icon shows.
        for (boolean listMode : new boolean[]{false, true, false}) {
            assertEquals(listMode, a.getSharedPreferences("preferences", 0).getBoolean("view_type_my_video", false));
            assertEquals(listMode ? 1 : columns, lm.getSpanCount());
            assertEquals(listMode ? R.drawable.ic_view_list_white_24dp : R.drawable.ic_view_module_white_24dp,
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
            icon.performClick();
            shadowOf(Looper.getMainLooper()).idle(); // Butter Knife ignores a click until the next frame
        }
    }

    @Test
    public void tappingFolderOpensDetailWithItsVideos() throws Exception {
        MainActivity a = start(true);
        // Row 0 is Movies, so the intent carries its directory path, its name and both of its
        // videos in query order.
        list(a, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailFolderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("/sdcard/Movies", i.getStringExtra("item"));
        assertEquals("Movies", i.getStringExtra("name"));
        ArrayList<Video> v = i.getParcelableArrayListExtra("video");
        assertEquals(2, v.size());
        assertEquals("/sdcard/Movies/a.mp4", v.get(0).getPath());
        assertEquals("/sdcard/Movies/b.mp4", v.get(1).getPath());
    }

    @Test
    public void foldersArrivingAfterFragmentIsRemovedAreDropped() throws Exception {
        MainActivity a = start(true);
        FragmentManager fm = a.getSupportFragmentManager();
        MainFragment f = (MainFragment) fm.findFragmentById(R.id.content);
        // Starts a second load by hand, then joins every thread named FolderLoader so that its
        // result is already posted.
        f.loadFolders();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("FolderLoader")) t.join();
        }
        // Removing the fragment and then idling the main looper delivers the pending result to a
        // fragment that is no longer attached. The test passes if nothing throws.
        fm.beginTransaction().remove(f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loaderFindsSubtitlesAndFormatsDurations() throws Exception {
        // Subtitle files share the base name of a video in the same directory: a.srt goes with
        // a.mp4, b.vtt goes with b.mkv, and c.mp4 has no subtitle.
        File srt = tmp.newFile("a.srt"), vtt = tmp.newFile("b.vtt");
        String dir = tmp.getRoot().getAbsolutePath();
        // Durations in ms: 65000 shows as "1:05". 3725000 is 1 h 2 min 5 s, shown as "1:02:05".
        // 59999 shows as "0:59", so it is truncated, not rounded up.
        Media.rows = new Object[][]{
                {1, dir + "/a.mp4", "a.mp4", 65000, 1},
                {2, dir + "/b.mkv", "b.mkv", 3725000, 1},
                {3, dir + "/c.mp4", "c.mp4", 59999, 1}};
        AtomicReference<ArrayList<VideoFolder>> got = new AtomicReference<>();
        // A plain Activity is enough as the loader's context. onEmpty is left empty because these
        // rows always produce a folder.
        new FolderLoader(new WeakReference<>(Robolectric.setupActivity(Activity.class)), new FolderLoadCallback() {
            @Override public void onEmpty() { }
            @Override public void onLoaded(ArrayList<VideoFolder> f) { got.set(f); }
        }).execute();
        waitFor(() -> got.get() != null);
        // All three videos share one directory, so the first folder holds them in row order.
        List<Video> v = got.get().get(0).getVideos();
        assertEquals(srt.getAbsolutePath(), v.get(0).getSubPath());
        assertEquals(vtt.getAbsolutePath(), v.get(1).getSubPath());
        assertNull(v.get(2).getSubPath());
        assertEquals("1:05", v.get(0).getTime());
        assertEquals("1:02:05", v.get(1).getTime());
        assertEquals("0:59", v.get(2).getTime());
    }
}

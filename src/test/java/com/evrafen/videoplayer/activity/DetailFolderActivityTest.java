/*
 * Starts DetailFolderActivity under Robolectric with three videos from one folder and checks what
 * its rows show, what taps and long presses do, and how the view-type icon changes both this
 * screen and the main screen. The list mode is stored through Preferences before each start, since
 * the activity reads it in onCreate. Rows are read through row(), which idles the main looper
 * first so the RecyclerView has laid them out.
 */
package com.evrafen.videoplayer.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.core.util.IntentExtras;
import app.player.core.util.Preferences;

import com.evrafen.videoplayer.R;
import com.evrafen.videoplayer.model.Video;
import com.evrafen.videoplayer.player.PlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailFolderActivityTest {
    private static final String DIR = "/sdcard/Movies/";

    /**
     * The third video has no subtitle path, which the first test expects to hide tvSrt.
     */
    private static ArrayList<Video> videos() {
        return new ArrayList<>(Arrays.asList(
                new Video("1", DIR, "Movies", "a.mp4", DIR + "a.mp4", "01:05", "1048576", "d", "mp4", "1280x720", "1280", DIR + "a.srt", "65000"),
                new Video("2", DIR, "Movies", "b.mkv", DIR + "b.mkv", "00:30", "2048", "d", "mkv", "640x360", "640", DIR + "b.vtt", "30000"),
                new Video("3", DIR, "Movies", "c.avi", DIR + "c.avi", "10:00", "512", "d", "avi", "320x240", "320", null, "600000")));
    }

    private static DetailFolderActivity start(Intent intent) {
        return Robolectric.buildActivity(DetailFolderActivity.class, intent).setup().get();
    }

    private static Intent intent() {
        // The list is passed as the "video" extra, the key the activity reads.
        return new Intent().putExtra("item", DIR).putExtra("name", "Movies").putExtra("video", videos());
    }

    private static void setListMode(boolean list) {
        new Preferences(RuntimeEnvironment.getApplication()).putBoolean("view_type_my_video", list);
    }

    private static View row(Activity a, int i) {
        // Idling first lets pending layout and rebinds finish, so the holder exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) a.findViewById(R.id.rcVideo)).findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int icon(View v, int id) {
        // Returns the resource id the ImageView's drawable was created from, to compare icons.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Asserts the list's span and the view type of every row. */
    private static void assertMode(Activity a, int span, int viewType) {
        RecyclerView rc = a.findViewById(R.id.rcVideo);
        assertEquals(span, ((GridLayoutManager) rc.getLayoutManager()).getSpanCount());
        for (int i = 0; i < 3; i++) {
            // Called for its looper idle and layout, so every holder is present before its type is
            // read.
            row(a, i);
            assertEquals(viewType, rc.findViewHolderForAdapterPosition(i).getItemViewType());
        }
    }

    @Test
    public void listsVideosInPreferredMode() {
        // List mode is stored before the start, so onCreate builds one column with view type 1.
        setListMode(true);
        DetailFolderActivity a = start(intent());
        assertEquals("Movies", text(a.getWindow().getDecorView(), R.id.tvTitle));
        assertMode(a, 1, 1);
        // The sizes match FileSizeUtil.formatSize on the raw byte counts: 1048576 divided twice by
        // 1024 gives "1.0 MB", 2048 gives "2.0 KB", and 512 stays "512.0 B".
        String[][] expected = {{"a.mp4", "1280x720", "1.0 MB", "01:05", "SRT"},
                {"b.mkv", "640x360", "2.0 KB", "00:30", "VTT"}, {"c.avi", "320x240", "512.0 B", "10:00", null}};
        int[] ids = {R.id.tvNameFile, R.id.tvResolution, R.id.tvSize, R.id.tvDuration};
        for (int i = 0; i < 3; i++) {
            View row = row(a, i);
            for (int j = 0; j < ids.length; j++) assertEquals(expected[i][j], text(row, ids[j]));
            assertEquals(View.VISIBLE, row.findViewById(R.id.cvDuration).getVisibility());
            View srt = row.findViewById(R.id.tvSrt);
            // tvSrt is expected to be hidden when the video has no subtitle path and to read SRT
            // or VTT after the subtitle extension otherwise.
            assertEquals(expected[i][4] == null ? View.GONE : View.VISIBLE, srt.getVisibility());
            if (expected[i][4] != null) assertEquals(expected[i][4], text(row, R.id.tvSrt));
        }
    }

    @Test
    public void tapPlaysLongPressSelectsInfoShowsDetails() {
        DetailFolderActivity a = start(intent());
        // Row 1 is b.mkv, so its path and name must reach PlayerActivity as the URL and NAME
        // extras.
        row(a, 1).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(DIR + "b.mkv", started.getStringExtra(IntentExtras.URL));
        assertEquals("b.mkv", started.getStringExtra(IntentExtras.NAME));

        // A long press is expected to toggle the row's selection background, not to start an
        // activity.
        assertTrue(row(a, 0).performLongClick());
        assertEquals(R.color.color_selected, shadowOf(row(a, 0).getBackground()).getCreatedFromResId());
        assertNull(shadowOf(a).getNextStartedActivity());
        // A second long press is expected to clear the selection and bring back search_focus.
        row(a, 0).performLongClick();
        assertEquals(R.drawable.search_focus, shadowOf(row(a, 0).getBackground()).getCreatedFromResId());

        // The info icon is expected to open the details dialog, whose message carries path,
        // resolution, formatted size and time.
        row(a, 0).findViewById(R.id.imgInfo).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("a.mp4", text(d.getWindow().getDecorView(), R.id.alertTitle));
        String msg = text(d.getWindow().getDecorView(), android.R.id.message);
        for (String s : new String[] {DIR + "a.mp4", "1280x720", "1.0 MB", "01:05"}) assertTrue(msg, msg.contains(s));
    }

    @Test
    public void viewTypeIconFlipsListAndMainScreenFollows() {
        setListMode(true);
        // The main screen opens the folder itself, so the intent it builds is the one the activity
        // starts with.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openDetailFolder(DIR, "Movies", videos());
        Intent started = shadowOf(main).getNextStartedActivity();
        DetailFolderActivity a = start(started);
        assertMode(a, 1, 1);
        a.findViewById(R.id.imgViewType).performClick();
        assertFalse(new Preferences(a).getBoolean("view_type_my_video"));
        // The grid here is 3 columns, the number_column_folder value these tests run with.
        assertMode(a, 3, 0);
        assertEquals(R.drawable.ic_view_module_white_24dp, icon(a.getWindow().getDecorView(), R.id.imgViewType));
        // The toggle sets RESULT_OK, which the main screen receives below.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        View mainView = main.getWindow().getDecorView();
        RecyclerView folders = main.findViewById(R.id.lvVideo);
        // The main screen stays in list mode until the result comes back.
        assertEquals(1, ((GridLayoutManager) folders.getLayoutManager()).getSpanCount());
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        // Receiving RESULT_OK makes the main screen reread the preference and switch its folder
        // grid to 3 columns and its icon to the module icon.
        assertEquals(3, ((GridLayoutManager) folders.getLayoutManager()).getSpanCount());
        assertEquals(R.drawable.ic_view_module_white_24dp, icon(mainView, R.id.imgViewType));
    }
}

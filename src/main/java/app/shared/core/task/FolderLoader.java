/*
 * Builds the list of video folders from the media store on a new thread for each execute call.
 * load() queries every video newest first, files each row under its parent directory, keeps a
 * running byte total per folder, and looks for a subtitle file beside each video. The run() step
 * then calls onEmpty or onLoaded, unless cancel() has set the volatile flag that both threads
 * share, in which case it calls neither. The callback runs on the loader thread, so it must post
 * any UI work to the main thread itself.
 */
package app.shared.core.task;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import app.shared.core.listener.FolderLoadCallback;

import com.evrafen.videoplayer.model.Video;
import com.evrafen.videoplayer.model.VideoFolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Reads the device's videos from the media store off the main thread and groups them by the
 * folder that holds them. The callback is called from the loader's thread; after cancel() it is
 * not called at all.
 */
public class FolderLoader {
    /**
     * load() reads these columns by index, from 0 for _ID to 8 for WIDTH, so reordering this array
     * changes what each Video field receives.
     */
    private static final String[] PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.RESOLUTION,
            MediaStore.Video.Media.WIDTH
    };

    /**
     * Held weakly; once the activity is collected, load() returns an empty list and the callback
     * gets onEmpty.
     */
    private final WeakReference<Activity> activityReference;
    private final FolderLoadCallback callback;
    /**
     * Volatile so a cancel() from the main thread is seen by the loader thread both in the read
     * loop and before the callback.
     */
    private volatile boolean cancelled;

    public FolderLoader(WeakReference<Activity> activityReference, FolderLoadCallback callback) {
        this.activityReference = activityReference;
        this.callback = callback;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<VideoFolder> folders = load();
                // Checked after load() as well, because cancel() may come after the last row has
                // been read.
                if (cancelled) {
                    return;
                }
                if (folders.isEmpty()) {
                    callback.onEmpty();
                } else {
                    callback.onLoaded(folders);
                }
            }
        }, "FolderLoader").start();
    }

    public void cancel() {
        cancelled = true;
    }

    private ArrayList<VideoFolder> load() {
        // Insertion order is kept, and rows arrive newest first, so the folder holding the newest
        // video comes first and each folder lists its videos newest first.
        LinkedHashMap<String, VideoFolder> folders = new LinkedHashMap<>();
        // Running byte totals per folder path; the same key as in folders.
        HashMap<String, Long> sizes = new HashMap<>();
        Activity activity = activityReference.get();
        if (activity == null) {
            return new ArrayList<>();
        }
        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            // The flag is tested on each row, so a cancel stops the scan early; the partial result
            // is then dropped in run().
            while (cursor.moveToNext() && !cancelled) {
                String path = cursor.getString(1);
                File parent = new File(path).getParentFile();
                // A path with no parent files the video under the empty path and name "".
                String parentPath = parent == null ? "" : parent.getAbsolutePath();
                String parentName = parent == null ? "" : parent.getName();
                long duration = cursor.getLong(3);
                String size = cursor.getString(4);

                VideoFolder folder = folders.get(parentPath);
                if (folder == null) {
                    folder = new VideoFolder(parentPath, parentName);
                    folders.put(parentPath, folder);
                }
                folder.getVideos().add(new Video(cursor.getString(0), parentPath, parentName, cursor.getString(2),
                        path, formatTime(duration), size, cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getString(8), findSubtitle(path), String.valueOf(duration)));
                // Adds this row's SIZE to the folder's total and stores it on the folder after
                // every row; for example, rows of 1000 and 2500 bytes in one folder leave a size
                // of 3500.
                long total = (sizes.containsKey(parentPath) ? sizes.get(parentPath) : 0) + cursor.getLong(4);
                sizes.put(parentPath, total);
                folder.setSize(total);
            }
        } finally {
            // Closed in finally so a failure while building a Video still releases the cursor.
            cursor.close();
        }
        return new ArrayList<>(folders.values());
    }

    /** m:ss, or h:mm:ss from an hour on. */
    private static String formatTime(long durationMs) {
        // For example 65000 ms gives 65 s, 0 hours and 1 minute, so "1:05"; 3725000 ms gives
        // "1:02:05".
        long seconds = durationMs / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    /** A .srt or .vtt file beside the video with the video's base name, or null. */
    private static String findSubtitle(String path) {
        int dot = path.lastIndexOf('.');
        // The extension is cut only when the last dot comes after the last slash: "/m/a.mp4" gives
        // "/m/a", but "/m.d/a" stays whole and is tried as "/m.d/a.srt".
        String base = dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
        // .srt is tried before .vtt, so when both exist the .srt path is returned.
        for (String extension : new String[]{".srt", ".vtt"}) {
            File subtitle = new File(base + extension);
            if (subtitle.exists()) {
                return subtitle.getAbsolutePath();
            }
        }
        return null;
    }
}

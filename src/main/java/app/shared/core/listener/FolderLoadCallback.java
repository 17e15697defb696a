package app.shared.core.listener;

import com.evrafen.videoplayer.model.VideoFolder;

import java.util.ArrayList;

/**
 * Hears what FolderLoader found; both calls come from the loader's own thread.
 */
public interface FolderLoadCallback {
    void onEmpty();

    void onLoaded(ArrayList<VideoFolder> folders);
}

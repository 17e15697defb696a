package app.player.core.callback;

/**
 * Hears how UpdateChecker's fetch of the config ended.
 */
public interface RemoteFetchListener {
    void onFetchSuccess(String result);

    void onFetchFailed();
}

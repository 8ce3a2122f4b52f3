package font.download.callback;

/**
 * What AssetSyncManager's catalogue fetches report: true once the list is filled from the server,
 * false when the fetch failed.
 */
public interface DownloadStateListener {
    void onLightEffectsLoaded(boolean loaded);

    void onFontsLoaded(boolean loaded);

    void onStickersLoaded(boolean loaded);

    void onFiltersLoaded(boolean loaded);
}

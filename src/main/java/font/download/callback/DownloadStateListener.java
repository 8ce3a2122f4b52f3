package font.download.callback;

/**
 * What AssetSyncManager's catalogue fetches report: true once the list is filled from the server,
 * false when the fetch failed.
 */
public interface DownloadStateListener {
    void onLightEffectsFetched(boolean fetched);

    void onFontsFetched(boolean fetched);

    void onStickersFetched(boolean fetched);

    void onFiltersFetched(boolean fetched);
}

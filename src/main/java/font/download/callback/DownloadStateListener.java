package font.download.callback;

/**
 * Four boolean state callbacks covering loading, selection, enabled state and visibility.
 */
public interface DownloadStateListener {
    void onLoadingChanged(boolean isLoading);

    void onSelectedChanged(boolean isSelected);

    void onEnabledChanged(boolean isEnabled);

    void onVisibilityChanged(boolean isVisible);
}

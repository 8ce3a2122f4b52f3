/*
 * Shared listener for media scans whose completion callback ignores the scanned path and URI. One
 * INSTANCE is enough because it keeps no state.
 */
package app.ui.callback;

import android.media.MediaScannerConnection;
import android.net.Uri;

/** Media scan listener that does nothing once the scan completes. */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}

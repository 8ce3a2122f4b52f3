/*
 * Shared no-op completion callback for media scans started by FontAdapter.saveBitmap; it ignores
 * the scanned path and uri.
 */
package font.download.adapter;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener instance = new MediaScanListener();

    @Override
    final public void onScanCompleted(String path, Uri uri) {
    }
}

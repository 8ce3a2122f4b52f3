/*
 * Handles a click by cancelling the PRDownloader request whose id the ResourceDownload screen
 * keeps in downloadId. Any exception from the cancel is swallowed, so the click then changes
 * nothing.
 */
package font.download;

import android.view.View;

import com.downloader.PRDownloader;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ResourceApiData.ResourceDownload;

public class DownloadClickListener implements View.OnClickListener {
    public final ResourceDownload download;

    public DownloadClickListener(ResourceDownload download) {
        this.download = download;
    }

    @Override
    public void onClick(View view) {
        try {
            PRDownloader.cancel(download.downloadId);
        } catch (Exception e) {
        }
    }
}

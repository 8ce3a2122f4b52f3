package font.download;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ResourceApiData.ResourceDownload;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

public class DownloadProgressListener implements OnProgressListener {
    public final ResourceDownload download;

    public DownloadProgressListener(ResourceDownload download) {
        this.download = download;
    }

    @Override
    public void onProgress(Progress progress) {
        // The product is computed as a long before the cast, giving a whole percent. For example,
        // 512 * 100 / 2048 = 25. A zero totalBytes throws ArithmeticException.
        download.progressText.setText(download.getString(R.string.downloading, "Downloading..  ", (int) (progress.currentBytes * 100L / progress.totalBytes), "%"));
    }
}

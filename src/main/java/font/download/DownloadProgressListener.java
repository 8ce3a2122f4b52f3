package font.download;

import c.c.e_2;
import c.c.g_2;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ResourceApiData.ResourceDownload;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

public class DownloadProgressListener implements e_2 {
    public final ResourceDownload download;

    public DownloadProgressListener(ResourceDownload download) {
        this.download = download;
    }

    @Override
    public void a(g_2 progress) {
        // The product is computed as a long before the cast, giving a whole percent. For example,
        // 512 * 100 / 2048 = 25. A zero d throws ArithmeticException.
        download.progressText.setText(download.getString(R.string.downloading, "Downloading..  ", (int) (progress.c_4 * 100L / progress.d), "%"));
    }
}

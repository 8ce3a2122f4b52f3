/*
 * When a PRDownloader request is cancelled, closes the ResourceDownload screen's progress dialog
 * if it is showing, and falls back to dismiss() when cancel() throws.
 */
package font.download;

import com.downloader.OnCancelListener;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ResourceApiData.ResourceDownload;

public class DialogDismissListener implements OnCancelListener {
    public final ResourceDownload download;

    public DialogDismissListener(ResourceDownload download) {
        this.download = download;
    }

    @Override
    public void onCancel() {
        if (download.progressDialog.isShowing()) {
            try {
                download.progressDialog.cancel();
            } catch (Exception exception) {
                download.progressDialog.dismiss();
            }
        }
    }
}

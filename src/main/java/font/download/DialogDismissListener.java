package font.download;

import c.c.b_2;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ResourceApiData.ResourceDownload;

public class DialogDismissListener implements b_2 {
    public final ResourceDownload download;

    public DialogDismissListener(ResourceDownload download) {
        this.download = download;
    }

    /**
     * Closes the progress dialog only if it is showing, and falls back to dismiss() when cancel()
     * throws.
     */
    @Override
    public void a() {
        if (download.progressDialog.isShowing()) {
            try {
                download.progressDialog.cancel();
            } catch (Exception exception) {
                download.progressDialog.dismiss();
            }
        }
    }
}

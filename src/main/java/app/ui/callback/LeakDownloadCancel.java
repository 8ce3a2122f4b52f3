/*
 * Cancelling a light-effect download lands in this empty method; the editor argument is not kept,
 * so nothing changes.
 */
package app.ui.callback;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** No-op cancel listener for the light-FX download in {@code FPE_ProPhotoEditing}. */
public class LeakDownloadCancel implements com.downloader.OnCancelListener {

    public LeakDownloadCancel(FPE_ProPhotoEditing editing) {
    }

    @Override
    public void onCancel() {
    }
}

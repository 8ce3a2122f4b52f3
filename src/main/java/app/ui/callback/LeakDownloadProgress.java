/*
 * Progress updates of a light-effect download are received here and dropped; the editor argument
 * is not kept, so nothing is shown.
 */
package app.ui.callback;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** No-op progress listener for the light-FX download in {@code FPE_ProPhotoEditing}. */
public class LeakDownloadProgress implements com.downloader.OnProgressListener {

    public LeakDownloadProgress(FPE_ProPhotoEditing editing) {
    }

    @Override
    public void onProgress(com.downloader.Progress event) {
    }
}

package app.ui.callback;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** No-op progress listener for the light-FX download in {@code FPE_ProPhotoEditing}. */
public class LeakDownloadError implements com.downloader.OnProgressListener {

    public LeakDownloadError(FPE_ProPhotoEditing editing) {
    }

    @Override
    public void onProgress(com.downloader.Progress event) {
    }
}

package app.ui.callback;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** No-op listener for the filter download in {@code FPE_ProPhotoEditing}. */
public class FilterDownloadError implements com.downloader.OnProgressListener {

    public FilterDownloadError(FPE_ProPhotoEditing editing) {
    }

    @Override
    public void onProgress(com.downloader.Progress event) {
    }
}

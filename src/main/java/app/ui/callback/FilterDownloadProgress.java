/*
 * Progress of a filter download arrives here and is dropped, so no progress value reaches the
 * screen; the editor argument is not kept.
 */
package app.ui.callback;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** No-op progress listener for the filter download in {@code FPE_ProPhotoEditing}. */
public class FilterDownloadProgress implements com.downloader.OnProgressListener {

    public FilterDownloadProgress(FPE_ProPhotoEditing editing) {
    }

    @Override
    public void onProgress(com.downloader.Progress event) {
    }
}

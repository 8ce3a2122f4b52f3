/*
 * Cancelling a filter download runs this empty method, so nothing on screen changes; the editor
 * passed in is not stored.
 */
package app.ui.callback;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** No-op cancel listener for the filter download in {@code FPE_ProPhotoEditing}. */
public class FilterDownloadCancel implements com.downloader.OnCancelListener {

    public FilterDownloadCancel(FPE_ProPhotoEditing editing) {
    }

    @Override
    public void onCancel() {
    }
}

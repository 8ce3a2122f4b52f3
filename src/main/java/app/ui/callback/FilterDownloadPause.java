/*
 * A paused filter download calls this empty method; the editor passed in is not stored, so pausing
 * leaves every state unchanged.
 */
package app.ui.callback;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** No-op pause listener for the filter download in {@code FPE_ProPhotoEditing}. */
public class FilterDownloadPause implements com.downloader.OnPauseListener {

    public FilterDownloadPause(FPE_ProPhotoEditing editing) {
    }

    @Override
    public void onPause() {
    }
}

/*
 * A paused light-effect download calls this empty method; the editor passed in is not stored and
 * no state changes.
 */
package app.ui.callback;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** No-op pause listener for the light-FX download in {@code FPE_ProPhotoEditing}. */
public class LeakDownloadPause implements com.downloader.OnPauseListener {

    public LeakDownloadPause(FPE_ProPhotoEditing editing) {
    }

    @Override
    public void onPause() {
    }
}

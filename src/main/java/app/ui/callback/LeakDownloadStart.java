/*
 * Starting or resuming a light-effect download triggers this empty method; the editor passed in is
 * not stored and nothing changes.
 */
package app.ui.callback;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** No-op start/resume listener for the light-FX download in {@code FPE_ProPhotoEditing}. */
public class LeakDownloadStart implements com.downloader.OnStartOrResumeListener {

    public LeakDownloadStart(FPE_ProPhotoEditing editing) {
    }

    @Override
    public void onStartOrResume() {
    }
}

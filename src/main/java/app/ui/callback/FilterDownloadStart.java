/*
 * Starting or resuming a filter download triggers this empty method; the editor argument is not
 * kept and no state changes.
 */
package app.ui.callback;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** No-op start/resume listener for the filter download in {@code FPE_ProPhotoEditing}. */
public class FilterDownloadStart implements com.downloader.OnStartOrResumeListener {

    public FilterDownloadStart(FPE_ProPhotoEditing editing) {
    }

    @Override
    public void onStartOrResume() {
    }
}

package app.ui.callback;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** Empty callback for the filter download in {@code FPE_ProPhotoEditing}. Ignored. */
public class FilterEmptyCallback implements com.downloader.OnCancelListener {

    public FilterEmptyCallback(FPE_ProPhotoEditing editing) {
    }

    @Override
    public void onCancel() {
    }
}

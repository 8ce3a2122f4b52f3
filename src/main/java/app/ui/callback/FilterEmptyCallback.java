package app.ui.callback;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** Empty callback for the filter download in {@code FPE_ProPhotoEditing}. Ignored. */
public class FilterEmptyCallback implements c.c.b_2 {

    public FilterEmptyCallback(FPE_ProPhotoEditing editing) {
    }

    @Override
    public void a() {
    }
}

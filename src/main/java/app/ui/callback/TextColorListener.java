/*
 * Each picked colour goes to the editor's applyTextColor, which chooses between the text and
 * background colour; this listener only forwards it and keeps the editor reference.
 */
package app.ui.callback;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;
import uz.shift.colorpicker.OnColorChangedListener;

/** The text bar's colour line: the selected text's colour or background colour, by the open tab. */
public class TextColorListener implements OnColorChangedListener {
    public final FPE_ProPhotoEditing activity;

    public TextColorListener(FPE_ProPhotoEditing activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
        activity.applyTextColor(color);
    }
}

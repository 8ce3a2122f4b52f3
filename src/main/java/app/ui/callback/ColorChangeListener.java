/*
 * Forwards each colour the picker reports to the editor's applyStickerColor, which decides how to
 * apply it; the listener keeps no state of its own.
 */
package app.ui.callback;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;
import uz.shift.colorpicker.OnColorChangedListener;

/** The sticker bar's colour lines: tint the selected sticker with the picked colour. */
public class ColorChangeListener implements OnColorChangedListener {
    public final FPE_ProPhotoEditing activity;

    public ColorChangeListener(FPE_ProPhotoEditing activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
        activity.applyStickerColor(color);
    }
}

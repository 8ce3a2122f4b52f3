/*
 * Opens the shared colour picker from TextColorPickerListener and hands every pick to
 * TextActivity.applyColor with 2, where the text colour button passes 1.
 */
package text.sticker;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview.TextActivity;

/** The shadow tab's picker button: any hue, white or black, as the shadow colour. */
public class ShadowColorPickerListener implements View.OnClickListener {
    public final TextActivity activity;

    public ShadowColorPickerListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TextColorPickerListener.showPicker(activity, color -> activity.applyColor(color, 2));
    }
}

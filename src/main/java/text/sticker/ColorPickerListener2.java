package text.sticker;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview.TextActivity;

/** The shadow tab's picker button: any hue, white or black, as the shadow colour. */
public class ColorPickerListener2 implements View.OnClickListener {
    public final TextActivity activity;

    public ColorPickerListener2(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ColorPickerListener1.showPicker(activity, color -> activity.applyColor(color, 2));
    }
}

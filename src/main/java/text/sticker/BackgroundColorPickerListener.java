/*
 * Opens the shared picker dialog and writes each pick into the text screen's background fields and
 * its preview, clearing the pattern name so the colour alone is used.
 */
package text.sticker;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview.TextActivity;

/** The background tab's picker button: any hue, white or black, as the background colour. */
public class BackgroundColorPickerListener implements View.OnClickListener {
    public final TextActivity activity;

    public BackgroundColorPickerListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TextColorPickerListener.showPicker(activity, color -> {
            // as a colour of the list does: the colour replaces any pattern
            activity.backgroundDrawable = "0";
            activity.backgroundColor = color;
            // The preview's image is the pattern; removing it lets the new background colour show
            // through.
            activity.backgroundImage.setImageBitmap(null);
            activity.backgroundImage.setBackgroundColor(color);
            activity.backgroundImage.setVisibility(View.VISIBLE);
        });
    }
}

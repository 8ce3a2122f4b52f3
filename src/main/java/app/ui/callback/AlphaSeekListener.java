/*
 * Sends the slider's progress straight to the editor's active sticker, whatever caused the change.
 * fromUser is not checked, so setProgress calls made in code also change the sticker. The start
 * and stop of a touch need no handling.
 */
package app.ui.callback;

import android.widget.SeekBar;

import photo.editor.app.core.widget.sticker.view.StickerView;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** The sticker bar's alpha slider: sets the selected sticker's alpha (0-255) to the progress. */
public class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FPE_ProPhotoEditing activity;

    public AlphaSeekListener(FPE_ProPhotoEditing activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // instanceof is false for null, so moving the slider with no sticker selected, or with a
        // sticker of another type, does nothing.
        if (activity.activeSticker instanceof StickerView) {
            ((StickerView) activity.activeSticker).setAlphaProg(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

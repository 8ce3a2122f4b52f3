/*
 * Passes every progress value to the selected sticker's hue, including changes the user did not
 * make, since fromUser is not checked. The start and stop of a touch need no handling.
 */
package app.ui.callback;

import android.widget.SeekBar;

import photo.editor.app.core.widget.sticker.view.StickerView;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** The sticker bar's hue slider: turns the selected sticker's hues by the progress in degrees. */
public class HueSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FPE_ProPhotoEditing activity;

    public HueSeekListener(FPE_ProPhotoEditing activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A null active sticker, or one that is not a StickerView, is skipped, so the slider has
        // no effect when nothing suitable is selected.
        if (activity.activeSticker instanceof StickerView) {
            ((StickerView) activity.activeSticker).setHueProg(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

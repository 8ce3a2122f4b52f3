/*
 * Applies the seek bar's progress directly as the collage pieces' padding on every change. Changes
 * set from code are applied too, because fromUser is not checked. The start and stop tracking
 * callbacks do nothing.
 */
package app.collage;

import android.widget.SeekBar;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

public class PaddingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PCM_CollageMakerActivity activity;

    public PaddingSeekBarListener(PCM_CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.puzzleView.setPiecePadding(progress);
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

/*
 * Sends one seek bar to two collage settings, chosen by the activity's mode. Mode 1 sets the line
 * size and mode 2 sets the piece radian, both straight from the raw progress value.
 */
package app.collage;

import android.widget.SeekBar;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

public class LineSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PCM_CollageMakerActivity activity;

    public LineSeekBarListener(PCM_CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any other mode ignores the bar. The value is applied on every change, whether it comes
        // from the user or from code.
        switch (activity.mode) {
            case 1:
                activity.puzzleView.setLineSize(progress);
                break;
            case 2:
                activity.puzzleView.setPieceRadian(progress);
                break;
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

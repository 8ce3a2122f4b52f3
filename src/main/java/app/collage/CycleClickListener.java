/*
 * Advances the activity's gradientOrientation one step through the values 1 to 8, wrapping from 8
 * back to 1, then rebuilds the gradient so the change shows.
 */
package app.collage;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

public class CycleClickListener implements View.OnClickListener {
    public final PCM_CollageMakerActivity activity;

    public CycleClickListener(PCM_CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, 3 becomes 4 and 8 becomes 1. Any value outside 1 to 8 is left unchanged,
        // but buildGradient still runs.
        if (activity.gradientOrientation == 1) {
            activity.gradientOrientation = 2;
        } else if (activity.gradientOrientation == 2) {
            activity.gradientOrientation = 3;
        } else if (activity.gradientOrientation == 3) {
            activity.gradientOrientation = 4;
        } else if (activity.gradientOrientation == 4) {
            activity.gradientOrientation = 5;
        } else if (activity.gradientOrientation == 5) {
            activity.gradientOrientation = 6;
        } else if (activity.gradientOrientation == 6) {
            activity.gradientOrientation = 7;
        } else if (activity.gradientOrientation == 7) {
            activity.gradientOrientation = 8;
        } else if (activity.gradientOrientation == 8) {
            activity.gradientOrientation = 1;
        }
        activity.buildGradient();
    }
}

/*
 * Replaces both gradient colours with random colours from the activity, then rebuilds the gradient
 * so the new pair is drawn. Any other entries in gradientColors are left unchanged.
 */
package app.collage;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

public class SwapClickListener implements View.OnClickListener {
    public final PCM_CollageMakerActivity activity;

    public SwapClickListener(PCM_CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.gradientColors[0] = activity.randomColor();
        activity.gradientColors[1] = activity.randomColor();
        activity.buildGradient();
    }
}

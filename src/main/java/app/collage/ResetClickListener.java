/*
 * Hides the option panel, shows the main footer again and calls reset on the collage view,
 * returning the screen to its main state.
 */
package app.collage;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

public class ResetClickListener implements View.OnClickListener {
    public final PCM_CollageMakerActivity activity;

    public ResetClickListener(PCM_CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.optionPanel.setVisibility(View.GONE);
        activity.mainFooter.setVisibility(View.VISIBLE);
        activity.puzzleView.reset();
    }
}

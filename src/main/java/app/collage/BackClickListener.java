/*
 * Forwards a click on its view to the collage activity's onBackPressed, so this button takes the
 * same path as the activity's back handling.
 */
package app.collage;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

public class BackClickListener implements View.OnClickListener {
    public final PCM_CollageMakerActivity activity;

    public BackClickListener(PCM_CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

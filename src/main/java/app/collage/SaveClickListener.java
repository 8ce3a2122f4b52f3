/*
 * Shows the progress overlay with a saving message, then starts a new SaveImageTask belonging to
 * the activity. A new inner task instance is created on every click.
 */
package app.collage;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

public class SaveClickListener implements View.OnClickListener {
    public final PCM_CollageMakerActivity activity;

    public SaveClickListener(PCM_CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.loaderText.setText("Saving Image...");
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.new SaveImageTask().execute();
    }
}

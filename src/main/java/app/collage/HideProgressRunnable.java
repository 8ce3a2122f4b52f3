/*
 * Hides the activity's progress overlay when run. As a Runnable it can be posted to the UI thread,
 * where view visibility changes must happen.
 */
package app.collage;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

public class HideProgressRunnable implements Runnable {
    public final PCM_CollageMakerActivity activity;

    public HideProgressRunnable(PCM_CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.progressLayout.setVisibility(View.GONE);
    }
}

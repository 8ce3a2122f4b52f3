/*
 * Runnable that calls the activity's static loadPieceImages for its activity, so piece loading can
 * be posted or delayed instead of called inline.
 */
package app.collage;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

public class UpdateRunnable implements Runnable {
    public final PCM_CollageMakerActivity activity;

    public UpdateRunnable(PCM_CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        PCM_CollageMakerActivity.loadPieceImages(activity);
    }


}

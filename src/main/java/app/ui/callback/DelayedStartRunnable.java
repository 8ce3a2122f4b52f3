/*
 * run does nothing but call showInterstitial on the activity it was given, so the timing of the
 * call and what follows the ad are left to the editor.
 */
package app.ui.callback;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** Shows the interstitial once the editor's "showing ads" overlay is up; onAdClosed moves on. */
public final class DelayedStartRunnable implements Runnable {

    public final FPE_ProPhotoEditing activity;

    public DelayedStartRunnable(FPE_ProPhotoEditing activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showInterstitial();
    }
}

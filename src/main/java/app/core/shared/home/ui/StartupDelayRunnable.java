/*
 * Ends the first-launch overlay: it hides the loading bar and clears FLAG_NOT_TOUCHABLE from the
 * window, so touches reach the screen again. It must run on the UI thread because it changes views
 * and window flags.
 */
package app.core.shared.home.ui;

import android.view.View;
import android.view.WindowManager;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;

/** Ends the first-launch overlay: hides it and lets touches through again. */
public final class StartupDelayRunnable implements Runnable {

    public final FPE_MainActivity activity;

    public StartupDelayRunnable(FPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadingBar.setVisibility(View.GONE);
        // Hiding the bar alone would not be enough, because the window flag keeps blocking touches
        // until it is cleared.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}

/*
 * A click listener that does nothing. Setting it on the loading overlay makes the overlay consume
 * taps, so views beneath it never receive them.
 */
package app.core.shared.home.ui;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;

/** Swallows taps on the loading overlay so nothing underneath reacts. */
public final class LoadingBarListener implements View.OnClickListener {

    public final FPE_MainActivity activity;

    public LoadingBarListener(FPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // the overlay only blocks the screen
    }
}

/*
 * Update button. It calls openRateOnStore, so updating uses the same store page as rating, but it
 * does not set the rate status.
 */
package app.core.shared.home.ui;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;

/** Opens the app's store page to update it. */
public final class UpdateNowListener implements View.OnClickListener {

    public final FPE_MainActivity activity;

    public UpdateNowListener(FPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openRateOnStore();
    }
}

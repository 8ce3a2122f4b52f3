/*
 * Opens the app's store page through openRateOnStore and records "yes" as the rate status in
 * fontPreferences, which the rate banner and rate dialog check before asking again.
 */
package app.core.shared.home.ui;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;

/** Opens the app's store page to rate it; the rate banner and dialog then stop asking. */
public final class RateClickListener implements View.OnClickListener {

    public final FPE_MainActivity activity;

    public RateClickListener(FPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openRateOnStore();
        // The status is stored right after the page is opened, whether or not the user actually
        // rates.
        activity.fontPreferences.setRateStatus("yes");
    }
}

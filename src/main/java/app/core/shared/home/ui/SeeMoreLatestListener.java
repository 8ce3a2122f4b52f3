/*
 * "See more" link of the latest section. It opens the store page through openRateOnStore and
 * leaves the rate status alone.
 */
package app.core.shared.home.ui;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;

/** "See more": opens the store page. */
public final class SeeMoreLatestListener implements View.OnClickListener {

    public final FPE_MainActivity activity;

    public SeeMoreLatestListener(FPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openRateOnStore();
    }
}

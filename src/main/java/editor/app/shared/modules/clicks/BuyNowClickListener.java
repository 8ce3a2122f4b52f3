/*
 * Opens the buy screen with a plain Intent and no extras, so it starts in its default state. The
 * settings screen is not finished, so back returns to it.
 */
package editor.app.shared.modules.clicks;

import android.content.Intent;
import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_BuyActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_Settings;

/** Settings, buy now: opens the buy screen. */
public final class BuyNowClickListener implements View.OnClickListener {

    public final FPE_Settings activity;

    public BuyNowClickListener(FPE_Settings activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, FPE_BuyActivity.class));
    }
}

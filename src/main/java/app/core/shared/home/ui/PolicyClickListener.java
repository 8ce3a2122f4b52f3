/*
 * Opens the privacy policy by building its address from AdConfig.serverBaseUrl and handing that
 * string to the activity's onResult, the same handler that promo taps use.
 */
package app.core.shared.home.ui;

import android.view.View;

import app.core.shared.home.ads.AdConfig;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;

/** Opens the privacy policy page, kept on the app's server. */
public final class PolicyClickListener implements View.OnClickListener {

    public final FPE_MainActivity activity;

    public PolicyClickListener(FPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The file name is appended directly, so the base URL must end with a slash.
        activity.onResult(AdConfig.serverBaseUrl + "privacy_policy.html");
    }
}

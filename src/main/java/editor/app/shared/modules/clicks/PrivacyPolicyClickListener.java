/*
 * Builds the policy address at click time by appending a fixed page name to
 * AdConfig.serverBaseUrl, so a change to that field takes effect on the next tap. If no app can
 * handle the view intent, the ActivityNotFoundException is caught and a long toast is shown
 * instead of a crash.
 */
package editor.app.shared.modules.clicks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.core.shared.home.ads.AdConfig;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_Settings;

/** Settings, privacy policy: opens the policy page, kept on the app's server. */
public final class PrivacyPolicyClickListener implements View.OnClickListener {

    public final FPE_Settings activity;

    public PrivacyPolicyClickListener(FPE_Settings activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The page name is appended with nothing in between, so the base value must end with a
            // path separator.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.serverBaseUrl + "privacy_policy.html")));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Something Went Wrong Sorry !!", Toast.LENGTH_LONG).show();
        }
    }
}

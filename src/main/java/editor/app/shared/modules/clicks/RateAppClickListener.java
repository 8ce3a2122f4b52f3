/*
 * Opens this package's Play Store details page through a view intent, built from getPackageName so
 * it always matches the installed app. If nothing handles the intent, a long toast is shown
 * instead.
 */
package editor.app.shared.modules.clicks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_Settings;

/** Settings, rate: opens the app's store page; home then stops asking for a rating. */
public final class RateAppClickListener implements View.OnClickListener {

    public final FPE_Settings activity;

    public RateAppClickListener(FPE_Settings activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
        // This runs after the try block whatever its outcome, so the rate status is set to "yes"
        // even when the store page could not be opened.
        activity.preferences.setRateStatus("yes");
    }
}

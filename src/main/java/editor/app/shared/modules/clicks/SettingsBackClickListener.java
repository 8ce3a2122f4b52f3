/*
 * Sends a tap on the settings screen's back button to that activity's onBackPressed, so the button
 * and the system back key take the same path.
 */
package editor.app.shared.modules.clicks;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_Settings;

/** Settings, back: leaves the screen. */
public final class SettingsBackClickListener implements View.OnClickListener {

    public final FPE_Settings activity;

    public SettingsBackClickListener(FPE_Settings activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

/*
 * Routes the save screen's on-screen back button into the activity's own back handling, so the
 * button and the system back key leave the screen the same way.
 */
package editor.app.shared.modules.clicks;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_SaveActivity;

public class SaveBackClickListener implements View.OnClickListener {
    /**
     * The screen whose back handling runs on every tap.
     */
    public final FPE_SaveActivity activity;

    public SaveBackClickListener(FPE_SaveActivity activity) {
        this.activity = activity;
    }

    /** The back button takes the same way out as the system back: RESULT_OK, then finish. */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

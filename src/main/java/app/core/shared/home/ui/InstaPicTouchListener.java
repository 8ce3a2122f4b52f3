/*
 * Gives the InstaPic button a pressed look by padding it and acts on release. On ACTION_UP it
 * restores the padding, sets AppConstants.selectedMode to 3 and then calls
 * requestPermissionsAndOpen, so the mode is already set when that step runs.
 */
package app.core.shared.home.ui;

import android.view.MotionEvent;
import android.view.View;

import photo.editor.app.core.util.AppConstants;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;

/** InstaPic: shrinks the button while pressed; on release picks mode 3 and opens it. */
public final class InstaPicTouchListener implements View.OnTouchListener {

    public final FPE_MainActivity activity;

    public InstaPicTouchListener(FPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Padding of 20 px on the sides and 10 px on the top and bottom shrinks the content
            // while the finger is down.
            activity.instaPicButton.setPadding(20, 10, 20, 10);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.instaPicButton.setPadding(0, 0, 0, 0);
            AppConstants.selectedMode = 3;
            activity.requestPermissionsAndOpen();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture only restores the padding and opens nothing.
            activity.instaPicButton.setPadding(0, 0, 0, 0);
        }
        // Returning true claims every event, so the view's own click handling never runs. Any
        // ACTION_UP counts, even one outside the button's bounds.
        return true;
    }
}

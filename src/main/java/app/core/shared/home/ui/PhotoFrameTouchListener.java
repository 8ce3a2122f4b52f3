/*
 * Gives the Photo Frame button a pressed look by padding it and acts on release. On ACTION_UP it
 * restores the padding, stores AppConstants.MODE_PHOTO_FRAME as the selected mode and then calls
 * requestPermissionsAndOpen, which runs after the mode is set.
 */
package app.core.shared.home.ui;

import android.view.MotionEvent;
import android.view.View;

import photo.editor.app.core.util.AppConstants;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;

/** Photo Frame: shrinks the button while pressed; on release picks mode 1 and opens it. */
public final class PhotoFrameTouchListener implements View.OnTouchListener {

    public final FPE_MainActivity activity;

    public PhotoFrameTouchListener(FPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Padding of 20 px on the sides and 10 px on the top and bottom shrinks the content
            // while the finger stays down.
            activity.photoFrameButton.setPadding(20, 10, 20, 10);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.photoFrameButton.setPadding(0, 0, 0, 0);
            // Uses the named constant where the sibling listeners write literal modes.
            AppConstants.selectedMode = AppConstants.MODE_PHOTO_FRAME;
            activity.requestPermissionsAndOpen();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture restores the padding and opens nothing.
            activity.photoFrameButton.setPadding(0, 0, 0, 0);
        }
        // Returning true consumes every event, so the view's own click listener never runs; any
        // release triggers the open.
        return true;
    }
}

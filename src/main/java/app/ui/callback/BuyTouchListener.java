/*
 * Touch handler for the main activity's wpStatusButton. On press it adds padding so the button
 * looks pushed in, and on release or cancel it resets the padding. Release alone also sets
 * AppConstants.selectedMode to 5 and asks the activity to request permissions and open the chosen
 * mode.
 */
package app.ui.callback;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

import photo.editor.app.core.util.AppConstants;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;

/** Shrinks the button while pressed and runs its action on release. */
public final class BuyTouchListener implements View.OnTouchListener {

    public final FPE_MainActivity activity;

    public BuyTouchListener(FPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FPE_MainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // These are raw action codes: 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL.
        // Move events match none of them and change nothing.
        if (motionEvent.getAction() == 0) {
            activity.wpStatusButton.setPadding(20, 10, 20, 10);
        } else if (motionEvent.getAction() == 1) {
            activity.wpStatusButton.setPadding(0, 0, 0, 0);
            AppConstants.selectedMode = 5;
            activity.requestPermissionsAndOpen();
        } else if (motionEvent.getAction() == 3) {
            activity.wpStatusButton.setPadding(0, 0, 0, 0);
        }
        // Every event is consumed, so the view's own click handling never runs and any
        // OnClickListener on it would not fire.
        return true;
    }
}

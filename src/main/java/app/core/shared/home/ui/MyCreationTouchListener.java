/*
 * Gives the My Creation button a pressed look by padding it and acts on release. On ACTION_UP it
 * restores the padding and opens FPE_MyCollection through openWithAds; unlike the editor buttons,
 * it sets no selected mode and requests no permissions.
 */
package app.core.shared.home.ui;

import android.view.MotionEvent;
import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MyCollection;

/** My Creation: shrinks the button while pressed; on release opens the collection. */
public final class MyCreationTouchListener implements View.OnTouchListener {

    public final FPE_MainActivity activity;

    public MyCreationTouchListener(FPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Insets of 20 px on the sides and 10 px on the top and bottom make the image look
            // pressed; UP and CANCEL both put it back to zero.
            activity.myCreationButton.setPadding(20, 10, 20, 10);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.myCreationButton.setPadding(0, 0, 0, 0);
            activity.openWithAds(FPE_MyCollection.class);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.myCreationButton.setPadding(0, 0, 0, 0);
        }
        // Every event is consumed, so a normal click listener on this view would never fire;
        // opening happens on any release, wherever it lands.
        return true;
    }
}

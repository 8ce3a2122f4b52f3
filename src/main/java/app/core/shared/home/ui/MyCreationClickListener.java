/*
 * Click handler for the "Creations" link. It opens the collection screen through the activity's
 * openWithAds, the same route as MyCreationTouchListener's release.
 */
package app.core.shared.home.ui;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MyCollection;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;

/** The "Creations" link: opens the collection. */
public final class MyCreationClickListener implements View.OnClickListener {

    public final FPE_MainActivity activity;

    public MyCreationClickListener(FPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openWithAds(FPE_MyCollection.class);
    }
}

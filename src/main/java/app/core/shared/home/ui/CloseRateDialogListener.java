/*
 * Close button of home's rate dialog. It dismisses the dialog and then opens the exit apps screen
 * through the activity's openWithAds, the same path home uses for its other screens.
 */
package app.core.shared.home.ui;

import android.app.Dialog;
import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPEHomeProductsAsAds.Activities.FPE_ExitAdAppsActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;

/** Rate dialog, close: closes it and goes on, as back does, to the exit screen. */
public final class CloseRateDialogListener implements View.OnClickListener {

    public final FPE_MainActivity activity;
    public final Dialog dialog;

    public CloseRateDialogListener(FPE_MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before navigating. The rate status is not changed here, unlike
        // the like path.
        dialog.dismiss();
        activity.openWithAds(FPE_ExitAdAppsActivity.class);
    }
}

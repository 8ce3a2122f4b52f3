/*
 * Dismisses the dialog before navigating, so the dialog is not left attached to a window that may
 * be closing. The editor's static navigateWithAd then decides on the ad and the destination, and
 * receives null as its second argument.
 */
package app.ui.callback;

import android.content.DialogInterface;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** "Yes" on the editor's exit question: leaves the editor, after an interstitial when one is loaded. */
public final class ExitConfirmListener implements DialogInterface.OnClickListener {

    public final FPE_ProPhotoEditing activity;
    public final int kind;

    public ExitConfirmListener(FPE_ProPhotoEditing activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FPE_ProPhotoEditing.navigateWithAd(activity, null);
    }
}

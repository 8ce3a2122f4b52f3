/*
 * Runs on any dismissal of the save dialog, whether by a button, by back or by code, and starts
 * the editor from the frame activity. The Intent carries no extras, so the framed picture has to
 * reach the editor some other way.
 */
package app.ui.callback;

import android.content.DialogInterface;
import android.content.Intent;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_FrameActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** When the frame screen's save dialog closes, the editor opens with the framed picture. */
public final class SaveDismissListener implements DialogInterface.OnDismissListener {

    public final FPE_FrameActivity activity;

    public SaveDismissListener(FPE_FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.startActivity(new Intent(activity, FPE_ProPhotoEditing.class));
    }
}

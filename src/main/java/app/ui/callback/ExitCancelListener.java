/*
 * Attached to the negative button of the exit dialog; it closes only the dialog and leaves the
 * editor's state untouched.
 */
package app.ui.callback;

import android.content.DialogInterface;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** "No" on the editor's exit question: stays in the editor. */
public final class ExitCancelListener implements DialogInterface.OnClickListener {

    public final FPE_ProPhotoEditing activity;

    public ExitCancelListener(FPE_ProPhotoEditing activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

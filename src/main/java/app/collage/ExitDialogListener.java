/*
 * Handles a dialog button. When exitOnConfirm is 0 it dismisses the dialog and then finishes the
 * activity. Any other value only dismisses the dialog.
 */
package app.collage;

import android.content.DialogInterface;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final PCM_CollageMakerActivity activity;
    public final int exitOnConfirm;

    public ExitDialogListener(PCM_CollageMakerActivity activity, int exitOnConfirm) {
        this.activity = activity;
        this.exitOnConfirm = exitOnConfirm;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        if (exitOnConfirm == 0) {
            dialog.dismiss();
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}

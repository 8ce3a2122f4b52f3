/*
 * Closes the dialog on a button press. The activity passed to the constructor is neither stored
 * nor used.
 */
package app.collage;

import android.content.DialogInterface;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(PCM_CollageMakerActivity activity) {
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

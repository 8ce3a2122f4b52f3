/*
 * Closes only the dialog that reported the click; no purchase state is read or changed, whichever
 * builder was passed in.
 */
package app.ui.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** "Okay" on the restore-purchase dialog: closes it. */
public final class RestoreDialogOkListener implements DialogInterface.OnClickListener {

    public final AlertDialog.Builder builder;

    public RestoreDialogOkListener(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Click handler on the buy screen. It builds and shows an alert titled Restore Purchase, which
 * tells the user to add to the Play Store the Google account used for the purchase. Its single
 * Okay button is wired to a RestoreDialogOkListener.
 */
package app.ui.callback;

import android.app.AlertDialog;
import android.view.View;

import java.util.Objects;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_BuyActivity;

/** Shows a dialog that explains how to restore a purchase. */
public final class RestorePurchaseClickListener implements View.OnClickListener {

    public final FPE_BuyActivity activity;

    public RestorePurchaseClickListener(FPE_BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FPE_BuyActivity activity = this.activity;
        Objects.requireNonNull(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = "Restore Purchase";
        builder.setTitle(title);
        String message = "Please Add That Gmail Id To PlayStore Which You Had Been Using While Purchasing This App.";
        builder.setMessage(message);
        // The Okay listener receives the builder itself rather than the dialog that show() later
        // creates.
        RestoreDialogOkListener okListener = new RestoreDialogOkListener(builder);
        builder.setPositiveButton("Okay", okListener);
        // AlertDialog.Builder.show() creates and displays the dialog in one step.
        builder.show();
    }
}

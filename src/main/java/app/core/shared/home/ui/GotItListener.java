/*
 * "Got it" button of a notice dialog. It only dismisses the dialog; the activity reference is
 * stored but this handler does not use it.
 */
package app.core.shared.home.ui;

import android.app.Dialog;
import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;

/** Notice dialog, "Got it": closes it. */
public final class GotItListener implements View.OnClickListener {

    public final FPE_MainActivity activity;
    public final Dialog dialog;

    public GotItListener(FPE_MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

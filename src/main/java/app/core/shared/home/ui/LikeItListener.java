package app.core.shared.home.ui;

import android.app.Dialog;
import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;

/** Rate dialog, "I like it": closes it, opens the store page and stops asking. */
public final class LikeItListener implements View.OnClickListener {

    public final FPE_MainActivity activity;
    public final Dialog dialog;

    public LikeItListener(FPE_MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.openRateOnStore();
        // Recording "yes" is what stops the rate banner and dialog from asking again, the same as
        // RateClickListener does.
        activity.fontPreferences.setRateStatus("yes");
    }
}

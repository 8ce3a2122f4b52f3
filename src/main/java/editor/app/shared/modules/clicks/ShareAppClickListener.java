package editor.app.shared.modules.clicks;

import android.content.Intent;
import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_Settings;

/** Settings, share: shares the app's store link as text. */
public final class ShareAppClickListener implements View.OnClickListener {

    public final FPE_Settings activity;

    public ShareAppClickListener(FPE_Settings activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}

/*
 * Gives the settings screen the home screen's share behaviour by handing the settings activity to
 * ShareClickListener; this class adds nothing of its own.
 */
package editor.app.shared.modules.clicks;

import app.core.shared.home.ui.ShareClickListener;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_Settings;

/** Settings, share: shares the app's store link, as home does. */
public final class ShareAppClickListener extends ShareClickListener {

    public ShareAppClickListener(FPE_Settings activity) {
        super(activity);
    }
}

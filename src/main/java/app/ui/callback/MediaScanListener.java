package app.ui.callback;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

import font.download.model.StickerItem;

/** Media scan listener that does nothing once the scan completes. */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        ArrayList<StickerItem> arrayList = FPE_ProPhotoEditing.stickerPacks;
    }
}

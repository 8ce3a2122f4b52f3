/*
 * Only starts ResourceDownload for a result and does nothing else. Changing 111 means changing the
 * matching check in the text screen's result handling too.
 */
package text.sticker;

import android.content.Intent;
import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview.TextActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ResourceApiData.ResourceDownload;

/** The font tab's store button: opens the font store, whose result (111) rebuilds the font list. */
public class StoreClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public StoreClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, ResourceDownload.class), 111);
    }
}

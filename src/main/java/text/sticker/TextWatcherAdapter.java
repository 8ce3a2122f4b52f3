/*
 * Attached to the text field, it uses only afterTextChanged, checking the final length after every
 * edit; the other two callbacks are left empty.
 */
package text.sticker;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview.TextActivity;

/** Shows the text screen's hint while the text is empty. */
public class TextWatcherAdapter implements TextWatcher {
    public final TextActivity activity;

    public TextWatcherAdapter(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the hint takes no layout space once text is typed.
        activity.hintText.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
    }
}

/*
 * Same colour cells as ColorAdapter; only select differs, reporting onTextColorSelected so that a
 * tap sets the text colour.
 */
package text.sticker.adapter;

import android.content.Context;

/** The text colour tab's colour grid: a tap sets that colour as the text colour. */
public class ColorSwatchAdapter extends ColorAdapter {

    public ColorSwatchAdapter(Context context, int[] colors) {
        super(context, colors);
    }

    @Override
    public void select(int position) {
        listener.onTextColorSelected(position);
    }
}

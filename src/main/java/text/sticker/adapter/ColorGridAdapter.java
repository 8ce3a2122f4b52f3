/*
 * Reuses ColorAdapter's colour cells and changes only the event a tap reports:
 * onShadowColorSelected instead of onBackgroundColorSelected.
 */
package text.sticker.adapter;

import android.content.Context;

/** The shadow tab's colour grid: a tap sets that colour as the text's shadow. */
public class ColorGridAdapter extends ColorAdapter {

    public ColorGridAdapter(Context context, int[] colors) {
        super(context, colors);
    }

    @Override
    public void select(int position) {
        listener.onShadowColorSelected(position);
    }
}

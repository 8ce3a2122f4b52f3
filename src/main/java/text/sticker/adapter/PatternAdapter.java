/*
 * Reuses ColorAdapter, but its items hold drawable ids: bind shows the drawable as the cell's
 * image, and select reports onPatternSelected.
 */
package text.sticker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

/** The background tab's pattern row (drawable ids): a tap sets that pattern as the background. */
public class PatternAdapter extends ColorAdapter {

    public PatternAdapter(Context context, int[] patterns) {
        super(context, patterns);
    }

    @Override
    public void bind(ImageView image, int position) {
        // A transparent background means only the pattern drawable shows in the cell.
        image.setBackgroundColor(Color.TRANSPARENT);
        image.setImageResource(items[position]);
    }

    @Override
    public void select(int position) {
        listener.onPatternSelected(position);
    }
}

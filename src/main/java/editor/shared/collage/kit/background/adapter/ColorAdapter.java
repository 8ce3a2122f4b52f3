/*
 * Shows a fixed array of colour ints as 48dp square ImageViews built in code, with no layout
 * inflated. The selection is a static field, so it outlives any one adapter, is shared by every
 * ColorAdapter, and can be reset from outside. A tap stores the tapped position and rebinds the
 * whole list so the old frame disappears and the new one shows. It then casts the context to
 * BackgroundSelectListener and reports the position.
 */
package editor.shared.collage.kit.background.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.util.common.ImageFileUtils;
import editor.shared.collage.kit.background.BackgroundSelectListener;

/** The collage's background colour swatches; a tap marks one and tells the screen. */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.SwatchHolder> {
    /** The marked swatch, -1 for none. */
    public static int selectedPosition = -1;
    public final Context context;
    public final int[] colors;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    /** A square swatch, framed in red while it is the marked one. */
    public static class SwatchHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public SwatchHolder(ImageView image) {
            super(image);
            this.image = image;
        }

        public static SwatchHolder create(Context context) {
            ImageView image = new ImageView(context);
            // 48dp in pixels; the margin is a twelfth of it with integer division, for example 8
            // px on each side when size is 96 px, which is 4dp at density 2.
            int size = ImageFileUtils.dipToPixels(context, 48);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(size / 12, size / 12, size / 12, size / 12);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new SwatchHolder(image);
        }

        public void mark(boolean selected) {
            // A 3dp padding lets the red background show as a frame around the colour drawable.
            // Unmarked swatches get zero padding and a transparent background, so a reused holder
            // keeps no old frame.
            int frame = selected ? ImageFileUtils.dipToPixels(image.getContext(), 3) : 0;
            image.setPadding(frame, frame, frame, frame);
            image.setBackgroundColor(selected ? Color.RED : Color.TRANSPARENT);
        }
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SwatchHolder.create(parent.getContext());
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        holder.image.setImageDrawable(new ColorDrawable(colors[position]));
        holder.mark(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than captured at bind, because the bound position can be
                // stale once the list has changed.
                int picked = holder.getAdapterPosition();
                selectedPosition = picked;
                // Rebinding every swatch is how the previously marked one loses its frame.
                notifyDataSetChanged();
                ((BackgroundSelectListener) context).onColorSelected(picked);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list instead of a NullPointerException.
        return colors == null ? 0 : colors.length;
    }
}

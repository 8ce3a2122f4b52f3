/*
 * Lists drawable resource ids as pattern tiles, reusing ColorAdapter's square holder and its red
 * frame. It works like ColorAdapter but keeps its own static selection. A tap stores the position,
 * rebinds every tile and reports onPatternSelected to the context cast to
 * BackgroundSelectListener.
 */
package editor.shared.collage.kit.background.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import editor.shared.collage.kit.background.BackgroundSelectListener;

/** The collage's background pattern tiles; a tap marks one and tells the screen. */
public class PatternAdapter extends RecyclerView.Adapter<ColorAdapter.SwatchHolder> {
    /** The marked tile, -1 for none. */
    public static int selectedPosition = -1;
    public final Context context;
    public final int[] patternResIds;

    public PatternAdapter(Context context, int[] patternResIds) {
        this.context = context;
        this.patternResIds = patternResIds;
    }

    @Override
    public ColorAdapter.SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ColorAdapter.SwatchHolder.create(parent.getContext());
    }

    @Override
    public void onBindViewHolder(ColorAdapter.SwatchHolder holder, int position) {
        holder.image.setImageResource(patternResIds[position]);
        // Checked on every bind, so the rebind after a tap moves the frame to the new tile.
        holder.mark(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int picked = holder.getAdapterPosition();
                selectedPosition = picked;
                // Only this adapter's marker changes here; the colour marker keeps its value.
                notifyDataSetChanged();
                ((BackgroundSelectListener) context).onPatternSelected(picked);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike ColorAdapter, there is no null check, so patternResIds must not be null.
        return patternResIds.length;
    }
}

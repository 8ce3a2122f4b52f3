/*
 * Binds each entry in layouts to a square collage preview that can't be touched, filled with the
 * shared bitmaps list and outlined in red when its position equals selectedPosition, else in
 * white. Each bound item gets a LayoutClickListener that reads this adapter's listener and updates
 * selectedPosition, so the selection state and the listener are shared between binding and the
 * click path.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CustomCollage.CollageLayout;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CustomCollage.SquareCollageView;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

public class CollageAdapter extends RecyclerView.Adapter<CollageAdapter.PuzzleViewHolder> {
    /**
     * Static, so all adapter instances share one selection; LayoutClickListener writes it after a
     * tap and each bind compares its position against it.
     */
    public static int selectedPosition = 0;

    public static class PuzzleViewHolder extends RecyclerView.ViewHolder {
        public SquareCollageView puzzleView;

        public PuzzleViewHolder(View view) {
            super(view);

            puzzleView = (SquareCollageView) view.findViewById(R.id.puzzle);
        }
    }

    public interface ItemClickListener {
    }

    public ItemClickListener listener;

    public List<CollageLayout> layouts = new ArrayList<>();
    public List<Bitmap> bitmaps = new ArrayList<>();

    @Override public int getItemCount() {
        // A null layouts list is reported as an empty list.
        return layouts == null ? 0 : layouts.size();
    }

    @Override public void onBindViewHolder(PuzzleViewHolder holder, int position) {
        final CollageLayout layout = layouts.get(position);
        holder.puzzleView.setNeedDrawLine(true);
        holder.puzzleView.setNeedDrawOuterLine(true);
        // Previews only display the layout, so touches on them can't move pieces.
        holder.puzzleView.setTouchEnable(false);
        holder.puzzleView.setPuzzleLayout(layout);

        if (position == selectedPosition) {
            holder.puzzleView.setLineColor(Color.parseColor("#D10202"));
        } else {
            holder.puzzleView.setLineColor(Color.WHITE);
        }

        holder.itemView.setOnClickListener(new LayoutClickListener(this, layout, position));
        if (bitmaps != null) {
            int count = bitmaps.size();
            // When a layout has more areas than there are bitmaps, bitmaps are reused in turn. For
            // example, 3 bitmaps and 5 areas use indices 0,1,2,0,1.
            if (layout.getAreaCount() > count) {
                for (int i = 0; i < layout.getAreaCount(); i++) {
                    holder.puzzleView.addPiece(bitmaps.get(i % count));
                }
            } else {
                holder.puzzleView.addPieces(bitmaps);
            }
        }
    }

    @Override public PuzzleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_puzzle, parent, false);
        return new PuzzleViewHolder(view);
    }
}

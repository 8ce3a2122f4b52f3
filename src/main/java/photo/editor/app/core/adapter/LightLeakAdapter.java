/*
 * Uses the same row layout, holder and accent marking as FilterAdapter, over LightEffectItem
 * entries, with its own static selection starting at 0. A tap records the adapter position and
 * reports onLeakSelected to the context cast to EditorListCallback. Nothing is rebound here.
 */
package photo.editor.app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import font.download.model.LightEffectItem;
import photo.editor.app.core.ads.EditorListCallback;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/** The editor's light-FX list: thumbnail and name, the selected one marked. */
public class LightLeakAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {

    public static int selectedPosition = 0;
    public Context context;
    public ArrayList<LightEffectItem> items;

    public LightLeakAdapter(Context context, ArrayList<LightEffectItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public FilterAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses FilterAdapter.Holder, which finds the thumb and name views in item_effect.
        return new FilterAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterAdapter.Holder holder, int position) {
        LightEffectItem item = items.get(position);
        holder.name.setText(item.name);
        // bundled effects have no thumbnail of their own: the effect image shows
        Glide.with(context).load(FilterAdapter.source(item.url != null ? item.url : item.path)).into(holder.thumb);
        // Resource 0 removes the highlight from recycled rows that are not selected.
        holder.itemView.setBackgroundResource(position == selectedPosition ? R.color.colorAccent : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition gives the row's current place even if items shifted after
                // binding, and RecyclerView.NO_POSITION (-1) while the row is being removed.
                selectedPosition = holder.getAdapterPosition();
                ((EditorListCallback) context).onLeakSelected(selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}

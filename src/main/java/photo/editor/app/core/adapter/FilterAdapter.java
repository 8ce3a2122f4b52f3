/*
 * Binds FilterItem entries into item_effect rows, loading each thumbnail with Glide and giving the
 * selected row the accent colour. The selection is a static int shared across instances and
 * starting at 0, so the first filter shows as selected until a tap. A tap records the position and
 * calls onFilterSelected on the context cast to EditorListCallback. The adapter calls no notify
 * method itself, so the highlight redraws when the list is next rebound.
 */
package photo.editor.app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import font.download.model.FilterItem;
import photo.editor.app.core.ads.EditorListCallback;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/** The editor's filter list: thumbnail and name, the selected one marked. */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {

    public static int selectedPosition = 0;
    public Context context;
    public ArrayList<FilterItem> items;

    public FilterAdapter(Context context, ArrayList<FilterItem> items) {
        this.context = context;
        this.items = items;
    }

    /** Bundled entries are asset paths, downloaded ones links. */
    public static Object source(String path) {
        return path.startsWith("http") ? path : "file:///android_asset/" + path;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FilterItem item = items.get(position);
        holder.name.setText(item.name);
        Glide.with(context).load(source(item.url)).into(holder.thumb);
        // Resource 0 clears the background, so a recycled row does not keep an old highlight.
        holder.itemView.setBackgroundResource(position == selectedPosition ? R.color.colorAccent : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before the callback runs, so selectedPosition already holds the new value
                // during the callback.
                selectedPosition = holder.getAdapterPosition();
                ((EditorListCallback) context).onFilterSelected(selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Shared with LightLeakAdapter, which inflates the same item_effect layout, so that layout
     * must keep the thumb and name ids.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView name;

        public Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.thumb);
            name = view.findViewById(R.id.name);
        }
    }
}

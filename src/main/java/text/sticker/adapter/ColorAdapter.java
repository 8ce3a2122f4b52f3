/*
 * Shared base of the colour and pattern rows. It inflates item_color for every cell and routes
 * each bind through bind and each tap through select. Subclasses override those two methods to
 * show a drawable instead of a colour, or to report a different TextListener event. Items are
 * plain ints: colours here, drawable ids in PatternAdapter.
 */
package text.sticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import text.sticker.TextListener;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/** The background tab's colour row: a tap sets that colour as the text's background. */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ItemHolder> {
    public Context context;
    public TextListener listener;
    public int[] items;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        // The Context must implement TextListener, or this cast throws ClassCastException.
        this.listener = (TextListener) context;
        this.items = colors;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        bind(holder.image, position);
        // The click reports the position captured when this holder was bound.
        holder.image.setOnClickListener(v -> select(position));
    }

    public void bind(ImageView image, int position) {
        // Clears any image so that only the background colour shows in the cell.
        image.setImageDrawable(null);
        image.setBackgroundColor(items[position]);
    }

    public void select(int position) {
        listener.onBackgroundColorSelected(position);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ItemHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.colorItem);
        }
    }
}

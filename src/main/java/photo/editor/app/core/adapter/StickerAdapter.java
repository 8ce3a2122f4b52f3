/*
 * Fills a sticker grid from one pack of the shared pack list, keeping a reference to that pack's
 * stickers list rather than to the pack. Packs whose index is below AppConstants.stickerPackCount
 * are treated as bundled and loaded from assets. Later indices are loaded from the stored string
 * as it is. A tap passes the bound position to addStickerView on the context cast to
 * EditorListCallback.
 */
package photo.editor.app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import font.download.model.StickerItem;
import photo.editor.app.core.ads.EditorListCallback;
import photo.editor.app.core.util.AppConstants;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/**
 * The stickers of one pack (assets for the bundled packs, files for downloaded ones; none while
 * a server pack is not downloaded). A tap tells the editor (the context) to add that sticker.
 * selectedPosition is the pack shown.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {
    public static int selectedPosition;

    public Context context;
    public int packIndex;
    public ArrayList<String> stickers;

    public StickerAdapter(Context context, int packIndex, ArrayList<StickerItem> packs) {
        this.context = context;
        this.packIndex = packIndex;
        // packs.get throws IndexOutOfBoundsException for an index outside the list. A pack whose
        // stickers is null gives an empty grid through getItemCount.
        this.stickers = packs.get(packIndex).stickers;
    }

    @Override
    public int getItemCount() {
        return stickers == null ? 0 : stickers.size();
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerHolder(LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        String path = stickers.get(position);
        Glide.with(context).load(packIndex < AppConstants.stickerPackCount ? "file:///android_asset/" + path : path).into(holder.image);
        // The lambda keeps the position from bind time, and the editor receives an index into this
        // pack's stickers.
        holder.itemView.setOnClickListener(v -> ((EditorListCallback) context).addStickerView(position));
    }

    public static class StickerHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StickerHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.stickerImage);
        }
    }
}

/*
 * Draws one tab per StickerItem with its icon, using the same split as StickerAdapter: positions
 * below AppConstants.stickerPackCount load the icon from assets and the rest load the icon string
 * as given. The tab at the static selectedPosition, which defaults to 0, gets the gradientbg1
 * background. A tap reports the bound position through onStickerPackSelected. This class never
 * changes selectedPosition itself.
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
 * The sticker pack tabs: each pack's icon (an asset for the bundled packs, a link for server
 * packs), the selected one highlighted. A tap tells the editor (the context) which pack.
 */
public class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.TabHolder> {
    public static int selectedPosition;

    public Context context;
    public ArrayList<StickerItem> packs;

    public StickerListAdapter(Context context, ArrayList<StickerItem> packs) {
        this.context = context;
        this.packs = packs;
    }

    @Override
    public int getItemCount() {
        // A null pack list shows no tabs.
        return packs == null ? 0 : packs.size();
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(context).inflate(R.layout.item_sticker_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        String icon = packs.get(position).icon;
        Glide.with(context).load(position < AppConstants.stickerPackCount ? "file:///android_asset/" + icon : icon).into(holder.icon);
        // Resource 0 clears the background, so a reused tab does not keep the highlight.
        holder.itemView.setBackgroundResource(position == selectedPosition ? R.drawable.gradientbg1 : 0);
        holder.itemView.setOnClickListener(v -> ((EditorListCallback) context).onStickerPackSelected(position));
    }

    public static class TabHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public TabHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.stickerIcon);
        }
    }
}

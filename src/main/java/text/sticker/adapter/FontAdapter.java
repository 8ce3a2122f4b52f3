/*
 * Builds one row per KeyValuePair, loading each row's typeface from assets or from a file at bind
 * time and naming the row after the key's file name. The constructor counts relative keys into
 * AppConstants.assetFontCount, and onBindViewHolder uses that count to tell asset rows from file
 * rows, so the list order and the count must agree. selectedPosition is static, shared by every
 * instance and never written here; rows read it when they are bound.
 */
package text.sticker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import font.download.model.KeyValuePair;
import photo.editor.app.core.util.AppConstants;
import text.sticker.TextListener;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/**
 * The font list: each font's name in that font, the selected one highlighted. Keys are asset
 * paths (fonts/x.ttf, listed first) or absolute paths of downloaded pack fonts; the number of
 * asset fonts goes to AppConstants.assetFontCount. A tap tells the text screen (the context).
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    public static int selectedPosition;

    public Context context;
    public TextListener listener;
    public ArrayList<KeyValuePair> fonts;

    public FontAdapter(Context context, ArrayList<KeyValuePair> fonts) {
        this.context = context;
        // The Context must implement TextListener, or this cast throws ClassCastException.
        this.listener = (TextListener) context;
        this.fonts = fonts;
        int assetFonts = 0;
        for (KeyValuePair font : fonts) {
            // Relative keys count as asset fonts. With three fonts/ keys and two absolute pack
            // paths the count is 3, so positions 0-2 load from assets and positions 3-4 load from
            // files.
            if (!new File(font.key).isAbsolute()) {
                assetFonts++;
            }
        }
        // Static, so the last FontAdapter built sets the count for every reader.
        AppConstants.assetFontCount = assetFonts;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(context).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        String path = fonts.get(position).key;
        Typeface typeface = Typeface.DEFAULT;
        try {
            // a pack font not unpacked yet shows in the default font
            typeface = position < AppConstants.assetFontCount ? Typeface.createFromAsset(context.getAssets(), path) : Typeface.createFromFile(path);
        } catch (RuntimeException e) {
        }
        // Row text is the file name without its last extension: fonts/x.ttf shows x, a.b.ttf shows
        // a.b, and a name with no dot shows whole.
        String name = new File(path).getName();
        holder.name.setText(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        holder.name.setTypeface(typeface);
        // Only the selected row gets the accent colour; every other row is set transparent, so a
        // recycled holder never keeps an old highlight.
        holder.name.setBackgroundColor(position == selectedPosition ? ContextCompat.getColor(context, R.color.colorAccent) : Color.TRANSPARENT);
        // Reports the bound position to the context's onFontSelected.
        holder.name.setOnClickListener(v -> listener.onFontSelected(position));
    }

    public static class FontHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public FontHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.fontName);
        }
    }
}

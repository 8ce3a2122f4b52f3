/*
 * RecyclerView adapter for downloadable font packs. Each row shows the pack name and a status,
 * SAVED when both '<name>/.zip' and '<name>/info.json' exist in the fonts folder and a download
 * prompt otherwise. It also shows a banner, read from a local PNG if one exists or else fetched
 * from the item's url and saved there by BitmapSaveListener. Row clicks go through
 * FontClickListener to the hosting Context, which must implement ItemSelectListener.
 */
package font.download.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import font.download.callback.ItemSelectListener;
import font.download.model.FontItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<FontItem> fonts;
    public ItemSelectListener listener;
    public final File fontsDir;

    public FontAdapter(Context context, ArrayList<FontItem> fontlists) {
        this.context = context;
        this.fonts = fontlists;
        // The cast throws ClassCastException if the Context passed in does not implement
        // ItemSelectListener.
        this.listener = (ItemSelectListener) context;
        // Packs live on external storage under '<app name>/.fonts/', with one subfolder per pack
        // name.
        this.fontsDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + this.context.getResources().getString(R.string.app_name) + "/.fonts/");
        this.fontsDir.mkdir();
        this.context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    @Override
    public int getItemCount() {
        return this.fonts.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        FontViewHolder holder = (FontViewHolder) viewHolder;
        holder.nameView.setText(fonts.get(position).name);
        // For example, a pack named Neon has its banner at fontsDir/Neon/Neon.png, its archive at
        // fontsDir/Neon/.zip and its info at fontsDir/Neon/info.json.
        File bannerFile = new File(fontsDir, fonts.get(position).name + "/" + fonts.get(position).name + ".png");
        File zipFile = new File(fontsDir, fonts.get(position).name + "/.zip");
        File infoFile = new File(fontsDir, fonts.get(position).name + "/info.json");
        // Both branches set the same background. The icon is made visible again here because a
        // recycled view may still have it hidden from the SAVED branch.
        if (!zipFile.exists() || !infoFile.exists()) {
            holder.container.setBackgroundResource(R.drawable.gradientbg1);
            holder.statusView.setText("Free Download");
            holder.unlockIcon.setVisibility(View.VISIBLE);
            holder.unlockIcon.setImageResource(R.drawable.ic_download);
        } else {
            holder.container.setBackgroundResource(R.drawable.gradientbg1);
            holder.statusView.setText("SAVED");
            holder.unlockIcon.setVisibility(View.GONE);
        }
        // Show the cached banner, or fetch it and save it locally once loaded
        if (bannerFile.exists()) {
            RequestBuilder<Drawable> cachedBanner = Glide.with(context).load(bannerFile.getPath());
            cachedBanner.transition(DrawableTransitionOptions.withCrossFade());
            cachedBanner.into(holder.banner);
        } else {
            // The remote banner is requested as a Bitmap rather than a Drawable, so
            // BitmapSaveListener receives something it can compress to PNG.
            RequestBuilder<Bitmap> remoteBanner = Glide.with(context).asBitmap();
            remoteBanner.load(fonts.get(position).url);
            RequestBuilder<Bitmap> loading = remoteBanner.placeholder(R.drawable.loading).error(R.drawable.error1);
            loading.listener(new BitmapSaveListener(this, bannerFile, position));
            loading.into(holder.banner);
        }
        // A new click listener is built on each bind and captures the position at bind time.
        holder.container.setOnClickListener(new FontClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profonts, parent, false);
        return new FontViewHolder(itemView);
    }

    /**
     * Writes bitmap to imagePath as a lossless PNG, where quality 100 has no effect, then asks the
     * media scanner to index the file. A failure during compress, flush or close shows a toast and
     * is rethrown as a bare IOException. Opening the stream can also throw an IOException before
     * the try is reached.
     */
    public void saveBitmap(Bitmap bitmap, File imagePath) throws IOException {
        FileOutputStream fos = new FileOutputStream(imagePath);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            MediaScannerConnection.scanFile(context, new String[]{imagePath.getAbsolutePath()}, null, MediaScanListener.instance);
        } catch (Exception e) {
            Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
            throw new IOException();
        }
    }

    /**
     * Holds the row views, looked up once for each inflated item_profonts layout so that binds
     * avoid repeated findViewById calls.
     */
    public class FontViewHolder extends RecyclerView.ViewHolder {
        public ImageView banner;
        public LinearLayout container;
        public ImageView unlockIcon;
        public TextView nameView;
        public TextView statusView;

        public FontViewHolder(View itemView) {
            super(itemView);
            this.banner = (ImageView) itemView.findViewById(R.id.banner);
            this.container = (LinearLayout) itemView.findViewById(R.id.btnclick);
            this.unlockIcon = (ImageView) itemView.findViewById(R.id.unloackimage);
            this.nameView = (TextView) itemView.findViewById(R.id.nameoftheitem);
            this.statusView = (TextView) itemView.findViewById(R.id.downloadfreeTV);
        }
    }
}

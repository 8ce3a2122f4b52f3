/*
 * Builds a grid picker over the device's media store. onCreate applies the Config (full screen,
 * bar colour, labels, camera button), seeds the selection from the preselected images, loads every
 * picture once into allImages and per-folder lists, then shows the top level. show swaps the
 * adapter between folder cards and picture cells, onImageTapped edits the shared selected list,
 * and finishPicking returns that list. A picture taken with the camera screen skips the selection
 * and is passed back as is.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.ui.imagepicker;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model.Config;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model.Image;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.ui.camera.CameraActivty;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/**
 * Lists the device's pictures (newest first), by folder when the config asks, and returns the
 * picked ones as RESULT_OK with the list extra "ImagePickerImages".
 */
public class ImagePickerActivity extends AppCompatActivity {
    /**
     * Marks the camera screen's result in onActivityResult.
     */
    public static final int REQUEST_CAMERA = 2001;

    public Config config;
    /** Folder name to its pictures, in the order the folders were first met. */
    public final LinkedHashMap<String, ArrayList<Image>> folders = new LinkedHashMap<>();
    public final ArrayList<Image> allImages = new ArrayList<>();
    public final ArrayList<Image> selected = new ArrayList<>();
    /** The folder whose pictures are shown; null while the folders are listed. */
    public String openFolder;
    public RecyclerView list;
    public TextView titleView;
    public TextView emptyView;
    public GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must supply this extra, since everything below reads from the config.
        config = getIntent().getParcelableExtra("ImagePickerConfig");
        if (!config.showStatusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.imagepicker_activity);
        if (config.actionBarColor != null) {
            // Color.parseColor accepts the "#RRGGBB" form the config describes and throws on a
            // string it cannot parse.
            findViewById(R.id.imagepicker_toolbar).setBackgroundColor(Color.parseColor(config.actionBarColor));
        }
        titleView = findViewById(R.id.imagepicker_title);
        emptyView = findViewById(R.id.imagepicker_empty);
        TextView done = findViewById(R.id.imagepicker_done);
        done.setText(config.doneTitle != null ? config.doneTitle : "Done");
        done.setOnClickListener(v -> finishPicking());
        TextView camera = findViewById(R.id.imagepicker_camera);
        camera.setVisibility(config.showCamera ? View.VISIBLE : View.GONE);
        // The same config goes to the camera screen so it saves into the configured folder.
        camera.setOnClickListener(v -> startActivityForResult(
                new Intent(this, CameraActivty.class).putExtra("ImagePickerConfig", config), REQUEST_CAMERA));
        // Preselected pictures come up marked because Image equality is by path, so contains
        // matches the copies rebuilt from the Parcel.
        selected.addAll(config.selectedImages);
        list = findViewById(R.id.imagepicker_list);
        adapter = new GridAdapter();
        list.setAdapter(adapter);
        // Loading runs before show(null), so the first screen already has its items.
        loadImages();
        show(null);
    }

    /** Reads the pictures from the media store, newest first, skipping files that are gone. */
    public void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Rows come newest first by date added, and try-with-resources closes the cursor even if a
        // row throws.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves both collections empty, and show then turns on the empty view.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file is missing are skipped, so every Image listed pointed to an
                // existing file at load time.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // Without a bucket name, the name of the file's parent folder is used as the key.
                String folder = cursor.getString(1) != null ? cursor.getString(1) : new File(path).getParentFile().getName();
                Image image = new Image(path);
                allImages.add(image);
                // A folder's list is created the first time the folder is met, which also fixes
                // its place in the map: the folder of the newest picture comes first.
                if (!folders.containsKey(folder)) {
                    folders.put(folder, new ArrayList<>());
                }
                folders.get(folder).add(image);
            }
        }
    }

    /** Shows the pictures of a folder, or (null) the folders in folder mode and all pictures otherwise. */
    public void show(String folder) {
        openFolder = folder;
        boolean showFolders = config.folderMode && folder == null;
        // Two columns for folder cards, three for pictures.
        list.setLayoutManager(new GridLayoutManager(this, showFolders ? 2 : 3));
        // The adapter gets a fresh copy of the chosen list. Without folder mode, show(null) lists
        // every picture.
        adapter.items = showFolders ? new ArrayList<>(folders.keySet())
                : new ArrayList<>(folder == null ? allImages : folders.get(folder));
        adapter.showFolders = showFolders;
        adapter.notifyDataSetChanged();
        // The title is the folder title at the folder level, the folder's own name inside a
        // folder, and the image title in the flat list.
        titleView.setText(showFolders ? config.folderTitle : (folder != null ? folder : config.imageTitle));
        emptyView.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A tap on a picture: unpicks it, or picks it within the limit (alone when not multiple). */
    public void onImageTapped(Image image) {
        // remove relies on Image.equals, so a second tap on the same path unpicks it.
        if (selected.remove(image)) {
            adapter.notifyDataSetChanged();
            return;
        }
        // In single mode the new pick replaces the old one and the limit is never checked.
        if (!config.multipleMode) {
            selected.clear();
        } else if (selected.size() >= config.limitImages) {
            Toast.makeText(this, config.limitMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        selected.add(image);
        // Returns right away with this pick plus any made before it.
        if (config.returnAfterFirst) {
            finishPicking();
            return;
        }
        // The whole grid is redrawn because, in single mode, another cell's check mark may just
        // have gone.
        adapter.notifyDataSetChanged();
    }

    /** Returns the picks; with none it is a cancel. */
    public void finishPicking() {
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            // Uses the same extra name as the camera screen, so callers read both results the same
            // way.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", selected));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Inside a folder, back returns to the folder list instead of closing the picker.
        if (config.folderMode && openFolder != null) {
            show(null);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a picture taken with the camera is the pick
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null) {
            // The camera's intent already holds its one-picture list, so it is passed on unchanged
            // and the current selection is dropped.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /** Folder cards (cover and name with count) or picture cells (marked when picked). */
    public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<?> items = new ArrayList<>();
        public boolean showFolders;

        @Override
        public int getItemViewType(int position) {
            // The whole list switches mode at once, so all items share one view type at any
            // moment.
            return showFolders ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 1 ? R.layout.imagepicker_item_folder : R.layout.imagepicker_item_image;
            // A bare anonymous holder is enough because onBindViewHolder looks up views by id on
            // every bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            if (showFolders) {
                // Items are folder names here and Images below, matching what show put in.
                String folder = (String) items.get(position);
                ArrayList<Image> images = folders.get(folder);
                ((TextView) view.findViewById(R.id.imagepicker_name)).setText(folder + " (" + images.size() + ")");
                // The cover is the folder's first picture, which is its newest, and every folder
                // in the map holds at least one.
                Glide.with(view).load(images.get(0).path).into((ImageView) view.findViewById(R.id.imagepicker_cover));
                view.setOnClickListener(v -> show(folder));
                return;
            }
            Image image = (Image) items.get(position);
            Glide.with(view).load(image.path).into((ImageView) view.findViewById(R.id.imagepicker_thumb));
            // The check mark follows the shared selected list, so the refresh after each tap
            // updates it.
            view.findViewById(R.id.imagepicker_check).setVisibility(selected.contains(image) ? View.VISIBLE : View.GONE);
            // Listeners are set on every bind because a holder is reused for other items.
            view.setOnClickListener(v -> onImageTapped(image));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}

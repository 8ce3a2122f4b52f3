/*
 * Binds a list of image paths to thumbnail cells and turns a tap on a thumbnail into opening the
 * image viewer. The path is not sent in the Intent. It is written into the shared
 * AppConstants.savedImagePath field, and FPE_ImageviewActivity is started after that, so the field
 * is always set before the viewer opens. The adapter keeps the caller's list rather than a copy,
 * so later changes to that list show up once the adapter is notified.
 */
package app.editor.photo.core.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

import photo.editor.app.core.util.AppConstants;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ImageviewActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/** Thumbnails of the saved images; a tap opens the image in the viewer. */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> {
    public Context context;
    /**
     * Kept by reference: the item count and binding always read this list live, so after changing
     * it the owner must call a notify method to keep RecyclerView in step.
     */
    public ArrayList<String> paths;
    /** The callers' third argument (My Collection passes false); nothing here depends on it. */
    public boolean flag;

    public CollectionAdapter(Context context, ArrayList<String> paths, boolean flag) {
        this.context = context;
        this.paths = paths;
        this.flag = flag;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row layout's own width and height parameters apply, but
        // attachToRoot is false because RecyclerView adds the row itself.
        return new CollectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, int position) {
        // A new listener is set on every bind, so a recycled cell never keeps an earlier row's
        // path.
        final String path = paths.get(position);
        // Glide loads asynchronously and fades the image in; loading into a recycled ImageView
        // replaces that view's earlier request.
        Glide.with(context).load(path).transition(DrawableTransitionOptions.withCrossFade()).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer shows whatever savedImagePath names.
                AppConstants.savedImagePath = path;
                // Because the path travels through a static field, the viewer shows whichever
                // thumbnail was tapped last.
                context.startActivity(new Intent(context, FPE_ImageviewActivity.class));
            }
        });
    }

    public static class CollectionViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per cell and kept, so binding does not search the view
            // tree again.
            image = itemView.findViewById(R.id.collectionImage);
        }
    }
}

/*
 * Shows each File of the activity's list as a Glide-loaded thumbnail and sends a tap back to
 * FPE_WpActivity.saveStatus. The list is held by reference, so item count and positions follow the
 * activity's list. Each item view is itself the image, as StatusHolder casts it.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_WpStatusSaver;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/** The status pictures as thumbnails; a tap saves that picture. */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusHolder> {
    /**
     * Serves both as the Glide scope and as the target of the save callback.
     */
    public FPE_WpActivity activity;
    public ArrayList<File> statuses;

    public StatusAdapter(FPE_WpActivity activity, ArrayList<File> statuses) {
        this.activity = activity;
        this.statuses = statuses;
    }

    @Override
    public StatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_status must be an ImageView, or the cast in StatusHolder throws;
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new StatusHolder(LayoutInflater.from(activity).inflate(R.layout.item_status, parent, false));
    }

    @Override
    public void onBindViewHolder(StatusHolder holder, int position) {
        // Captured per bind, so a recycled holder gets a fresh listener for its new file,
        // replacing the old one.
        final File status = statuses.get(position);
        // Glide decodes off the main thread and cancels any earlier load on the same view, so a
        // recycled view does not show the previous file.
        Glide.with(activity).load(status).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.saveStatus(status);
            }
        });
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    public static class StatusHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StatusHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView;
        }
    }
}

/*
 * Turns relative asset paths into a strip of frame thumbnails and reports taps by row index. Each
 * path gets the asset URI prefix so Glide reads it from the APK's assets folder. A tap is sent to
 * the adapter's context cast to FrameClickListener, so the activity that builds this adapter must
 * implement that interface or a tap throws ClassCastException. The index reported is matched by
 * callers against the same assetPaths list.
 */
package app.editor.photo.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.editor.photo.core.listeners.FrameClickListener;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/**
 * The frame strip: one thumbnail per asset path (e.g. "frames/a.png"). A tap is reported to the
 * context, which must be a FrameClickListener.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView frameThumb;

        public FrameViewHolder(View view) {
            super(view);
            frameThumb = view.findViewById(R.id.frameThumb);
        }
    }

    public Context context;
    public ArrayList<String> assetPaths;

    public FrameAdapter(Context context, ArrayList<String> assetPaths) {
        this.context = context;
        this.assetPaths = assetPaths;
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The stored context is used for inflation instead of the parent's; attachToRoot is false
        // because RecyclerView adds the row.
        return new FrameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        // Paths are relative to the assets folder, so an entry must not already carry a scheme or
        // a leading slash.
        Glide.with(context).load("file:///android_asset/" + assetPaths.get(position)).into(holder.frameThumb);
        // This is the position at bind time; if rows are inserted or removed without a rebind, the
        // reported index can differ from the row's current place.
        final int index = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FrameClickListener) context).onFrameSelected(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return assetPaths.size();
    }
}

/*
 * Shows a list of promo JSONObjects as rows inflated from item_promo_app. Each row takes its name
 * text from "name" and its image from "icon", loaded with Glide over a placeholder. A tap passes
 * the "link" string to the context, which is cast to TextCallback. The new and trending adapters
 * inherit all of this unchanged.
 */
package app.core.shared.home.ads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

import java.util.ArrayList;

import app.listener.TextCallback;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/**
 * Promoted apps (name, icon, link) from a promo cache. A tap hands the app's link to the screen,
 * which must be a TextCallback.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppHolder> {
    public Context context;
    public ArrayList<JSONObject> apps;

    public MoreAppsAdapter(Context context, ArrayList<JSONObject> apps) {
        this.context = context;
        // The list is kept by reference, not copied, so entries appended to the cache later appear
        // once the adapter is notified.
        this.apps = apps;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.item_promo_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        final JSONObject app = apps.get(position);
        // optString gives "" for a missing key, so an entry without a name shows an empty label
        // instead of throwing.
        holder.name.setText(app.optString("name"));
        Glide.with(context).load(app.optString("icon")).placeholder(R.drawable.home_app_icon).into(holder.icon);
        // The cast to TextCallback happens only at tap time, so a context that does not implement
        // it fails with a ClassCastException then, not at binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TextCallback) context).onResult(app.optString("link"));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on each call, so it follows whatever the cache
        // currently holds.
        return apps.size();
    }

    /**
     * Looks up the icon and name views once per inflated row, so binding does not search the
     * layout again.
     */
    public static class AppHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.appIcon);
            name = itemView.findViewById(R.id.appName);
        }
    }
}

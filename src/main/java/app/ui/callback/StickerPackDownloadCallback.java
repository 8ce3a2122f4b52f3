/*
 * Glide calls exactly one of the two methods for each icon request. On success the editor's
 * saveBitmap writes the bitmap to the given file, and both paths hide the editor's
 * stickerIconProgress. Returning false from both lets Glide go on to set the bitmap or the error
 * drawable on its target as usual.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/**
 * Glide listener for a server sticker pack's icon: keeps the loaded icon as the pack's cached
 * thumbnail file and hides the icon's progress bar, loaded or not.
 */
public class StickerPackDownloadCallback implements RequestListener<Bitmap> {

    public final FPE_ProPhotoEditing editing;
    public final File file;

    public StickerPackDownloadCallback(FPE_ProPhotoEditing editing, File file) {
        this.editing = editing;
        this.file = file;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        try {
            editing.saveBitmap(resource, file);
        } catch (IOException e) {
            // A failed write is only logged; the icon still displays and the progress bar still
            // hides.
            e.printStackTrace();
        }
        editing.stickerIconProgress.setVisibility(View.GONE);
        // Returning false lets Glide still deliver the bitmap to the target; returning true would
        // mark the request handled, and the icon would not appear.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        editing.stickerIconProgress.setVisibility(View.GONE);
        // The same false return lets Glide show its error drawable if one was set.
        return false;
    }
}

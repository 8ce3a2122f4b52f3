/*
 * Glide listener that writes a freshly loaded banner bitmap to a local file through
 * FontAdapter.saveBitmap, so later binds can load the cached copy instead of the network.
 */
package font.download.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;

public class BitmapSaveListener implements RequestListener<Bitmap> {
    public final FontAdapter adapter;
    public final File file;
    public final int position;

    public BitmapSaveListener(FontAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        try {
            // An IOException from the save is only printed, so the row still shows the image.
            adapter.saveBitmap(resource, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returning false lets Glide go on and set the bitmap on the target view.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets Glide show its error drawable; nothing is saved on failure.
        return false;
    }
}

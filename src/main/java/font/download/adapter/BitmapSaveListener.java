package font.download.adapter;

import android.graphics.Bitmap;

import c.b.a.m.a_2;
import c.b.a.m.w.t;
import c.b.a.r.d_2;
import c.b.a.r.j.h;

import java.io.File;
import java.io.IOException;

public class BitmapSaveListener implements d_2 {
    public final FontAdapter adapter;
    public final File file;
    public final int position;

    public BitmapSaveListener(FontAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    /**
     * A resource that is not a Bitmap throws ClassCastException. A save failure is only printed,
     * and false is still returned.
     */
    @Override
    public boolean a(Object resource, Object model, h target, a_2 dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        try {
            adapter.saveBitmap(bitmap, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing with the error and returns false.
     */
    @Override
    public boolean b(t exception, Object model, h target, boolean isFirstResource) {
        return false;
    }
}

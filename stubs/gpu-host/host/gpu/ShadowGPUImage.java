/*
 * Host-side stand-in for GPUImage's OpenGL renderer (the host has no OpenGL ES): a Robolectric shadow,
 * registered in src/test/resources/robolectric.properties. It reports GL ES 2 support and "renders" a
 * copy of the picture, so the editor opens and saves under Robolectric with the effects not drawn.
 * The app itself keeps the real library.
 */
package host.gpu;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class ShadowGPUImage {

    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}

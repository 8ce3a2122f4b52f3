/*
 * Replaces every bitmap drawable it is given with a downscaled copy before passing it to
 * ImageView, so stretching it to fill the view blurs it. Drawables of other kinds, and bitmap
 * drawables without a bitmap, pass through unchanged.
 */
package app.editor.photo.core.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows its picture blurred: a bitmap is shrunk to 1/16 of its size and drawn stretched back
 * with filtering. Used behind the frame screen's picture.
 */
public class BlurImageView extends AppCompatImageView {

    public static final int FACTOR = 16;

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Integer division is floored at 1. A 1600×900 bitmap becomes 100×56, and one only 10
            // px wide becomes 1 px wide rather than 0, which createScaledBitmap would reject.
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / FACTOR), Math.max(1, bitmap.getHeight() / FACTOR), true);
            drawable = new BitmapDrawable(getResources(), small);
        }
        super.setImageDrawable(drawable);
    }
}

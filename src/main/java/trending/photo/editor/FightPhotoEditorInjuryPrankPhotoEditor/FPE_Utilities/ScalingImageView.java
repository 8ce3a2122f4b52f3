/*
 * Keeps its own zoom Matrix apart from the ImageView's image matrix and applies it by adding it to
 * the canvas around super.onDraw. Each pinch step updates the tracked scale, then post-multiplies
 * the matrix about the gesture's focus point. onDraw saves and restores the canvas so the zoom
 * does not spill into other drawing.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that zooms with a pinch, around the point between the fingers. The image keeps its
 * scale type; the zoom (1x to 5x) is drawn on top of it.
 */
public class ScalingImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener {

    public static final float MAX_SCALE = 5f;

    public final Matrix zoomMatrix = new Matrix();
    public float scale = 1f;
    public ScaleGestureDetector scaleDetector;

    public ScalingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Always true, so the detector receives the whole gesture, second finger included.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float next = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
        // Only the clamped ratio is applied: at scale 4 a factor of 1.5 gives next 5, so the
        // matrix grows by 1.25.
        float factor = next / scale;
        scale = next;
        if (scale == 1f) {
            // At 1x the matrix is reset, which clears any offset left by scaling about different
            // focus points.
            zoomMatrix.reset();
        } else {
            zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        }
        invalidate();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        canvas.restore();
    }
}

// Stand-in for the collage (puzzle) view library, which no registry serves: one photo in one area.
package editor.shared.collage.kit.puzzle;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class PuzzlePiece {
    /** The piece's drawable (its callers name it so). */
    public Drawable scale;
    /** The piece's area. */
    public CollageArea bounds;
    public String path;
    public final Matrix matrix = new Matrix();
    public final Matrix previousMatrix = new Matrix();
    /** The drawable's corners, and the same corners mapped by the matrix. */
    public float[] originalPoints = new float[8];
    public float[] mappedPoints = new float[8];

    public PuzzlePiece(Drawable drawable, CollageArea area, Matrix matrix) {
        setDrawable(drawable);
        this.bounds = area;
        this.matrix.set(matrix);
        saveState();
    }

    public void setDrawable(Drawable drawable) {
        this.scale = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
        originalPoints = MatrixUtils.getCornersFromRect(new RectF(0, 0, getWidth(), getHeight()));
    }

    public int getWidth() {
        return Math.max(1, scale.getIntrinsicWidth());
    }

    public int getHeight() {
        return Math.max(1, scale.getIntrinsicHeight());
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(bounds.getAreaPath());
        canvas.concat(matrix);
        scale.draw(canvas);
        canvas.restore();
    }

    public boolean contains(float x, float y) {
        return bounds.contains(x, y);
    }

    public void saveState() {
        previousMatrix.set(matrix);
    }

    public float getMatrixScale() {
        return MatrixUtils.getScale(matrix);
    }

    public float getMatrixAngle() {
        return MatrixUtils.getAngle(matrix);
    }

    public PointF getMappedCenterPoint() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    public void scaleBy(float sx, float sy, PointF mid) {
        matrix.postScale(sx, sy, mid.x, mid.y);
    }

    /** Moves from the saved state by (dx, dy). */
    public void translate(float dx, float dy) {
        matrix.set(previousMatrix);
        matrix.postTranslate(dx, dy);
    }

    /** Zooms from the saved state by factor about mid. */
    public void zoom(float factor, PointF mid) {
        matrix.set(previousMatrix);
        matrix.postScale(factor, factor, mid.x, mid.y);
    }

    /**
     * Makes the piece cover its area again: enlarges it when it became too small, then moves it
     * so that no part of the area is left bare. With a view the change is animated over the view's
     * animate duration; without one it is applied at once.
     */
    public void onMatrixChanged(View view) {
        final float[] from = new float[9];
        matrix.getValues(from);
        float minScale = MatrixUtils.getMinScale(this);
        if (getMatrixScale() < minScale) {
            scaleBy(minScale / getMatrixScale(), minScale / getMatrixScale(), getMappedCenterPoint());
        }
        float angle = getMatrixAngle();
        Matrix unrotate = new Matrix();
        unrotate.setRotate(-angle);
        matrix.mapPoints(mappedPoints, originalPoints);
        float[] piece = mappedPoints.clone();
        float[] area = MatrixUtils.getCornersFromRect(bounds.getAreaRect());
        unrotate.mapPoints(piece);
        unrotate.mapPoints(area);
        RectF pieceRect = MatrixUtils.pointsToRect(piece);
        RectF areaRect = MatrixUtils.pointsToRect(area);
        float[] gaps = {Math.max(0, pieceRect.left - areaRect.left), Math.max(0, pieceRect.top - areaRect.top),
                Math.min(0, pieceRect.right - areaRect.right), Math.min(0, pieceRect.bottom - areaRect.bottom)};
        unrotate.setRotate(angle);
        unrotate.mapPoints(gaps);
        matrix.postTranslate(-(gaps[0] + gaps[2]), -(gaps[1] + gaps[3]));
        if (view == null) {
            return;
        }
        final float[] to = new float[9];
        matrix.getValues(to);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(view instanceof PuzzleView ? ((PuzzleView) view).animateDuration : 300);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            float[] values = new float[9];
            for (int i = 0; i < 9; i++) {
                values[i] = from[i] + (to[i] - from[i]) * f;
            }
            matrix.setValues(values);
            view.invalidate();
        });
        matrix.setValues(from);
        animator.start();
    }
}

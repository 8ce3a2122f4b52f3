// Stand-in for the collage (puzzle) view library, which no registry serves: matrix helpers.
package editor.shared.collage.kit.puzzle;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class MatrixUtils {
    public static final float[] tempPoints = new float[8];
    public static final Matrix tempMatrix = new Matrix();

    /** Centre-crop: the drawable's centre on the area's centre, scaled to cover the area (plus extra). */
    public static Matrix generateMatrix(CollageArea area, Drawable drawable, float extra) {
        RectF rect = area.getAreaRect();
        float width = Math.max(1, drawable.getIntrinsicWidth());
        float height = Math.max(1, drawable.getIntrinsicHeight());
        float scale = Math.max((rect.width() + extra) / width, (rect.height() + extra) / height);
        Matrix matrix = new Matrix();
        matrix.postTranslate(rect.centerX() - width / 2f, rect.centerY() - height / 2f);
        matrix.postScale(scale, scale, rect.centerX(), rect.centerY());
        return matrix;
    }

    /** The smallest scale at which the piece, at its angle, still covers its area. */
    public static float getMinScale(PuzzlePiece piece) {
        Matrix matrix = new Matrix();
        matrix.setRotate(-piece.getMatrixAngle());
        float[] corners = getCornersFromRect(piece.bounds.getAreaRect());
        matrix.mapPoints(corners);
        RectF rect = pointsToRect(corners);
        return Math.max(rect.width() / piece.getWidth(), rect.height() / piece.getHeight());
    }

    public static float[] getCornersFromRect(RectF r) {
        return new float[]{r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
    }

    /** The bounding rectangle of the points, rounded to a tenth of a pixel. */
    public static RectF pointsToRect(float[] points) {
        RectF rect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        for (int i = 0; i + 1 < points.length; i += 2) {
            float x = Math.round(points[i] * 10) / 10f, y = Math.round(points[i + 1] * 10) / 10f;
            rect.left = Math.min(rect.left, x);
            rect.top = Math.min(rect.top, y);
            rect.right = Math.max(rect.right, x);
            rect.bottom = Math.max(rect.bottom, y);
        }
        return rect;
    }

    public static float getScale(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    public static float getAngle(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) -Math.toDegrees(Math.atan2(v[Matrix.MSKEW_X], v[Matrix.MSCALE_X]));
    }
}

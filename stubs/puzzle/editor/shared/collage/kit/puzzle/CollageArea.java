// Stand-in for the collage (puzzle) view library, which no registry serves: one area of a layout.
package editor.shared.collage.kit.puzzle;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A four-cornered area of a collage layout. Its corners (left-top, right-top, right-bottom,
 * left-bottom) are kept as fractions of the layout and in pixels of the outer bounds; padding
 * moves every edge inwards and radian rounds the corners.
 */
public class CollageArea {
    public final float[] unit;
    public final float[] corners = new float[8];
    public float padding;
    public float radian;

    public CollageArea(float... unit) {
        this.unit = unit;
    }

    public void setOuterBounds(RectF outer) {
        for (int i = 0; i < 8; i += 2) {
            corners[i] = outer.left + unit[i] * outer.width();
            corners[i + 1] = outer.top + unit[i + 1] * outer.height();
        }
    }

    /** The corners after padding: each edge moved inwards by padding, neighbours intersected. */
    public float[] getPaddedCorners() {
        float cx = (corners[0] + corners[2] + corners[4] + corners[6]) / 4f;
        float cy = (corners[1] + corners[3] + corners[5] + corners[7]) / 4f;
        float[] lines = new float[16];
        for (int i = 0; i < 4; i++) {
            float px = corners[2 * i], py = corners[2 * i + 1];
            float dx = corners[(2 * i + 2) % 8] - px, dy = corners[(2 * i + 3) % 8] - py;
            float length = (float) Math.hypot(dx, dy);
            float nx = length == 0 ? 0 : -dy / length, ny = length == 0 ? 0 : dx / length;
            if (nx * (cx - px) + ny * (cy - py) < 0) {
                nx = -nx;
                ny = -ny;
            }
            lines[4 * i] = px + nx * padding;
            lines[4 * i + 1] = py + ny * padding;
            lines[4 * i + 2] = dx;
            lines[4 * i + 3] = dy;
        }
        float[] padded = new float[8];
        for (int i = 0; i < 4; i++) {
            int a = 4 * ((i + 3) % 4), b = 4 * i;
            float cross = lines[a + 2] * lines[b + 3] - lines[a + 3] * lines[b + 2];
            if (cross == 0) {
                padded[2 * i] = lines[b];
                padded[2 * i + 1] = lines[b + 1];
                continue;
            }
            float t = ((lines[b] - lines[a]) * lines[b + 3] - (lines[b + 1] - lines[a + 1]) * lines[b + 2]) / cross;
            padded[2 * i] = lines[a] + t * lines[a + 2];
            padded[2 * i + 1] = lines[a + 1] + t * lines[a + 3];
        }
        return padded;
    }

    /** The bounding rectangle of the padded area. */
    public RectF getAreaRect() {
        return MatrixUtils.pointsToRect(getPaddedCorners());
    }

    public float centerX() {
        return getAreaRect().centerX();
    }

    public float centerY() {
        return getAreaRect().centerY();
    }

    /** The padded area with its corners rounded by radian (at most half the shorter edge). */
    public Path getAreaPath() {
        float[] p = getPaddedCorners();
        Path path = new Path();
        for (int i = 0; i < 4; i++) {
            PointF corner = new PointF(p[2 * i], p[2 * i + 1]);
            PointF before = new PointF(p[(2 * i + 6) % 8], p[(2 * i + 7) % 8]);
            PointF after = new PointF(p[(2 * i + 2) % 8], p[(2 * i + 3) % 8]);
            float dBefore = (float) Math.hypot(before.x - corner.x, before.y - corner.y);
            float dAfter = (float) Math.hypot(after.x - corner.x, after.y - corner.y);
            float r = Math.max(0, Math.min(radian, Math.min(dBefore, dAfter) / 2f));
            float sx = dBefore == 0 ? corner.x : corner.x + (before.x - corner.x) * r / dBefore;
            float sy = dBefore == 0 ? corner.y : corner.y + (before.y - corner.y) * r / dBefore;
            float ex = dAfter == 0 ? corner.x : corner.x + (after.x - corner.x) * r / dAfter;
            float ey = dAfter == 0 ? corner.y : corner.y + (after.y - corner.y) * r / dAfter;
            if (i == 0) {
                path.moveTo(sx, sy);
            } else {
                path.lineTo(sx, sy);
            }
            path.quadTo(corner.x, corner.y, ex, ey);
        }
        path.close();
        return path;
    }

    /** Whether the point lies inside the padded area (a convex four-cornered shape). */
    public boolean contains(float x, float y) {
        float[] p = getPaddedCorners();
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            float ax = p[2 * i], ay = p[2 * i + 1];
            float bx = p[(2 * i + 2) % 8], by = p[(2 * i + 3) % 8];
            float cross = (bx - ax) * (y - ay) - (by - ay) * (x - ax);
            int s = cross > 0 ? 1 : (cross < 0 ? -1 : 0);
            if (s != 0 && sign != 0 && s != sign) {
                return false;
            }
            if (s != 0) {
                sign = s;
            }
        }
        return sign != 0;
    }

    /** Whether edge i (from corner i to corner i + 1) lies on the layout's outer border. */
    public boolean isOuterEdge(int i) {
        float x1 = unit[2 * i], y1 = unit[2 * i + 1];
        float x2 = unit[(2 * i + 2) % 8], y2 = unit[(2 * i + 3) % 8];
        return (near(x1, 0) && near(x2, 0)) || (near(x1, 1) && near(x2, 1))
                || (near(y1, 0) && near(y2, 0)) || (near(y1, 1) && near(y2, 1));
    }

    private static boolean near(float a, float b) {
        return Math.abs(a - b) < 0.001f;
    }
}

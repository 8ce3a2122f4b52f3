// Stand-in for the collage (puzzle) view library, which no registry serves: a layout of areas.
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CustomCollage;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import editor.shared.collage.kit.puzzle.CollageArea;

/**
 * A collage layout: {@link #layout()} builds its areas as fractions of the whole (sorted by rows
 * from the top, each row from the left); {@link #setOuterBounds} places them in pixels.
 */
public abstract class CollageLayout {
    /** Cut directions: ROWS cuts with horizontal lines, COLUMNS with vertical ones. */
    public static final int ROWS = 0;
    public static final int COLUMNS = 1;

    public final List<CollageArea> areas = new ArrayList<>();
    public final RectF outerBounds = new RectF();
    public float padding;
    public float radian;

    /** Adds the areas of this layout's theme. */
    public abstract void layout();

    public void addArea(float... unitCorners) {
        areas.add(new CollageArea(unitCorners));
    }

    public int getAreaCount() {
        if (areas.isEmpty()) {
            layout();
            // two areas are in one row when the middle of either lies within the other's height
            areas.sort((a, b) -> {
                float ya = center(a, 1), yb = center(b, 1);
                boolean oneRow = (ya > edge(b, 1, false) && ya < edge(b, 1, true)) || (yb > edge(a, 1, false) && yb < edge(a, 1, true));
                return oneRow ? Float.compare(center(a, 0), center(b, 0)) : Float.compare(ya, yb);
            });
            setOuterBounds(outerBounds);
        }
        return areas.size();
    }

    private static float center(CollageArea area, int axis) {
        return (area.unit[axis] + area.unit[2 + axis] + area.unit[4 + axis] + area.unit[6 + axis]) / 4;
    }

    private static float edge(CollageArea area, int axis, boolean max) {
        float value = area.unit[axis];
        for (int i = axis; i < 8; i += 2) {
            value = max ? Math.max(value, area.unit[i]) : Math.min(value, area.unit[i]);
        }
        return value;
    }

    public CollageArea getArea(int index) {
        getAreaCount();
        return areas.get(index);
    }

    public void setOuterBounds(RectF bounds) {
        outerBounds.set(bounds);
        for (CollageArea area : areas) {
            area.setOuterBounds(outerBounds);
            area.padding = padding;
            area.radian = radian;
        }
    }

    public void setPadding(float padding) {
        this.padding = padding;
        setOuterBounds(outerBounds);
    }

    public void setRadian(float radian) {
        this.radian = radian;
        setOuterBounds(outerBounds);
    }

    /** Drops the areas; the next use builds them again. */
    public void reset() {
        areas.clear();
    }
}

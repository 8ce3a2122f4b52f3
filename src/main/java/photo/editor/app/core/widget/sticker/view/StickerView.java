/*
 * Draws a sticker bitmap into a rectangle the view tracks, rotated about the rectangle's centre,
 * with handles drawn only while borderVisible is set. Each touch point is mapped back through the
 * inverse rotation, so hit tests use the unturned box. A small mode machine then takes over: down
 * picks delete, scale-and-turn or drag, move applies it, and up or cancel resets it. Box and
 * rotation live in the view during gestures and reach the shared StickerInfo only through
 * getComponentInfo. Alpha, hue and tint all go through one paint, and hue takes precedence over
 * tint.
 */
package photo.editor.app.core.widget.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

/**
 * One sticker of the editor's sticker layer. The view fills its container and draws the sticker
 * in its box, turned by its rotation. A touch inside the box drags it. While it is selected (border
 * shown) the red top-left handle deletes it and the blue bottom-right handle scales and turns it.
 * A double tap reports a tag click. Touches outside the box go on to the views below.
 */
public class StickerView extends View {
    /** 1 while the picked-image sticker is added, 0 for pack stickers. */
    public static int stickerType;

    /**
     * Optional; every call site checks for null before use.
     */
    public StickerTouchListener touchListener;
    public StickerInfo info;
    public Bitmap bitmap;
    public final RectF box = new RectF();
    public float rotation;
    public boolean borderVisible;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * alphaProg starts opaque to match the paint's default alpha; hueProg 0 and color 0 mean no
     * colour filter.
     */
    public int alphaProg = 255, hueProg, color;
    public float handleRadius;
    /** 0 none, 1 drag, 2 scale and turn. */
    public int mode;
    /**
     * Gesture state. lastX and lastY hold the previous point for drag deltas; the other three are
     * the finger's distance, angle and rotation at scale start, measured from the box centre.
     */
    public float lastX, lastY, startDistance, startAngle, startRotation;
    /**
     * The box at scale start. The scale factor always applies to this box, not the current one, so
     * repeated moves do not compound.
     */
    public final RectF startBox = new RectF();

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Sizes scale with density; at density 3 the handle radius is 36 px, the border 6 px, and
        // the handle touch radius 54 px.
        handleRadius = 12 * density;
        borderPaint.setStrokeWidth(2 * density);
    }

    public void setComponentInfo(StickerInfo info) {
        this.info = info;
        // An in-memory bitmap is used before filePath. If both fail, bitmap stays null and onDraw
        // draws only the border and handles.
        this.bitmap = info.bitmap != null ? info.bitmap : loadBitmap(info.filePath);
        setBox(info.x, info.y, info.width, info.height, info.rotation);
    }

    /** The info with the box as it is now, after any drag, scale or turn. */
    public StickerInfo getComponentInfo() {
        // Rounded to whole pixels; for example, a left edge of 10.6 is stored as 11.
        info.x = Math.round(box.left);
        info.y = Math.round(box.top);
        info.width = Math.round(box.width());
        info.height = Math.round(box.height());
        info.rotation = rotation;
        return info;
    }

    public void setBox(int x, int y, int width, int height, float rotation) {
        // Stored as corners: x 10 with width 100 gives left 10 and right 110.
        box.set(x, y, x + width, y + height);
        this.rotation = rotation;
        invalidate();
    }

    public Bitmap loadBitmap(String path) {
        String assetPrefix = "file:///android_asset/";
        if (path == null) {
            return null;
        }
        // Anything without the asset prefix is read as a file path; decodeFile returns null for a
        // file it cannot read or decode.
        if (!path.startsWith(assetPrefix)) {
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream in = getContext().getAssets().open(path.substring(assetPrefix.length()))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A missing asset yields null rather than an exception.
            return null;
        }
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    /** 0 (clear) to 255 (opaque). */
    public void setAlphaProg(int alpha) {
        alphaProg = alpha;
        // Stored and applied together, so getAlphaProg always matches what is drawn.
        paint.setAlpha(alpha);
        invalidate();
    }

    public int getHueProg() {
        return hueProg;
    }

    /** Turns the sticker's hues by this many degrees; a turn replaces the colour tint. */
    public void setHueProg(int hue) {
        hueProg = hue;
        // A non-zero hue clears the tint colour, so setting hue back to 0 later leaves no filter
        // rather than restoring the old tint.
        if (hue != 0) {
            color = 0;
        }
        updateColorFilter();
    }

    /** Paints the sticker's shape in one colour; 0 removes the tint. */
    public void setStickerColorFilter(int color) {
        this.color = color;
        updateColorFilter();
    }

    public void updateColorFilter() {
        // Precedence is hue rotation first, then tint, then no filter.
        if (hueProg != 0) {
            float cos = (float) Math.cos(Math.toRadians(hueProg)), sin = (float) Math.sin(Math.toRadians(hueProg));
            // Luminance weights for red, green and blue. The matrix turns colours about the grey
            // axis while keeping brightness; at 0 degrees (cos 1, sin 0) every row reduces to the
            // identity.
            float r = 0.213f, g = 0.715f, b = 0.072f;
            paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                    r + cos * (1 - r) - sin * r, g - cos * g - sin * g, b - cos * b + sin * (1 - b), 0, 0,
                    r - cos * r + sin * 0.143f, g + cos * (1 - g) + sin * 0.140f, b - cos * b - sin * 0.283f, 0, 0,
                    r - cos * r - sin * (1 - r), g - cos * g + sin * g, b + cos * (1 - b) + sin * b, 0, 0,
                    0, 0, 0, 1, 0}));
        } else if (color != 0) {
            // SRC_ATOP keeps the bitmap's alpha and replaces its colour, so transparent areas stay
            // clear and the shape is filled with one colour.
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        } else {
            paint.setColorFilter(null);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // Rotating the canvas about the box centre lets the content, border and handles all be
        // drawn with unturned coordinates. restore undoes the rotation so later drawing is
        // unaffected.
        canvas.rotate(rotation, box.centerX(), box.centerY());
        drawContent(canvas);
        if (borderVisible) {
            // The one borderPaint is switched between stroke and fill and between colours, so each
            // setting is made just before its draw.
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);
            canvas.drawRect(box, borderPaint);
            borderPaint.setStyle(Paint.Style.FILL);
            borderPaint.setColor(Color.RED);
            canvas.drawCircle(box.left, box.top, handleRadius, borderPaint);
            borderPaint.setColor(Color.BLUE);
            canvas.drawCircle(box.right, box.bottom, handleRadius, borderPaint);
            borderPaint.setColor(Color.WHITE);
            // Two crossed lines reaching half a handle radius each way form the white X on the
            // delete handle.
            float d = handleRadius / 2;
            canvas.drawLine(box.left - d, box.top - d, box.left + d, box.top + d, borderPaint);
            canvas.drawLine(box.left - d, box.top + d, box.left + d, box.top - d, borderPaint);
        }
        canvas.restore();
    }

    /** The image, fitted into the box with its proportions kept. */
    public void drawContent(Canvas canvas) {
        if (bitmap != null) {
            // A 200x100 bitmap in a 100x100 box gets scale 0.5 and is drawn 100x50, centred with
            // 25 px of empty space above and below.
            float scale = Math.min(box.width() / bitmap.getWidth(), box.height() / bitmap.getHeight());
            float halfW = bitmap.getWidth() * scale / 2, halfH = bitmap.getHeight() * scale / 2;
            canvas.drawBitmap(bitmap, null, new RectF(box.centerX() - halfW, box.centerY() - halfH,
                    box.centerX() + halfW, box.centerY() + halfH), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // the touch point in the box's own, unturned frame
        float[] p = {x, y};
        // Undoing the turn lets box.contains and the handle distances use the plain rectangle. The
        // raw x and y still drive the drag deltas and the scale and angle, because distance from
        // the centre does not depend on the turn and the angle is wanted in screen terms.
        Matrix unturn = new Matrix();
        unturn.setRotate(-rotation, box.centerX(), box.centerY());
        unturn.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delete is tested first, so where its touch area overlaps the box, delete wins.
                // Both handles respond only while the border shows.
                if (borderVisible && Math.hypot(p[0] - box.left, p[1] - box.top) <= handleRadius * 1.5) {
                    ((ViewGroup) getParent()).removeView(this);
                    if (touchListener != null) {
                        touchListener.onDeleted();
                    }
                    return true;
                }
                if (borderVisible && Math.hypot(p[0] - box.right, p[1] - box.bottom) <= handleRadius * 1.5) {
                    mode = 2;
                    startBox.set(box);
                    startRotation = rotation;
                    // Distance and angle of the finger from the box centre at touch down; later
                    // moves are compared against these.
                    startDistance = (float) Math.hypot(x - box.centerX(), y - box.centerY());
                    startAngle = (float) Math.toDegrees(Math.atan2(y - box.centerY(), x - box.centerX()));
                } else if (box.contains(p[0], p[1])) {
                    mode = 1;
                } else {
                    // Returning false passes the touch on to views below, since this view fills
                    // its container.
                    return false;
                }
                lastX = x;
                lastY = y;
                if (touchListener != null) {
                    touchListener.onTouchDown(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves that report the same point cause no redraw and no callback.
                if (x == lastX && y == lastY) {
                    return true;
                }
                if (mode == 1) {
                    // Drag moves the box by screen deltas, so it follows the finger whatever its
                    // rotation.
                    box.offset(x - lastX, y - lastY);
                } else if (mode == 2) {
                    // Floor so the box's shorter side never goes below four handle radii; with
                    // handleRadius 36 px and a 300x200 start box, minScale is 144 / 200 = 0.72.
                    float minScale = 4 * handleRadius / Math.min(startBox.width(), startBox.height());
                    // Scale is the finger's distance from the centre over its start distance;
                    // moving from 100 px out to 150 px out gives 1.5, applied to startBox.
                    float scale = Math.max(minScale, (float) Math.hypot(x - box.centerX(), y - box.centerY()) / startDistance);
                    float halfW = startBox.width() * scale / 2, halfH = startBox.height() * scale / 2;
                    // Resized about the current centre, so scaling never moves the sticker.
                    box.set(box.centerX() - halfW, box.centerY() - halfH, box.centerX() + halfW, box.centerY() + halfH);
                    // Start rotation plus how far the finger's angle has turned since touch down;
                    // starting at 10 degrees, a finger moving from 45 to 90 degrees gives 55.
                    rotation = startRotation + (float) Math.toDegrees(Math.atan2(y - box.centerY(), x - box.centerX())) - startAngle;
                }
                lastX = x;
                lastY = y;
                invalidate();
                if (touchListener != null) {
                    touchListener.onTouchMove(this);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Later moves without a new down neither drag nor scale, since mode 0 matches
                // neither branch.
                mode = 0;
                if (touchListener != null) {
                    touchListener.onTouchUp(this);
                }
                return true;
            default:
                // Other actions, such as extra pointers going down or up, are consumed and
                // ignored.
                return true;
        }
    }

    /** What happens to a sticker, reported to the editor. */
    public interface StickerTouchListener {
        void onTouchDown(View view);

        /**
         * Called after the view has already left its parent.
         */
        void onDeleted();

        void onTouchUp(View view);

        void onTouchMove(View view);

        void onTagClick(View view, String tag);
    }
}

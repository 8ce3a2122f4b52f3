// Stand-in for the collage (puzzle) view library, which no registry serves: the collage view.
package editor.shared.collage.kit.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CustomCollage.CollageLayout;

/**
 * Shows a collage: one photo per area of a {@link CollageLayout}, each clipped to its area. It is
 * an ImageView, so a background picture (pattern, gradient) set on it is drawn underneath.
 * A tap selects a piece and tells the listener; a drag moves it, two fingers zoom it; a press held
 * for 500 ms and released over another piece swaps the two photos.
 */
public class PuzzleView extends ImageView {

    /** Told when a tap selects a piece. */
    public interface PieceChangeListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    private static final int NONE = 0, DRAG = 1, ZOOM = 2, SWAP = 3;

    public PuzzlePiece handlingPiece;
    public boolean needDrawLine;
    public boolean needDrawOuterLine;
    public int animateDuration = 300;
    public final List<PuzzlePiece> pieces = new ArrayList<>();
    private CollageLayout puzzleLayout;
    private PieceChangeListener listener;
    private boolean touchEnable = true;
    private int lineSize = 4;
    private float piecePadding;
    private float pieceRadian;
    private int lineColor = 0xFFFFFFFF;
    private int selectedLineColor = 0xFFFF0000;
    private int handleBarColor = 0xFFFF0000;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = NONE;
    private float downX, downY, downDistance;
    private final PointF midPoint = new PointF();
    private boolean moved;
    private final Runnable longPress = () -> {
        if (mode == DRAG && !moved) {
            mode = SWAP;
            invalidate();
        }
    };

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setPuzzleLayout(CollageLayout layout) {
        pieces.clear();
        handlingPiece = null;
        puzzleLayout = layout;
        layout.padding = piecePadding;
        layout.radian = pieceRadian;
        layout.getAreaCount();
        layout.setOuterBounds(paddedBounds());
        invalidate();
    }

    private RectF paddedBounds() {
        return new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (puzzleLayout != null) {
            puzzleLayout.setOuterBounds(paddedBounds());
            for (PuzzlePiece piece : pieces) {
                piece.matrix.set(MatrixUtils.generateMatrix(piece.bounds, piece.scale, 0));
                piece.saveState();
            }
            invalidate();
        }
    }

    public void addPiece(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setAntiAlias(true);
        drawable.setFilterBitmap(true);
        addPiece(drawable);
    }

    public void addPiece(Drawable drawable) {
        int index = pieces.size();
        if (puzzleLayout == null || index >= puzzleLayout.getAreaCount()) {
            return;
        }
        CollageArea area = puzzleLayout.getArea(index);
        pieces.add(new PuzzlePiece(drawable, area, MatrixUtils.generateMatrix(area, drawable, 0)));
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    public void clearSelection() {
        handlingPiece = null;
        mode = NONE;
        invalidate();
    }

    /** Drops the selection (the pieces and the layout stay). */
    public void reset() {
        clearSelection();
    }

    public void release() {
        removeCallbacks(longPress);
        pieces.clear();
        handlingPiece = null;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setPieceRadian(float radian) {
        this.pieceRadian = radian;
        if (puzzleLayout != null) {
            puzzleLayout.setRadian(radian);
        }
        invalidate();
    }

    /** Moves every area's edges in by padding; the photos are moved to cover their areas again. */
    public void setPiecePadding(float padding) {
        this.piecePadding = padding;
        if (puzzleLayout != null) {
            puzzleLayout.setPadding(padding);
            for (PuzzlePiece piece : pieces) {
                piece.onMatrixChanged(null);
                piece.saveState();
            }
        }
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        this.selectedLineColor = color;
        invalidate();
    }

    public void setHandleBarColor(int color) {
        this.handleBarColor = color;
        invalidate();
    }

    public void setAnimateDuration(int duration) {
        this.animateDuration = duration;
    }

    public void setOnPieceSelectedListener(PieceChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout == null) {
            return;
        }
        for (PuzzlePiece piece : pieces) {
            piece.draw(canvas);
        }
        if (needDrawLine) {
            linePaint.setColor(lineColor);
            linePaint.setStrokeWidth(lineSize);
            for (CollageArea area : puzzleLayout.areas) {
                float[] c = area.corners;
                for (int i = 0; i < 4; i++) {
                    if (needDrawOuterLine || !area.isOuterEdge(i)) {
                        canvas.drawLine(c[2 * i], c[2 * i + 1], c[(2 * i + 2) % 8], c[(2 * i + 3) % 8], linePaint);
                    }
                }
            }
        }
        if (handlingPiece != null) {
            // the selected area is outlined, with a short bar in the middle of each edge
            linePaint.setColor(selectedLineColor);
            linePaint.setStrokeWidth(mode == SWAP ? 8 : 4);
            canvas.drawPath(handlingPiece.bounds.getAreaPath(), linePaint);
            float[] c = handlingPiece.bounds.getPaddedCorners();
            linePaint.setColor(handleBarColor);
            linePaint.setStrokeWidth(12);
            for (int i = 0; i < 4; i++) {
                float mx = (c[2 * i] + c[(2 * i + 2) % 8]) / 2, my = (c[2 * i + 1] + c[(2 * i + 3) % 8]) / 2;
                float dx = (c[(2 * i + 2) % 8] - c[2 * i]) / 8, dy = (c[(2 * i + 3) % 8] - c[2 * i + 1]) / 8;
                canvas.drawLine(mx - dx, my - dy, mx + dx, my + dy, linePaint);
            }
        }
    }

    private PuzzlePiece findPiece(float x, float y) {
        for (PuzzlePiece piece : pieces) {
            if (piece.contains(x, y)) {
                return piece;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                handlingPiece = findPiece(downX, downY);
                mode = handlingPiece == null ? NONE : DRAG;
                if (handlingPiece != null) {
                    handlingPiece.saveState();
                    postDelayed(longPress, 500);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (handlingPiece != null && event.getPointerCount() == 2) {
                    removeCallbacks(longPress);
                    mode = ZOOM;
                    downDistance = distance(event);
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    handlingPiece.saveState();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX, dy = event.getY() - downY;
                if (!moved && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                    if (mode == DRAG) {
                        removeCallbacks(longPress);
                    }
                }
                if (mode == DRAG && moved) {
                    handlingPiece.translate(dx, dy);
                } else if (mode == ZOOM && event.getPointerCount() >= 2 && downDistance > 0) {
                    handlingPiece.zoom(distance(event) / downDistance, midPoint);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (mode == SWAP) {
                    PuzzlePiece target = findPiece(event.getX(), event.getY());
                    if (target != null && target != handlingPiece) {
                        swap(handlingPiece, target);
                    }
                } else if (mode == DRAG || mode == ZOOM) {
                    handlingPiece.onMatrixChanged(this);
                    if (!moved && mode == DRAG && listener != null) {
                        listener.onPieceSelected(handlingPiece, pieces.indexOf(handlingPiece));
                    }
                }
                mode = NONE;
                invalidate();
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /** Swaps the photos (and their paths) of two pieces; each is fitted to its area anew. */
    private void swap(PuzzlePiece a, PuzzlePiece b) {
        Drawable drawable = a.scale;
        String path = a.path;
        a.setDrawable(b.scale);
        a.path = b.path;
        b.setDrawable(drawable);
        b.path = path;
        for (PuzzlePiece piece : new PuzzlePiece[]{a, b}) {
            piece.matrix.set(MatrixUtils.generateMatrix(piece.bounds, piece.scale, 0));
            piece.saveState();
        }
    }
}

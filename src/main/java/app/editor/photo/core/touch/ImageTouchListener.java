/*
 * Turns raw touch events into translation and uniform scale on the touched view, using a small
 * state machine held in mode (NONE, DRAG, ZOOM). Each event is copied, mapped through the view's
 * matrix, used, and then recycled. A drag adds the finger's movement to the current translation. A
 * zoom multiplies the scale captured when the second finger landed by the ratio of the current
 * finger spacing to the starting spacing. The gesture state lives in the instance, so one listener
 * should serve one view at a time.
 */
package app.editor.photo.core.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with two. Positions are taken in the
 * parent's coordinates, so the view's own movement does not feed back into the gesture.
 */
public class ImageTouchListener implements View.OnTouchListener {

    public static final int NONE = 0, DRAG = 1, ZOOM = 2;

    public int mode = NONE;
    /**
     * Last pointer position in parent coordinates; each move adds only the difference since the
     * previous event.
     */
    public float lastX, lastY;
    public float startDistance, startScale;
    /** Two fingers closer than this (10 dp) do not start a zoom. */
    public float minDistance;

    public ImageTouchListener(Context context) {
        // Converts 10 dp to pixels: at density 3 that is 30 px, so the threshold is the same
        // physical size on every screen.
        minDistance = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A copy is made because transform changes the event in place, and the caller's event must
        // stay as it was delivered.
        MotionEvent event = MotionEvent.obtain(motionEvent);
        // The view's own matrix holds its translation and scale, so applying it turns view-local
        // points into parent coordinates.
        event.transform(view.getMatrix());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = spacing(event);
                // Example: at density 2 the threshold is 20 px. Fingers 15 px apart leave mode at
                // DRAG, while fingers 80 px apart start a zoom from the current scale.
                if (startDistance > minDistance) {
                    // Only the X scale is read, because both axes are always set to the same
                    // value.
                    startScale = view.getScaleX();
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    view.setTranslationX(view.getTranslationX() + event.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    // Example: a start scale of 1.0, a start spacing of 100 px and a current
                    // spacing of 150 px give a scale of 1.5. ZOOM is only entered with
                    // startDistance above minDistance, so this never divides by zero.
                    float scale = startScale * spacing(event) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the picture goes on dragging it from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // Index 0 or 1 picks the other of the first two pointers. Resetting lastX and
                // lastY here stops the view from jumping when the drag resumes under a different
                // finger.
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                mode = DRAG;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the last finger ends the gesture, and the next DOWN starts fresh.
                mode = NONE;
                break;
        }
        event.recycle();
        // Returning true consumes the whole stream, so this listener keeps receiving move and
        // pointer events.
        return true;
    }

    /**
     * Measures the straight-line distance between pointers 0 and 1; for example, (0,0) and (30,40)
     * give 50. The event must hold at least two pointers.
     */
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}

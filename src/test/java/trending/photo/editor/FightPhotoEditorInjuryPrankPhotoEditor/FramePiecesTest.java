/*
 * Drives an ImageView that carries an ImageTouchListener with touch sequences sent through its
 * FrameLayout parent, and checks the translation and scale the listener sets. The event helper
 * builds multi-pointer MotionEvents from flat x,y pairs. The single test runs a drag, then a
 * two-finger pinch, then a one-finger drag after the second finger lifts, and each step starts
 * from the view state the one before it left.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.editor.photo.core.touch.ImageTouchListener;

@RunWith(RobolectricTestRunner.class)
public class FramePiecesTest {

    /**
     * Builds one pointer per x,y pair, with ids 0, 1, … in order; an odd trailing value is dropped
     * because count is xy.length / 2. Down time and event time are both the current uptime, and
     * the x and y precision are 1.
     */
    static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerMovesThePictureAndTwoZoomIt() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout area = new FrameLayout(screen);
        ImageView picture = new ImageView(screen);
        area.addView(picture, new FrameLayout.LayoutParams(200, 200));
        screen.setContentView(area);
        picture.setOnTouchListener(new ImageTouchListener(screen));
        // Runs pending main-looper work so the 200x200 picture is laid out before any touch; the
        // parent's dispatch hit-tests against the child's laid-out bounds.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // touches reach the picture through its parent, in the picture's own (moved) coordinates

        // the picture follows the finger, also across moves after it has already moved
        area.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        // The expected result is the raw finger travel (60−10, 40−10) = (50, 30). The parent hands
        // the second move over in the already-translated picture's coordinates, so this total
        // holds only if the listener accounts for its own earlier translation.
        area.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 40, 30));
        area.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 60, 40));
        area.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 60, 40));
        assertEquals(50f, picture.getTranslationX(), 0.01f);
        assertEquals(30f, picture.getTranslationY(), 0.01f);

        // fingers twice as far apart double the size; the move stays where the drag left it
        float x = picture.getTranslationX();
        // A new gesture starts at (100,100), then pointer index 1 goes down at (140,100), 40 px
        // away; the pointer index is shifted into the action's index bits.
        area.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        area.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 140, 100));
        // The second finger moves to (180,100), so the span goes from 40 to 80 px, a ratio of 2.
        // Both scale axes are expected to be 2, and translation is expected to stay at 50.
        area.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 100, 180, 100));
        assertEquals(2f, picture.getScaleX(), 0.01f);
        assertEquals(2f, picture.getScaleY(), 0.01f);
        assertEquals(x, picture.getTranslationX(), 0.01f);

        // after the second finger lifts, the first one drags on from where it is
        area.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 180, 100));
        area.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 110, 100));
        assertEquals(x + 10, picture.getTranslationX(), 0.01f);
        assertEquals(2f, picture.getScaleX(), 0.01f);
    }
}

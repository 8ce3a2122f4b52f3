/*
 * Robolectric tests that drive the single-photo editor activity through its panels, the crop
 * hand-off, saving and leaving. open() seeds AppConstants.pickedBitmap with a 300×200 bitmap,
 * builds the activity and advances the main looper. Each test then clicks views by id, reads the
 * editor's fields and checks started intents, toasts and dialogs. AppConstants.pickedBitmap and
 * FPE_FaceActivity.fromFaceEditor are static state shared with other activities. reset() clears
 * the face-editor flag after every test so that one test cannot change how the next editor opens.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import photo.editor.app.core.util.AppConstants;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

@RunWith(RobolectricTestRunner.class)
public class FPE_ProPhotoEditingTest {

    /**
     * The bitmap must be in place before setup(), because the editor takes it while starting and
     * leaves the static field null, as the first test asserts.
     */
    static FPE_ProPhotoEditing open() {
        AppConstants.pickedBitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        FPE_ProPhotoEditing editor = Robolectric.buildActivity(FPE_ProPhotoEditing.class).setup().get();
        // picks are held for the editor's first second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return editor;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The cast holds only while an adjustment or lookup filter is applied; after filter 0 the
     * image view holds a plain GPUImageFilter, and this cast would throw ClassCastException.
     */
    static List<GPUImageFilter> chain(FPE_ProPhotoEditing editor) {
        return ((GPUImageFilterGroup) editor.mainImageView.getFilter()).getFilters();
    }

    /** A touch event with one pointer per x, y pair. */
    static MotionEvent touch(int action, float... xy) {
        // One pointer is made per x, y pair, so a trailing odd value is ignored; for example, five
        // floats give two pointers.
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < pointers.length; i++) {
            pointers[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indices, 0 to n-1, which is what the ACTION_POINTER_* index
            // bits below refer to.
            pointers[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, meta and button state are 0, x and y precision are 1, and
        // device, edge flags, source and flags are 0.
        return MotionEvent.obtain(0, 0, action, pointers.length, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @After
    public void reset() {
        // Static flag, so a test that sets it would otherwise leak into later tests in the same
        // process.
        FPE_FaceActivity.fromFaceEditor = false;
    }

    @Test
    public void opensThePickedPictureAndClosesWithoutOne() {
        FPE_ProPhotoEditing editor = open();
        assertFalse(editor.isFinishing());
        assertEquals(300, editor.originalBitmap.getWidth());
        assertNull(AppConstants.pickedBitmap);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.Op_beautify).getVisibility());

        // open() already consumed pickedBitmap, so this second editor starts with no picture and
        // must finish at once.
        assertTrue(Robolectric.buildActivity(FPE_ProPhotoEditing.class).setup().get().isFinishing());
    }

    @Test
    public void fromTheCollageBeautifyAndChangeImageAreHidden() {
        FPE_FaceActivity.fromFaceEditor = true;
        FPE_ProPhotoEditing editor = open();
        assertEquals(View.GONE, editor.findViewById(R.id.Op_beautify).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.Op_changeimage).getVisibility());
        // The flag is read once and cleared when the editor opens.
        assertFalse(FPE_FaceActivity.fromFaceEditor);
    }

    @Test
    public void adjustBuildsTheChainDoneKeepsAndCloseReverts() {
        FPE_ProPhotoEditing editor = open();
        click(editor, R.id.Op_adjust);
        click(editor, R.id.ivchangecontrastLL);
        // Progress 5 is kept by done; the second pass sets 9 and then closes, so contrastValue
        // must fall back to the kept 5 and the main footer must return.
        editor.sliderSeekBar.setProgress(5);
        assertTrue(chain(editor).get(0) instanceof GPUImageContrastFilter);
        click(editor, R.id.doneadjust);

        click(editor, R.id.Op_adjust);
        click(editor, R.id.ivchangecontrastLL);
        editor.sliderSeekBar.setProgress(9);
        click(editor, R.id.closeadjust);
        assertEquals(5, editor.contrastValue);
        assertEquals(View.VISIBLE, editor.mainFooter.getVisibility());
    }

    @Test
    public void aFilterIsALookupLayerAndNoneClearsTheChain() {
        FPE_ProPhotoEditing editor = open();
        // Index 3 applies a lookup filter as the first layer; index 0 means no filter and replaces
        // the group with a bare GPUImageFilter.
        editor.onFilterSelected(3);
        assertTrue(chain(editor).get(0) instanceof GPUImageLookupFilter);
        editor.onFilterSelected(0);
        assertSame(GPUImageFilter.class, editor.mainImageView.getFilter().getClass());
    }

    @Test
    public void effectsInfoResetRestoresTheDefault() {
        FPE_ProPhotoEditing editor = open();
        editor.contrastValue = 4;
        click(editor, R.id.effectinfo);
        // The info panel shows the current contrast value as text.
        assertEquals("4", editor.contrastValueText.getText().toString());
        // The first reset sets contrast to 0; a second reset while it is already 0 shows a toast
        // instead.
        click(editor, R.id.infocontrastReset);
        assertEquals(0, editor.contrastValue);
        click(editor, R.id.infocontrastReset);
        assertEquals("0 Is The Default Value For Contrast !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void holdingCompareHidesTheEffectsAndStickers() {
        FPE_ProPhotoEditing editor = open();
        View compare = editor.findViewById(R.id.flipRealpic);
        long t = SystemClock.uptimeMillis();
        // While the compare view is pressed, the filtered image goes fully transparent and the
        // stickers are hidden; the release restores both.
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0f, editor.mainImageView.getAlpha(), 0f);
        assertEquals(View.INVISIBLE, editor.stickerContainer.getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1f, editor.mainImageView.getAlpha(), 0f);
        assertEquals(View.VISIBLE, editor.stickerContainer.getVisibility());
    }

    @Test
    public void cropTakesTheCurrentPictureAndItsResultReplacesIt() {
        FPE_ProPhotoEditing editor = open();
        Bitmap current = editor.originalBitmap;
        click(editor, R.id.Op_crop);
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals(FPE_CropImageActivitySqurePic.class.getName(), crop.getComponent().getClassName());
        // The crop screen receives the picture through the static field as the very same instance,
        // not a copy.
        assertSame(current, AppConstants.pickedBitmap);

        // after a pinch, the finger left on the picture drags the square on from where it is
        FPE_CropImageActivitySqurePic.CropView square = Robolectric.buildActivity(FPE_CropImageActivitySqurePic.class, crop).setup().get().cropView;
        // scale is the factor that fits the 300×200 picture into the crop view, so a move of d
        // screen pixels shifts left by d / scale; for example, with a 600×400 view the scale is 2
        // and a 6 px move shifts left by 3.
        float left = square.left, scale = Math.min(square.getWidth() / 300f, square.getHeight() / 200f);
        square.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The pointer-index bits carry 1, so this is the second finger landing at (200, 200).
        square.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 200));
        // The index bits are 0, so the finger at (100, 100) lifts and the one at (200, 200)
        // remains; the move to (206, 200) is then a 6 px drag with no jump.
        square.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 100, 100, 200, 200));
        square.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 206, 200));
        assertEquals(left + 6 / scale, square.left, 0.01f);

        // The crop result also travels through pickedBitmap, so a 120×120 bitmap is planted before
        // RESULT_OK is delivered with null data.
        AppConstants.pickedBitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(120, editor.originalBitmap.getWidth());
    }

    @Test
    public void saveWritesThePngAndOpensTheSaveScreen() throws Exception {
        FPE_ProPhotoEditing editor = open();
        click(editor, R.id.saveImage);
        Intent next = null;
        // Saving finishes off the main thread, so the loop polls up to 100 times, 20 ms apart
        // (about 2 s), idling the looper so that the posted start of the save screen runs.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(editor).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(FPE_SaveActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(AppConstants.savedImagePath);
        assertTrue(saved.getName().startsWith("Saved_") && saved.length() > 0);
    }

    @Test
    public void backClosesAnOpenPanelThenAsksAndLeavesOnYes() {
        FPE_ProPhotoEditing editor = open();
        // With the filter panel open, the first back only hides it; the second back asks with an
        // AlertDialog, and its positive button finishes the editor once the looper runs.
        click(editor, R.id.Op_filter);
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.filterlayout).getVisibility());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }
}

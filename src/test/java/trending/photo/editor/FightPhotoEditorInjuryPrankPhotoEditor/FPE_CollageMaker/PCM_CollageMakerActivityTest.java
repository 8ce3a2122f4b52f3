/*
 * Tests of the collage maker activity: filling the layout, picking layouts, border and padding
 * controls, per-piece edits and the done, save and back paths. open() plays the home screen's part
 * by setting the static fields photoPaths, layoutKind, photoCount and
 * CollageAdapter.selectedPosition before building the activity. It then waits until the puzzle
 * view holds three pieces. Photos load through Glide and background tasks on other threads, so
 * idleUntil alternates running the main looper with short sleeps. Results leave the activity
 * through statics as well: AppConstants.pickedBitmap, savedImagePath and
 * FPE_FaceActivity.fromFaceEditor.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.collage.CollageAdapter;
import editor.shared.collage.kit.maker.layout.alternate.TypeTwoAlternateLayout;
import editor.shared.collage.kit.maker.layout.standard.TypeThreeLayout;
import editor.shared.collage.kit.puzzle.MatrixUtils;
import editor.shared.collage.kit.puzzle.PuzzlePiece;
import photo.editor.app.core.util.AppConstants;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_FaceActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_SaveActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model.Config;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model.Image;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.ui.imagepicker.ImagePickerActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

@RunWith(RobolectricTestRunner.class)
public class PCM_CollageMakerActivityTest {
    /**
     * Set by open() before every test; aPlaceholderPieceIsReplacedToo replaces it with a second
     * instance.
     */
    PCM_CollageMakerActivity collage;

    /**
     * Sizes tell photos apart later through a piece's intrinsic width: wide is 40, tall is 20 and
     * square is 30.
     */
    static String photo(String name, int width, int height) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Runs the main looper (Glide and the tasks finish on other threads) until done, for at most 10 s. */
    static void idleUntil(BooleanSupplier done) throws Exception {
        // At most 500 rounds of 20 ms, about 10 s; the final assert fails the test if the
        // condition never became true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the collage as home does: two picked photos, straight kind, three areas. */
    @Before
    public void open() throws Exception {
        // A mutable list is needed because replacing a piece writes the new path into it.
        PCM_CollageMakerActivity.photoPaths = new ArrayList<>(Arrays.asList(photo("wide.png", 40, 20), photo("tall.png", 20, 40)));
        PCM_CollageMakerActivity.layoutKind = 1;
        PCM_CollageMakerActivity.photoCount = 3;
        // Starts at 5 so that the test can show opening resets the selection to 0.
        CollageAdapter.selectedPosition = 5;
        collage = Robolectric.buildActivity(PCM_CollageMakerActivity.class).setup().get();
        idleUntil(() -> collage.puzzleView.pieces.size() == 3);
    }

    /**
     * Down and up come 50 ms apart at the same point, far short of the 600 ms hold that the swap
     * test uses, so this counts as a tap.
     */
    void tapAt(float x, float y) {
        long now = SystemClock.uptimeMillis();
        collage.puzzleView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        collage.puzzleView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Maps the piece's original corner points through its matrix and takes their bounding
     * rectangle, which is where the photo actually lies on screen.
     */
    static RectF covered(PuzzlePiece piece) {
        piece.matrix.mapPoints(piece.mappedPoints, piece.originalPoints);
        return MatrixUtils.pointsToRect(piece.mappedPoints);
    }

    @Test
    public void thePickedPhotosFillTheFirstLayoutInOrder() {
        assertTrue(collage.puzzleLayout instanceof TypeThreeLayout);
        int[] widths = new int[3];
        for (int i = 0; i < 3; i++) {
            // With three areas and two photos the paths are reused as indices 0, 1, 0, giving
            // widths 40, 20, 40.
            widths[i] = collage.puzzleView.pieces.get(i).scale.getIntrinsicWidth();
        }
        // two photos, three areas: the photos repeat in order
        assertEquals("[40, 20, 40]", Arrays.toString(widths));
        assertEquals(0, CollageAdapter.selectedPosition);
    }

    @Test
    public void aTappedLayoutIsAppliedAndKeptInView() throws Exception {
        collage.findViewById(R.id.Op_layout).performClick();
        RecyclerView list = collage.findViewById(R.id.puzzle_list);
        // three photos list 6 slanted layouts, then 6 straight ones
        assertEquals(12, list.getAdapter().getItemCount());
        // The list is measured and laid out at 400×200 by hand; with no children laid out,
        // findLastVisibleItemPosition would return NO_POSITION.
        collage.puzzleListManager.scrollToPosition(7);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 200);
        int position = collage.puzzleListManager.findLastVisibleItemPosition();
        // Only positions above 6 are straight layouts after the first one, so the type is position
        // minus 6; for example, position 8 gives type 2.
        assertTrue(position > 6);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();

        assertEquals(position - 6, ((TypeThreeLayout) collage.puzzleLayout).type);
        assertEquals(position, CollageAdapter.selectedPosition);
        // The scroller targets a position past the tapped item, so the next layouts come into
        // view.
        assertTrue(collage.smoothScroller.getTargetPosition() > position);
        idleUntil(() -> collage.puzzleView.pieces.size() == 3);
    }

    @Test
    public void borderCornerAndPaddingKeepTheirOwnValues() {
        collage.findViewById(R.id.Op_border).performClick();
        SeekBar bar = collage.findViewById(R.id.degree_seek_bar);
        // The border button turns line drawing on and points the shared seek bar at line size; the
        // corner button points it at the corner radius.
        collage.findViewById(R.id.btn_border).performClick();
        assertTrue(collage.puzzleView.needDrawLine);
        bar.setProgress(20);
        collage.findViewById(R.id.btn_corner).performClick();
        bar.setProgress(60);
        assertEquals(20, collage.puzzleView.getLineSize());
        assertEquals(60, collage.puzzleView.getPieceRadian(), 0);
        // lines off and on again, then corners: the corner value stays above the line range
        collage.findViewById(R.id.btn_border).performClick();
        collage.findViewById(R.id.btn_border).performClick();
        collage.findViewById(R.id.btn_corner).performClick();
        assertEquals(60, collage.puzzleView.getPieceRadian(), 0);
        assertEquals(20, collage.puzzleView.getLineSize());

        // The area rectangle is recomputed right away: padding progress 30 must shrink area 0's
        // width by 40, within half a pixel, with no looper run.
        float before = collage.puzzleLayout.getArea(0).getAreaRect().width();
        ((SeekBar) collage.findViewById(R.id.seekbarpadding)).setProgress(30);
        assertEquals(before - 40, collage.puzzleLayout.getArea(0).getAreaRect().width(), 0.5f);
    }

    @Test
    public void aSelectedPieceIsReplacedRotatedFlippedAndSwapped() throws Exception {
        PuzzlePiece second = collage.puzzleView.pieces.get(1);
        // A tap at the centre of piece 1's area selects it, records index 1 and shows the editing
        // panel.
        tapAt(second.bounds.centerX(), second.bounds.centerY());
        assertSame(second, collage.puzzleView.handlingPiece);
        assertEquals(1, collage.selectedIndex);
        assertEquals(View.VISIBLE, collage.editingOptionPanel.getVisibility());

        collage.findViewById(R.id.btn_rotate).performClick();
        // After a 90° turn the photo must still cover the whole area, so the rotation rescales it
        // as needed.
        assertEquals(90, Math.abs(second.getMatrixAngle()), 0.5f);
        assertTrue(covered(second).contains(second.bounds.getAreaRect()));
        float[] before = new float[9];
        second.matrix.getValues(before);
        collage.findViewById(R.id.btn_flip_horizontal).performClick();
        float[] after = new float[9];
        second.matrix.getValues(after);
        // After the 90° turn the scale slots are near zero, so the flip is checked on MSKEW_X,
        // whose sign it must reverse.
        assertEquals(-before[Matrix.MSKEW_X], after[Matrix.MSKEW_X], 0.001f);

        collage.findViewById(R.id.btn_replace).performClick();
        Intent pick = shadowOf(collage).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is asked for exactly one image; its result comes back as a parcelable list
        // under "ImagePickerImages".
        assertEquals(1, ((Config) pick.getParcelableExtra("ImagePickerConfig")).limitImages);
        String square = photo("square.png", 30, 30);
        ArrayList<Image> picked = new ArrayList<>(Arrays.asList(new Image(square)));
        shadowOf(collage).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
        // The replacement loads asynchronously; a width of 30 shows that the square photo now
        // fills piece 1, and its path takes index 1.
        idleUntil(() -> second.scale.getIntrinsicWidth() == 30);
        assertEquals(square, PCM_CollageMakerActivity.photoPaths.get(1));

        // held on the first piece and let go over the second: the two photos change places
        PuzzlePiece first = collage.puzzleView.pieces.get(0);
        Drawable firstPhoto = first.scale;
        long now = SystemClock.uptimeMillis();
        collage.puzzleView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, first.bounds.centerX(), first.bounds.centerY(), 0));
        // Advancing 600 ms while the finger is still down turns the press into a hold; the release
        // 700 ms after the down lands on piece 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        collage.puzzleView.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, second.bounds.centerX(), second.bounds.centerY(), 0));
        // The drawables change places: piece 1 now holds piece 0's old drawable, and piece 0 holds
        // a different one.
        assertSame(firstPhoto, second.scale);
        assertNotSame(firstPhoto, first.scale);

        // Closing the editing panel brings back the main footer and leaves all three pieces in
        // place.
        collage.findViewById(R.id.closesickeradjust).performClick();
        assertEquals(View.VISIBLE, collage.mainFooter.getVisibility());
        assertEquals(3, collage.puzzleView.pieces.size());
    }

    @Test
    public void aPlaceholderPieceIsReplacedToo() throws Exception {
        // opened with no chosen photos: the areas show placeholders
        PCM_CollageMakerActivity.photoPaths = null;
        collage = Robolectric.buildActivity(PCM_CollageMakerActivity.class).setup().get();
        // Even with null paths the layout gets three placeholder pieces, which a tap and a replace
        // handle like photo pieces.
        idleUntil(() -> collage.puzzleView.pieces.size() == 3);
        PuzzlePiece first = collage.puzzleView.pieces.get(0);
        tapAt(first.bounds.centerX(), first.bounds.centerY());
        collage.findViewById(R.id.btn_replace).performClick();
        Intent pick = shadowOf(collage).getNextStartedActivityForResult().intent;
        ArrayList<Image> picked = new ArrayList<>(Arrays.asList(new Image(photo("square.png", 30, 30))));
        shadowOf(collage).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
        idleUntil(() -> first.scale.getIntrinsicWidth() == 30);
    }

    @Test
    public void doneHandsTheCollageToTheEditor() throws Exception {
        // Both statics are cleared first, so the asserts prove that done set them.
        AppConstants.pickedBitmap = null;
        FPE_FaceActivity.fromFaceEditor = false;
        collage.findViewById(R.id.done).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        idleUntil(() -> shadowOf(collage).peekNextStartedActivity() != null);
        assertEquals(FPE_ProPhotoEditing.class.getName(), shadowOf(collage).getNextStartedActivity().getComponent().getClassName());
        // The collage is rendered at the puzzle view's width and handed over through pickedBitmap;
        // the flag set here makes the editor hide beautify and change image, as the editor tests
        // show.
        assertEquals(collage.puzzleView.getWidth(), AppConstants.pickedBitmap.getWidth());
        assertTrue(FPE_FaceActivity.fromFaceEditor);
    }

    @Test
    public void saveWritesAPngAndOpensTheSaveScreen() throws Exception {
        collage.findViewById(R.id.save).performClick();
        idleUntil(() -> shadowOf(collage).peekNextStartedActivity() != null);
        assertEquals(FPE_SaveActivity.class.getName(), shadowOf(collage).getNextStartedActivity().getComponent().getClassName());
        File saved = new File(AppConstants.savedImagePath);
        // The PNG lands in the app_name folder under external storage, the same folder My
        // Collection lists.
        assertEquals(new File(Environment.getExternalStorageDirectory(), collage.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png") && saved.length() > 0);
    }

    @Test
    public void backClosesAPanelThenAsksBeforeLeaving() {
        // With the colour panel open, the first back only closes it; the second back asks "Are You
        // Sure ?", and its positive button finishes the activity after the looper runs.
        collage.findViewById(R.id.OP_color).performClick();
        collage.onBackPressed();
        assertEquals(View.VISIBLE, collage.mainFooter.getVisibility());
        assertFalse(collage.isFinishing());

        collage.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are You Sure ?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(collage.isFinishing());
    }
}

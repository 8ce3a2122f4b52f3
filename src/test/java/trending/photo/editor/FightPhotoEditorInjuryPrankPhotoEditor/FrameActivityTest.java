package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import photo.editor.app.core.util.AppConstants;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_FrameActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameActivityTest {

    /** Border colours of assets/frames/frame1.png and frame2.png. */
    static final int RED = 0xFFE53935, BLUE = 0xFF1E88E5;

    @After
    public void reset() {
        AppConstants.mainImageBitmap = null;
        AppConstants.pickedBitmap = null;
    }

    /** The view's top-left pixel once a cross-fade, which starts at the first draw, is over. */
    static int cornerOf(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.draw(new Canvas(shot));
        return shot.getPixel(2, 2);
    }

    /** Glide and the save run on other threads: let the main looper and its clock go on a while. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    /** Opens the screen as the choose screen does, with a green picture. */
    static FPE_FrameActivity open() throws InterruptedException {
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        AppConstants.mainImageBitmap = picture;
        FPE_FrameActivity screen = Robolectric.buildActivity(FPE_FrameActivity.class).setup().get();
        settle();
        return screen;
    }

    static AlertDialog latestQuestion() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsThePictureWithTheFirstFrameAndATapChangesIt() throws Exception {
        FPE_FrameActivity screen = open();
        assertNotNull(screen.mainImage.getDrawable());
        assertNotNull(screen.blurImage.getDrawable());
        assertNull(AppConstants.mainImageBitmap);
        assertEquals(RED, cornerOf(screen.frameImage));
        assertEquals(3, screen.frameRecycler.getAdapter().getItemCount());

        screen.frameRecycler.getChildAt(1).performClick();
        settle();
        assertEquals(BLUE, cornerOf(screen.frameImage));
    }

    @Test
    public void withoutAPictureTheScreenCloses() {
        FPE_FrameActivity screen = Robolectric.buildActivity(FPE_FrameActivity.class).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals("Can't Handle This Image !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yesRendersTheFramedPictureForTheEditor() throws Exception {
        FPE_FrameActivity screen = open();
        screen.saveButton.performClick();
        AlertDialog question = latestQuestion();
        assertEquals("Do You Wanna Go To NEXT Editing Option ?", ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(FPE_ProPhotoEditing.class.getName(), next.getComponent().getClassName());
        Bitmap framed = AppConstants.pickedBitmap;
        assertEquals(screen.frameLayout.getWidth(), framed.getWidth());
        assertEquals(RED, framed.getPixel(2, 2));
        assertEquals(Color.GREEN, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        FPE_FrameActivity screen = open();
        screen.onBackPressed();
        AlertDialog question = latestQuestion();
        assertEquals("Do You Wanna EXIT Without Saving Your Editing ?", ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        assertTrue(!screen.isFinishing());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}

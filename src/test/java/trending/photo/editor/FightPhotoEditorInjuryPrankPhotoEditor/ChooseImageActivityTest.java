package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import photo.editor.app.core.util.AppConstants;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ChooseImageActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_FrameActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseImageActivityTest {

    @After
    public void reset() {
        AppConstants.selectedMode = 0;
        AppConstants.mainImageBitmap = null;
        AppConstants.pickedBitmap = null;
    }

    static void writePicture(OutputStream out) throws Exception {
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Opens the screen as home does, taps Gallery and answers the picker with that result. */
    static FPE_ChooseImageActivity fromGallery(int resultCode, Uri picture) {
        FPE_ChooseImageActivity screen = Robolectric.buildActivity(FPE_ChooseImageActivity.class).setup().get();
        screen.findViewById(R.id.gallery).performClick();
        Intent picker = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(screen).getNextStartedActivity();
        assertTrue(Intent.ACTION_PICK.equals(picker.getAction()) || Intent.ACTION_GET_CONTENT.equals(picker.getAction()));
        assertEquals("image/*", picker.getType());
        Shadows.shadowOf(screen).receiveResult(picker, resultCode, new Intent().setData(picture));
        return screen;
    }

    @Test
    public void aGalleryPictureOpensTheScreenOfTheMode() throws Exception {
        // a gallery hands over the content address of a picture in MediaStore
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri picture = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        writePicture(resolver.openOutputStream(picture));

        AppConstants.selectedMode = AppConstants.MODE_PHOTO_FRAME;
        FPE_ChooseImageActivity screen = fromGallery(Activity.RESULT_OK, picture);
        assertEquals(FPE_FrameActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(40, AppConstants.mainImageBitmap.getWidth());
        assertNull(AppConstants.pickedBitmap);
        assertTrue(screen.isFinishing());

        AppConstants.mainImageBitmap = null;
        AppConstants.selectedMode = 3; // InstaPic
        screen = fromGallery(Activity.RESULT_OK, picture);
        assertEquals(FPE_ProPhotoEditing.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(40, AppConstants.pickedBitmap.getWidth());
        assertNull(AppConstants.mainImageBitmap);
    }

    @Test
    public void aCameraPictureOpensTheEditor() throws Exception {
        FileProviderCache.clear();
        AppConstants.selectedMode = 2; // Photo Editor
        FPE_ChooseImageActivity screen = Robolectric.buildActivity(FPE_ChooseImageActivity.class).setup().get();
        screen.findViewById(R.id.camera).performClick();
        Intent camera = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // the camera app is given a content address of the file it writes
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(screen.cameraFile.getName(), output.getLastPathSegment());
        writePicture(new FileOutputStream(screen.cameraFile));

        Shadows.shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(FPE_ProPhotoEditing.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(30, AppConstants.pickedBitmap.getHeight());
    }

    @Test
    public void cancellingReturnsHomeAndAnUnreadablePictureStays() throws Exception {
        AppConstants.selectedMode = AppConstants.MODE_PHOTO_FRAME;
        FPE_ChooseImageActivity screen = fromGallery(Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());

        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "not-a-picture.png");
        OutputStream out = new FileOutputStream(text);
        out.write("no picture".getBytes());
        out.close();
        screen = fromGallery(Activity.RESULT_OK, Uri.fromFile(text));
        assertFalse(screen.isFinishing());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        assertEquals("Can't Load This Image Sorry!!", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests for the saved-image viewer and the My Collection list, plus two helpers that
 * FPE_SaveActivityTest also calls. savePng writes a small PNG into the folder that the collection
 * scans, and install registers a launcher entry so that the app sees a package as installed. State
 * passes through AppConstants.savedImagePath, which the viewer shows, and savedImagePaths, which
 * the collection fills.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FileProviderCache;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import photo.editor.app.core.util.AppConstants;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

@RunWith(RobolectricTestRunner.class)
public class ViewerAndCollectionTest {

    /** The folder My Collection lists, as the app names it. */
    static String savedDir() {
        // The external storage root plus "/" plus the app_name string, the same folder that the
        // collage save test expects files in.
        return Environment.getExternalStorageDirectory().toString() + "/" + RuntimeEnvironment.getApplication().getString(R.string.app_name);
    }

    static String savePng(String name) throws Exception {
        File file = new File(savedDir(), name);
        // The folder may not exist in a fresh environment; mkdirs returns false when it already
        // exists, and that result is not needed.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; the content only needs to be a
            // decodable image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Makes a package launchable, as an installed app is. */
    static void install(String pkg) {
        // Only the package and class names are filled, which is enough for a query for pkg's
        // MAIN/LAUNCHER activity to find an entry.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), info);
    }

    @Test
    public void viewerShowsSavedImageSharesToInstalledAppOrStoreAndGoesBack() throws Exception {
        FileProviderCache.clear();
        AppConstants.savedImagePath = savePng("Saved_1.png");
        FPE_ImageviewActivity viewer = Robolectric.buildActivity(FPE_ImageviewActivity.class).setup().get();
        assertNotNull(viewer.previewImage.getDrawable());

        // No launcher is registered for Instagram in this test, so the button opens the store page
        // instead of sharing.
        viewer.instagramButton.performClick();
        Intent store = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.instagram.android"), store.getData());

        install("com.whatsapp");
        viewer.whatsappButton.performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("image/*", share.getType());
        // The stream must be a content Uri whose authority is the package name plus ".provider",
        // not a file path.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(viewer.getPackageName() + ".provider", stream.getAuthority());

        viewer.findViewById(R.id.back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void collectionListsNewestPathFirstAndOpensTappedImage() throws Exception {
        // Both a .png and a .jpg are expected in the list, while notes.txt must be left out;
        // Saved_200.jpg must come before Saved_100.png.
        String older = savePng("Saved_100.png");
        String newer = savePng("Saved_200.jpg");
        new File(savedDir(), "notes.txt").createNewFile();
        FPE_MyCollection collection = Robolectric.buildActivity(FPE_MyCollection.class).setup().get();
        // The list fills only after the main looper advances.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Arrays.asList(newer, older), AppConstants.savedImagePaths);
        assertEquals(View.VISIBLE, collection.collectionRecycler.getVisibility());
        assertEquals(View.GONE, collection.emptyView.getVisibility());
        // Tapping row 0 makes that path the current savedImagePath and opens the viewer.
        collection.collectionRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(newer, AppConstants.savedImagePath);
        assertEquals(FPE_ImageviewActivity.class.getName(),
                shadowOf(collection).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyCollectionShowsEmptyViewAndCreateOrBackReturnOk() {
        // This test writes no images, so the empty view shows instead of the list.
        FPE_MyCollection collection = Robolectric.buildActivity(FPE_MyCollection.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, collection.emptyView.getVisibility());
        assertEquals(View.GONE, collection.collectionRecycler.getVisibility());

        // Both the create button and back finish with RESULT_OK; a second instance is built
        // because the first has already finished.
        collection.gotoCreateView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(collection).getResultCode());
        assertTrue(collection.isFinishing());

        FPE_MyCollection again = Robolectric.buildActivity(FPE_MyCollection.class).setup().get();
        again.backButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }
}

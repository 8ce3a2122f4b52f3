/*
 * Checks the image picker against a fake media store, driving it as callers do and reading back
 * the result intent. The set-up registers a provider whose one cursor holds four rows in a fresh
 * temp folder, and one of those rows points at a file that is never written. open() sends the
 * Config through a real parcel, tap() lays out the grid and clicks a cell, and paths() turns the
 * returned images into file names. The tests cover several picks up to a limit, folder mode, an
 * empty done and the camera screen.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FileProviderCache;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model.Config;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model.Image;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.ui.camera.CameraActivty;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.ui.imagepicker.ImagePickerActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    /** The device's media store: rows of (_data, bucket_display_name). */
    public static class Media extends ContentProvider {
        /**
         * The columns are the file path and the folder name that the picker groups by. Rows are
         * added before registration and never change afterwards.
         */
        final MatrixCursor rows = new MatrixCursor(new String[]{"_data", "bucket_display_name"});

        @Override public boolean onCreate() { return true; }
        /**
         * Returns the same cursor for every query, whatever the projection, selection, arguments
         * or sort order, so the picker sees the rows in the order the set-up added them.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    File dir;

    @Before
    public void mediaStore() throws Exception {
        // Dropped first so that FileProvider works out its roots from this test's storage folders.
        FileProviderCache.clear();
        dir = Files.createTempDirectory("dcim").toFile();
        Media media = new Media();
        media.rows.addRow(new Object[]{photo("a.jpg"), "Camera"});
        // This path is never written, so the picker must leave it out: the grid shows three
        // images, a, b and c, and the Camera folder holds two.
        media.rows.addRow(new Object[]{new File(dir, "deleted.jpg").getPath(), "Camera"});
        media.rows.addRow(new Object[]{photo("b.jpg"), "Download"});
        media.rows.addRow(new Object[]{photo("c.jpg"), "Camera"});
        // Registered under the media store authority, so the picker's queries reach this provider
        // through Robolectric's content resolver.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    /**
     * Writes three bytes so the file exists with a non-zero length, and returns the path as it is
     * stored in the _data column.
     */
    String photo(String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file.getPath();
    }

    /** Starts the picker as the callers do, with the config passed through a parcel. */
    ImagePickerActivity open(Config config) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class)
                .putExtra("ImagePickerConfig", config);
        // Writing the intent out and reading it back makes Config go through its Parcelable code,
        // as it does between real activities, instead of arriving as the same object.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // Gives the unparcelled extras a class loader that knows Config, so the picker can read it
        // back.
        received.setExtrasClassLoader(Config.class.getClassLoader());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, received).setup().get();
        // Runs the work the picker posted to the main looper, so its list is filled before the
        // test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    void tap(ImagePickerActivity picker, int position) {
        // A RecyclerView creates view holders only once it has been measured and laid out; without
        // this, findViewHolderForAdapterPosition returns null and the click throws.
        picker.list.measure(1000, 2000);
        picker.list.layout(0, 0, 1000, 2000);
        picker.list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static ArrayList<String> paths(Activity activity) {
        ArrayList<String> paths = new ArrayList<>();
        // Reads the images the activity put in its result; the loop throws if that extra is
        // missing.
        ArrayList<Image> images = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("ImagePickerImages");
        for (Image image : images) {
            paths.add(new File(image.path).getName());
        }
        return paths;
    }

    @Test
    public void picksUpToTheLimitAndReturnsThemOnDone() {
        Config config = new Config();
        config.multipleMode = true;
        config.limitImages = 2;
        config.limitMessage = "limit";
        config.doneTitle = "Done";
        ImagePickerActivity picker = open(config);
        // Three items, not four, because the row for deleted.jpg has no file behind it.
        assertEquals(3, picker.adapter.getItemCount());

        // Positions 0 and 2 are a.jpg and c.jpg, which reach the limit of two, so the tap on b.jpg
        // is refused with the limit message.
        tap(picker, 0);
        tap(picker, 2);
        tap(picker, 1);
        assertEquals("limit", ShadowToast.getTextOfLatestToast());
        // Untapping a.jpg frees a slot, so b.jpg is taken this time; the result lists the picks in
        // the order they were made, c and then b.
        tap(picker, 0);
        tap(picker, 1);
        picker.findViewById(R.id.imagepicker_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("[c.jpg, b.jpg]", paths(picker).toString());
    }

    @Test
    public void folderModeListsFoldersAndReturnsAfterTheFirstPick() {
        Config config = new Config();
        config.folderMode = true;
        config.returnAfterFirst = true;
        config.folderTitle = "Album";
        ImagePickerActivity picker = open(config);
        // Each folder appears once, in the order of its first row, and the title shows
        // folderTitle.
        assertEquals("[Camera, Download]", picker.adapter.items.toString());
        assertEquals("Album", ((TextView) picker.findViewById(R.id.imagepicker_title)).getText().toString());

        tap(picker, 0);
        // Camera holds a.jpg and c.jpg, with the missing file left out again, and the title
        // becomes the folder's name.
        assertEquals(2, picker.adapter.getItemCount());
        assertEquals("Camera", ((TextView) picker.findViewById(R.id.imagepicker_title)).getText().toString());
        // Back inside a folder returns to the folder list instead of closing the picker.
        picker.onBackPressed();
        assertEquals("[Camera, Download]", picker.adapter.items.toString());
        tap(picker, 1);
        // Download's only image is b.jpg; with returnAfterFirst, picking it ends the picker at
        // once, without the done button.
        tap(picker, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("[b.jpg]", paths(picker).toString());
    }

    @Test
    public void doneWithNothingPickedIsACancel() {
        ImagePickerActivity picker = open(new Config());
        picker.findViewById(R.id.imagepicker_done).performClick();
        // Done with nothing selected gives RESULT_CANCELED, not an empty RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void theCameraReturnsItsPictureAsThePick() throws Exception {
        CameraActivty camera = Robolectric.buildActivity(CameraActivty.class, new Intent().putExtra("ImagePickerConfig", new Config())).setup().get();
        // The camera screen hands off straight away to the capture action and passes it an output
        // Uri to write to.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertEquals("Camera", camera.imageFile.getParentFile().getName());

        // Writes the file as a capture app would, then delivers RESULT_OK with no data intent, so
        // the picture has to be found through its file.
        Files.write(camera.imageFile.toPath(), new byte[]{1, 2, 3});
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The result holds exactly the captured file.
        assertEquals("[" + camera.imageFile.getName() + "]", paths(camera).toString());
    }
}

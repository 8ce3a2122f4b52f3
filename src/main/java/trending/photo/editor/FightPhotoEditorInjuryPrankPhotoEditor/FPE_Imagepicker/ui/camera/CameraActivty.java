/*
 * Launches the camera app straight from onCreate, handing it a FileProvider uri for a new
 * time-stamped file, then reads the outcome in onActivityResult. The File is kept in a field
 * because the camera only reports success or failure; the path returned to the caller comes from
 * that field. A capture that fails or leaves an empty file has its file deleted and returns a
 * cancel.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.ui.camera;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model.Config;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model.Image;

/**
 * Takes one picture with the device's camera app into the config's save path and returns it as
 * RESULT_OK with the list extra "ImagePickerImages", as the picker does.
 */
public class CameraActivty extends AppCompatActivity {
    /**
     * Lets onActivityResult tell this screen's own camera request apart from any other result.
     */
    public static final int REQUEST_CAPTURE = 2002;

    public File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config config = getIntent().getParcelableExtra("ImagePickerConfig");
        // The folder is the config's save path under Pictures on external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + config.savePath.path);
        // Creates the folder when it is missing and leaves an existing one as it is.
        dir.mkdirs();
        // Milliseconds in the name stop two captures in the same second from sharing a file.
        imageFile = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg");
        // The authority is the package name plus ".provider", and it has to match a FileProvider
        // the app declares, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
        // The grant flags let the camera app write the file through the content uri.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No camera app found", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // The length check catches a camera that reports success without writing the file.
        if (resultCode == RESULT_OK && imageFile.length() > 0) {
            // Scanning adds the new file to the media store, so later picker queries list it.
            MediaScannerConnection.scanFile(this, new String[]{imageFile.getPath()}, null, null);
            ArrayList<Image> images = new ArrayList<>();
            images.add(new Image(imageFile.getPath()));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
        } else {
            // Removes whatever the camera left behind; for a file that was never written, delete
            // just returns false.
            imageFile.delete();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

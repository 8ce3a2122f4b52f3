package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

import app.image.util.common.ImageFileUtils;
import photo.editor.app.core.util.AppConstants;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/**
 * Takes one picture from the gallery or the camera and opens the screen of the home button that
 * led here (AppConstants.selectedMode): Photo Frame gets it in AppConstants.mainImageBitmap, Photo
 * Editor, InstaPic and Scrapbook open the editor with it in AppConstants.pickedBitmap. Cancelling
 * a pick returns home.
 */
public class FPE_ChooseImageActivity extends AppCompatActivity {

    public static final int GALLERY_REQUEST = 1;
    public static final int CAMERA_REQUEST = 2;

    public TextView galleryButton, cameraButton, backButton;
    /** Where the camera app writes the photo: a hidden folder, so My Creation does not list it. */
    public File cameraFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_image);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        galleryButton = findViewById(R.id.gallery);
        cameraButton = findViewById(R.id.camera);
        backButton = findViewById(R.id.back);
        cameraFile = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + "/.camera/picture.jpg");

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** ACTION_PICK for images, or GET_CONTENT when nothing handles it, as the editor does. */
    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
        startActivityForResult(intent, GALLERY_REQUEST);
    }

    public final void openCamera() {
        cameraFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, CAMERA_REQUEST);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No Camera App Found !!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        Uri uri = null;
        if (requestCode == GALLERY_REQUEST && data != null) {
            uri = data.getData();
        } else if (requestCode == CAMERA_REQUEST) {
            uri = Uri.fromFile(cameraFile);
        }
        Bitmap bitmap = null;
        try {
            if (uri != null) {
                bitmap = ImageFileUtils.decodeUriBitmap(this, uri, ImageFileUtils.getScreenWidth(this), ImageFileUtils.getScreenHeight(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            Toast.makeText(this, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
            return;
        }
        openScreenForMode(bitmap);
    }

    public final void openScreenForMode(Bitmap bitmap) {
        if (AppConstants.selectedMode == AppConstants.MODE_PHOTO_FRAME) {
            AppConstants.mainImageBitmap = bitmap;
            startActivity(new Intent(this, FPE_FrameActivity.class));
        } else {
            AppConstants.pickedBitmap = bitmap;
            startActivity(new Intent(this, FPE_ProPhotoEditing.class));
        }
        finish();
    }
}

/*
 * Shows the picture passed in through the static AppConstants.frameBitmap and overlays a frame
 * image taken from the app's "frames" asset folder. onCreate loads that bitmap into two views and
 * builds the frame list with listAssetFiles. It shows the first frame and hands the same list to a
 * horizontal FrameAdapter, which reports taps back through onFrameSelected with a list index. The
 * back button, the system back key and the save button all go through showConfirmDialog. There,
 * code 0 finishes the screen and any other code starts a SaveImageTask on its own thread behind a
 * progress dialog that cannot be cancelled.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.ui.callback.SaveImageTask;
import app.ui.callback.SaveDismissListener;
import app.editor.photo.core.adapters.FrameAdapter;
import app.editor.photo.core.listeners.FrameClickListener;
import app.editor.photo.core.touch.ImageTouchListener;
import photo.editor.app.core.util.AppConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/**
 * Lets the user lay one of the asset frames over the image at AppConstants.frameBitmap. Only the
 * main image can be moved by touch.
 */
public class FPE_FrameActivity extends AppCompatActivity implements FrameClickListener {

    public FrameLayout frameLayout;
    public ImageView backButton, saveButton, mainImage,blurImage, frameImage;

    /**
     * Holds asset-relative paths such as "frames/x.png". The adapter and onFrameSelected both
     * index into this list, so an adapter position must match this list's order.
     */
    public ArrayList<String> frameAssets;

    public RecyclerView frameRecycler;
    public LinearLayoutManager layoutManager;
    public FrameAdapter frameAdapter;
    public boolean saving = false;

    public static final int DEFAULT_FLAG = 0x00;
    public float density;

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frame);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);

        frameLayout = findViewById(R.id.framelayout);
        mainImage = findViewById(R.id.mainimg);
        blurImage = findViewById(R.id.blur_mainimg);
        frameImage = findViewById(R.id.frameimg);
        backButton = findViewById(R.id.backedit);
        saveButton = findViewById(R.id.saveImage);
        frameRecycler = findViewById(R.id.frameRecyclerview);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 0 means leave without saving once the user confirms.
                showConfirmDialog(0);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any nonzero code means go on and save; this button passes 1.
                showConfirmDialog(1);
            }
        });


        // frameBitmap is read only here and is cleared at the end of onCreate, so each visit
        // needs the caller to set it again.
        if (AppConstants.frameBitmap == null) {
            Toast.makeText(this , "Can't Handle This Image !!" , Toast.LENGTH_SHORT).show();
            finish();
        }

        // The same bitmap is loaded into both the main view and the blurred background view, so the
        // two always show the same picture.
        Glide.with(this).load(AppConstants.frameBitmap).into(mainImage);
        Glide.with(this).load(AppConstants.frameBitmap).into(blurImage);

        mainImage.setOnTouchListener(new ImageTouchListener(this));

        frameAssets = new ArrayList<>();
        // listAssetFiles already catches IOException and returns an empty list, so this catch only
        // sees other exceptions; the empty case is handled by the size check below.
        try {
            frameAssets = listAssetFiles("frames");
        } catch (Exception e) {
            Toast.makeText(FPE_FrameActivity.this, "Something Went Wrong !!" , Toast.LENGTH_SHORT).show();
            finish();
        }

        // An empty asset folder would make get(0) below throw, so it is rejected here first.
        if (frameAssets.size() <= 0) {
            Toast.makeText(FPE_FrameActivity.this, "Something Went Wrong !!" , Toast.LENGTH_SHORT).show();
            finish();
        }

        try {
            // Show the first frame from the assets
            RequestBuilder<Drawable> requestBuilder = Glide.with(FPE_FrameActivity.this)
                    .load("file:///android_asset/" + frameAssets.get(0));

            // The cross-fade is set on the builder before into(), which is the call that starts
            // the load into frameImage.
            requestBuilder
                    .transition(DrawableTransitionOptions.withCrossFade());

            requestBuilder.into(frameImage);

        } catch (Exception e) {
            Toast.makeText(FPE_FrameActivity.this, "Something Went Wrong !!" , Toast.LENGTH_SHORT).show();
            finish();
        }

        frameRecycler.setHasFixedSize(true);
        // Horizontal and not reversed, so the frames appear left to right in the order
        // listAssetFiles returned them.
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        frameRecycler.setLayoutManager(layoutManager);
        frameAdapter = new FrameAdapter(this, frameAssets);
        frameRecycler.setAdapter(frameAdapter);

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

        DisplayMetrics  displayMetrics = getResources().getDisplayMetrics();
        density = getResources().getDisplayMetrics().density;

        /* Clearing the stuff */
        AppConstants.frameBitmap = null;

        System.gc();
    }


    /**
     * Builds a Yes/No dialog whose message and Yes action depend on actionType: 0 finishes the
     * activity, and any other value saves. No only dismisses, so the editing state is kept.
     */
    public final void showConfirmDialog(int actionType) {
        // Copied to a final local so the anonymous Yes listener can read it.
        final int action = actionType;

        // Title, message and the Yes/No buttons of the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are You Sure ?");
        if (action == 0) {
            builder.setMessage("Do You Wanna EXIT Without Saving Your Editing ?");
        } else {
            builder.setMessage("Do You Wanna Go To NEXT Editing Option ?");
        }

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                if (action == 0) {
                    dialogInterface.dismiss();
                    finish();
                } else {
                    dialogInterface.dismiss();

                    final ProgressDialog progressDialog = new ProgressDialog(FPE_FrameActivity.this);
                    progressDialog.setMessage("Saving Image ....");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    // Not cancellable, so the user cannot close the spinner with back while the
                    // save thread runs.
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // Save the image in the background

                    Thread saveProcess = new Thread(new SaveImageTask(FPE_FrameActivity.this , progressDialog));
                    // SaveImageTask receives this activity and the progress dialog and runs off
                    // the main thread.
                    saveProcess.start();

                    // Whatever dismisses the progress dialog triggers SaveDismissListener with
                    // this activity.
                    progressDialog.setOnDismissListener(new SaveDismissListener(FPE_FrameActivity.this));
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });

        builder.show();
    }



    /**
     * Returns each entry of the asset folder prefixed with the folder name, in the order
     * AssetManager lists them. It returns an empty list when the listing is null or an IOException
     * occurs, and shows a toast in the IOException case.
     */
    public ArrayList<String> listAssetFiles(String path) {

        ArrayList<String> assetsList = new ArrayList<>();
        String [] list;
        try {
            list = getAssets().list(path);

            if (list != null) {
                for(String fileName : list) {
                    // On Android File.separator is "/", which gives the "frames/name" form that
                    // the asset URL in onCreate and onFrameSelected expects.
                    assetsList.add(path + File.separator + fileName);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(FPE_FrameActivity.this, "Something Went Wrong Sorry !!" , Toast.LENGTH_SHORT).show();
        }
        return assetsList;
    }


    /** A tap in the frame strip lays that frame over the picture, as onCreate lays the first. */
    @Override
    public void onFrameSelected(int position) {
        // position comes from the adapter and must be a valid index into frameAssets.
        RequestBuilder<Drawable> requestBuilder = Glide.with(FPE_FrameActivity.this)
                .load("file:///android_asset/" + frameAssets.get(position));
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(frameImage);
    }


    @Override
    public void onBackPressed() {
        // The system back key opens the same exit confirmation as the on-screen back button, so
        // back never leaves without a Yes.
        showConfirmDialog(0);
    }
}

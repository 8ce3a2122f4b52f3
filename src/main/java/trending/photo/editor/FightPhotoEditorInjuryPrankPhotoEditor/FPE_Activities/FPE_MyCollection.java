/*
 * Lists image files from a folder named after the app on external storage into the shared
 * AppConstants.savedImagePaths list. It shows them in a two-column grid through CollectionAdapter.
 * The grid and the empty view stay hidden until a one-second delayed task picks one of them by
 * list size and hides the progress bar. Both the back key and the create link finish with
 * RESULT_OK. As a CollectionStateListener, showEmptyState swaps the grid for the empty view.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.shared.home.ads.AdConfig;
import app.editor.photo.core.adapters.CollectionAdapter;
import app.editor.photo.core.listeners.CollectionStateListener;
import photo.editor.app.core.util.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ADS.CustomAds;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

public class FPE_MyCollection extends CustomAds implements CollectionStateListener {

    public ProgressBar savingProgress;
    public RecyclerView collectionRecycler;
    public LinearLayout emptyView;
    public TextView gotoCreateView;
    public ImageView backButton;

    public RelativeLayout adRelativeLayout;
    public FrameLayout adContainerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_my_collection);

        // Ads Start

        adRelativeLayout = findViewById(R.id.AdRL);
        adContainerLayout = findViewById(R.id.adContainerView);

        // The ad row is visible only for non-premium users. Banner load errors are swallowed so
        // the list still opens.
        if (!AdConfig.isPremium) {
            adRelativeLayout.setVisibility(View.VISIBLE);
            try {
                AdConfig.bannerShown = true;
                loadSmallBanner(adContainerLayout);
            } catch (Exception e) {}
        } else {
            adRelativeLayout.setVisibility(View.GONE);
        }


       // Ads End

        gotoCreateView = findViewById(R.id.gotoCreate);
        gotoCreateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(FPE_MyCollection.this , "Select Your Editing Option :) !!" , Toast.LENGTH_SHORT).show();
                // Returns RESULT_OK to the caller before closing, the same result the back key
                // gives.
                setResult(RESULT_OK);
                finish();
            }
        });

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        emptyView = findViewById(R.id.noimage);
        collectionRecycler = findViewById(R.id.rv_mycreation);

        // Adding images to the list

        if (AppConstants.savedImagePaths != null && AppConstants.savedImagePaths.size() >= 1) {
            AppConstants.savedImagePaths.clear();
            // The folder is the external storage root, then "/", the app name string and a
            // trailing "/".
            collectImages(new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/"));
        } else {
            AppConstants.savedImagePaths = new ArrayList<>();
            collectImages(new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/"));
        }

        emptyView.setVisibility(View.GONE);
        collectionRecycler.setVisibility(View.GONE);

        // Rv Setup Start .......

        collectionRecycler.setHasFixedSize(true);
        collectionRecycler.setLayoutManager(new GridLayoutManager(FPE_MyCollection.this, 2, GridLayoutManager.VERTICAL, false));
        // The adapter is given the shared list itself, and collectImages has already filled it.
        CollectionAdapter collectionAdapter = new CollectionAdapter(FPE_MyCollection.this, AppConstants.savedImagePaths, false);
        collectionRecycler.setAdapter(collectionAdapter);
        // INVISIBLE keeps the grid's layout space while hiding it until the delayed task below
        // decides what to show.
        collectionRecycler.setVisibility(View.INVISIBLE);

        savingProgress = findViewById(R.id.savingprogressbas);

        try {
            // A Handler made here posts to this thread's looper, so the check runs on the UI
            // thread about 1000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //stop the progress bar
                    if (AppConstants.savedImagePaths.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        collectionRecycler.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        collectionRecycler.setVisibility(View.VISIBLE);
                    }
                    savingProgress.setVisibility(View.GONE);
                }
            }, 1000);

        } catch (Exception e) {
            if (AppConstants.savedImagePaths.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                collectionRecycler.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                collectionRecycler.setVisibility(View.VISIBLE);
            }
            savingProgress.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        destroyNativeAds();
        super.onDestroy();
    }


    public void callback(View view) {
    }


    @Override
    public void onLoadingChanged(boolean loading) {

    }

    @Override
    public void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        collectionRecycler.setVisibility(View.GONE);
    }



    /**
     * Adds every entry of dir whose full path contains ".png", ".jpg" or ".jpeg" anywhere, so
     * "a.jpg.bak" also matches. It does not descend into subfolders. A null listing, from a
     * missing or unreadable folder, leaves the list unchanged.
     */
    public final void collectImages(File dir) {

        File listFile[] = dir.listFiles();
        String temp = "";
        if (listFile != null) {
            // The walk runs from the last entry to the first, but the sort below sets the final
            // order anyway.
            for (int i = listFile.length - 1; i >= 0; i--) {
                temp = listFile[i].toString();
                File file = new File(temp);
                if (file.toString().contains(".png") || file.toString().contains(".jpg") || file.toString().contains(".jpeg")) {
                    AppConstants.savedImagePaths.add(temp);
                }
                System.out.println(temp);
            }
            // Sorting in reverse
            Collections.sort(AppConstants.savedImagePaths);
            Collections.reverse(AppConstants.savedImagePaths);
        } else {
            System.out.println("Empty Folder");
        }
    }


    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed() finishes the activity, so the caller
        // receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}

/*
 * Runs the photo editor's home screen. It wires the feature buttons and the settings, purchase,
 * rate, share and update panels. When a network is present and AdConfig.isVpnActive is false, it
 * also requests the ad configuration and several promoted-app lists over Volley, skipping any list
 * already cached in the static AdConfig lists. List results come back through the AdStateListener
 * callbacks, which fill horizontal RecyclerViews from those same cached lists. Navigation goes
 * through openWithAds: it either opens the target at once, or stores it in pendingActivity, shows
 * an interstitial and lets onAdClosed open it, where a null target means the image picker. The
 * picker returns with request code 100, whose paths go to the collage screen through its static
 * fields.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.MobileAds;

import app.listener.AdStateListener;
import app.listener.TextCallback;
import app.ads.callback.AdCloseListener;
import app.ui.callback.AdInitListener;
import app.ui.callback.BuyTouchListener;
import app.core.shared.home.ui.LoadingBarListener;
import app.core.shared.home.ui.MyCreationClickListener;
import app.core.shared.home.ui.PolicyClickListener;
import app.core.shared.home.ui.RateClickListener;
import app.core.shared.home.ui.ShareClickListener;
import app.core.shared.home.ui.UpdateNowListener;
import app.core.shared.home.ui.PhotoFrameTouchListener;
import app.core.shared.home.ui.PhotoCollageTouchListener;
import app.core.shared.home.ui.PhotoEditorTouchListener;
import app.core.shared.home.ui.InstaPicTouchListener;
import app.core.shared.home.ui.ScrapbookTouchListener;
import app.core.shared.home.ui.MyCreationTouchListener;
import app.core.shared.home.ui.SeeMoreFeaturesListener;
import app.core.shared.home.ui.SeeMoreLatestListener;
import app.core.shared.home.ui.SeeMoreFirstListener;
import app.core.shared.home.ui.StartupDelayRunnable;
import app.core.shared.home.ui.LikeItListener;
import app.core.shared.home.ui.NotLikeListener;
import app.core.shared.home.ui.CloseRateDialogListener;
import app.core.shared.home.ui.GotItListener;
import font.download.FontPreferences;
import font.download.callback.DownloadStateListener;

import app.core.shared.home.ads.AdConfig;
import app.core.shared.home.ads.AdConfigErrorListener;
import app.core.shared.home.ads.AdConfigSuccessListener;
import app.core.shared.home.ads.AdLoader;
import photo.editor.app.core.common.CryptoUtil;
import app.core.shared.home.ads.MoreAppsErrorListener;
import app.core.shared.home.ads.MoreAppsListErrorListener;
import app.core.shared.home.ads.MoreAppsListSuccessListener;
import app.core.shared.home.ads.MoreAppsSuccessListener;
import app.core.shared.home.ads.NewAppsErrorListener;
import app.core.shared.home.ads.NewAppsSuccessListener;
import app.core.shared.home.ads.TrendingAppsErrorListener;
import app.core.shared.home.ads.TrendingAppsSuccessListener;
import app.core.shared.home.ads.adapter.MoreAppsAdapter;
import app.core.shared.home.ads.adapter.NewAppsAdapter;
import app.core.shared.home.ads.adapter.TrendingAppsAdapter;
import photo.editor.app.core.util.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPEHomeProductsAsAds.Activities.FPE_ExitAdAppsActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPEHomeProductsAsAds.NativeLoader;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ADS.CustomAds;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model.Config;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model.Image;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model.SavePath;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.ui.camera.CameraActivty;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.ui.imagepicker.ImagePickerActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_WpStatusSaver.FPE_WpActivity;

public class FPE_MainActivity extends CustomAds implements AdStateListener, TextCallback, DownloadStateListener, AdCloseListener {

    /**
     * Static, so it lasts for the life of the process: only the first onCreate that reaches the ad
     * path as a non-premium user shows the startup overlay, and later recreations of this activity
     * skip it.
     */
    public static boolean firstLaunch = true;
    /**
     * Created in onCreate only on the ad path; its URL parts and context feed every Volley request
     * made there, and its adStateListener is pointed back at this activity.
     */
    public AdLoader adLoader;
    public ImageView photoFrameButton, photoCollageButton, photoEditorButton, instaPicButton, scrapbookButton, wpStatusButton,
            myCreationButton, buyNowButton, settingButton;
    public LinearLayout noUpdatesLayout, updateAppLayout, rateBannerLayout, loadingBar, policyLayout, rateLayout, shareLayout,
            myCreationLayout, newAppsLayout, firstAppsLayout, trendingAppsLayout;
    public RelativeLayout adLayout, lowerAdLayout;
    public RecyclerView trendingAppsRecycler, newAppsRecycler, firstAppsRecycler;
    public FontPreferences fontPreferences;
    public TextView dialogText, rateUsText, seeMoreFeaturesText, seeMoreLatestText, seeMoreFirstText;
    /**
     * Number of earlier starts, read from the rate preferences before onCreate stores it plus one;
     * onBackPressed compares it with 6.
     */
    public int openCount;
    public Button updateNowButton;
    /**
     * Target saved by openWithAds while an interstitial is showing and read by onAdClosed; null
     * means open the image picker.
     */
    public Class pendingActivity;
    /**
     * Preferences file named rate, holding only the opened counter.
     */
    public SharedPreferences ratePreferences;
    public SharedPreferences.Editor rateEditor;

    /**
     * Each loader callback refreshes the list that has just arrived: the trending list, the
     * first-apps list or the new-apps list.
     */
    @Override
    public void onTrendingAppsLoaded() {
        showTrendingAppsList();
    }

    @Override
    public void onFirstAppsLoaded() {
        showFirstAppsList();
    }

    /**
     * Runs after an interstitial shown by openWithAds is dismissed and finishes the navigation
     * that openWithAds put off; the loading overlay shown while waiting is hidden in both
     * branches.
     */
    @Override
    public void onAdClosed() {
        if (pendingActivity == null) {
            openImagePicker();
            if (loadingBar.getVisibility() == View.VISIBLE) {
                loadingBar.setVisibility(View.GONE);
            }
        } else {
            // pendingActivity keeps its value after this; openWithAds sets it again each time it
            // takes the ad path.
            startActivity(new Intent(this, pendingActivity));
            if (loadingBar.getVisibility() == View.VISIBLE) {
                loadingBar.setVisibility(View.GONE);
            }
            // The exit screen replaces this one, so leaving it does not come back here.
            if (FPE_ExitAdAppsActivity.class == pendingActivity) {
                finish();
            }
        }
    }

    /**
     * Handles two request codes: 333 from the buy button set up in onCreate, and 100 from the
     * picker started by openImagePicker. A result other than RESULT_OK is ignored for both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 333) {
                // Only the shared static premium flag is checked here, not anything in the
                // returned Intent.
                if (AdConfig.isPremium) {
                    // adLayout and lowerAdLayout are only looked up in onCreate when a network is
                    // present and ads are not blocked. Otherwise they are null, so they come last
                    // and this catch absorbs the resulting exception.
                    try {
                        buyNowButton.setVisibility(View.GONE);
                        rateLayout.setVisibility(View.GONE);
                        trendingAppsLayout.setVisibility(View.GONE);
                        firstAppsLayout.setVisibility(View.GONE);
                        adLayout.setVisibility(View.GONE);
                        lowerAdLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                }
            }
            // The empty first branch drops every other request code and a missing Intent; only the
            // picker's result with data goes on.
            if (requestCode != 100 || data == null) {
            } else {
                // The picker returns its list under the key ImagePickerImages; each image's path
                // is copied in order into a plain string list, which is the form the collage
                // screen reads.
                ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
                ArrayList<String> selectedImages = new ArrayList();
                int n = 0;
                while (n < images.size()) {
                    selectedImages.add(images.get(n).path);
                    ++n;
                }
                // The collage screen reads these static fields when it starts, so all three are
                // set before startActivity below.
                PCM_CollageMakerActivity.photoPaths = selectedImages;
                // layoutKind depends on the count: 2 images give layoutKind 0 and photoCount 2, and 5
                // images give layoutKind 1 and photoCount 5. The picker opened by openImagePicker is
                // configured for at most 9 images.
                if (images.size() <= 3) {
                    PCM_CollageMakerActivity.layoutKind = 0;
                } else {
                    PCM_CollageMakerActivity.layoutKind = 1;
                }
                PCM_CollageMakerActivity.photoCount = selectedImages.size();
                startActivity(new Intent(this, PCM_CollageMakerActivity.class));
            }
        }
    }

    /**
     * The rate dialog appears instead of leaving only when rating is still marked no and there
     * were at least 6 earlier starts. For example, the seventh start reads openCount 6 and shows
     * the dialog, while the sixth reads 5 and goes to the exit screen. Any other rate status goes
     * straight to the exit screen through openWithAds.
     */
    @Override
    public void onBackPressed() {
        if (fontPreferences.getRateStatus().equals("no")) {
            if (openCount >= 6) {
                // Full-screen translucent dialog built from the rate layout; each of the three
                // listeners below is given this activity and the dialog.
                final Dialog rate = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                rate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                rate.setContentView(R.layout.m_rate_dialog);
                // Not cancelable, so back or an outside tap cannot close it; only the three
                // clickable views remain as ways out.
                rate.setCancelable(false);
                ImageView close = rate.findViewById(R.id.closeratedialog);
                TextView notLike = rate.findViewById(R.id.notlike);
                TextView like = rate.findViewById(R.id.likeit);
                like.setOnClickListener(new LikeItListener(this,rate));
                notLike.setOnClickListener(new NotLikeListener(this,rate));
                close.setOnClickListener(new CloseRateDialogListener(this,rate));
                // show throws BadTokenException when the window token is no longer valid, such as
                // while the activity is going away; a toast is shown in its place.
                try {
                    rate.show();
                } catch (WindowManager.BadTokenException e) {
                    Toast.makeText(FPE_MainActivity.this, "Something Went Wrong Please Restart The App.", Toast.LENGTH_SHORT).show();
                }
            } else {
                openWithAds(FPE_ExitAdAppsActivity.class);
            }
        } else {
            openWithAds(FPE_ExitAdAppsActivity.class);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView so the window is fullscreen from its first layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        // Starts the Mobile Ads SDK before any native ad is loaded later in this method or any
        // interstitial is preloaded in onResume.
        MobileAds.initialize(this, AdInitListener.INSTANCE);

        rateBannerLayout = findViewById(R.id.wonresLL);

        buyNowButton = findViewById(R.id.buynow);
        settingButton = findViewById(R.id.setting);
        // A purchase the buy screen stored holds in every later start of the app.
        if (new FontPreferences(this).isPurchased())
            AdConfig.isPremium = true;
        if (AdConfig.isPremium)
            buyNowButton.setVisibility(View.GONE);
        else
            buyNowButton.setVisibility(View.VISIBLE);
        dialogText = findViewById(R.id.dialogText);
        loadingBar = findViewById(R.id.loadingbar);
        // Hidden at start; it becomes visible only for the startup wait or while openWithAds waits
        // for an interstitial.
        loadingBar.setVisibility(View.GONE);

        loadingBar.setOnClickListener(new LoadingBarListener(this));
        photoFrameButton = findViewById(R.id.photoframe);
        photoCollageButton = findViewById(R.id.photocollage);
        photoEditorButton = findViewById(R.id.photoeditor);
        instaPicButton = findViewById(R.id.instapic);
        scrapbookButton = findViewById(R.id.scarapbook);
        wpStatusButton = findViewById(R.id.wpstatus);
        myCreationButton = findViewById(R.id.mycreation);



        newAppsLayout = findViewById(R.id.newappsLL);
        firstAppsLayout = findViewById(R.id.firstappslistLL);
        trendingAppsLayout = findViewById(R.id.trendingappsLL);
        noUpdatesLayout = findViewById(R.id.noupdatesLL);
        updateAppLayout = findViewById(R.id.updateappLL);

        // Every promoted-app and update panel starts hidden; each is shown only once its cached
        // list, callback or version check calls for it.
        newAppsLayout.setVisibility(View.GONE);
        trendingAppsLayout.setVisibility(View.GONE);
        firstAppsLayout.setVisibility(View.GONE);
        noUpdatesLayout.setVisibility(View.GONE);
        updateAppLayout.setVisibility(View.GONE);

        rateBannerLayout = findViewById(R.id.wonresLL);
        rateUsText = findViewById(R.id.rateus5TV);
        // Tapping the rate text opens the store page and marks rating as yes, which hides the rate
        // banner on the next start and stops the rate dialog on back press.
        rateUsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRateOnStore();
                fontPreferences.setRateStatus("yes");
            }
        });
        try {
            // First assignment of fontPreferences; onBackPressed and the rate text listener above
            // both read it later.
            fontPreferences = new FontPreferences(FPE_MainActivity.this);
            // A missing or non-numeric updateVersion throws here. The catch then shows the
            // no-updates panel, and rateBannerLayout keeps the visibility set in the layout.
            int remoteVersion = Integer.parseInt(AdConfig.updateVersion);
            // A remote version above 57 shows the update prompt
            if (remoteVersion <= 57) {
                noUpdatesLayout.setVisibility(View.VISIBLE);
                updateAppLayout.setVisibility(View.GONE);
            }
            else {
                noUpdatesLayout.setVisibility(View.GONE);
                updateAppLayout.setVisibility(View.VISIBLE);
            }
            // Any rate status other than yes keeps the rate banner visible.
            if (fontPreferences.getRateStatus().equals("yes"))
                rateBannerLayout.setVisibility(View.GONE);
            else
                rateBannerLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            noUpdatesLayout.setVisibility(View.VISIBLE);
            updateAppLayout.setVisibility(View.GONE);
        }
        myCreationLayout = findViewById(R.id.myc);

        policyLayout = findViewById(R.id.policy);
        rateLayout = findViewById(R.id.rate);
        shareLayout = findViewById(R.id.share);
        updateNowButton = findViewById(R.id.updatenow);

        myCreationLayout.setOnClickListener(new MyCreationClickListener(this));
        policyLayout.setOnClickListener(new PolicyClickListener(this));
        rateLayout.setOnClickListener(new RateClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));
        updateNowButton.setOnClickListener(new UpdateNowListener(this));
        // Reads the stored count first and then writes count plus one, so openCount holds the
        // starts before this one: 0 on first launch, 1 on the second. apply writes in the
        // background.
        ratePreferences = getSharedPreferences("rate", MODE_PRIVATE);
        openCount = ratePreferences.getInt("opened", 0);
        rateEditor = ratePreferences.edit();
        rateEditor.putInt("opened", openCount + 1);
        rateEditor.apply();
        trendingAppsRecycler = findViewById(R.id.trendingapps_recyclerview);
        newAppsRecycler = findViewById(R.id.newapps_recyclerview);
        firstAppsRecycler = findViewById(R.id.firstapp_recyclerview);
        RecyclerView myCreationRecycler = findViewById(R.id.rv_mycreation);
        seeMoreFeaturesText = findViewById(R.id.seemore_appfeatures);
        seeMoreLatestText = findViewById(R.id.seemore_lettestapps);
        seeMoreFirstText = findViewById(R.id.seemore_firstapps);
        LinearLayout noImageLayout = findViewById(R.id.noimage);

        // Feature buttons use touch listeners, each given this activity, while the buy and
        // settings buttons use plain clicks.
        photoFrameButton.setOnTouchListener(new PhotoFrameTouchListener(this));
        buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for a result with code 333 so onActivityResult can hide the ad and rate
                // panels once premium is set.
                startActivityForResult(new Intent(FPE_MainActivity.this,FPE_BuyActivity.class),333);
            }
        });
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FPE_MainActivity.this,FPE_Settings.class));
            }
        });
        photoCollageButton.setOnTouchListener(new PhotoCollageTouchListener(this));
        photoEditorButton.setOnTouchListener(new PhotoEditorTouchListener(this));
        instaPicButton.setOnTouchListener(new InstaPicTouchListener(this));
        scrapbookButton.setOnTouchListener(new ScrapbookTouchListener(this));
        wpStatusButton.setOnTouchListener(new BuyTouchListener(this));
        myCreationButton.setOnTouchListener(new MyCreationTouchListener(this));
        seeMoreFeaturesText.setOnClickListener(new SeeMoreFeaturesListener(this));
        seeMoreLatestText.setOnClickListener(new SeeMoreLatestListener(this));
        seeMoreFirstText.setOnClickListener(new SeeMoreFirstListener(this));
        // Without a network none of the block runs: no ads, no list requests and no dialog. With a
        // network and an active VPN, only the no-ads dialog is shown.
        if (AdConfig.isNetworkAvailable(this)) {
            if (!AdConfig.isVpnActive()) {
                // adLayout and lowerAdLayout are assigned only here, so they are non-null only with a
                // network and no ad blocking.
                adLayout = findViewById(R.id.AdRL);
                adLayout.setVisibility(View.GONE);
                lowerAdLayout = findViewById(R.id.AdRL2);
                lowerAdLayout.setVisibility(View.GONE);

                try {
                    // A native ad flag of 0 keeps the top ad panel hidden; any other value shows
                    // it and loads a medium native ad into its container. Exceptions here, such as
                    // from a null flag, are swallowed so startup goes on.
                    if (!AdConfig.isPremium) {
                        if (AdConfig.nativeAdFlag.equals("0")) {
                            adLayout.setVisibility(View.GONE);
                        }
                        else {
                            adLayout.setVisibility(View.VISIBLE);
                            loadMediumNative(findViewById(R.id.native_ad_container));
                        }
                    }
                } catch (Exception e) {
                }

                // Built before the requests below, which read its URL parts and context.
                adLoader = new AdLoader(FPE_MainActivity.this);

                if (!AdConfig.isPremium){
                    // From here the window stops taking touches and the overlay shows. This method
                    // never undoes either; the runnable posted below runs after 2000 ms and is
                    // given this activity.
                    if (firstLaunch) {
                        firstLaunch = false;
                        loadingBar.setVisibility(View.VISIBLE);
                        getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        new Handler().postDelayed(new StartupDelayRunnable(this), 2000);
                    }
                }

                // Shared static cache: a null list is replaced with an empty one so the size check
                // works. A non-empty list means the config was already fetched in this process,
                // and no request is made.
                if (AdConfig.cachedAdConfigs == null) {
                    AdConfig.cachedAdConfigs = new ArrayList<>();
                }


                if (AdConfig.cachedAdConfigs.size() < 1) {
                    // The loader's base, path and endpoint are joined as they are, with nothing
                    // inserted between them.
                    String configUrl = adLoader.baseUrl + adLoader.apiPath + adLoader.apiEndpoint;
                    AdConfigSuccessListener configSuccessListener = new AdConfigSuccessListener(adLoader);
                    AdConfigErrorListener configErrorListener = new AdConfigErrorListener(adLoader);
                    StringRequest configRequest = new StringRequest(configUrl, configSuccessListener, configErrorListener);
                    // A new request queue is made from the loader's context for each request, and
                    // both listeners receive the loader rather than this activity.
                    Volley.newRequestQueue(adLoader.context).add(configRequest);
                }

                if (!AdConfig.isPremium) {
                    // The three shown lists follow one pattern. If the static cache already has
                    // entries, the list is shown at once. Otherwise a POST is sent with listeners
                    // given the loader, and this class's matching loaded callback shows the list
                    // when it is called.
                    if (AdConfig.moreAppsEnabled) {
                        if (AdConfig.cachedMoreApps == null) {
                            AdConfig.cachedMoreApps = new ArrayList<>();
                        }
                        if (AdConfig.cachedMoreApps.size() >= 1) {
                            showFirstAppsList();
                        } else {
                            HashMap params = new HashMap<>();
                            params.put(AdConfig.paramKey, AdConfig.paramValue);
                            // The type value is the only difference from the moreAppsList request
                            // further down, which posts to the same decrypted address with type 0.
                            params.put("type", "1");
                            // The cast needs the loader's context to implement AdStateListener, as
                            // this activity does. This branch overwrites any earlier listener,
                            // while the new and trending branches set it only when it is null.
                            adLoader.adStateListener = (AdStateListener) adLoader.context;
                            JSONObject body = new JSONObject(params);
                            // "00" stands in for the URL when it cannot be decrypted
                            String moreAppsUrl;
                            try {
                                moreAppsUrl = CryptoUtil.decrypt(NativeLoader.getMoreAppList());
                            } catch (Exception e) {
                                e.printStackTrace();
                                moreAppsUrl = "00";
                            }
                            MoreAppsSuccessListener successListener = new MoreAppsSuccessListener(adLoader);
                            MoreAppsErrorListener errorListener = new MoreAppsErrorListener(adLoader);
                            // The JSON body carries the
                            // paramKey/paramValue pair and, here, type "1".
                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, moreAppsUrl, body, successListener, errorListener);
                            Volley.newRequestQueue(adLoader.context).add(request);
                        }
                    }

                    if (AdConfig.newAppsEnabled) {
                        if (AdConfig.cachedNewApps == null) {
                            AdConfig.cachedNewApps = new ArrayList<>();
                        }
                        if (AdConfig.cachedNewApps.size() >= 1) {
                            showNewAppsList();
                        } else {
                            HashMap params = new HashMap<>();
                            params.put(AdConfig.paramKey, AdConfig.paramValue);
                            if (adLoader.adStateListener == null) {
                                adLoader.adStateListener = (AdStateListener) adLoader.context;
                            }
                            JSONObject body = new JSONObject(params);
                            StringBuilder urlBuilder = new StringBuilder();
                            String newAppsBase;
                            try {
                                newAppsBase = CryptoUtil.decrypt(NativeLoader.getNewApps());
                            } catch (Exception e) {
                                e.printStackTrace();
                                newAppsBase = "00";
                            }
                            // The decrypted base and the API name from NativeLoader are
                            // concatenated directly into the endpoint; the trending request below
                            // builds its address the same way.
                            String newAppsUrl = urlBuilder.append(newAppsBase).append(NativeLoader.getNewAppAPIName()).toString();
                            NewAppsSuccessListener successListener = new NewAppsSuccessListener(adLoader);
                            NewAppsErrorListener errorListener = new NewAppsErrorListener(adLoader);
                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, newAppsUrl, body, successListener, errorListener);
                            Volley.newRequestQueue(adLoader.context).add(request);
                        }
                    }

                    if (AdConfig.trendingAppsEnabled) {
                        if (AdConfig.cachedTrendingApps == null) {
                            AdConfig.cachedTrendingApps = new ArrayList<>();
                        }
                        if (AdConfig.cachedTrendingApps.size() >= 1) {
                            showTrendingAppsList();
                        } else {
                            HashMap params = new HashMap<>();
                            params.put(AdConfig.paramKey, AdConfig.paramValue);
                            if (adLoader.adStateListener == null) {
                                adLoader.adStateListener = (AdStateListener) adLoader.context;
                            }
                            JSONObject body = new JSONObject(params);
                            StringBuilder urlBuilder = new StringBuilder();
                            String trendingAppsBase;
                            try {
                                trendingAppsBase = CryptoUtil.decrypt(NativeLoader.getTrendingApps());
                            } catch (Exception e) {
                                e.printStackTrace();
                                trendingAppsBase = "00";
                            }
                            String trendingAppsUrl = urlBuilder.append(trendingAppsBase).append(NativeLoader.getTrendingappAPIName()).toString();
                            TrendingAppsSuccessListener successListener = new TrendingAppsSuccessListener(adLoader);
                            TrendingAppsErrorListener errorListener = new TrendingAppsErrorListener(adLoader);
                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, trendingAppsUrl, body, successListener, errorListener);
                            Volley.newRequestQueue(adLoader.context).add(request);
                        }
                    }

                    // Unlike the three lists above, nothing is shown here when the cache already
                    // has entries; in that case no request is made at all.
                    if (AdConfig.moreAppsListEnabled) {
                        if (AdConfig.cachedMoreAppsList == null) {
                            AdConfig.cachedMoreAppsList = new ArrayList<>();
                        }
                        if (AdConfig.cachedMoreAppsList.size() < 1) {
                            HashMap params = new HashMap<>();
                            params.put(AdConfig.paramKey, AdConfig.paramValue);
                            params.put("type", "0");
                            adLoader.adStateListener = (AdStateListener) adLoader.context;
                            JSONObject body = new JSONObject(params);
                            // Here the fallback is the initial value rather than an assignment in
                            // the catch, so a failed decrypt ends the same way as in the branches
                            // above.
                            String moreAppsListUrl = "00";
                            try {
                                moreAppsListUrl = CryptoUtil.decrypt(NativeLoader.getMoreAppList());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            MoreAppsListSuccessListener successListener = new MoreAppsListSuccessListener(adLoader);
                            MoreAppsListErrorListener errorListener = new MoreAppsListErrorListener(adLoader);
                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, moreAppsListUrl, body, successListener, errorListener);
                            Volley.newRequestQueue(adLoader.context).add(request);
                        }
                    }
                }
            } else {
                // A network with an active VPN skips all ad loading and only shows the notice
                // dialog.
                startupWithoutAds();
            }
        }
        // Runs on every start, with or without a network: it makes a folder named after the app at
        // the external storage root. mkdir returns false without throwing when the folder exists
        // or cannot be made, and the result is not checked.
        String appDirectoryName=getResources().getString(R.string.app_name);
        String storagePath=Environment.getExternalStorageDirectory().getAbsolutePath();
        File appDirectory=new File(storagePath,appDirectoryName);
        appDirectory.mkdir();
    }

    @Override
    public void onDestroy() {
        // Releases the native ads loaded through loadMediumNative before the activity is torn
        // down.
        destroyNativeAds();
        super.onDestroy();
    }

    @Override
    public void onResult(String url) {
        Uri uri = Uri.parse(url);
        Intent newIntent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(newIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_LONG).show();
        }
    }

    public void openRateOnStore() {
        // Builds the store details page address from this app's package name; if nothing can open
        // it, a toast explains why.
        String uriLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Uri uri = Uri.parse(uriLink);
        Intent newIntent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(newIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Premium may have changed while another screen was on top, such as after buying. The
        // panels are hidden again; the null ad layouts come last, and the catch covers them.
        if (AdConfig.isPremium) {
            try {
                buyNowButton.setVisibility(View.GONE);
                rateLayout.setVisibility(View.GONE);
                trendingAppsLayout.setVisibility(View.GONE);
                firstAppsLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.GONE);
                lowerAdLayout.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        } else {
            // Non-premium users get interstitials preloaded on each resume, so openWithAds can
            // find one ready. If both are still null, it opens the target without an ad.
            preloadInterstitials();
        }
    }

    /**
     * The target depends on AppConstants.selectedMode: 6 opens the image picker, 5 opens
     * FPE_WpActivity, and any other value opens FPE_ChooseImageActivity, all through openWithAds.
     * From Android 6.0, storage write, storage read and camera must all be granted first. If any
     * is missing, all three are requested with code 258 and nothing opens in this call.
     */
    public final void requestPermissionsAndOpen() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (AppConstants.selectedMode == 6) {
                    openWithAds(null);
                } else if (AppConstants.selectedMode != 5) {
                    openWithAds(FPE_ChooseImageActivity.class);
                } else {
                    openWithAds(FPE_WpActivity.class);
                }

            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 258);
            }
        } else {
            if (AppConstants.selectedMode == 6) {
                openWithAds(null);
            } else if (AppConstants.selectedMode != 5) {
                openWithAds(FPE_ChooseImageActivity.class);
            } else {
                openWithAds(FPE_WpActivity.class);
            }
        }
    }

    @Override
    public void onNewAppsLoaded() {
        showNewAppsList();
    }

    /**
     * Shows the first-apps panel from the shared cachedMoreApps list in a two-row horizontal grid.
     * It is called from onCreate when the cache is already filled and from onFirstAppsLoaded. Each
     * call builds a new adapter, and any exception, such as from a null view, is swallowed so the
     * home screen keeps working.
     */
    public final void showFirstAppsList() {
        try {
            firstAppsLayout.setVisibility(View.VISIBLE);
            firstAppsRecycler.setHasFixedSize(true);
            firstAppsRecycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
            MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(this, AdConfig.cachedMoreApps);
            firstAppsRecycler.setAdapter(moreAppsAdapter);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as showFirstAppsList for the new-apps panel, using a single horizontal row over
     * cachedNewApps.
     */
    public final void showNewAppsList() {
        try {
            newAppsLayout.setVisibility(View.VISIBLE);
            newAppsRecycler.setHasFixedSize(true);
            newAppsRecycler.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
            NewAppsAdapter newAppsAdapter = new NewAppsAdapter(this, AdConfig.cachedNewApps);
            newAppsRecycler.setAdapter(newAppsAdapter);
        } catch (Exception e) {

        }
    }

    /**
     * Shown when a VPN is active. The dialog is cancelable, and GotItListener is given the
     * activity and the dialog. If the window is no longer valid when show is called, a toast is
     * shown instead.
     */
    public final void startupWithoutAds() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nonetdialog);
        dialog.setCancelable(true);
        TextView gotIt = dialog.findViewById(R.id.gotit);
        TextView title = dialog.findViewById(R.id.titleofdialog);
        title.setText(R.string.vpntitle);
        gotIt.setOnClickListener(new GotItListener(this,dialog));
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Toast.makeText(this, "No INTERNET Connection!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the target at once when no interstitial is loaded or the user is premium; a null
     * target means the image picker, and the exit screen also finishes this activity. Otherwise
     * the target waits in pendingActivity, the overlay shows the showing-ads text, and 500 ms
     * later an interstitial is shown. onAdClosed then performs the same navigation.
     */
    public final void openWithAds(final Class target) {
        if ((interstitialA == null && interstitialB == null)
                || AdConfig.isPremium) {
            if (target == null) {
                openImagePicker();
            }

            else {
                startActivity(new Intent(FPE_MainActivity.this, target));
                if (FPE_ExitAdAppsActivity.class == target) {
                    finish();
                }
            }
            // Clears an overlay still showing from the startup wait, since this branch never shows
            // one itself.
            if (loadingBar.getVisibility() == View.VISIBLE) {
                loadingBar.setVisibility(View.GONE);
            }
        } else {
            pendingActivity = target;
            loadingBar.setVisibility(View.VISIBLE);
            dialogText.setText(getResources().getString(R.string.showinngads));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (target == null) {
                        showInterstitial();
                    } else {
                        showInterstitial();
                    }
                }
            }, 500);
        }
    }

    /**
     * Later assignments replace the first set of values. The picker therefore opens in single mode
     * with the camera shown, folder mode on, a limit of 9, the folder title Album, the status bar
     * shown and returnAfterFirst true.
     */
    public void openImagePicker() {
        ArrayList<Image> images = new ArrayList<>();
        Config config = new Config();
        Resources res = getResources();
        config.cameraOnly = false;
        config.showCamera = true;
        config.folderMode = true;
        config.multipleMode = true;
        config.limitImages = Integer.MAX_VALUE;
        config.doneTitle = res.getString(R.string.imagepicker_action_done);
        config.folderTitle = res.getString(R.string.imagepicker_title_folder);
        config.imageTitle = res.getString(R.string.imagepicker_title_image);
        config.limitMessage = res.getString(R.string.imagepicker_msg_limit_images);
        config.savePath = SavePath.DEFAULT;
        config.showStatusBar = false;
        config.returnAfterFirst = false;
        config.selectedImages = new ArrayList<>();
        config.folderMode = true;
        config.cameraOnly = false;
        config.multipleMode = false;
        config.folderTitle = "Album";
        config.showCamera = true;
        // An empty list, so no image starts out selected.
        config.selectedImages = images;
        config.limitImages = 9;
        config.actionBarColor = "#212121";
        config.showStatusBar = true;
        // Code 100 is what onActivityResult checks before it builds the collage.
        config.requestCode = 100;
        config.returnAfterFirst = true;
        Intent intent;
        if (true) {
            intent = new Intent(this, ImagePickerActivity.class);
            intent.putExtra("ImagePickerConfig", config);
        } else {
            intent = new Intent(this, CameraActivty.class);
            intent.putExtra("ImagePickerConfig", config);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        // Gives 100 here; the fallback only matters for a config whose code is 0.
        int requestCode = config.requestCode != 0 ? config.requestCode : 100;
        // cameraOnly is false, so the picker starts with its normal transition.
        if (!config.cameraOnly) {
            startActivityForResult(intent, requestCode);
        } else {
            overridePendingTransition(0, 0);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same steps as showNewAppsList over cachedTrendingApps; both onCreate and
     * onTrendingAppsLoaded call it.
     */
    public final void showTrendingAppsList() {
        try {
            trendingAppsLayout.setVisibility(View.VISIBLE);
            trendingAppsRecycler.setHasFixedSize(true);
            trendingAppsRecycler.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
            TrendingAppsAdapter trendingAppsAdapter = new TrendingAppsAdapter(this, AdConfig.cachedTrendingApps);
            trendingAppsRecycler.setAdapter(trendingAppsAdapter);
        } catch (Exception e) {

        }
    }

    /**
     * The four download callbacks are required by DownloadStateListener; this screen takes no
     * action on any of them.
     */
    @Override
    public void onFiltersLoaded(boolean loaded) {

    }

    @Override
    public void onFontsLoaded(boolean loaded) {

    }

    @Override
    public void onStickersLoaded(boolean loaded) {

    }

    @Override
    public void onLightEffectsLoaded(boolean loaded) {

    }

    /**
     * Required by AdStateListener; this screen shows nothing for the more-apps-list result.
     */
    @Override
    public void onMoreAppsListLoaded() {

    }
}

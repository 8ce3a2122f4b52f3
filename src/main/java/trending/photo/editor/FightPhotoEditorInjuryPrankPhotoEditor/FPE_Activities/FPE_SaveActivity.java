/*
 * Shows the just-saved image with a one-second spinner, then offers share buttons, a rate prompt,
 * and ways to go home or open a full-screen viewer, with a native ad unless AdConfig.isPremium is
 * set. The image path comes from the static AppConstants.savedImagePath, read in onCreate for the
 * preview and again on each share click. The home, open-image and back actions all go through
 * navigateTo, which either starts the target at once or stores it in nextActivity, shows a
 * progress overlay and calls showInterstitial after 500 ms. onAdClosed then reads nextActivity to
 * finish the move. Sharing hands the file to another app as a FileProvider content URI on API 23
 * and up, or as a file URI below that.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.core.shared.home.ads.AdConfig;
import editor.app.shared.modules.clicks.SaveBackClickListener;
import photo.editor.app.core.util.AppConstants;
import app.ads.callback.AdCloseListener;
import font.download.FontPreferences;

import java.io.File;
import java.util.List;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ADS.CustomAds;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/**
 * Extends CustomAds, which supplies loadMediumNative, preloadInterstitials, showInterstitial,
 * destroyNativeAds and the interstitialA and interstitialB fields used here. It registers itself
 * as the click listener for all five share buttons and as the ad-close callback.
 */
public class FPE_SaveActivity extends CustomAds implements View.OnClickListener, AdCloseListener {

    public static final int DEFAULT_INDEX = 0;


    public ImageView twitterButton;
    public ImageView instagramButton;
    public ImageView facebookButton;
    public ImageView whatsappButton;
    public ImageView moreButton;
    public TextView backButton;
    public TextView homeButton;
    public RelativeLayout adLayout;
    /**
     * Rebuilt on every share click from the current saved path, so it holds only the last URI
     * built.
     */
    public Uri shareUri;
    public String imagePath;
    public ImageView previewImage;
    public FontPreferences preferences;
    public LinearLayout rateLayout;
    public TextView callToActionText;
    public ImageView openImageButton;
    public ProgressBar savingProgress;
    /**
     * Destination kept across the interstitial: navigateTo sets it before the ad and onAdClosed
     * reads it afterwards. A null value means this screen should finish.
     */
    public Class nextActivity;
    /**
     * Overlay shown only while navigateTo waits to show an ad. onCreate and onResume hide it.
     */
    public LinearLayout progressLayout;
    public TextView dialogMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_save);
        adLayout = findViewById(R.id.AdRL);
        // The ad area starts hidden and is shown only for non-premium users. Any exception from
        // the native ad load is swallowed, so onCreate carries on and the ad area stays visible
        // but may be empty.
        adLayout.setVisibility(View.GONE);
        if (!AdConfig.isPremium) {
            adLayout.setVisibility(View.VISIBLE);
            try {
                FrameLayout nativeAdContainer = findViewById(R.id.native_ad_container);
                loadMediumNative(nativeAdContainer);
            } catch (Exception e) {
            }
        }

        // Requested here so that an interstitial can be loaded by the time the user taps home,
        // open or back. navigateTo checks the inherited interstitial fields to decide whether to
        // wait for an ad.
        preloadInterstitials();
        dialogMessage = findViewById(R.id.dialogText);
        dialogMessage.setText(getResources().getString(R.string.showinngads));
        progressLayout = findViewById(R.id.progreebarLL);
        progressLayout.setVisibility(View.GONE);

        openImageButton = findViewById(R.id.clickTV);
        openImageButton.setVisibility(View.GONE);
        savingProgress = findViewById(R.id.savingprogressbas);
        // The open button stays hidden and the spinner visible for 1000 ms, then the posted
        // Runnable swaps them. If posting throws, the catch swaps them at once instead.
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openImageButton.setVisibility(View.VISIBLE);
                    savingProgress.setVisibility(View.GONE);
                }
            }, 1000);
        } catch (Exception e) {
            savingProgress.setVisibility(View.GONE);
            openImageButton.setVisibility(View.VISIBLE);
        }

        preferences = new FontPreferences(this);
        whatsappButton = findViewById(R.id.wa);
        whatsappButton.setOnClickListener(this);
        facebookButton = findViewById(R.id.fb);
        facebookButton.setOnClickListener(this);
        twitterButton = findViewById(R.id.twitter);
        twitterButton.setOnClickListener(this);
        instagramButton = findViewById(R.id.insta);
        instagramButton.setOnClickListener(this);
        moreButton = findViewById(R.id.more);
        moreButton.setOnClickListener(this);
        rateLayout = findViewById(R.id.rateLL);
        LinearLayout detailLayout = findViewById(R.id.detailLL);
        callToActionText = findViewById(R.id.calltoActionTV);


        // Only the exact stored value "no" shows the rate prompt; any other value hides it. The
        // prompt's own click stores "yes", so a later onCreate hides it.
        if (preferences.getRateStatus().equals("no")) {
            rateLayout.setVisibility(View.VISIBLE);
        } else {
            rateLayout.setVisibility(View.GONE);
        }

        callToActionText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activity activity = FPE_SaveActivity.this;
                // Opens this app's own store page, built from getPackageName. If no app handles
                // the view intent, a toast is shown instead. In both cases the status is set to
                // "yes" and the prompt is hidden at once.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + FPE_SaveActivity.this.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }

                FPE_SaveActivity.this.preferences.setRateStatus("yes");
                rateLayout.setVisibility(View.GONE);
            }
        });


        previewImage = findViewById(R.id.imgview);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new SaveBackClickListener(FPE_SaveActivity.this));
        // Read once here for the preview. onClick reads the static field again, so a change to it
        // after onCreate affects sharing but not the image shown.
        imagePath = AppConstants.savedImagePath;

        // Glide loads the file path asynchronously and fades the image into the preview view.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imagePath);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(previewImage);

        homeButton = findViewById(R.id.home);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.gc();
                // Goes through navigateTo, so reaching the main screen may first wait for an
                // interstitial.
                navigateTo(FPE_MainActivity.class);
            }
        });

        openImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo(FPE_ImageviewActivity.class);
            }
        });

        if (AppConstants.flag) {

        }


    }


    @Override
    public void onResume() {
        super.onResume();

        // Clears the ad-wait overlay when this screen comes back to the front, for example after
        // the user leaves an activity started from onAdClosed.
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the native ad before the base class tears down the activity.
        destroyNativeAds();
        super.onDestroy();
    }

    @Override
    public void onAdClosed() {
        // Handles the same three cases as the direct path in navigateTo. Null finishes this
        // screen. The main screen starts in a new, cleared task, so the back stack is dropped. Any
        // other class is started on top of this screen.
        if (nextActivity == null) {
            finish();
        } else if (nextActivity == FPE_MainActivity.class) {
            Intent intent = new Intent(this, FPE_MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, nextActivity));
        }
    }

    // Opens the destination directly, or first shows a loaded interstitial and continues in onAdClosed
    public final void navigateTo(Class destination) {
        // Takes the direct path when neither interstitial field is set or the user is premium. For
        // example, a premium user with an ad already loaded still goes straight through.
        if ((interstitialA == null && interstitialB == null) || AdConfig.isPremium) {
            if (destination == null) {
                finish();
            } else if (destination == FPE_MainActivity.class) {
                Intent intent = new Intent(this, FPE_MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                startActivity(new Intent(this, destination));
            }
            return;
        }

        // The target is stored before the ad so that onAdClosed knows where to go. The overlay is
        // then shown and showInterstitial runs 500 ms later on this thread.
        nextActivity = destination;
        progressLayout.setVisibility(View.VISIBLE);
        dialogMessage.setText(getResources().getString(R.string.showinngads));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showInterstitial();
            }
        }, 500);
    }


    @Override
    public void onBackPressed() {
        // RESULT_OK is set before navigateTo(null), which finishes this screen either at once or
        // after the ad closes.
        setResult(RESULT_OK);
        navigateTo(null);
    }

    @Override
    public void onClick(View view) {
        // Read fresh on each click instead of using the imagePath field.
        final String originalPath = AppConstants.savedImagePath;
        switch (view.getId()) {
            case R.id.wa: {
                try {
                    Intent whatsApp = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                    Intent whatsAppBusiness = getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
                    // API 23 and up get a content URI from the FileProvider whose authority is the
                    // package name plus ".provider". Older versions get a plain file URI. Every
                    // case except "more" repeats this step.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shareUri = FileProvider.getUriForFile(FPE_SaveActivity.this, FPE_SaveActivity.this.getPackageName() + ".provider", new File(originalPath));
                    } else {
                        shareUri = Uri.fromFile(new File(originalPath));
                    }
                    // The standard messaging package is preferred. The business variant is used
                    // only when the standard one has no launch intent. When neither is installed,
                    // the store page for the standard package opens.
                    if (whatsApp != null) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        // The shared text ends with this app's store link, built from
                        // getPackageName.
                        intent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        intent.setPackage("com.whatsapp");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    } else if (whatsAppBusiness != null) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.whatsapp.w4b");
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=" + "com.whatsapp"));
                        startActivity(intent);

                    }

                } catch (ActivityNotFoundException e) {
                    // Catches an ActivityNotFoundException from whichever of the three
                    // startActivity calls ran.
                    Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();

                }
                break;
            }

            case R.id.twitter: {
                try {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shareUri = FileProvider.getUriForFile(FPE_SaveActivity.this, FPE_SaveActivity.this.getPackageName() + ".provider", new File(originalPath));
                    } else {
                        shareUri = Uri.fromFile(new File(originalPath));
                    }
                    // The launch-intent check only confirms the app is installed. The share target
                    // is then found by scanning the activities that accept an image send for one
                    // whose class name contains "twitter"; the first match is started and the loop
                    // stops. If nothing matches, nothing starts and no toast is shown.
                    if (getPackageManager().getLaunchIntentForPackage("com.twitter.android") != null) {
                        Intent tweetIntent = new Intent(android.content.Intent.ACTION_SEND);
                        tweetIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        tweetIntent.setType("image/*");
                        PackageManager packManager = getPackageManager();
                        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resInfo : resolvedInfoList) {
                            if (resInfo.activityInfo.name.contains("twitter")) {
                                tweetIntent.setClassName(resInfo.activityInfo.packageName, resInfo.activityInfo.name);
                                tweetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(tweetIntent);
                                break;
                            }
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=" + "com.twitter.android"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.fb: {
                try {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shareUri = FileProvider.getUriForFile(FPE_SaveActivity.this, FPE_SaveActivity.this.getPackageName() + ".provider", new File(originalPath));
                    } else {
                        shareUri = Uri.fromFile(new File(originalPath));
                    }
                    // setPackage limits the chooser to that one package, but the chooser is still
                    // shown.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setPackage("com.facebook.katana");
                    if (getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
                        intent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        intent.setType("image/*");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(Intent.createChooser(intent, "Share Gif."));

                    } else {
                        Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                        storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        storeIntent.setData(Uri.parse("market://details?id=" + "com.facebook.katana"));
                        startActivity(storeIntent);
                    }


                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.insta: {
                try {
                    // Unlike the other cases, the share URI is built only when the app is
                    // installed.
                    if (getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {


                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            shareUri = FileProvider.getUriForFile(FPE_SaveActivity.this, FPE_SaveActivity.this.getPackageName() + ".provider", new File(originalPath));
                        } else {
                            shareUri = Uri.fromFile(new File(originalPath));
                        }
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        intent.setPackage("com.instagram.android");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);


                    } else {
                        Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                        storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        storeIntent.setData(Uri.parse("market://details?id=" + "com.instagram.android"));
                        startActivity(storeIntent);
                    }


                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.more: {
                // Here any exception from building the URI falls back to parsing the raw path as a
                // URI. The chooser is started after the try block.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shareUri = FileProvider.getUriForFile(FPE_SaveActivity.this, FPE_SaveActivity.this.getPackageName() + ".provider", new File(originalPath));
                    } else {
                        shareUri = Uri.fromFile(new File(originalPath));
                    }

                } catch (Exception e) {
                    shareUri = Uri.parse(originalPath);
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!..... \n This Image Was Made By Me on This Special App Download Now ... \n\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser lists every app that accepts an image send, with no package
                // restriction.
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        }
    }


}

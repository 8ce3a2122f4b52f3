/*
 * Shows the saved image whose path is in the static AppConstants.savedImagePath and offers buttons
 * that share it. For non-premium users it reveals the ad row and loads a small banner through
 * CustomAds, and onDestroy releases native ads. onClick dispatches on the view id. Each share
 * branch turns the file path into a URI: a FileProvider content URI from API 23 on, a plain file
 * URI below that. It then sends an ACTION_SEND image intent, normally pinned to one target
 * package. When that package has no launch intent, the branch opens its store page through a
 * market: URI instead. shareUri is overwritten on every tap.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.core.shared.home.ads.AdConfig;
import photo.editor.app.core.util.AppConstants;

import java.io.File;
import java.util.List;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ADS.CustomAds;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Utilities.ScalingImageView;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

public class FPE_ImageviewActivity extends CustomAds implements View.OnClickListener
{
    public ImageView whatsappButton, facebookButton, twitterButton, instagramButton, moreButton;

    public String imagePath = "";
    public ScalingImageView previewImage;
    public Uri shareUri;

    public RelativeLayout adRelativeLayout;
    public FrameLayout adContainerLayout;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_imageview);

        adRelativeLayout = findViewById(R.id.AdRL);
        adContainerLayout = findViewById(R.id.adContainerView);

        // The ad row starts hidden and is shown only when AdConfig.isPremium is false.
        adRelativeLayout.setVisibility(View.GONE);
        if (!AdConfig.isPremium) {
            adRelativeLayout.setVisibility(View.VISIBLE);
            try {
                // The shared AdConfig.bannerShown flag is set before the load. Any exception from
                // loading is swallowed so the screen still opens without the banner.
                AdConfig.bannerShown = true;
                loadSmallBanner(adContainerLayout);
            } catch (Exception e) {}
        }

        // Without a saved path there is nothing to show. The early return keeps the views below
        // from being bound.
        if (AppConstants.savedImagePath == null) {
            Toast.makeText(this , " Can't Find Image, Please Re-Save The Image Or Restart The App " , Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        imagePath = AppConstants.savedImagePath;

        previewImage = findViewById(R.id.imgpreview);

        try {
            previewImage.setImageURI(Uri.parse(imagePath));
        } catch (Exception e) {
            Toast.makeText(this, "Something Went Wrong Please Re-Save Image Or Restart The App !!", Toast.LENGTH_SHORT).show();
            finish();
        }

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
        findViewById(R.id.back).setOnClickListener(this);

    }
    @Override
    public void onClick(View v){
        // Dispatches on the clicked view id; ids not listed fall to default and are ignored.
        switch (v.getId())
        {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.wa:

                String pathWa = imagePath;
                try {
                    PackageManager packWa = this.getPackageManager();
                    // Both launch intents are looked up first. The first package is preferred, the
                    // second is used only when the first is missing, and the first package's store
                    // page opens when neither is installed.
                    Intent whatsApp = packWa.getLaunchIntentForPackage("com.whatsapp");
                    Intent whatsAppBusiness = packWa.getLaunchIntentForPackage("com.whatsapp.w4b");
                    // From API 23 on, the file is exposed through a FileProvider whose authority
                    // is the app id plus ".provider". The file must lie under a path configured
                    // for that provider.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(pathWa));
                    } else {
                        shareUri = Uri.fromFile(new File(pathWa));
                    }
                    if (whatsApp != null) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        // The text extra carries a promotional message that includes the app name
                        // from resources and a store address built from getPackageName().
                        intent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name)+ "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        // setPackage sends the intent straight to that app, with no chooser shown.
                        intent.setPackage("com.whatsapp");
                        // NEW_TASK is set with setFlags, which replaces any flags set earlier on
                        // this intent.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        if (whatsAppBusiness != null) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name)+ "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                            intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage("com.whatsapp.w4b");
                            startActivity(intent);

                        } else {
                            Intent viewWa = new Intent(Intent.ACTION_VIEW);
                            viewWa.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            viewWa.setData(Uri.parse("market://details?id=com.whatsapp"));
                            startActivity(viewWa);
                        }
                    }
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fb:

                String pathFb = imagePath;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shareUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", new File(pathFb));
                    } else {
                        shareUri = Uri.fromFile(new File(pathFb));
                    }
                    Intent facebookIntent = new Intent(
                            android.content.Intent.ACTION_SEND);
                    facebookIntent.setPackage("com.facebook.katana");
                    PackageManager packFb = getPackageManager();
                    // A non-null launch intent is used as the test that the package is installed.
                    if (packFb.getLaunchIntentForPackage("com.facebook.katana") != null) {
                        facebookIntent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                        facebookIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        facebookIntent.setType("image/*");
                        // The intent is already pinned to one package, so the chooser below
                        // usually has a single target.
                        facebookIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(Intent.createChooser(facebookIntent, "Share Gif."));
                    } else {
                        Intent viewFb = new Intent(Intent.ACTION_VIEW);
                        viewFb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        viewFb.setData(Uri.parse("market://details?id=com.facebook.katana"));
                        startActivity(viewFb);
                    }
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.more:

                String pathMore = imagePath;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(pathMore));
                } else {
                    shareUri = Uri.fromFile(new File(pathMore));
                }
                Intent moreIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                moreIntent.setType("image/*");
                // The text is the same promotional message as the other branches, spread over
                // three string literals.
                moreIntent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality " +
                        "\n Check Out *" + getResources().getString(R.string.app_name)+ "* App And Have Fun !!..... \n This Image Was Made By Me on This Special App Download Now ... \n\n" +
                        "\n" + "https://play.google.com/store/apps/details?id=" +getPackageName());
                moreIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                moreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(moreIntent, "Share with"));
                break;

            case R.id.twitter:

                String pathTwitter = imagePath;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(pathTwitter));
                    } else {
                        shareUri = Uri.fromFile(new File(pathTwitter));
                    }
                    PackageManager packTwitter = getPackageManager();
                    if (packTwitter.getLaunchIntentForPackage("com.twitter.android") != null) {
                        Intent intentTwitt = new Intent(Intent.ACTION_SEND);
                        intentTwitt.putExtra(Intent.EXTRA_STREAM, shareUri);
                        intentTwitt.setType("image/*");

                        // Asks the system for every activity that can take this image send, so one
                        // can be picked by class name.
                        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intentTwitt, PackageManager.MATCH_DEFAULT_ONLY);

                        for (ResolveInfo resolveInfo : resInfoList) {
                            // The first activity whose class name contains the checked substring
                            // gets the intent by explicit class name. If none match, nothing is
                            // started and nothing is shown.
                            if (resolveInfo.activityInfo.name.contains("twitter")) {
                                intentTwitt.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                                intentTwitt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intentTwitt);
                                // Stops after the first match so only one activity is started.
                                break;
                            }
                        }
                    } else {
                        Intent viewTwitt = new Intent(Intent.ACTION_VIEW);
                        viewTwitt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        viewTwitt.setData(Uri.parse("market://details?id=com.twitter.android"));
                        viewTwitt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(viewTwitt);
                    }
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.insta:

                String pathInsta = imagePath;
                try {
                    PackageManager packInsta = this.getPackageManager();
                    Intent instagramIntent = packInsta.getLaunchIntentForPackage("com.instagram.android");
                    // The share URI is built only when the target app is installed. Otherwise the
                    // branch goes straight to the store page.
                    if (instagramIntent != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(pathInsta));
                        } else {
                            shareUri = Uri.fromFile(new File(pathInsta));
                        }
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name)+ "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                        share.putExtra(Intent.EXTRA_STREAM, shareUri);
                        share.setPackage("com.instagram.android");
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(share);
                    } else {
                        Intent viewInsta = new Intent(Intent.ACTION_VIEW);
                        viewInsta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        viewInsta.setData(Uri.parse("market://details?id=com.instagram.android"));
                        startActivity(viewInsta);
                    }
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Native ads are released before super.onDestroy() while the activity is still intact.
        destroyNativeAds();
        super.onDestroy();
    }
}

/*
 * Settings screen that wires five rows (back, buy now, share app, privacy policy and rate) to
 * click listeners, each built with this activity. It sets the visibility of the ad area and the
 * buy-now row from AdConfig.isPremium, first in onCreate and again in onResume.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.core.shared.home.ads.AdConfig;
import editor.app.shared.modules.clicks.BuyNowClickListener;
import editor.app.shared.modules.clicks.PrivacyPolicyClickListener;
import editor.app.shared.modules.clicks.RateAppClickListener;
import editor.app.shared.modules.clicks.SettingsBackClickListener;
import editor.app.shared.modules.clicks.ShareAppClickListener;
import font.download.FontPreferences;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ADS.CustomAds;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/**
 * Extends CustomAds, but no ad-loading methods are called in this class.
 */
public class FPE_Settings extends CustomAds {
    public static final int DEFAULT_INDEX = 0;
    public ImageView backButton;
    public LinearLayout shareLayout;
    public LinearLayout policyLayout;
    public LinearLayout rateLayout;
    public LinearLayout buyNowLayout;
    public RelativeLayout adLayout;
    public FontPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);
        backButton = findViewById(R.id.back);
        buyNowLayout = findViewById(R.id.buynow);
        shareLayout = findViewById(R.id.share);
        policyLayout = findViewById(R.id.policy);
        rateLayout = findViewById(R.id.rate);
        adLayout = findViewById(R.id.AdRL);

        // Each listener gets this activity as its only constructor argument. What each row does is
        // defined in those listener classes, not here.
        backButton.setOnClickListener(new SettingsBackClickListener(this));
        buyNowLayout.setOnClickListener(new BuyNowClickListener(this));
        shareLayout.setOnClickListener(new ShareAppClickListener(this));
        policyLayout.setOnClickListener(new PrivacyPolicyClickListener(this));
        rateLayout.setOnClickListener(new RateAppClickListener(this));
        // Created on every onCreate and kept in a field.
        preferences = new FontPreferences(this);

        // Both branches hide the ad area. Only the buy-now row depends on AdConfig.isPremium.
        if (AdConfig.isPremium) {
            adLayout.setVisibility(View.GONE);
            buyNowLayout.setVisibility(View.GONE);
        } else {
            adLayout.setVisibility(View.GONE);
            buyNowLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onDestroy() {
        // Only delegates to the base class; nothing is released here.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is repeated on resume so the buy-now row updates if AdConfig.isPremium changed
        // while another screen was in front.
        if (AdConfig.isPremium) {
            adLayout.setVisibility(View.GONE);
            buyNowLayout.setVisibility(View.GONE);
        } else {
            adLayout.setVisibility(View.GONE);
            buyNowLayout.setVisibility(View.VISIBLE);
        }

    }

}

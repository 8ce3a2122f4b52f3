/*
 * Subclasses call preloadInterstitials early to fill three interstitial slots and register
 * themselves as adHost, then call showInterstitial at a navigation point; the next step runs from
 * adHost.onAdClosed. Banner and native slots are AdViews that loadSmallBanner and loadMediumNative
 * place into a container and destroyNativeAds releases. The static flags AdConfig.isPremium and
 * AdConfig.canShowAd gate loading and showing.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ADS;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.callback.AdCloseListener;
import app.ads.callback.InterstitialLoadCallback;
import app.ads.callback.InterstitialShowCallback;
import app.ads.callback.InterstitialBShowCallback;
import app.core.shared.home.ads.AdConfig;

/** Base of the screens that show ads: interstitials between screens, a banner and a native slot. */
public abstract class CustomAds extends AppCompatActivity {

    public static final String INTERSTITIAL_UNIT = "interstitial";
    public static final String BANNER_UNIT = "banner";
    public static final String NATIVE_UNIT = "native";

    public InterstitialAd interstitialA, interstitialB, preloadedInterstitial;
    /** True while {@link #preloadedInterstitial} holds a loaded ad. */
    public boolean preloadedReady;
    /** The screen told when an interstitial closes, or when none could be shown. */
    public AdCloseListener adHost;
    public AdView bannerView, nativeView;

    public void preloadInterstitials() {
        // adHost is set before the premium check, so a premium user's showInterstitial still calls
        // onAdClosed and moves on.
        if (this instanceof AdCloseListener) {
            adHost = (AdCloseListener) this;
        }
        if (AdConfig.isPremium) {
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        // Each slot loads only while it is empty, so repeated calls never replace an ad already
        // loaded; A and B attach their show callbacks as soon as they load.
        if (interstitialA == null) {
            InterstitialAd.load(this, INTERSTITIAL_UNIT, request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialA = ad;
                    ad.setFullScreenContentCallback(new InterstitialShowCallback(CustomAds.this));
                }
            });
        }
        if (interstitialB == null) {
            InterstitialAd.load(this, INTERSTITIAL_UNIT, request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialB = ad;
                    ad.setFullScreenContentCallback(new InterstitialBShowCallback(CustomAds.this));
                }
            });
        }
        if (preloadedInterstitial == null) {
            // Unlike A and B, the third slot is handled entirely by InterstitialLoadCallback,
            // which receives this activity; nothing here assigns preloadedInterstitial.
            InterstitialAd.load(this, INTERSTITIAL_UNIT, request, new InterstitialLoadCallback(this));
        }
    }

    /** Shows a loaded interstitial; when none can be shown the screen moves on at once. */
    public void showInterstitial() {
        // The order of preference is A, then B, then the preloaded slot. With no loaded ad, with
        // canShowAd false, or for a premium user, adHost moves on without an ad; if adHost is
        // null, nothing happens.
        InterstitialAd ad = interstitialA != null ? interstitialA : interstitialB != null ? interstitialB : preloadedInterstitial;
        if (ad != null && AdConfig.canShowAd && !AdConfig.isPremium) {
            ad.show(this);
        } else if (adHost != null) {
            adHost.onAdClosed();
        }
    }

    public void loadSmallBanner(FrameLayout container) {
        bannerView = loadAdView(container, BANNER_UNIT, AdSize.BANNER);
    }

    public void loadMediumNative(FrameLayout container) {
        nativeView = loadAdView(container, NATIVE_UNIT, AdSize.MEDIUM_RECTANGLE);
    }

    private AdView loadAdView(FrameLayout container, String unit, AdSize size) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(unit);
        adView.setAdSize(size);
        // Removing the old children first means a second call replaces the previous ad view
        // instead of stacking a new one on top.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public void destroyNativeAds() {
        // The fields are nulled after destroy, so a second call does nothing and a later load
        // starts clean.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        if (nativeView != null) {
            nativeView.destroy();
            nativeView = null;
        }
    }
}

/*
 * Reacts to the show lifecycle of the interstitial held in CustomAds.interstitialB. Showing it
 * drops that reference, and a dismissal or a failed show hands control back through
 * owner.adHost.onAdClosed. Only a dismissal also closes the shared AdConfig.canShowAd gate and
 * starts its timed reopening.
 */
package app.ads.callback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.core.shared.home.ads.AdConfig;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ADS.CustomAds;

/** Full-screen callback that clears {@code interstitialB} once it is shown. */
public class InterstitialBShowCallback extends FullScreenContentCallback {

    public final CustomAds owner;

    public InterstitialBShowCallback(CustomAds owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        try {
            AdConfig.canShowAd = false;
            AdConfig.startAdCooldown();
        } catch (Exception ex) {
            AdConfig.canShowAd = true;
        }
        owner.adHost.onAdClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.adHost.onAdClosed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared as soon as the ad is on screen, so this field no longer holds an ad object that
        // has already been shown.
        owner.interstitialB = null;
    }
}

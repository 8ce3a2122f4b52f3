/*
 * Records the outcome of an interstitial load on the owning CustomAds. On success it stores the
 * ad, sets preloadedReady and attaches the show callback. On failure it clears both fields, so the
 * owner never keeps a stale ad marked ready.
 */
package app.ads.callback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ADS.CustomAds;

/** Load callback for the preloaded interstitial in {@link CustomAds}. */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final CustomAds owner;

    public InterstitialLoadCallback(CustomAds owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.preloadedInterstitial = null;
        owner.preloadedReady = false;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        owner.preloadedInterstitial = interstitialAd;
        owner.preloadedReady = true;
        // The show callback is attached at load time, so this ad's dismiss and show events reach
        // the same owner.
        interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(owner));
    }
}

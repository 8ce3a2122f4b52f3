/*
 * Robolectric tests for pieces shared across screens: the CustomAds interstitial flow, CryptoUtil,
 * and ImageFileUtils' encoded cache. AdScreen is a bare CustomAds activity that counts onAdClosed
 * calls. ShownAd is an InterstitialAd whose show reports a shown ad and its dismissal at once, so
 * a test can place it in an interstitial slot and follow the show path without any network.
 * AdConfig.canShowAd and isPremium are static and are put back after each test.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.GeneralSecurityException;

import app.ads.callback.AdCloseListener;
import app.core.shared.home.ads.AdConfig;
import app.image.util.common.ImageFileUtils;
import photo.editor.app.core.common.CryptoUtil;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ADS.CustomAds;

@RunWith(RobolectricTestRunner.class)
public class SharedPiecesTest {

    /** A screen on the ads base, as home, save and the editor are. */
    public static class AdScreen extends CustomAds implements AdCloseListener {
        /**
         * Each showInterstitial call is expected to raise this by exactly one, whether or not an
         * ad was shown.
         */
        int closed;

        @Override
        public void onAdClosed() {
            closed++;
        }
    }

    /** An interstitial that reports what the ad network would. */
    static class ShownAd extends InterstitialAd {
        /**
         * Holds whatever callback the caller installs; show uses it without a null check, so show
         * throws NullPointerException if none was set.
         */
        FullScreenContentCallback callback;
        int shown;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shown++;
            // Reports the ad as shown and then dismissed, in that order, which makes up a full
            // show-and-close cycle.
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    /**
     * The test that shows an ad turns canShowAd off for the cooldown; resetting it here keeps that
     * from carrying into later tests.
     */
    @After
    public void reset() {
        AdConfig.canShowAd = true;
        AdConfig.isPremium = false;
    }

    @Test
    public void withNoAdLoadedTheScreenStillMovesOn() {
        AdScreen screen = Robolectric.buildActivity(AdScreen.class).setup().get();
        // After preloading, both slots and the preloaded ad are expected to stay empty, and
        // showInterstitial must still call onAdClosed so the screen can move on.
        screen.preloadInterstitials();
        assertNull(screen.interstitialA);
        assertNull(screen.preloadedInterstitial);
        assertFalse(screen.preloadedReady);

        screen.showInterstitial();
        assertEquals(1, screen.closed);
    }

    @Test
    public void aShownAdClearsItsSlotAndStartsTheCooldown() {
        AdScreen screen = Robolectric.buildActivity(AdScreen.class).setup().get();
        screen.preloadInterstitials();
        ShownAd ad = new ShownAd();
        screen.interstitialA = ad;
        // ShownAd is never loaded through the ad SDK, so the screen's InterstitialShowCallback is
        // installed by hand. The asserts below expect its dismissal to clear interstitialA, call
        // onAdClosed and turn canShowAd off.
        ad.setFullScreenContentCallback(new app.ads.callback.InterstitialShowCallback(screen));

        screen.showInterstitial();
        assertEquals(1, ad.shown);
        assertNull(screen.interstitialA);
        assertEquals(1, screen.closed);
        assertFalse(AdConfig.canShowAd);

        // during the cooldown a loaded ad is not shown, and the screen moves on
        ShownAd second = new ShownAd();
        // A loaded ad in slot B is not shown while canShowAd is false, yet closed still goes from
        // 1 to 2.
        screen.interstitialB = second;
        screen.showInterstitial();
        assertEquals(0, second.shown);
        assertEquals(2, screen.closed);
    }

    @Test
    public void decryptFailsSoCallersKeepTheirFallback() throws Exception {
        String segment = "00";
        // decrypt is expected to throw GeneralSecurityException on this encrypt output, so segment
        // keeps its starting "00". fail throws an AssertionError, which this catch does not take,
        // so a decrypt that succeeds fails the test.
        try {
            segment = CryptoUtil.decrypt(CryptoUtil.encrypt("/segment"));
            fail("decrypt decoded without a key");
        } catch (GeneralSecurityException e) {
            assertEquals("00", segment);
        }
    }

    @Test
    public void theCatalogueCacheReadsBackWhatWasWritten() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Reading before any write gives null. After a write, the same encoded string reads back
        // unchanged, and readFile on a missing path returns an empty string rather than throwing.
        assertNull(ImageFileUtils.readEncodedAsset(context, AdConfig.filtersCacheFile));
        String encoded = CryptoUtil.encrypt("{\"flag\":\"1\"}");
        ImageFileUtils.writeEncodedAsset(context, encoded, AdConfig.filtersCacheFile);
        assertEquals(encoded, ImageFileUtils.readEncodedAsset(context, AdConfig.filtersCacheFile));
        assertEquals("", ImageFileUtils.readFile("/no/such/file"));
    }

}

/*
 * Drives the home screen, its settings and exit screens, and its ad and rating paths through
 * Robolectric, checking views and the intents each tap starts. All of them read static state in
 * AdConfig and FPE_MainActivity. fresh() therefore sets the first-launch flag and the config
 * server address before each test, and reset() puts the AdConfig fields back afterwards; a changed
 * static would otherwise reach the next test in the same process. Helpers build a set-up home
 * screen, send a touch pair, pop the next started intent and grant the storage and camera
 * permissions.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import app.ads.callback.InterstitialShowCallback;
import app.core.shared.home.ads.AdConfig;
import font.download.FontPreferences;
import photo.editor.app.core.util.AppConstants;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPEHomeProductsAsAds.Activities.FPE_ExitAdAppsActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_BuyActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ChooseImageActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MyCollection;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_Settings;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.ui.imagepicker.ImagePickerActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_WpStatusSaver.FPE_WpActivity;

@RunWith(RobolectricTestRunner.class)
public class FPE_MainActivityTest {
    /**
     * The store page that every share, rate, update and see-more link is expected to carry.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor";

    @Before
    public void fresh() {
        FPE_MainActivity.firstLaunch = true;
        // The privacy-policy links are built from this base, which is why the tests expect them on
        // port 1.
        AdConfig.serverBaseUrl = "http://127.0.0.1:1/";
    }

    @After
    public void reset() {
        // These statics outlive a single test; the values set here are the starting state the
        // other tests assume.
        AdConfig.isPremium = false;
        AdConfig.updateVersion = "0";
        AdConfig.moreAppsEnabled = false;
        AdConfig.cachedAdConfigs = AdConfig.cachedMoreApps = AdConfig.cachedMoreAppsList = null;
        AdConfig.serverBaseUrl = "http://127.0.0.1:8000/";
    }

    static FPE_MainActivity home() {
        // setup() runs create, start and resume, so the views, preferences and launch counting are
        // in place when it returns.
        return Robolectric.buildActivity(FPE_MainActivity.class).setup().get();
    }

    static void tap(View view) {
        // A down and then an up at (0, 0), sent through touch dispatch rather than performClick,
        // so the button's touch handling runs as it would for a finger.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static Intent next(Activity activity) {
        // Each call removes one intent from the shadow's queue; null means nothing more was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void grant() {
        // Granted on the application, so later checks made from any activity see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void startShowsHomeMakesTheFolderAndCountsLaunches() throws Exception {
        FPE_MainActivity home = (FPE_MainActivity) AppStart.launch();
        assertTrue(AppStart.screenshot(home, "home-test.png").length() > 0);
        for (View button : new View[] {home.photoFrameButton, home.photoEditorButton, home.photoCollageButton, home.instaPicButton,
                home.scrapbookButton, home.wpStatusButton, home.myCreationButton, home.buyNowButton, home.settingButton}) {
            assertTrue(button.isShown());
        }
        // The app's folder on external storage is created during startup.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PhotoEditor").isDirectory());
        // With updateVersion at "0", the no-updates layout shows, and the rate banner shows while
        // no rating is recorded.
        assertEquals(View.VISIBLE, home.noUpdatesLayout.getVisibility());
        assertEquals(View.VISIBLE, home.rateBannerLayout.getVisibility());
        // the first-launch overlay has ended and lets touches through
        assertEquals(View.GONE, home.loadingBar.getVisibility());
        assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // With a non-zero update version and the rate status set to yes, the second launch shows
        // the update layout and hides both the no-updates and rate layouts.
        AdConfig.updateVersion = "58";
        new FontPreferences(home).setRateStatus("yes");
        FPE_MainActivity again = home();
        assertEquals(1, again.openCount);
        // openCount belongs to the new instance, while the count in the "rate" preferences adds up
        // across both launches.
        assertEquals(2, again.ratePreferences.getInt("opened", 0));
        assertEquals(View.VISIBLE, again.updateAppLayout.getVisibility());
        assertEquals(View.GONE, again.noUpdatesLayout.getVisibility());
        assertEquals(View.GONE, again.rateBannerLayout.getVisibility());
    }

    @Test
    public void featureButtonsAskForPermissionsThenOpenTheirScreen() {
        FPE_MainActivity home = home();
        tap(home.photoFrameButton);
        // Without permissions, the first tap only asks for them, with request code 258, and no
        // feature screen starts.
        assertEquals(258, shadowOf(home).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity with this action, and
        // nothing follows it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(home).getAction());
        assertNull(next(home));

        grant();
        // Each row holds a button, the mode it must store in AppConstants.selectedMode and the
        // screen it must open.
        Object[][] routes = {{home.photoFrameButton, 1, FPE_ChooseImageActivity.class}, {home.photoEditorButton, 2, FPE_ChooseImageActivity.class},
                {home.instaPicButton, 3, FPE_ChooseImageActivity.class}, {home.scrapbookButton, 4, FPE_ChooseImageActivity.class},
                {home.wpStatusButton, 5, FPE_WpActivity.class}};
        for (Object[] route : routes) {
            tap((View) route[0]);
            assertEquals(route[1], AppConstants.selectedMode);
            assertEquals(((Class<?>) route[2]).getName(), next(home).getComponent().getClassName());
        }
        // The collage button differs: it sets mode 6 and opens the image picker for a result with
        // request code 100.
        tap(home.photoCollageButton);
        assertEquals(6, AppConstants.selectedMode);
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(100, picker.requestCode);
        tap(home.myCreationButton);
        assertEquals(FPE_MyCollection.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void aLoadedInterstitialIsShownBeforeTheScreenOpens() {
        grant();
        FPE_MainActivity home = home();
        final int[] shown = {0};
        // The fake's show() counts its calls and fires the shown and dismissed callbacks at once,
        // as if the user closed the ad immediately.
        InterstitialAd ad = new InterstitialAd() {
            FullScreenContentCallback callback;

            public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

            public void show(Activity activity) {
                shown[0]++;
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        };
        // The app's own callback is attached, so the dismissal is what carries on to the tapped
        // screen.
        ad.setFullScreenContentCallback(new InterstitialShowCallback(home));
        home.interstitialA = ad;
        tap(home.wpStatusButton);
        // With an ad ready, the tap shows the loading bar and holds back the next screen.
        assertEquals(View.VISIBLE, home.loadingBar.getVisibility());
        assertNull(next(home));
        // After half a second of looper time, the ad has been shown once and its dismissal has
        // started FPE_WpActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, shown[0]);
        assertEquals(FPE_WpActivity.class.getName(), next(home).getComponent().getClassName());
        assertEquals(View.GONE, home.loadingBar.getVisibility());
        // reset() does not touch canShowAd, so the test sets it to true itself before it ends.
        AdConfig.canShowAd = true;
    }

    @Test
    public void buySettingsAndLinksOpenTheirPages() {
        FPE_MainActivity home = home();
        home.buyNowButton.performClick();
        // Buy opens for a result with request code 333.
        ShadowActivity.IntentForResult buy = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(FPE_BuyActivity.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals(333, buy.requestCode);
        AdConfig.isPremium = true;
        // When that result arrives with premium on, the screen hides the buy button.
        shadowOf(home).receiveResult(buy.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, home.buyNowButton.getVisibility());

        home.settingButton.performClick();
        assertEquals(FPE_Settings.class.getName(), next(home).getComponent().getClassName());
        home.shareLayout.performClick();
        // Sharing starts a chooser whose wrapped intent carries the store link as its text.
        assertEquals(STORE, next(home).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        home.policyLayout.performClick();
        assertEquals("http://127.0.0.1:1/privacy_policy.html", next(home).getDataString());
        for (View link : new View[] {home.updateNowButton, home.seeMoreFeaturesText, home.seeMoreLatestText, home.seeMoreFirstText}) {
            link.performClick();
            assertEquals(STORE, next(home).getDataString());
        }
        // Rating opens the store and records the rate status as yes.
        home.rateLayout.performClick();
        assertEquals(STORE, next(home).getDataString());
        assertEquals("yes", home.fontPreferences.getRateStatus());

        AdConfig.isPremium = false;
        // Settings offers the same buy, share, policy and rate actions, and with premium off its
        // buy row is visible.
        FPE_Settings settings = Robolectric.buildActivity(FPE_Settings.class).setup().get();
        assertEquals(View.VISIBLE, settings.buyNowLayout.getVisibility());
        settings.buyNowLayout.performClick();
        assertEquals(FPE_BuyActivity.class.getName(), next(settings).getComponent().getClassName());
        settings.shareLayout.performClick();
        assertEquals(STORE, next(settings).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        settings.policyLayout.performClick();
        assertEquals("http://127.0.0.1:1/privacy_policy.html", next(settings).getDataString());
        // The status is set to no first, so the check proves that the tap itself records yes.
        settings.preferences.setRateStatus("no");
        settings.rateLayout.performClick();
        assertEquals(STORE, next(settings).getDataString());
        assertEquals("yes", settings.preferences.getRateStatus());
        // Back in settings finishes the screen.
        settings.backButton.performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void backAsksForARatingAfterSixLaunchesElseOpensTheExitScreen() {
        // Written before any home screen is built, so each launch starts with a count high enough
        // that back asks for a rating.
        RuntimeEnvironment.getApplication().getSharedPreferences("rate", 0).edit().putInt("opened", 6).commit();
        FPE_MainActivity home;
        Dialog rate;
        // "Not really" and close end the dialog and go on, as back does, to the exit screen
        for (int answer : new int[] {R.id.notlike, R.id.closeratedialog}) {
            // Each answer is tried on a new home screen with the same checks.
            home = home();
            home.onBackPressed();
            rate = ShadowDialog.getLatestDialog();
            assertTrue(rate.isShowing());
            rate.findViewById(answer).performClick();
            assertFalse(rate.isShowing());
            assertEquals(FPE_ExitAdAppsActivity.class.getName(), next(home).getComponent().getClassName());
            assertTrue(home.isFinishing());
        }
        home = home();
        home.onBackPressed();
        rate = ShadowDialog.getLatestDialog();
        // "Like it" opens the store page and stores the status yes.
        rate.findViewById(R.id.likeit).performClick();
        assertFalse(rate.isShowing());
        assertEquals(STORE, next(home).getDataString());
        assertEquals("yes", home.fontPreferences.getRateStatus());

        // The exit screen later lists the single entry of this cached list.
        AdConfig.cachedMoreAppsList = new ArrayList<>();
        AdConfig.cachedMoreAppsList.add(new JSONObject());
        // Once rated, back goes straight to the exit screen without the dialog and finishes the
        // home screen.
        home.onBackPressed();
        Intent exit = next(home);
        assertEquals(FPE_ExitAdAppsActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(home.isFinishing());

        // The exit screen is built from the intent the home screen started.
        FPE_ExitAdAppsActivity screen = Robolectric.buildActivity(FPE_ExitAdAppsActivity.class, exit).setup().get();
        assertEquals(1, screen.appsRecycler.getAdapter().getItemCount());
        // Home starts the main screen again and finishes the exit screen, while exit only finishes
        // it.
        screen.homeButton.performClick();
        assertEquals(FPE_MainActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        FPE_ExitAdAppsActivity leaving = Robolectric.buildActivity(FPE_ExitAdAppsActivity.class, exit).setup().get();
        leaving.exitButton.performClick();
        assertTrue(leaving.isFinishing());
    }

    @Test
    public void promoListsShowTheirCacheAndAVpnShowsTheNotice() throws Exception {
        // Turning more apps on with one cached entry shows the first promo list and leaves the
        // new-apps list hidden.
        AdConfig.moreAppsEnabled = true;
        AdConfig.cachedMoreApps = new ArrayList<>();
        AdConfig.cachedMoreApps.add(new JSONObject("{\"name\":\"Pics\",\"icon\":\"\",\"link\":\"https://example.org/pics\"}"));
        FPE_MainActivity home = home();
        assertEquals(View.VISIBLE, home.firstAppsLayout.getVisibility());
        assertEquals(View.GONE, home.newAppsLayout.getVisibility());
        // Measuring and laying out the list makes it create the child that the click needs.
        home.firstAppsRecycler.measure(0, 0);
        home.firstAppsRecycler.layout(0, 0, 400, 200);
        home.firstAppsRecycler.getChildAt(0).performClick();
        assertEquals("https://example.org/pics", next(home).getDataString());

        // startupWithoutAds shows the VPN notice, and "got it" closes it.
        home.startupWithoutAds();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.vpntitle), ((TextView) notice.findViewById(R.id.titleofdialog)).getText().toString());
        notice.findViewById(R.id.gotit).performClick();
        assertFalse(notice.isShowing());
    }
}

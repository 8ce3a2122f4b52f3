/*
 * Tests FPE_BuyActivity against a test BillingClient driven by its ForTests methods and by a
 * system property holding the product's price. Each test starts from a reset client, premium off
 * and the price set; open builds the screen and idles the main looper so billing callbacks run
 * before any check. A purchase, whether found at start or reported after the flow, must set
 * AdConfig.isPremium, store "Purchased" in the "mypref" preferences and finish the screen. Without
 * a price the product is unknown and the buy button stays hidden.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.shared.home.ads.AdConfig;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

@RunWith(RobolectricTestRunner.class)
public class FPE_BuyActivityTest {
    /**
     * Setting this property gives the product a price; clearing it makes the product unknown.
     */
    static final String PRICE_SETTING = "BillingClient.price." + FPE_BuyActivity.PRODUCT_ID;

    @Before
    public void setUp() {
        AdConfig.isPremium = false;
        // Resets the test client so a purchase or open flow from an earlier test does not carry
        // over.
        BillingClient.resetForTests();
        System.setProperty(PRICE_SETTING, "₹250.00");
    }

    @After
    public void tearDown() {
        // Cleared so later tests start without a price.
        System.clearProperty(PRICE_SETTING);
        AdConfig.isPremium = false;
    }

    FPE_BuyActivity open() {
        FPE_BuyActivity activity = Robolectric.buildActivity(FPE_BuyActivity.class).setup().get();
        // Runs the billing callbacks queued on the main looper, so the screen has its final state
        // when returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    boolean storedPurchased() {
        // False until a purchase has been stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0).getBoolean("Purchased", false);
    }

    @Test
    public void openShowsThePriceOnTheBuyButtonWhenNotOwned() {
        FPE_BuyActivity activity = open();
        // The button shows the price with a fixed "(85% OFF)" suffix.
        assertEquals("₹250.00 (85% OFF)", activity.buyButton.getText().toString());
        assertEquals(View.VISIBLE, activity.buyButton.getVisibility());
        assertTrue(activity.buyButton.isClickable());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertFalse(AdConfig.isPremium);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void openWithAnUnknownProductSaysSomethingWentWrong() {
        System.clearProperty(PRICE_SETTING);
        FPE_BuyActivity activity = open();
        assertEquals("Something Went Wrong! Please Try After Sometime!", ShadowToast.getTextOfLatestToast());
        // With no product found the buy button is hidden and the toast explains why.
        assertEquals(View.GONE, activity.buyButton.getVisibility());
    }

    @Test
    public void openWhenAlreadyOwnedStoresItSetsPremiumAndGoesBack() {
        // A purchase reported before opening is found during startup.
        BillingClient.reportPurchaseForTests(FPE_BuyActivity.PRODUCT_ID);
        FPE_BuyActivity activity = open();
        assertTrue(storedPurchased());
        assertTrue(AdConfig.isPremium);
        assertEquals("App Is Already Purchased!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buyLaunchesTheFlowAndUnlocksOnlyOnAReportedPurchase() {
        FPE_BuyActivity activity = open();
        activity.buyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The flow is open for this product, but nothing unlocks until a purchase is reported.
        assertEquals(FPE_BuyActivity.PRODUCT_ID, BillingClient.openFlowForTests().getSku());
        assertFalse(AdConfig.isPremium);
        assertFalse(storedPurchased());
        assertFalse(activity.isFinishing());

        BillingClient.reportPurchaseForTests(FPE_BuyActivity.PRODUCT_ID);
        shadowOf(Looper.getMainLooper()).idle();
        // The open flow is gone once the purchase is reported.
        assertNull(BillingClient.openFlowForTests());
        assertTrue(AdConfig.isPremium);
        assertTrue(storedPurchased());
        // The caller receives RESULT_OK as the screen finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // the next start of the app, in a new process, reads the stored purchase back
        AdConfig.isPremium = false;
        FPE_MainActivity home = Robolectric.buildActivity(FPE_MainActivity.class).setup().get();
        assertTrue(AdConfig.isPremium);
        // The home screen reads the stored purchase back and hides its buy-now button.
        assertEquals(View.GONE, home.buyNowButton.getVisibility());
    }

    @Test
    public void restoreShowsTheDialogAndOkayClosesIt() {
        FPE_BuyActivity activity = open();
        // Restore opens a dialog titled "Restore Purchase"; its positive button dismisses it once
        // the looper idles.
        activity.findViewById(R.id.restorePurchase).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Restore Purchase", shadowOf(dialog).getTitle().toString());
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}

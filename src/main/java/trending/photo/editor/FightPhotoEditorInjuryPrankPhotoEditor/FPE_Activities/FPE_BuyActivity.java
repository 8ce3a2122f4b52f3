/*
 * Connects a Play Billing client in onCreate. Once setup succeeds, onBillingSetupFinished asks for
 * the single product's details and passes them to SkuDetailsHandler; a failed setup only shows a
 * toast. Purchases come back through onPurchasesUpdated, which marks the user premium in
 * FontPreferences and in AdConfig.isPremium before finishing with RESULT_OK. The client is closed
 * in onDestroy, so it lives exactly as long as the screen, and restoring purchases is left to
 * RestorePurchaseClickListener.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

import app.core.shared.home.ads.AdConfig;
import app.ui.callback.RestorePurchaseClickListener;
import app.ui.callback.SkuDetailsHandler;
import font.download.FontPreferences;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/**
 * Sells the ad-free product: shows its price on the buy button, goes back at once when it is already
 * owned, and returns RESULT_OK after a purchase.
 */
public class FPE_BuyActivity extends AppCompatActivity implements BillingClientStateListener, PurchasesUpdatedListener {
    public static final String PRODUCT_ID = "fight_photo_editor_rs_250";
    public Button buyButton;
    public View loadingView;
    public BillingClient billingClient;
    public FontPreferences purchasePreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_buy);
        buyButton = (Button) findViewById(R.id.buyButton);
        loadingView = findViewById(R.id.loadingView);
        findViewById(R.id.restorePurchase).setOnClickListener(new RestorePurchaseClickListener(this));
        purchasePreferences = new FontPreferences(this);

        // The activity is both the purchase listener set here and the connection listener passed
        // to startConnection, which completes asynchronously in onBillingSetupFinished.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(Collections.singletonList(PRODUCT_ID))
                    .setType(BillingClient.SkuType.INAPP).build();
            billingClient.querySkuDetailsAsync(params, new SkuDetailsHandler(this));
        } else {
            Toast.makeText(this, "Something Went Wrong! Please Try After Sometime!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow, or a null list, changes nothing and keeps the screen open.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Only a completed purchase of this product counts; a pending one is skipped, so the
            // user stays non-premium until a later update reports PURCHASED.
            if (purchase.getSku().equals(PRODUCT_ID) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // The preference makes the flag outlive this run, while AdConfig.isPremium takes
                // effect at once for the running app, which CustomAds checks before loading or
                // showing ads.
                purchasePreferences.setPurchased(true);
                AdConfig.isPremium = true;
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing after super releases the billing service connection that onCreate opened.
        billingClient.endConnection();
    }
}

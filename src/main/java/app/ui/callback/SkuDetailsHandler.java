/*
 * Handles the SKU details reply for FPE_BuyActivity. For the one product id it knows, it puts the
 * price on the buy button and then checks existing in-app purchases. If the product is already
 * owned, it records that, sets AdConfig.isPremium, hides the button and leaves the screen.
 * Otherwise it reveals the button and wires it to StartSubClickListener for that SKU. A non-OK
 * response or an empty list only shows an error toast.
 */
package app.ui.callback;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.core.shared.home.ads.AdConfig;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_BuyActivity;

/**
 * Shows the product price on the buy button and checks whether the product was already bought;
 * if not, the buy button starts the purchase.
 */
public final class SkuDetailsHandler implements SkuDetailsResponseListener {

    public final FPE_BuyActivity activity;

    public SkuDetailsHandler(FPE_BuyActivity activity) {
        this.activity = activity;
    }

    public final void onSkuDetailsResponse(BillingResult result, List list) {
        FPE_BuyActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Only an OK code with a non-empty list is processed. Both other cases fall through to the
        // error toast at the end.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Objects.requireNonNull(list);
            if (!list.isEmpty()) {
                Iterator<SkuDetails> it = list.iterator();
                while (it.hasNext()) {
                    final SkuDetails next = it.next();
                    // Other SKUs in the list are skipped. If none matches, the loop ends and the
                    // method returns with no toast and with the buy button unchanged.
                    if (next.getSku().equals("fight_photo_editor_rs_250")) {
                        // For example, a price string of "$3.00" becomes the label "$3.00 (85%
                        // OFF)".
                        activity.buyButton.setText(next.getPrice() + " (85% OFF)");
                        // This is a synchronous query of the billing client for INAPP purchases.
                        // Its list can be null, which is handled below.
                        Purchase.PurchasesResult purchaseResult = activity.billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                        List purchases = purchaseResult.getPurchasesList();
                        boolean alreadyPurchased = false;
                        if (purchases != null) {
                            Iterator it2 = purchases.iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    break;
                                }
                                // A match marks the app as bought in purchasePreferences and in
                                // AdConfig.isPremium, then closes the screen through
                                // onBackPressed.
                                if (((Purchase) it2.next()).getSku().equals("fight_photo_editor_rs_250")) {
                                    activity.purchasePreferences.setPurchased(true);
                                    AdConfig.isPremium = true;
                                    Toast.makeText(activity, "App Is Already Purchased!", Toast.LENGTH_SHORT).show();
                                    activity.buyButton.setVisibility(View.GONE);
                                    activity.onBackPressed();
                                    alreadyPurchased = true;
                                    // The loop stops at the first match, and alreadyPurchased
                                    // keeps the button from being enabled again below.
                                    break;
                                }
                            }
                        } else {
                            // A null purchase list shows this toast but still falls through and
                            // enables the buy button.
                            Toast.makeText(activity, "Something Went Wrong! Please Try After Sometime!", Toast.LENGTH_SHORT).show();
                        }
                        // This is reached when the product was not found among the purchases or
                        // the list was null. It hides the loading view and makes the button
                        // visible and clickable.
                        if (!alreadyPurchased) {
                            activity.loadingView.setVisibility(View.GONE);
                            activity.buyButton.setClickable(true);
                            activity.buyButton.setVisibility(View.VISIBLE);
                            // The matched SkuDetails is captured, so a click starts the purchase
                            // flow for this exact product.
                            activity.buyButton.setOnClickListener(new StartSubClickListener(activity, next));
                        }
                    }
                }
                // Returning here means an OK, non-empty response never shows the final error
                // toast, whatever the loop found.
                return;
            }
        }
        Toast.makeText(activity, "Something Went Wrong! Please Try After Sometime!", Toast.LENGTH_SHORT).show();
    }
}

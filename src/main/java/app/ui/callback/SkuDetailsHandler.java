package app.ui.callback;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.core.shared.home.ads.AdConfig;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_BuyActivity;

/**
 * Shows the product price on the buy button and checks whether the product was already bought;
 * if not, the buy button starts the purchase.
 */
public final class SkuDetailsHandler {

    public final FPE_BuyActivity activity;

    public SkuDetailsHandler(FPE_BuyActivity activity) {
        this.activity = activity;
    }

    public final void onSkuDetailsResponse(c.a.a.a.g_2 result, List list) {
        FPE_BuyActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (result.a == 0) {
            Objects.requireNonNull(list);
            if (!list.isEmpty()) {
                Iterator<SkuDetails> it = list.iterator();
                while (it.hasNext()) {
                    final SkuDetails next = it.next();
                    if (next.b().equals("fight_photo_editor_rs_250")) {
                        activity.buyButton.setText(next.a() + " (85% OFF)");
                        // These values are read but not used.
                        next.a();
                        next.b.optString("description");
                        next.b.optString("freeTrialPeriod");
                        next.b.optString("iconUrl");
                        if (next.b.has("original_price")) {
                            next.b.optString("original_price");
                        } else {
                            next.a();
                        }
                        next.b.optString("price_currency_code");
                        next.b();
                        next.b.optString("subscriptionPeriod");
                        next.b.optString("title");
                        next.c();
                        c.a.a.a.d_2 billingClient = (c.a.a.a.d_2) activity.billingClient;
                        Purchase.a_2 purchaseResult;
                        if (!billingClient.a()) {
                            purchaseResult = new Purchase.a_2(c.a.a.a.s.l, null);
                        } else if (TextUtils.isEmpty("inapp")) {
                            c.d.b.b.e.h.a_2.b("BillingClient", "Please provide a valid SKU type.");
                            purchaseResult = new Purchase.a_2(c.a.a.a.s.f, null);
                        } else {
                            Future future = billingClient.e(new c.a.a.a.k(billingClient, "inapp"), 5000L, null);
                            try {
                                purchaseResult = (Purchase.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
                            } catch (TimeoutException | CancellationException unused) {
                                purchaseResult = new Purchase.a_2(c.a.a.a.s.m, null);
                            } catch (Exception unused2) {
                                purchaseResult = new Purchase.a_2(c.a.a.a.s.j, null);
                            }
                        }
                        List purchases = purchaseResult.a;
                        boolean alreadyPurchased = false;
                        if (purchases != null) {
                            Iterator it2 = purchases.iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    break;
                                }
                                if (((Purchase) it2.next()).c.optString("productId").equals("fight_photo_editor_rs_250")) {
                                    activity.purchasePreferences.setPurchased(true);
                                    AdConfig.isPremium = true;
                                    Toast.makeText(activity, "App Is Already Purchased!", Toast.LENGTH_SHORT).show();
                                    activity.buyButton.setVisibility(View.GONE);
                                    activity.onBackPressed();
                                    alreadyPurchased = true;
                                    break;
                                }
                            }
                        } else {
                            Toast.makeText(activity, "Something Went Wrong! Please Try After Sometime!", Toast.LENGTH_SHORT).show();
                        }
                        if (!alreadyPurchased) {
                            activity.loadingView.setVisibility(View.GONE);
                            activity.buyButton.setClickable(true);
                            activity.buyButton.setVisibility(View.VISIBLE);
                            activity.buyButton.setOnClickListener(new StartSubClickListener(activity, next));
                        }
                    }
                }
                return;
            }
        }
        Toast.makeText(activity, "Something Went Wrong! Please Try After Sometime!", Toast.LENGTH_SHORT).show();
    }
}

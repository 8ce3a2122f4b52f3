/*
 * Holds the SkuDetails chosen when the button was set up. On a click it builds billing flow
 * parameters from them and launches the flow on the activity's billingClient, so that client must
 * be connected and the details already queried. The purchase outcome is not returned here; the
 * billing library reports it to the client's purchases listener.
 */
package app.ui.callback;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_BuyActivity;

/** Starts the purchase flow of the product shown on the buy button. */
public final class StartSubClickListener implements View.OnClickListener {

    public final FPE_BuyActivity activity;
    public final SkuDetails skuDetails;

    public StartSubClickListener(FPE_BuyActivity activity, SkuDetails skuDetails) {
        this.activity = activity;
        this.skuDetails = skuDetails;
    }

    @Override
    public final void onClick(View view) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        activity.billingClient.launchBillingFlow(activity, params);
    }
}

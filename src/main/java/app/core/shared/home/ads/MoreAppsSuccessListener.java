/*
 * Success side of the first apps request. It appends the answer's "data" entries to
 * AdConfig.cachedMoreApps and then calls onFirstAppsLoaded on the loader's AdStateListener.
 */
package app.core.shared.home.ads;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Caches the first apps list and has home show it (onFirstAppsLoaded). */
public class MoreAppsSuccessListener implements Response.Listener<JSONObject> {
    public final AdLoader adLoader;

    public MoreAppsSuccessListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            AdLoader.addApps(response, AdConfig.cachedMoreApps);
            // This line is reached only if every entry was added; a parse failure leaves home
            // without this notice.
            adLoader.adStateListener.onFirstAppsLoaded();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

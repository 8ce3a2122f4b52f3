/*
 * Success side of the trending apps request. It appends the answer's "data" entries to
 * AdConfig.cachedTrendingApps and then calls onTrendingAppsLoaded on the loader's AdStateListener.
 */
package app.core.shared.home.ads;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Caches the trending apps list and has home show it (onTrendingAppsLoaded). */
public class TrendingAppsSuccessListener implements Response.Listener<JSONObject> {
    public final AdLoader adLoader;

    public TrendingAppsSuccessListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            AdLoader.addApps(response, AdConfig.cachedTrendingApps);
            // The notice comes only after a complete append; a malformed entry throws first, so
            // home is not told.
            adLoader.adStateListener.onTrendingAppsLoaded();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

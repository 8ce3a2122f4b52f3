/*
 * Success side of the more-apps list request. It appends the "data" entries to
 * AdConfig.cachedMoreAppsList through AdLoader.addApps and then notifies the loader's
 * AdStateListener.
 */
package app.core.shared.home.ads;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Caches the more-apps list that the exit screen shows, and tells home (onMoreAppsListLoaded). */
public class MoreAppsListSuccessListener implements Response.Listener<JSONObject> {
    public final AdLoader adLoader;

    public MoreAppsListSuccessListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            AdLoader.addApps(response, AdConfig.cachedMoreAppsList);
            // The listener is called only after the append succeeds. A JSONException skips the
            // call, though entries added before the bad one stay in the cache.
            adLoader.adStateListener.onMoreAppsListLoaded();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

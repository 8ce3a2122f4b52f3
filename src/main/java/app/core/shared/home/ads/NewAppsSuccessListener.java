/*
 * Success side of the new apps request. It appends the answer's "data" entries to
 * AdConfig.cachedNewApps and then calls onNewAppsLoaded on the loader's AdStateListener.
 */
package app.core.shared.home.ads;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Caches the new apps list and has home show it (onNewAppsLoaded). */
public class NewAppsSuccessListener implements Response.Listener<JSONObject> {
    public final AdLoader adLoader;

    public NewAppsSuccessListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            AdLoader.addApps(response, AdConfig.cachedNewApps);
            // This call follows the append, so home reads a cache that is already filled; a
            // JSONException skips it.
            adLoader.adStateListener.onNewAppsLoaded();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Carries what home's requests need: a context, the base URL, path and endpoint of the config
 * address, and the AdStateListener that the promo success listeners notify. Its static addApps is
 * the one routine those listeners use to fill their caches.
 */
package app.core.shared.home.ads;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.listener.AdStateListener;

/**
 * Where home's config request goes, and the screen told when a promoted-app list arrives. The
 * config lives on the same server as the catalogues: baseUrl + apiPath + apiEndpoint.
 */
public class AdLoader {
    public Context context;
    public String baseUrl;
    public String apiPath;
    public String apiEndpoint;
    public AdStateListener adStateListener;

    public AdLoader(Context context) {
        this.context = context;
        // The base URL is read once here, so a later change to AdConfig.serverBaseUrl does not
        // reach an existing loader.
        baseUrl = AdConfig.serverBaseUrl;
        apiPath = "FightPhotoEditor/";
        apiEndpoint = "AppConfig.json";
    }

    /** Appends the apps of a promo answer ({"data": [{"name", "icon", "link"}, ...]}) to a cache. */
    public static void addApps(JSONObject response, ArrayList<JSONObject> cache) throws JSONException {
        // getJSONArray throws when "data" is missing or is not an array, and then nothing is
        // added. A non-object element throws partway through, and the elements before it stay
        // appended. The cache is never cleared here, so a repeated answer adds duplicate entries.
        JSONArray apps = response.getJSONArray("data");
        for (int i = 0; i < apps.length(); i++) {
            cache.add(apps.getJSONObject(i));
        }
    }
}

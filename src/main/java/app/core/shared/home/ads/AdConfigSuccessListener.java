/*
 * Parses the server's config text into a JSONObject and copies each known key into AdConfig. Each
 * opt call takes the field's current value as its default, so a key missing from the answer
 * changes nothing. For example, {"updateVersion":"5"} sets updateVersion to "5", leaves the flags
 * and versions as they were, and still adds the config to the cache.
 */
package app.core.shared.home.ads;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fills AdConfig from the server config. Keys missing from the answer keep their current value;
 * "versions" lists the catalogue versions (0 filters, 1 light FX, 2 stickers, 3 fonts).
 */
public class AdConfigSuccessListener implements Response.Listener<String> {
    public final AdLoader adLoader;

    public AdConfigSuccessListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onResponse(String response) {
        try {
            // If the text is not valid JSON, the constructor throws before any field changes.
            JSONObject config = new JSONObject(response);
            AdConfig.updateVersion = config.optString("updateVersion", AdConfig.updateVersion);
            AdConfig.nativeAdFlag = config.optString("nativeAdFlag", AdConfig.nativeAdFlag);
            AdConfig.moreAppsEnabled = config.optBoolean("moreAppsEnabled", AdConfig.moreAppsEnabled);
            AdConfig.newAppsEnabled = config.optBoolean("newAppsEnabled", AdConfig.newAppsEnabled);
            AdConfig.trendingAppsEnabled = config.optBoolean("trendingAppsEnabled", AdConfig.trendingAppsEnabled);
            AdConfig.moreAppsListEnabled = config.optBoolean("moreAppsListEnabled", AdConfig.moreAppsListEnabled);
            AdConfig.paramKey = config.optString("paramKey", AdConfig.paramKey);
            AdConfig.paramValue = config.optString("paramValue", AdConfig.paramValue);
            JSONArray versions = config.optJSONArray("versions");
            // The version list is replaced only when the array is present; an answer without
            // "versions" keeps the old list.
            if (versions != null) {
                ArrayList<AdConfig.Version> list = new ArrayList<>();
                for (int i = 0; i < versions.length(); i++) {
                    // Each element must be an object with a string "version". A bad element throws
                    // JSONException, which skips the rest of the method, including the cache add,
                    // while the fields set above stay updated.
                    list.add(new AdConfig.Version(versions.getJSONObject(i).getString("version")));
                }
                AdConfig.versions = list;
            }
            // A non-empty cache tells home the config is in, so later launches do not ask again.
            AdConfig.cachedAdConfigs.add(config);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

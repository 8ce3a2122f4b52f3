/*
 * Error side of the first apps request. It only prints the Volley stack trace, so cachedMoreApps
 * keeps its contents and home is not notified.
 */
package app.core.shared.home.ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The first apps list could not be had: the cache stays empty and its panel hidden. */
public class MoreAppsErrorListener implements Response.ErrorListener {
    public final AdLoader adLoader;

    public MoreAppsErrorListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}

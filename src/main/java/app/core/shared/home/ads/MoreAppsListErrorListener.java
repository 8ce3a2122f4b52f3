/*
 * Error side of the more-apps list request. It prints the stack trace only, so cachedMoreAppsList
 * is untouched and onMoreAppsListLoaded is never called.
 */
package app.core.shared.home.ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The more-apps list could not be had: the exit screen shows an empty list. */
public class MoreAppsListErrorListener implements Response.ErrorListener {
    public final AdLoader adLoader;

    public MoreAppsListErrorListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}

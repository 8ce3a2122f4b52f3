/*
 * Error side of the config request. It only prints the Volley stack trace, so every AdConfig field
 * keeps the value it had before the request.
 */
package app.core.shared.home.ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The config could not be had: AdConfig keeps its defaults, and the next launch asks again. */
public class AdConfigErrorListener implements Response.ErrorListener {
    public final AdLoader adLoader;

    public AdConfigErrorListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}

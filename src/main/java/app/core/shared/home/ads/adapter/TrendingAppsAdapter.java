/*
 * A plain subclass of MoreAppsAdapter; the trending cache is shown through the same rows and tap
 * handling.
 */
package app.core.shared.home.ads.adapter;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;

/** The trending apps list: the same items as MoreAppsAdapter. */
public class TrendingAppsAdapter extends MoreAppsAdapter {

    public TrendingAppsAdapter(Context context, ArrayList<JSONObject> apps) {
        super(context, apps);
    }
}

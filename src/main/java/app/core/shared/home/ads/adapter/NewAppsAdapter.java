/*
 * Adds nothing to MoreAppsAdapter: rows, binding and tap handling are all inherited unchanged.
 */
package app.core.shared.home.ads.adapter;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;

/** The new apps list: the same items as MoreAppsAdapter. */
public class NewAppsAdapter extends MoreAppsAdapter {

    public NewAppsAdapter(Context context, ArrayList<JSONObject> apps) {
        super(context, apps);
    }
}

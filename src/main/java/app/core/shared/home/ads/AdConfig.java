/*
 * Process-wide static state shared by the ad, promo and home code: a premium flag, an interstitial
 * gate, the server base URL, values copied from the server config, promo caches and catalogue
 * versions. It also offers connectivity and VPN checks. Nothing is instantiated, and callers read
 * and write the fields directly, so a write by one listener is seen by every screen. The gate runs
 * in a cycle: a dismissal sets canShowAd to false, startAdCooldown posts a reset to the main
 * thread, and 30 seconds later the gate is true again.
 */
package app.core.shared.home.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app's one ad, purchase and server configuration; every screen reads these statics. */
public final class AdConfig {

    /** Set once the ad-free purchase is known; hides ads and buy buttons everywhere. */
    public static boolean isPremium;
    /** False while an interstitial cooldown runs. */
    public static boolean canShowAd = true;
    /**
     * Delay before canShowAd turns true again: 30_000 ms is 30 seconds.
     */
    public static final long AD_COOLDOWN_MS = 30_000L;
    public static boolean bannerShown;

    /** The resource and config server; the system property "server.baseUrl" points it elsewhere. */
    public static String serverBaseUrl = System.getProperty("server.baseUrl", "http://127.0.0.1:8000/");

    /** Filled from the server config (AdConfigSuccessListener). */
    public static String updateVersion = "0";
    /**
     * Kept as the string the server sends, with "0" until a config answer sets it.
     */
    public static String nativeAdFlag = "0";
    public static boolean moreAppsEnabled, newAppsEnabled, trendingAppsEnabled, moreAppsListEnabled;
    public static String paramKey = "", paramValue = "";
    /**
     * Each list must exist before its success listener runs, because those listeners append to it
     * with no null check. AdConfigSuccessListener adds each parsed config to cachedAdConfigs.
     */
    public static ArrayList<JSONObject> cachedAdConfigs, cachedMoreApps, cachedNewApps, cachedTrendingApps, cachedMoreAppsList;

    /** Catalogue versions on the server: 0 filters, 1 light FX, 2 stickers, 3 fonts. */
    public static List<Version> versions = new ArrayList<>();

    /** App-private files holding each catalogue as last fetched. */
    public static String stickersCacheFile = "stickers_catalogue";
    public static String filtersCacheFile = "filters_catalogue";
    public static String lightEffectsCacheFile = "lightfx_catalogue";
    public static String fontsCacheFile = "fonts_catalogue";

    /**
     * Wraps one catalogue version string; its index in versions says which catalogue it belongs
     * to.
     */
    public static class Version {
        public String version;

        public Version(String version) {
            this.version = version;
        }
    }

    private AdConfig() {
    }

    /**
     * Looks only at the active network. It returns false when the system service or the active
     * network is missing, or when that network is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True while a VPN tunnel is up; the server content is then not fetched. */
    public static boolean isVpnActive() {
        try {
            // An interface counts as a VPN only if it is up and its name starts with tun, ppp or
            // pptp. For example, an up "tun0" returns true, while a down "tun0" or an up "wlan0"
            // is passed over.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = nif.getName();
                if (nif.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (SocketException | NullPointerException e) {
            return false;
        }
        return false;
    }

    /** Lets the next interstitial show once the cooldown has passed. */
    public static void startAdCooldown() {
        // The Handler is bound to the main looper, so the reset runs on the UI thread whichever
        // thread calls this. Each call posts its own reset, so two calls give two resets.
        new Handler(Looper.getMainLooper()).postDelayed(() -> canShowAd = true, AD_COOLDOWN_MS);
    }
}

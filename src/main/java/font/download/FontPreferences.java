/*
 * Wraps the app's private 'mypref' SharedPreferences. It reads stored versions and flags with
 * fixed defaults and writes them asynchronously through apply().
 */
package font.download;

import android.content.Context;
import android.content.SharedPreferences;

public class FontPreferences {

    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    public FontPreferences(Context context) {
        preferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    public String getFontsVersion() {
        // The version is stored as a string and reads as "1" until a value has been written.
        return preferences.getString("FontsVersion", "1");
    }

    public String getStickersVersion() {
        return preferences.getString("StickersVersion", "1");
    }

    public String getRateStatus() {
        return preferences.getString("Ratestatus", "no");
    }

    /**
     * Writes status under 'Ratestatus', which getRateStatus reads back with a default of "no". The
     * returned value is always null.
     */
    public String setRateStatus(String status) {
        editor = preferences.edit();
        editor.putString("Ratestatus", status);
        editor.apply();
        return null;
    }

    /** Remembers that the ad-free product was bought. */
    public void setPurchased(boolean purchased) {
        editor = preferences.edit();
        editor.putBoolean("Purchased", purchased);
        editor.apply();
    }

    /** Whether the ad-free product was bought, as the buy screen stored it. */
    public boolean isPurchased() {
        return preferences.getBoolean("Purchased", false);
    }
}

/* Stand-in for Google Mobile Ads (not served here): it never loads an ad. */
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Both sizes carry no dimensions here, unlike the SDK, where BANNER is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}

/* Stand-in for Google Mobile Ads (not served here): it never loads an ad. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

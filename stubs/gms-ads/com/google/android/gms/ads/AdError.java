/* Stand-in for Google Mobile Ads (not served here): it never loads an ad. */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * The code argument is dropped here, unlike the SDK's AdError, which keeps it for getCode().
     */
    public AdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * One-method callback used to resume once a full-screen ad ends.
 */
package app.ads.callback;

/** Invoked when the current full-screen ad is dismissed (or failed to show). */
public interface AdCloseListener {
    void onAdClosed();
}

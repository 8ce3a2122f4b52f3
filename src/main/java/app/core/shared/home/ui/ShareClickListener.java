/*
 * Shares the app's store link as plain text. The link is the store details address followed by the
 * activity's own package name, and the send intent is wrapped in a chooser titled "Share via" so
 * the user picks the target app.
 */
package app.core.shared.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** Shares the app's store link as text (home, and settings through ShareAppClickListener). */
public class ShareClickListener implements View.OnClickListener {

    public final Activity activity;

    public ShareClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The package name is read at click time, so the shared link always points to the running
        // app's own listing.
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}

/*
 * A single end-to-end test of the screen shown after saving. A PNG written by
 * ViewerAndCollectionTest.savePng becomes AppConstants.savedImagePath, and FileProviderCache's
 * static state is cleared first. The test then clicks the open, share, rate, home and back
 * controls in turn and checks each started intent, stored preference or activity result.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FileProviderCache;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import font.download.FontPreferences;
import photo.editor.app.core.util.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class FPE_SaveActivityTest {

    @Test
    public void savedImageOpensSharesRatesAndLeaves() throws Exception {
        FileProviderCache.clear();
        AppConstants.savedImagePath = ViewerAndCollectionTest.savePng("Saved_1.png");
        FPE_SaveActivity save = Robolectric.buildActivity(FPE_SaveActivity.class).setup().get();
        // The open button starts hidden and appears, with the progress view hidden, only after the
        // main looper advances a second.
        assertEquals(View.GONE, save.openImageButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, save.openImageButton.getVisibility());
        assertEquals(View.GONE, save.savingProgress.getVisibility());

        save.openImageButton.performClick();
        assertEquals(FPE_ImageviewActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());

        // Registering a launcher for Instagram makes its share a direct ACTION_SEND with a content
        // Uri; Facebook is not registered, so its button falls back to the store's market URI.
        ViewerAndCollectionTest.install("com.instagram.android");
        save.instagramButton.performClick();
        Intent share = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.instagram.android", share.getPackage());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        save.facebookButton.performClick();
        assertEquals(Uri.parse("market://details?id=com.facebook.katana"), shadowOf(save).getNextStartedActivity().getData());

        assertEquals(View.VISIBLE, save.rateLayout.getVisibility());
        // The call to action opens a view intent, stores "yes" as the rate status and hides the
        // rate layout; a fresh instance reads the stored status and starts with the layout hidden.
        save.callToActionText.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(save).getNextStartedActivity().getAction());
        assertEquals("yes", new FontPreferences(save).getRateStatus());
        assertEquals(View.GONE, save.rateLayout.getVisibility());
        assertEquals(View.GONE, Robolectric.buildActivity(FPE_SaveActivity.class).setup().get().rateLayout.getVisibility());

        save.homeButton.performClick();
        Intent home = shadowOf(save).getNextStartedActivity();
        assertEquals(FPE_MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags are compared for equality, so home must set exactly NEW_TASK and CLEAR_TASK
        // and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        // Back reports RESULT_OK to the caller and finishes.
        save.backButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
        assertTrue(save.isFinishing());
    }
}

/*
 * Opens the font store against a local resource server, taps the first pack and checks the files
 * it leaves and the result it returns, both for a finished download and for a cancelled slow one.
 * The catalogue list in TextActivity is static, so it is emptied before each test and the store
 * has to fetch it from the server.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview.TextActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ResourceApiData.ResourceDownload;

@RunWith(RobolectricTestRunner.class)
public class FontStoreTest {

    @Before
    public void noCatalogueYet() {
        TextActivity.resourceItems.clear();
    }

    /** Opens the store as the text screen does, waits for the catalogue and taps the first pack. */
    private static ResourceDownload openAndTapFirstPack() throws InterruptedException {
        ResourceDownload store = Robolectric.buildActivity(ResourceDownload.class).setup().get();
        RecyclerView list = store.findViewById(R.id.fontsRecycler);
        // The catalogue arrives off the main thread, so the check goes through idleUntil, which
        // must report true once the first row has a view holder.
        assertTrue(ResourceServer.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null));
        assertEquals(View.GONE, store.loadingBar.getVisibility());
        // Tapping the row's button starts the download and opens the progress dialog.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnclick).performClick();
        assertTrue(store.progressDialog.isShowing());
        return store;
    }

    @Test
    public void downloadsAndUnpacksATappedPack() throws Exception {
        try (ResourceServer server = new ResourceServer()) {
            ResourceDownload store = openAndTapFirstPack();
            // A finished download closes the dialog by itself.
            assertTrue(ResourceServer.idleUntil(() -> !store.progressDialog.isShowing()));

            // Each pack gets its own folder named after it, holding the .zip, an info.json listing
            // its fonts and the unpacked font.
            File pack = new File(store.downloadDir, "Serif");
            assertTrue(new File(pack, ".zip").exists());
            assertEquals("[\"DejaVuSerif.ttf\"]", new String(Files.readAllBytes(new File(pack, "info.json").toPath())));
            assertTrue(new File(pack, "DejaVuSerif.ttf").length() > 0);
            assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        }
    }

    @Test
    public void cancelClosesTheDialogAndKeepsNoPack() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        try (ResourceServer server = new ResourceServer()) {
            // the pack arrives slowly: 1 % and then nothing until the test ends
            server.handlers.put("fonts/Serif.zip", exchange -> {
                // Announcing 100,000 bytes and sending 1,000 puts progress at 1 %; the handler
                // then blocks until it is released or ten seconds pass.
                exchange.sendResponseHeaders(200, 100_000);
                exchange.getResponseBody().write(new byte[1000]);
                exchange.getResponseBody().flush();
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the handler thread still sees that it was
                    // interrupted.
                    Thread.currentThread().interrupt();
                }
                exchange.close();
            });
            ResourceDownload store = openAndTapFirstPack();
            assertTrue(ResourceServer.idleUntil(() -> store.progressText.getText().toString().equals("Downloading..  1%")));

            // Cancel stops the download mid-file: the dialog closes, the partial .zip is removed
            // and the result is RESULT_CANCELED.
            store.progressDialog.findViewById(R.id.cancelDownload).performClick();
            assertTrue(ResourceServer.idleUntil(() -> !store.progressDialog.isShowing()));
            assertFalse(new File(store.downloadDir, "Serif/.zip").exists());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(store).getResultCode());
        } finally {
            // Runs even when an assertion fails, so the blocked handler does not keep its thread
            // for the full ten seconds.
            release.countDown();
        }
    }
}

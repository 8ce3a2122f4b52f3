/*
 * Robolectric tests for the home screen's config load and for the status-saver screen. The home
 * test starts FPE_MainActivity against a local ResourceServer and turns the main looper until
 * AdConfig is filled, then checks the parsed fields. The status tests put dated files into
 * external-storage folders named by FPE_WpActivity.STATUS_FOLDERS and check the listing, its
 * order, saving a file and the empty state. AdConfig keeps static fields, so reset puts them back
 * after every test.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;



import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.core.shared.home.ads.AdConfig;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_WpStatusSaver.FPE_WpActivity;

@RunWith(RobolectricTestRunner.class)
public class PromoAndStatusTest {

    /**
     * Runs after each test because the home test fills AdConfig's static fields, and their values
     * would otherwise carry into later tests in the same process.
     */
    @After
    public void reset() {
        AdConfig.cachedAdConfigs = null;
        AdConfig.updateVersion = "0";
        AdConfig.paramKey = "";
        AdConfig.moreAppsEnabled = AdConfig.newAppsEnabled = AdConfig.trendingAppsEnabled = AdConfig.moreAppsListEnabled = false;
        AdConfig.versions = new ArrayList<>();
    }

    @Test
    public void homeTakesItsConfigFromTheServerStandIn() throws Exception {
        // Closing the server restores AdConfig.serverBaseUrl, so the activity has to finish its
        // requests inside this block; idleUntil gives it up to 10 s of wall-clock time.
        try (ResourceServer server = new ResourceServer()) {
            Robolectric.buildActivity(FPE_MainActivity.class).setup();
            assertTrue(ResourceServer.idleUntil(() -> !AdConfig.cachedAdConfigs.isEmpty()));
        }
        // These values come from the JSON files that the server returns from
        // stubs/resource-server.
        assertEquals("57", AdConfig.updateVersion);
        assertTrue(AdConfig.moreAppsEnabled && AdConfig.newAppsEnabled && AdConfig.trendingAppsEnabled && AdConfig.moreAppsListEnabled);
        assertEquals("package", AdConfig.paramKey);
        assertEquals(4, AdConfig.versions.size());
        assertEquals("1", AdConfig.versions.get(3).version);
    }

    @Test
    public void theStatusSaverListsStatusPicturesAndSavesATappedOne() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // Two pictures sit in different status folders with modification times of 1000 and 2000
        // ms, and an mp4 sits beside the newer one. The listing is expected to hold only the two
        // pictures, newest first.
        File old = write(new File(storage, FPE_WpActivity.STATUS_FOLDERS[0]), "old.jpg", 1000);
        File recent = write(new File(storage, FPE_WpActivity.STATUS_FOLDERS[1]), "recent.png", 2000);
        write(recent.getParentFile(), "clip.mp4", 3000);

        FPE_WpActivity activity = Robolectric.buildActivity(FPE_WpActivity.class).setup().get();
        assertEquals(View.GONE, activity.noStatusText.getVisibility());
        assertEquals(2, activity.statusRecycler.getAdapter().getItemCount());
        assertEquals(recent, activity.statusFiles.get(0));
        assertEquals(old, activity.statusFiles.get(1));

        // Idles the looper so the RecyclerView lays out its rows; until then findViewByPosition(0)
        // has no view to return.
        shadowOf(Looper.getMainLooper()).idle();
        activity.statusRecycler.getLayoutManager().findViewByPosition(0).performClick();
        // The tap is expected to copy the newest file into PhotoEditor under external storage
        // under its own name. The content check works because write stores each file's name as its
        // bytes.
        File saved = new File(storage, "PhotoEditor/recent.png");
        assertTrue(saved.isFile());
        assertEquals("recent.png", new String(Files.readAllBytes(saved.toPath())));
        assertEquals("Status Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoStatusTheSaverSaysSo() {
        FPE_WpActivity activity = Robolectric.buildActivity(FPE_WpActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.noStatusText.getVisibility());
        assertEquals(View.GONE, activity.statusRecycler.getVisibility());
    }

    /**
     * Creates dir if it is missing, writes name as the file's content and sets the modification
     * time in ms that the listing sorts on. The boolean result of setLastModified is not checked.
     */
    static File write(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), name.getBytes());
        file.setLastModified(modified);
        return file;
    }
}

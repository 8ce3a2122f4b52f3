/*
 * Checks how AssetSyncManager's four catalogue fetches merge server entries into the editor's
 * static lists and report back. @Before fills those lists with bundled entries and registers four
 * server versions in AdConfig; @After clears the versions. Each test starts a ResourceServer, may
 * override some of its handlers, runs sync, then inspects the lists and the stored version
 * strings. A successful fetch appends its server entry after the bundled ones and stores the new
 * version; an HTTP error, bad JSON, empty data or a flag other than "1" reports false and leaves
 * both lists and versions unchanged.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.shared.home.ads.AdConfig;
import app.sync.loader.AssetSyncManager;
import font.download.callback.DownloadStateListener;
import font.download.model.LightEffectItem;
import font.download.model.FilterItem;
import font.download.model.StickerItem;
import photo.editor.app.core.util.AppConstants;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview.TextActivity;

@RunWith(RobolectricTestRunner.class)
public class CatalogueSyncTest {

    /** A screen the sync reports to, as the editor and the font store are. */
    static class Screen extends ContextWrapper implements DownloadStateListener {
        /**
         * Filled in arrival order, which depends on when each request finishes; sync sorts it
         * before comparing.
         */
        final List<String> results = new ArrayList<>();

        Screen() {
            // Wrapping the application means getSharedPreferences reaches the same store the sync
            // code writes to.
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onStickersLoaded(boolean ok) {
            results.add("stickers " + ok);
        }

        @Override
        public void onFiltersLoaded(boolean ok) {
            results.add("filters " + ok);
        }

        @Override
        public void onLightEffectsLoaded(boolean ok) {
            results.add("lightfx " + ok);
        }

        @Override
        public void onFontsLoaded(boolean ok) {
            results.add("fonts " + ok);
        }
    }

    /** The bundled entries the editor lists before it asks the server, and the server's versions. */
    @Before
    public void bundledEntries() {
        // These lists are statics, so they are cleared to make each test's counts exact.
        FPE_ProPhotoEditing.stickerPacks.clear();
        FPE_ProPhotoEditing.filterItems.clear();
        FPE_ProPhotoEditing.leakItems.clear();
        TextActivity.resourceItems.clear();
        // The bundled counts stickerPackCount, 33 and 45 are the indices at which the tests expect
        // the first server entry.
        for (int i = 0; i < AppConstants.stickerPackCount; i++) {
            FPE_ProPhotoEditing.stickerPacks.add(new StickerItem("pack" + i, null, null, null, new ArrayList<>()));
        }
        for (int i = 0; i < 33; i++) {
            FPE_ProPhotoEditing.filterItems.add(new FilterItem("filter" + i, "filters/" + i + ".png", "filterthumbs2/" + i + ".png", null));
        }
        for (int i = 0; i < 45; i++) {
            FPE_ProPhotoEditing.leakItems.add(new LightEffectItem("leak" + i, "leaks/" + i + ".png", "leaks/" + i + ".png", 0, null));
        }
        // After a full success the preferences hold these names; after a failure they stay at the
        // default "1".
        for (String version : new String[]{"filters2", "lightfx2", "stickers2", "fonts2"}) {
            AdConfig.versions.add(new AdConfig.Version(version));
        }
    }

    @After
    public void noVersions() {
        // @Before adds four versions every time, so without this they would pile up across tests.
        AdConfig.versions.clear();
    }

    private static List<String> sync(Screen screen) throws InterruptedException {
        AssetSyncManager sync = new AssetSyncManager(screen);
        sync.fetchStickers();
        sync.fetchFilters();
        sync.fetchLightEffects();
        sync.fetchFonts();
        // Fails unless all four callbacks have arrived when ResourceServer.idleUntil returns.
        assertTrue(ResourceServer.idleUntil(() -> screen.results.size() == 4));
        // Sorting gives "filters" < "fonts" < "lightfx" < "stickers", so the compared string does
        // not depend on arrival order.
        Collections.sort(screen.results);
        return screen.results;
    }

    private static String versions(Screen screen) {
        // Mode 0 is MODE_PRIVATE; each default of "1" stands for a version never stored.
        SharedPreferences prefs = screen.getSharedPreferences("mypref", 0);
        return prefs.getString("FilterVersion", "1") + " " + prefs.getString("LightFXVersion", "1") + " "
                + prefs.getString("StickersVersion", "1") + " " + prefs.getString("FontsVersion", "1");
    }

    @Test
    public void serverEntriesAreAppendedAndReported() throws Exception {
        try (ResourceServer server = new ResourceServer()) {
            Screen screen = new Screen();
            assertEquals("[filters true, fonts true, lightfx true, stickers true]", sync(screen).toString());

            // The first appended pack sits just after the bundled ones, at index stickerPackCount.
            StickerItem pack = FPE_ProPhotoEditing.stickerPacks.get(AppConstants.stickerPackCount);
            assertEquals(AppConstants.stickerPackCount + 1, FPE_ProPhotoEditing.stickerPacks.size());
            // Each server entry's URL is built on the server's base URL.
            assertEquals("Shapes " + server.baseUrl + "stickers/Shapes.zip", pack.name + " " + pack.downloadUrl);
            assertEquals(34, FPE_ProPhotoEditing.filterItems.size());
            assertEquals(server.baseUrl + "filters/Warm.png", FPE_ProPhotoEditing.filterItems.get(33).path);
            assertEquals(46, FPE_ProPhotoEditing.leakItems.size());
            assertEquals(server.baseUrl + "leaks/Flare.png", FPE_ProPhotoEditing.leakItems.get(45).path);
            // The font list started empty, so the one server font lands at index 0.
            assertEquals(1, TextActivity.resourceItems.size());
            assertEquals(server.baseUrl + "fonts/Serif.zip", TextActivity.resourceItems.get(0).downloadUrl);
            // Same order as versions(): filter, light effect, stickers, fonts.
            assertEquals("filters2 lightfx2 stickers2 fonts2", versions(screen));
        }
    }

    @Test
    public void failedRequestsAndBadJsonReportFalseAndKeepTheBundledEntries() throws Exception {
        try (ResourceServer server = new ResourceServer()) {
            // Each catalogue fails a different way: status 500, HTML instead of JSON, 404, and
            // flag "1" with a data object that has no entries.
            server.handlers.put("FightPhotoEditor/MainStickersApi4.json", exchange -> ResourceServer.reply(exchange, 500, "down"));
            server.handlers.put("00/MainFiltersApi.json", exchange -> ResourceServer.reply(exchange, 200, "<html>not json</html>"));
            server.handlers.put("00/MainLightLeakApi.json", exchange -> ResourceServer.reply(exchange, 404, "gone"));
            server.handlers.put("00/MainFontsApi.json", exchange -> ResourceServer.reply(exchange, 200, "{\"flag\":\"1\",\"data\":{}}"));
            Screen screen = new Screen();
            assertEquals("[filters false, fonts false, lightfx false, stickers false]", sync(screen).toString());

            assertEquals(AppConstants.stickerPackCount, FPE_ProPhotoEditing.stickerPacks.size());
            assertEquals(33, FPE_ProPhotoEditing.filterItems.size());
            assertEquals(45, FPE_ProPhotoEditing.leakItems.size());
            assertEquals(0, TextActivity.resourceItems.size());
            // No version is stored for a fetch that failed.
            assertEquals("1 1 1 1", versions(screen));
        }
    }

    @Test
    public void aFlagOtherThanOneReportsFalse() throws Exception {
        try (ResourceServer server = new ResourceServer()) {
            for (String path : new String[]{"FightPhotoEditor/MainStickersApi4.json", "00/MainFiltersApi.json", "00/MainLightLeakApi.json", "00/MainFontsApi.json"}) {
                // A well-formed reply with flag "0" counts as a failure for every catalogue.
                server.handlers.put(path, exchange -> ResourceServer.reply(exchange, 200, "{\"flag\":\"0\"}"));
            }
            assertEquals("[filters false, fonts false, lightfx false, stickers false]", sync(new Screen()).toString());
        }
    }
}

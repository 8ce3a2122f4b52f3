package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.core.shared.home.ads.AdConfig;
import app.core.shared.home.ads.AdConfigErrorListener;
import app.core.shared.home.ads.AdConfigSuccessListener;
import app.core.shared.home.ads.AdLoader;
import app.core.shared.home.ads.MoreAppsErrorListener;
import app.core.shared.home.ads.MoreAppsSuccessListener;
import app.core.shared.home.ads.adapter.TrendingAppsAdapter;
import app.listener.AdStateListener;
import app.listener.TextCallback;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_WpStatusSaver.FPE_WpActivity;

@RunWith(RobolectricTestRunner.class)
public class PromoAndStatusTest {

    /** A screen as home is for the loader and the promo lists. */
    public static class PromoScreen extends Activity implements AdStateListener, TextCallback {
        String ready = "", link;

        public void onAdClosed2() { ready += "list"; }
        public void onAdError() { ready += "new"; }
        public void onAdLoading() { ready += "trending"; }
        public void onAdReady() { ready += "first"; }
        public void onResult(String input) { link = input; }
    }

    @After
    public void reset() {
        AdConfig.serverBaseUrl = "http://127.0.0.1:8000/";
        AdConfig.cachedAdConfigs = AdConfig.cachedMoreApps = null;
        AdConfig.updateVersion = "0";
        AdConfig.paramKey = "";
        AdConfig.moreAppsEnabled = AdConfig.newAppsEnabled = AdConfig.trendingAppsEnabled = AdConfig.moreAppsListEnabled = false;
        AdConfig.versions = new ArrayList<>();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theConfigComesFromTheServerStandIn() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            File file = new File("stubs/resource-server" + exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Application context = RuntimeEnvironment.getApplication();
            AdConfig.serverBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            AdConfig.cachedAdConfigs = new ArrayList<>();
            AdLoader loader = new AdLoader(context);
            Volley.newRequestQueue(context).add(new StringRequest(loader.baseUrl + loader.apiPath + loader.apiEndpoint,
                    new AdConfigSuccessListener(loader), new AdConfigErrorListener(loader)));
            idleUntil(() -> !AdConfig.cachedAdConfigs.isEmpty());
        } finally {
            server.stop(0);
        }
        assertEquals(1, AdConfig.cachedAdConfigs.size());
        assertEquals("57", AdConfig.updateVersion);
        assertTrue(AdConfig.moreAppsEnabled && AdConfig.newAppsEnabled && AdConfig.trendingAppsEnabled && AdConfig.moreAppsListEnabled);
        assertEquals("package", AdConfig.paramKey);
        assertEquals(4, AdConfig.versions.size());
        assertEquals("1", AdConfig.versions.get(3).version);
    }

    @Test
    public void aPromoListIsCachedShownAndOpensItsLink() throws Exception {
        PromoScreen screen = Robolectric.buildActivity(PromoScreen.class).setup().get();
        AdLoader loader = new AdLoader(screen);
        loader.adStateListener = screen;
        AdConfig.cachedMoreApps = new ArrayList<>();

        // the hidden URL cannot be decoded: home posts to "00", which fails and tells no one
        Volley.newRequestQueue(screen).add(new JsonObjectRequest(1, "00", new JSONObject(),
                new MoreAppsSuccessListener(loader), new MoreAppsErrorListener(loader) {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        super.onErrorResponse(error);
                        screen.ready = "failed";
                    }
                }));
        idleUntil(() -> !screen.ready.isEmpty());
        assertEquals("failed", screen.ready);
        assertTrue(AdConfig.cachedMoreApps.isEmpty());

        screen.ready = "";
        new MoreAppsSuccessListener(loader).onResponse(new JSONObject(
                "{\"data\":[{\"name\":\"Pics\",\"icon\":\"\",\"link\":\"https://example.org/pics\"}]}"));
        assertEquals("first", screen.ready);
        assertEquals(1, AdConfig.cachedMoreApps.size());

        TrendingAppsAdapter adapter = new TrendingAppsAdapter(screen, AdConfig.cachedMoreApps);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder((TrendingAppsAdapter.AppHolder) holder, 0);
        assertEquals("Pics", ((TrendingAppsAdapter.AppHolder) holder).name.getText().toString());
        holder.itemView.performClick();
        assertEquals("https://example.org/pics", screen.link);
    }

    @Test
    public void theStatusSaverListsStatusPicturesAndSavesATappedOne() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        File old = write(new File(storage, FPE_WpActivity.STATUS_FOLDERS[0]), "old.jpg", 1000);
        File recent = write(new File(storage, FPE_WpActivity.STATUS_FOLDERS[1]), "recent.png", 2000);
        write(recent.getParentFile(), "clip.mp4", 3000);

        FPE_WpActivity activity = Robolectric.buildActivity(FPE_WpActivity.class).setup().get();
        assertEquals(View.GONE, activity.noStatusText.getVisibility());
        assertEquals(2, activity.statusRecycler.getAdapter().getItemCount());
        assertEquals(recent, activity.statusFiles.get(0));
        assertEquals(old, activity.statusFiles.get(1));

        shadowOf(Looper.getMainLooper()).idle();
        activity.statusRecycler.getLayoutManager().findViewByPosition(0).performClick();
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

    static File write(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), name.getBytes());
        file.setLastModified(modified);
        return file;
    }
}

package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    /** The editor and the font store download a pack like this: the file lands, reported on the main thread. */
    @Test
    public void downloadDeliversFileProgressAndCompletionOnTheMainThread() throws Exception {
        try (ResourceServer server = new ResourceServer()) {
            File dir = new File(Environment.getExternalStorageDirectory(), "app/.fonts/Serif");
            List<String> events = new ArrayList<>();
            List<Progress> progress = new ArrayList<>();
            PRDownloader.download(server.baseUrl + "fonts/Serif.zip", dir.getPath(), ".zip").build()
                    .setOnStartOrResumeListener(() -> events.add("start " + onMainThread()))
                    .setOnProgressListener(p -> {
                        progress.add(p);
                        assertTrue(onMainThread());
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            events.add("complete " + onMainThread());
                        }

                        @Override
                        public void onError(Error error) {
                            events.add("error");
                        }
                    });
            assertTrue(ResourceServer.idleUntil(() -> events.size() == 2));

            assertEquals("[start true, complete true]", events.toString());
            byte[] served = Files.readAllBytes(new File("stubs/resource-server/fonts/Serif.zip").toPath());
            assertArrayEquals(served, Files.readAllBytes(new File(dir, ".zip").toPath()));
            Progress last = progress.get(progress.size() - 1);
            assertEquals(served.length, last.currentBytes);
            assertEquals(served.length, last.totalBytes);
            assertTrue(progress.size() > 1);
        }
    }

    private static boolean onMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}

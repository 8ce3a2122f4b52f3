/*
 * Robolectric harness that starts the app's launcher activity as a home screen would and renders
 * its window to a PNG. launch reads the launcher class from the manifest's launch intent, runs it
 * through setup, then advances the main looper in steps so delayed startup work runs. screenshot
 * then draws the settled decor view with native graphics at the 360x640 dp mdpi size set by
 * @Config. Both helpers are static so other tests can reuse them.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a launcher would, lets it settle, and writes a PNG of its screen. Run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false (the normal test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        File png = screenshot(activity, "app-start.png");
        // The printed path is how a caller finds the written file.
        System.out.println("App started: " + activity.getClass().getName() + ", screen written to " + png.getAbsolutePath());
    }

    /** Starts the manifest's launcher activity and lets its startup work (timers, network answers) run. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no launcher activity in the manifest this intent is null and the next line throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the window has been laid
        // out before any drawing.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Thirty rounds of a 20 ms real sleep, giving background threads time to post their
        // results, then 100 ms of looper time: about 0.6 s real and 3 s simulated in all.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }

    public static File screenshot(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The size comes from the layout done in setup; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the default target/screenshots.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}

/*
 * Test helper that empties FileProvider's static root cache, so each test's storage folders are
 * resolved afresh.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps its roots in a static cache for the life of the process, while Robolectric gives
 * every test a new external-storage folder: tests that share files drop the cache first.
 */
public final class FileProviderCache {
    public static void clear() throws ReflectiveOperationException {
        // sCache is a private static field, so it is read by reflection with a null instance.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}

/*
 * Replaces AssetManager's native listing on SDK 35 so that a folder lists only its direct
 * children: names such as pack1/s1.png collapse to pack1. It takes ShadowArscAssetManager10's
 * listing and passes null through unchanged.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Host-side fix of Robolectric's asset listing (registered in robolectric.properties). Robolectric
 * lists the files of sub-folders too ("pack1/s1.png") where a device lists the sub-folders
 * themselves ("pack1"); the editor builds its sticker packs from that listing.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowAssetFolders extends ShadowArscAssetManager14 {

    /**
     * A LinkedHashSet keeps the first-seen order and lists a folder once even when it holds
     * several files; names without '/' pass through as they are.
     */
    @Implementation(minSdk = 35)
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] all = ShadowArscAssetManager10.nativeList(ptr, path);
        if (all == null) {
            return null;
        }
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (String name : all) {
            names.add(name.contains("/") ? name.substring(0, name.indexOf('/')) : name);
        }
        return names.toArray(new String[0]);
    }
}

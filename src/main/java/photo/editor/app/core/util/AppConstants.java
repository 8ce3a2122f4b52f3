package photo.editor.app.core.util;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

/** Values the screens hand to each other. */
public final class AppConstants {

    /** Feature chosen on the home screen: 5 status saver, 6 collage, others a single picture. */
    public static int selectedMode;
    /** selectedMode of Photo Frame; Photo Editor, InstaPic and Scrapbook (2-4) open the editor. */
    public static final int MODE_PHOTO_FRAME = 1;
    /** The picture handed to the editor, the crop screen and back. */
    public static Bitmap pickedBitmap;
    public static String pickedImagePath;
    public static Uri pickedUri;
    public static boolean cropRequested;
    public static int resumeState;
    /** The picture handed to the frame screen. */
    public static Bitmap mainImageBitmap;
    /** The last saved image, shown by the save screen and the viewer. */
    public static String savedImagePath;
    public static ArrayList<String> savedImagePaths;
    public static boolean flag;
    /** Number of sticker packs bundled in assets/stickers2. */
    public static int stickerPackCount = 6;
    /** Number of fonts in assets/fonts, set by the text screen's font list. */
    public static int assetFontCount;

    private AppConstants() {
    }
}

/*
 * Plain record that StickerView reads in setComponentInfo and writes back in getComponentInfo. x,
 * y, width and height give the unturned box, and rotation turns it about its centre.
 */
package photo.editor.app.core.widget.sticker.view;

import android.graphics.Bitmap;

/** Where a sticker sits in its container (pixels, degrees) and what it shows. */
public class StickerInfo {
    public int x, y, width, height;
    public float rotation;
    /** Shown when set; otherwise the image at filePath (a file path or a file:///android_asset/ URL). */
    public Bitmap bitmap;
    public String filePath;
    /** "STICKER", "STICKER2" (pack sticker) or "STICKER3" (picked image). */
    public String type;
}

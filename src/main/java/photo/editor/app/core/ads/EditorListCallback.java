/*
 * Implemented by the editor screen. The filter, light-FX and sticker adapters cast their context
 * to this type, so that context must implement it or a tap throws ClassCastException.
 */
package photo.editor.app.core.ads;

/** What the editor's filter, light-FX and sticker lists tell the editor (their context). */
public interface EditorListCallback {
    void addStickerView(int position);

    void onLeakSelected(int position);

    void onFilterSelected(int position);

    void onStickerPackSelected(int position);

    void onPageChanged(int index);

    void onDownloadProgress(int progress);
}

/*
 * Lets the collection list drive its screen's progress and empty views without knowing the
 * screen's type.
 */
package app.editor.photo.core.listeners;

/** The collection screen, told by its list when loading starts or ends and when it has no images. */
public interface CollectionStateListener {
    void onLoadingChanged(boolean loading);

    void showEmptyState();
}

/*
 * Implemented by the activity that hosts FrameAdapter, which casts its context to this type.
 */
package app.editor.photo.core.listeners;

/** Told by FrameAdapter which frame of the strip was tapped. */
public interface FrameClickListener {

    void onFrameSelected(int position);
}

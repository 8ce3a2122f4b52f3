package editor.shared.collage.kit.background.adapter;

/**
 * The marker of the collage's background-picture list (the "blur" panel). The screen clears it
 * when a colour or pattern is picked; no list is built for that panel.
 */
public class BackgroundAdapter {
    /** The marked item, -1 for none. */
    public static int selectedPosition = -1;
}

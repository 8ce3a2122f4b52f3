/*
 * Implemented by the context given to the colour and pattern adapters, which cast that context to
 * this type on each tap.
 */
package editor.shared.collage.kit.background;

/** What the collage screen's background lists report: a picked item, pattern or colour. */
public interface BackgroundSelectListener {
    void onItemSelected(int position);

    void onPatternSelected(int position);

    void onColorSelected(int position);
}

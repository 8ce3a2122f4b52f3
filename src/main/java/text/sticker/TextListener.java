/*
 * Positions are indexes into the array or list the calling adapter holds, which the implementer
 * maps back to a font, colour or pattern.
 */
package text.sticker;

/** What the text screen's font, colour and pattern lists tell the text screen (their context). */
public interface TextListener {
    void onFontSelected(int position);

    void onTextColorSelected(int position);

    void onShadowColorSelected(int position);

    void onBackgroundColorSelected(int position);

    void onPatternSelected(int position);
}

/*
 * Plain data holder passed from the text screen to TextStickerView; it has no behaviour, and the
 * sticker view and its setters read and write these public fields directly.
 */
package photo.editor.app.core.widget.text;

/**
 * A text sticker as the text screen returns it: box (pixels, degrees), text, font (asset path or
 * file path), colours, text alpha 0-100, background alpha 0-255, shadow radius and the background
 * pattern name ("0" for none, else a drawable name such as "ptn3").
 */
public class TextInfo {
    public int x, y, width, height, textColor, textAlpha, shadowColor, shadowProgress, bgColor, bgAlpha, fontPosition;
    public String text, fontName, bgDrawable;
    public float rotation;
}

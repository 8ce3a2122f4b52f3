/*
 * Turns a TextInfo into a drawn sticker. setTextInfo loads the typeface and the pattern bitmap
 * once and places the box. drawContent, which overrides StickerView's, repaints from that same
 * TextInfo every time. The colour and alpha setters write straight into the TextInfo and
 * invalidate, so the object the caller passed in reflects every edit. setTextInfo must run before
 * any getter, setter or draw.
 */
package photo.editor.app.core.widget.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import java.io.File;

import photo.editor.app.core.widget.sticker.view.StickerView;

/**
 * A text sticker: moved, scaled, turned, selected and deleted like a picture sticker. It draws
 * its TextInfo: the background (a tiled pattern or a colour, with the background alpha 0-255),
 * then the text on one line in its font, colour, text alpha (0-100) and shadow, as large as the
 * box allows.
 */
public class TextStickerView extends StickerView {
    public TextInfo textInfo;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap pattern;

    public TextStickerView(Context context) {
        super(context);
    }

    /**
     * Any RuntimeException from the font lookup, such as a missing asset or an unreadable file,
     * leaves Typeface.DEFAULT; an empty fontName also keeps the default.
     */
    public void setTextInfo(TextInfo info) {
        textInfo = info;
        Typeface typeface = Typeface.DEFAULT;
        try {
            // a downloaded font is a file path, a bundled one an asset path such as fonts/x.ttf
            if (new File(info.fontName).exists()) {
                typeface = Typeface.createFromFile(info.fontName);
            } else if (info.fontName.length() > 0) {
                typeface = Typeface.createFromAsset(getContext().getAssets(), info.fontName);
            }
        } catch (RuntimeException e) {
        }
        textPaint.setTypeface(typeface);
        // Pattern "0" means none. A name with no matching drawable resource yields id 0 from
        // getIdentifier, so pattern stays null and only the colour background can be drawn.
        int patternId = "0".equals(info.bgDrawable) ? 0 : getResources().getIdentifier(info.bgDrawable, "drawable", getContext().getPackageName());
        pattern = patternId == 0 ? null : BitmapFactory.decodeResource(getResources(), patternId);
        setBox(info.x, info.y, info.width, info.height, info.rotation);
    }

    public int getTextColor() {
        return textInfo.textColor;
    }

    public void setTextColor(int color) {
        textInfo.textColor = color;
        invalidate();
    }

    public int getTextAlpha() {
        return textInfo.textAlpha;
    }

    public void setTextAlpha(int alpha) {
        textInfo.textAlpha = alpha;
        invalidate();
    }

    public int getBgColor() {
        return textInfo.bgColor;
    }

    /** Another colour than the current one replaces the pattern. */
    public void setBgColor(int color) {
        if (color != textInfo.bgColor) {
            textInfo.bgColor = color;
            textInfo.bgDrawable = "0";
            pattern = null;
        }
        // Invalidates even when the colour is unchanged; picking the current colour again keeps
        // the pattern.
        invalidate();
    }

    public int getBgAlpha() {
        return textInfo.bgAlpha;
    }

    public void setBgAlpha(int alpha) {
        textInfo.bgAlpha = alpha;
        invalidate();
    }

    @Override
    public void drawContent(Canvas canvas) {
        // With no pattern and a bgColor of 0 (fully transparent), no background is drawn at all.
        if (pattern != null || textInfo.bgColor != 0) {
            bgPaint.setShader(pattern == null ? null : new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            // setColor also resets the alpha, so it must come before setAlpha. With a pattern the
            // colour is opaque black and bgAlpha alone fades the tiled bitmap; for example, 128
            // draws it about half transparent.
            bgPaint.setColor(pattern == null ? textInfo.bgColor : Color.BLACK);
            bgPaint.setAlpha(textInfo.bgAlpha);
            canvas.drawRect(box, bgPaint);
        }
        // Text size is fitted by measuring at size 100 and scaling. A 300 by 100 box gives pad 10;
        // text 400 wide at size 100 gives 100*280/400 = 70, which is below the height limit of 80,
        // so the size is 70. Empty text measures 0 and falls to size 1, and max keeps the size at
        // least 1 when the box is smaller than its padding.
        float pad = box.height() / 10;
        textPaint.setTextSize(100);
        float width = textPaint.measureText(textInfo.text);
        textPaint.setTextSize(Math.max(1, Math.min(box.height() - 2 * pad, width == 0 ? 1 : 100 * (box.width() - 2 * pad) / width)));
        textPaint.setColor(textInfo.textColor);
        // Maps 0-100 onto 0-255: 50 gives 127, and values above 100 are capped at 255.
        textPaint.setAlpha(Math.min(255, textInfo.textAlpha * 255 / 100));
        // shadowProgress is the blur radius with no offset, so a value of 0 removes the shadow.
        textPaint.setShadowLayer(textInfo.shadowProgress, 0, 0, textInfo.shadowColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so shifting the baseline by half of ascent plus descent centres the
        // glyphs vertically on the box centre.
        canvas.drawText(textInfo.text, box.centerX(), box.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    /** Every method has an empty body of its own, so a caller overrides only what it needs. */
    public interface TextTouchListener extends StickerTouchListener {
        @Override
        default void onTouchDown(View view) {
        }

        @Override
        default void onDeleted() {
        }

        @Override
        default void onTouchUp(View view) {
        }

        @Override
        default void onTouchMove(View view) {
        }

        @Override
        default void onTagClick(View view, String tag) {
        }
    }
}

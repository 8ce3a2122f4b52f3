/*
 * Re-fits the text size whenever the text or the view's size changes, since both paths call
 * fitText. fitText measures the text in StaticLayouts of falling size, using a copy of the view's
 * paint, and applies the first size that fits.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText whose text size shrinks, down to 8sp, until the whole text fits its box, and grows
 * back up to the size of its layout as text is removed.
 */
public class AutoFitEditText extends AppCompatEditText {
    public float maxTextSize;
    public float minTextSize;

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from the XML or theme becomes the ceiling that fitText counts down from, and
        // the size it grows back to.
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    /** Takes the largest size, in whole pixels, at which the wrapped text fits the box. */
    public void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // nothing to fit before the first layout (the constructor sets the text before the sizes)
        if (width <= 0 || height <= 0 || maxTextSize == 0) {
            return;
        }
        // A copy, so the trial sizes never touch the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // Steps down one pixel at a time, building a layout at each size until one is no taller
        // than the box. If none fits, the loop stops at the first size at or below the minimum,
        // and that size is used even though the text is still too tall.
        for (; size > minTextSize; size--) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            if (layout.getHeight() <= height) {
                break;
            }
        }
        // An unchanged size is skipped, since setTextSize asks for a new layout and redraw on
        // every keystroke.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}

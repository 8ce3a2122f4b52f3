// Stands in for uz.shift.colorpicker.LineColorPicker of the line colour picker library (not served).
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of equal colour cells; the selected one is drawn taller than the others. A touch on a
 * cell, or setSelectedColor with a colour of the row, selects it and tells the listener when the
 * selection changes. Colours not in the row are ignored.
 */
public class LineColorPicker extends View {
    private final Paint paint = new Paint();
    private int[] colors = {};
    private int selectedColor;
    private boolean colorSelected;
    private OnColorChangedListener listener;

    public LineColorPicker(Context context) {
        this(context, null);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        colorSelected = false;
        invalidate();
    }

    public void setSelectedColor(int color) {
        boolean inRow = false;
        for (int c : colors) {
            inRow |= c == color;
        }
        if (inRow && (!colorSelected || selectedColor != color)) {
            selectedColor = color;
            colorSelected = true;
            invalidate();
            if (listener != null) {
                listener.onColorChanged(color);
            }
        }
    }

    public void setSelectedColorPosition(int position) {
        setSelectedColor(colors[position]);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / Math.max(1, colors.length);
        float inset = getHeight() / 5f;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            boolean selected = colorSelected && colors[i] == selectedColor;
            canvas.drawRect(i * cell, selected ? 0 : inset, (i + 1) * cell, selected ? getHeight() : getHeight() - inset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length > 0 && event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
            int cell = (int) (event.getX() * colors.length / Math.max(1, getWidth()));
            setSelectedColor(colors[Math.max(0, Math.min(colors.length - 1, cell))]);
        }
        return true;
    }
}

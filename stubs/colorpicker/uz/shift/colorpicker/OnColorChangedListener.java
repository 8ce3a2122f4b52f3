// Stands in for uz.shift.colorpicker.OnColorChangedListener of the line colour picker library (not served).
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}

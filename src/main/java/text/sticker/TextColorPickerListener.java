/*
 * Holds the one colour dialog that the three picker buttons share: showPicker builds it, and each
 * button supplies the listener that applies a pick to its own target.
 */
package text.sticker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview.TextActivity;
import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

/** The text colour tab's picker button: any hue, white or black, as the text colour. */
public class TextColorPickerListener implements View.OnClickListener {
    public final TextActivity activity;

    public TextColorPickerListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        showPicker(activity, color -> activity.applyColor(color, 1));
    }

    /** A dialog with a line of 36 hues, white and black; each pick goes to the listener. */
    public static void showPicker(Context context, OnColorChangedListener listener) {
        int[] colors = new int[38];
        // Hues step by 10 degrees at full saturation and brightness: i = 0 is red at 0 degrees, i
        // = 12 is green at 120, and i = 35 ends at 350.
        for (int i = 0; i < 36; i++) {
            colors[i] = Color.HSVToColor(new float[]{i * 10, 1, 1});
        }
        colors[36] = Color.WHITE;
        colors[37] = Color.BLACK;
        LineColorPicker picker = new LineColorPicker(context);
        picker.setColors(colors);
        // 48 dp in pixels; with density 2 the line is at least 96 pixels high.
        picker.setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        picker.setOnColorChangedListener(listener);
        // Each pick is applied as it happens through the listener. OK only dismisses the dialog,
        // and there is no cancel button to undo a pick.
        new AlertDialog.Builder(context).setTitle("Pick a colour").setView(picker).setPositiveButton("OK", null).show();
    }
}

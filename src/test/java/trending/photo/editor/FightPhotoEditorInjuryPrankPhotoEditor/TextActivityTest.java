/*
 * Robolectric tests for TextActivity, which edits a text sticker and returns its style in a result
 * bundle. open builds the intent with every extra the screen reads and lets 400 ms of main-looper
 * time pass. Tests then act through views, the screen's public callbacks and onActivityResult, and
 * read the result from the shadow activity or from buildResultBundle. FontAdapter.selectedPosition
 * and TextActivity.fontItems are static.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import photo.editor.app.core.util.AppConstants;
import text.sticker.adapter.FontAdapter;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview.TextActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ResourceApiData.ResourceDownload;
import uz.shift.colorpicker.LineColorPicker;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    /**
     * selectedPosition is static, so without this reset a font chosen in one test would stay
     * selected in the next.
     */
    @After
    public void reset() {
        // as the screen's onDestroy does
        FontAdapter.selectedPosition = 0;
    }

    /** Opens the text screen with the extras the editor's "Text" button puts. */
    static TextActivity open() {
        Bundle extras = new Bundle();
        // X and Y are expected back unchanged in the result; the first test checks that X is still
        // 40.
        extras.putInt("X", 40);
        extras.putInt("Y", 60);
        extras.putString("text", "");
        extras.putString("fontName", "");
        extras.putInt("tColor", -1);
        extras.putInt("tAlpha", 100);
        extras.putInt("shadowColor", Color.BLACK);
        extras.putInt("shadowProg", 5);
        extras.putString("bgDrawable", "0");
        extras.putInt("bgColor", 0);
        extras.putInt("bgAlpha", 0);
        extras.putFloat("rotation", 0f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class).putExtras(extras);
        TextActivity activity = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        // Lets 400 ms of looper time pass so that delayed work posted during setup has run before
        // the test acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return activity;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void typedTextWithItsStyleGoesBackToTheEditor() {
        TextActivity activity = open();
        // At first only the bundled DejaVuSans font is listed, so the asset font count is 1.
        assertEquals("fonts/DejaVuSans.ttf", TextActivity.fontItems.get(0).key);
        assertEquals(1, AppConstants.assetFontCount);
        assertEquals(View.VISIBLE, activity.hintText.getVisibility());
        // Typing hides the hint. In the result the text is trimmed and its newline becomes a
        // space: "  Hi\nthere " turns into "Hi there".
        activity.editText.setText("  Hi\nthere ");
        assertEquals(View.GONE, activity.hintText.getVisibility());
        // Colour index 2 comes back as colors[2]. Pattern index 3 comes back as bgDrawable "ptn3"
        // with bgColor 0, so choosing a pattern clears the background colour. Extras left
        // unchanged, such as tAlpha 100, shadowProg 5 and X 40, pass straight through.
        activity.onTextColorSelected(2);
        activity.onPatternSelected(3);
        click(activity, R.id.btn_ok);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        assertEquals("Hi there", result.getString("text"));
        assertEquals("fonts/DejaVuSans.ttf", result.getString("fontName"));
        assertEquals(activity.colors[2], result.getInt("tColor"));
        assertEquals("ptn3", result.getString("bgDrawable"));
        assertEquals(0, result.getInt("bgColor"));
        assertEquals(100, result.getInt("tAlpha"));
        assertEquals(5, result.getInt("shadowProg"));
        assertEquals(40, result.getInt("X"));
    }

    @Test
    public void emptyTextWarnsAndBackCancels() {
        TextActivity activity = open();
        // Whitespace-only text counts as empty: OK shows the warning toast and leaves the screen
        // open, and back then finishes it with RESULT_CANCELED.
        activity.editText.setText("   ");
        click(activity, R.id.btn_ok);
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.textlib_warn_text), ShadowToast.getTextOfLatestToast());
        click(activity, R.id.btn_back);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void theBackgroundTabKeepsItsAlphaAndNoneClearsIt() {
        TextActivity activity = open();
        // The background tab opens at alpha progress 125 even though the intent's bgAlpha is 0,
        // and a value set on the seek bar survives a switch to the font tab and back.
        click(activity, R.id.backgroundimg);
        assertEquals(View.VISIBLE, activity.backgroundLayout.getVisibility());
        assertEquals(125, activity.backgroundAlphaSeekBar.getProgress());
        activity.backgroundAlphaSeekBar.setProgress(200);
        click(activity, R.id.fontstyleimg);
        click(activity, R.id.backgroundimg);
        assertEquals(200, activity.backgroundAlphaSeekBar.getProgress());

        // A background colour shows as a ColorDrawable of colors[1]. The none button hides the
        // background image, and the result then carries bgDrawable "0" and bgColor 0.
        activity.onBackgroundColorSelected(1);
        assertEquals(activity.colors[1], ((ColorDrawable) activity.backgroundImage.getBackground()).getColor());
        click(activity, R.id.txt_bg_none);
        assertEquals(View.GONE, activity.backgroundImage.getVisibility());
        assertEquals("0", activity.buildResultBundle().getString("bgDrawable"));
        assertEquals(0, activity.buildResultBundle().getInt("bgColor"));
    }

    @Test
    public void thePickerButtonsApplyThePickedColour() {
        TextActivity activity = open();
        // Each picker button opens a dialog holding a LineColorPicker, and selecting position 0 is
        // expected to apply Color.RED. For the third button the colour becomes the background, and
        // bgDrawable is set back to "0".
        click(activity, R.id.color_picker1);
        pickFirst(ShadowDialog.getLatestDialog());
        assertEquals(Color.RED, activity.textColor);
        click(activity, R.id.color_picker3);
        pickFirst(ShadowDialog.getLatestDialog());
        assertEquals(Color.RED, activity.backgroundColor);
        assertEquals("0", activity.backgroundDrawable);
    }

    static void pickFirst(Dialog dialog) {
        // Selecting a position is expected to notify the picker's listener, and that listener
        // applies the colour to the screen.
        LineColorPicker picker = find((ViewGroup) dialog.getWindow().getDecorView());
        picker.setSelectedColorPosition(0);
    }

    /**
     * Depth-first search that returns the first LineColorPicker in child order, or null when the
     * tree holds none.
     */
    static LineColorPicker find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            LineColorPicker found = child instanceof LineColorPicker ? (LineColorPicker) child
                    : child instanceof ViewGroup ? find((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theStoreOpensAndADownloadedPackJoinsTheList() throws Exception {
        TextActivity activity = open();
        click(activity, R.id.mystorefont);
        // The store is started for a result with request code 111, the same code later passed to
        // onActivityResult.
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ResourceDownload.class.getName(), store.intent.getComponent().getClassName());
        assertEquals(111, store.requestCode);

        // a pack as the store leaves it: the archive and its list, not unpacked yet
        File pack = new File(Environment.getExternalStorageDirectory(), "PhotoEditor/.fonts/Pack");
        pack.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(pack, ".zip")))) {
            zip.putNextEntry(new ZipEntry("f.ttf"));
            zip.write(Files.readAllBytes(Paths.get("src/main/assets/fonts/DejaVuSans.ttf")));
        }
        Files.write(new File(pack, "info.json").toPath(), "[\"f.ttf\"]".getBytes());
        // The store result adds the pack's one font after the bundled one, so the list grows to 2
        // while the asset count stays 1.
        activity.onActivityResult(111, Activity.RESULT_OK, null);
        assertEquals(2, TextActivity.fontItems.size());
        assertEquals(1, AppConstants.assetFontCount);

        // Choosing the pack font unpacks f.ttf from the archive into the pack folder and selects
        // position 1; the result's fontName becomes that file's path.
        activity.onFontSelected(1);
        assertTrue(new File(pack, "f.ttf").exists());
        assertEquals(1, FontAdapter.selectedPosition);
        assertEquals(new File(pack, "f.ttf").getPath(), activity.buildResultBundle().getString("fontName"));

        // the pack is gone again: its font opens the store, and once it is back a second tap applies it
        activity.onFontSelected(0);
        Files.delete(new File(pack, ".zip").toPath());
        Files.delete(new File(pack, "f.ttf").toPath());
        // With both the archive and the font file deleted, the tap starts the store again with
        // code 111 and does not apply the font.
        activity.onFontSelected(1);
        assertEquals(111, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Restores the font file along with an empty archive and reports a store result; with
        // f.ttf already present, the tap on position 1 is expected to apply it even though the
        // archive is empty.
        Files.write(new File(pack, "f.ttf").toPath(), Files.readAllBytes(Paths.get("src/main/assets/fonts/DejaVuSans.ttf")));
        Files.write(new File(pack, ".zip").toPath(), new byte[0]);
        activity.onActivityResult(111, Activity.RESULT_OK, null);
        activity.onFontSelected(1);
        assertEquals(1, FontAdapter.selectedPosition);
        assertEquals(new File(pack, "f.ttf").getPath(), activity.buildResultBundle().getString("fontName"));

        // the text opened again with what it returned keeps its font
        activity.editText.setText("Hi");
        // Reopens with the returned bundle as extras. selectedPosition is reset by hand because
        // the first activity was never destroyed, so the reopened screen must find the pack font
        // from the fontName path alone.
        Intent again = new Intent(activity, TextActivity.class).putExtras(activity.buildResultBundle());
        FontAdapter.selectedPosition = 0; // as the closed screen's onDestroy does
        TextActivity reopened = Robolectric.buildActivity(TextActivity.class, again).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(new File(pack, "f.ttf").getPath(), reopened.buildResultBundle().getString("fontName"));
    }
}

/*
 * Robolectric tests with native graphics for the sticker, text-sticker and list-adapter widgets.
 * container measures widgets into a 400x400 FrameLayout, draw renders that into a bitmap for pixel
 * checks, and touch sends events straight to a view. ListHost and Recorder log callbacks as
 * strings so a test can compare their order and positions. packSticker builds a 100x100 sticker at
 * (100,100) from the first bundled pack, so its box spans 100–200 on both axes.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

import font.download.model.KeyValuePair;
import font.download.model.StickerItem;
import photo.editor.app.core.adapter.StickerAdapter;
import photo.editor.app.core.adapter.StickerListAdapter;
import photo.editor.app.core.util.AppConstants;
import photo.editor.app.core.widget.sticker.view.StickerInfo;
import photo.editor.app.core.widget.sticker.view.StickerView;
import photo.editor.app.core.widget.text.TextInfo;
import photo.editor.app.core.widget.text.TextStickerView;
import text.sticker.TextListener;
import text.sticker.adapter.ColorAdapter;
import text.sticker.adapter.ColorGridAdapter;
import text.sticker.adapter.ColorSwatchAdapter;
import text.sticker.adapter.FontAdapter;
import text.sticker.adapter.PatternAdapter;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview.AutoFitEditText;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextWidgetsTest {

    /** A screen that records what its lists report, as the editor and the text screen do. */
    public static class ListHost extends Activity implements photo.editor.app.core.ads.EditorListCallback, TextListener {
        /**
         * Only the sticker, pack, font, colour and pattern callbacks are logged; the leak, filter,
         * page and download callbacks are accepted and ignored.
         */
        final ArrayList<String> calls = new ArrayList<>();

        public void addStickerView(int p) { calls.add("sticker " + p); }
        public void onStickerPackSelected(int p) { calls.add("pack " + p); }
        public void onLeakSelected(int p) { }
        public void onFilterSelected(int p) { }
        public void onPageChanged(int p) { }
        public void onDownloadProgress(int p) { }
        public void onFontSelected(int p) { calls.add("font " + p); }
        public void onTextColorSelected(int p) { calls.add("text " + p); }
        public void onShadowColorSelected(int p) { calls.add("shadow " + p); }
        public void onBackgroundColorSelected(int p) { calls.add("bg " + p); }
        public void onPatternSelected(int p) { calls.add("pattern " + p); }
    }

    static class Recorder implements StickerView.StickerTouchListener {
        final ArrayList<String> events = new ArrayList<>();

        public void onTouchDown(View v) { events.add("down"); }
        public void onDeleted() { events.add("deleted"); }
        public void onTouchUp(View v) { events.add("up"); }
        public void onTouchMove(View v) { events.add("move"); }
        public void onTagClick(View v, String tag) { events.add("tag " + tag); }
    }

    static boolean touch(View v, int action, float x, float y) {
        // Uses down and event time 0 and meta state 0. The return value says whether the view took
        // the event; for ACTION_DOWN that decides whether the rest of the gesture reaches it.
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static FrameLayout container(View... children) {
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        for (View child : children) {
            frame.addView(child);
        }
        // Both specs are EXACTLY 400, so the frame gets a fixed size without a window. Children
        // added without params fill it, because FrameLayout's default params match the parent.
        frame.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 400, 400);
        return frame;
    }

    static Bitmap draw(View view) {
        // An ARGB_8888 bitmap starts fully transparent, so any pixel the view does not paint reads
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static StickerView packSticker() {
        StickerInfo info = new StickerInfo();
        info.x = 100;
        info.y = 100;
        info.width = 100;
        info.height = 100;
        info.filePath = "file:///android_asset/stickers2/pack1/s1.png";
        info.type = "STICKER2";
        StickerView sticker = new StickerView(RuntimeEnvironment.getApplication());
        sticker.setComponentInfo(info);
        return sticker;
    }

    @Test
    public void theBundledPacksAndFontAreThere() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Depends on ShadowAssetFolders. Without it the listing would return each pack's files
        // rather than one name per pack, and the count would not match
        // AppConstants.stickerPackCount.
        String[] packs = context.getAssets().list("stickers2");
        assertEquals(AppConstants.stickerPackCount, packs.length);
        for (String pack : packs) {
            assertTrue(pack, context.getAssets().list("stickers2/" + pack).length > 0);
        }
        assertTrue(context.getAssets().list("fonts").length > 0);
    }

    @Test
    public void aStickerIsDraggedSelectedAndDeletedFromItsCorner() {
        StickerView sticker = packSticker();
        View below = new View(RuntimeEnvironment.getApplication());
        below.setClickable(true);
        FrameLayout frame = container(below, sticker);
        Recorder recorder = new Recorder();
        sticker.touchListener = recorder;
        // the pack image is drawn in its box, nothing outside it
        assertEquals(0xFFE53935, draw(frame).getPixel(150, 150));
        assertEquals(0, draw(frame).getPixel(50, 50));

        // a touch outside the box goes on to the view below
        assertFalse(sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0)));

        // Worked drag: down at (150,150) and a move to (170,180) shift the sticker by (20,30), so
        // its info goes from (100,100) to (120,130). The recorder sees down, move and up in that
        // order.
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, 150, 150));
        touch(sticker, MotionEvent.ACTION_MOVE, 170, 180);
        touch(sticker, MotionEvent.ACTION_UP, 170, 180);
        assertEquals(Arrays.asList("down", "move", "up"), recorder.events);
        assertEquals(120, sticker.getComponentInfo().x);
        assertEquals(130, sticker.getComponentInfo().y);

        // not selected: no handles, the corner only grabs the sticker
        assertNotEquals(Color.RED, draw(frame).getPixel(111, 130));
        // While unselected, a tap at (121,131), just inside that corner, only grabs the sticker,
        // so it stays the frame's second child.
        touch(sticker, MotionEvent.ACTION_DOWN, 121, 131);
        touch(sticker, MotionEvent.ACTION_UP, 121, 131);
        assertEquals(sticker, frame.getChildAt(1));

        // With the border shown, the corner handle is drawn in Color.RED. The same DOWN now
        // removes the sticker from its parent and reports only "deleted", with no "down".
        sticker.setBorderVisibility(true);
        assertEquals(Color.RED, draw(frame).getPixel(111, 130));
        recorder.events.clear();
        touch(sticker, MotionEvent.ACTION_DOWN, 121, 131);
        assertEquals(1, frame.getChildCount());
        assertEquals(Arrays.asList("deleted"), recorder.events);
    }

    @Test
    public void theOtherCornerScalesAndTurns() {
        StickerView sticker = packSticker();
        container(sticker);
        sticker.setBorderVisibility(true);
        // (200,200) is the bottom-right corner of the selected box. Dragging it to (250,250) is
        // expected to double the width to 200 and move x to 50, which keeps the centre at 150. The
        // next move to (50,250) turns the corner vector from (100,100) to (−100,100) around that
        // centre: the rotation is 90 and the size stays 200.
        touch(sticker, MotionEvent.ACTION_DOWN, 200, 200);
        touch(sticker, MotionEvent.ACTION_MOVE, 250, 250);
        assertEquals(200, sticker.getComponentInfo().width);
        assertEquals(50, sticker.getComponentInfo().x);
        touch(sticker, MotionEvent.ACTION_MOVE, 50, 250);
        assertEquals(90f, sticker.getComponentInfo().rotation, 0.01f);
        assertEquals(200, sticker.getComponentInfo().height);
    }

    @Test
    public void tintAlphaAndHueChangeTheSticker() {
        StickerView sticker = packSticker();
        FrameLayout frame = container(sticker);
        // A colour filter turns the pixel into the filter colour. A hue progress of 120 must give
        // a pixel that is neither the tint nor the original. Hue 0 with filter 0 brings back the
        // original pixel, and alpha progress 0 makes it fully transparent.
        sticker.setStickerColorFilter(Color.BLUE);
        assertEquals(Color.BLUE, draw(frame).getPixel(150, 150));
        sticker.setHueProg(120);
        int turned = draw(frame).getPixel(150, 150);
        assertNotEquals(Color.BLUE, turned);
        assertNotEquals(0xFFE53935, turned);
        sticker.setHueProg(0);
        sticker.setStickerColorFilter(0);
        assertEquals(0xFFE53935, draw(frame).getPixel(150, 150));
        sticker.setAlphaProg(0);
        assertEquals(0, draw(frame).getPixel(150, 150));
    }

    @Test
    public void aTextStickerDrawsItsTextInfo() throws Exception {
        TextInfo info = new TextInfo();
        info.x = 100;
        info.y = 100;
        info.width = 200;
        info.height = 100;
        info.text = "WW";
        // Only pixels equal to opaque Color.RED are counted below, so textAlpha 100 has to draw
        // the text fully opaque; bgDrawable "0" with bgColor BLUE is expected to paint a plain
        // colour background.
        info.fontName = "fonts/" + RuntimeEnvironment.getApplication().getAssets().list("fonts")[0];
        info.textColor = Color.RED;
        info.textAlpha = 100;
        info.bgColor = Color.BLUE;
        info.bgAlpha = 255;
        info.bgDrawable = "0";
        TextStickerView text = new TextStickerView(RuntimeEnvironment.getApplication());
        text.setTextInfo(info);
        // the editor's listener has no methods of its own
        text.touchListener = new TextStickerView.TextTouchListener() {
        };
        FrameLayout frame = container(text);
        Bitmap shown = draw(frame);
        // (102,102) is just inside the 200x100 box at (100,100) and shows the background; (98,98)
        // is outside it and transparent. More than 10 exact-red pixels along y=150 proves glyphs
        // were drawn without depending on font metrics.
        assertEquals(Color.BLUE, shown.getPixel(102, 102));
        assertEquals(0, shown.getPixel(98, 98));
        int red = 0;
        for (int x = 100; x < 300; x++) {
            red += shown.getPixel(x, 150) == Color.RED ? 1 : 0;
        }
        assertTrue(red > 10);

        // Background alpha 0 clears that pixel. After alpha goes back to 255, the pattern "ptn0"
        // with bgColor 0 paints the pixel 0xFFF8BBD0.
        text.setBgAlpha(0);
        assertEquals(0, draw(frame).getPixel(102, 102));
        text.setBgAlpha(255);
        info.bgDrawable = "ptn0";
        info.bgColor = 0;
        text.setTextInfo(info);
        assertEquals(0xFFF8BBD0, draw(frame).getPixel(102, 102));
        // choosing the same background colour again keeps the pattern; another one replaces it
        text.setBgColor(0);
        assertEquals(0xFFF8BBD0, draw(frame).getPixel(102, 102));
        text.setBgColor(Color.GREEN);
        assertEquals(Color.GREEN, draw(frame).getPixel(102, 102));
    }

    @Test
    public void theTextBoxShrinksLongTextAndGrowsBack() {
        // Inflates the real text-screen layout under the app theme so the AutoFitEditText starts
        // at its configured size. The 300x120 measure and layout give it a box before any text is
        // set.
        View screen = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.activity_text, null);
        AutoFitEditText edit = (AutoFitEditText) screen.findViewById(R.id.auto_fit_edit_text);
        float full = edit.getTextSize();
        edit.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        edit.layout(0, 0, 300, 120);
        edit.setText("Hi");
        assertEquals(full, edit.getTextSize(), 0.01);
        edit.setText("a much longer text that cannot fit the box at the first size at all");
        // Long text must shrink the size below 80% of the starting size. Short text must then
        // bring it back to exactly the starting size, so the shrinking is undone as well as
        // applied.
        assertTrue(edit.getTextSize() < full * 0.8);
        edit.setText("Hi");
        assertEquals(full, edit.getTextSize(), 0.01);
    }

    @Test
    public void listTapsReachTheirScreen() {
        ListHost host = Robolectric.buildActivity(ListHost.class).setup().get();
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        ArrayList<StickerItem> packs = new ArrayList<>();
        ArrayList<String> stickers = new ArrayList<>(Arrays.asList("stickers2/pack1/s1.png", "stickers2/pack1/s2.png"));
        // Pack 0 is a bundled pack with two stickers, and pack 1 has no sticker list. Row 1 of the
        // pack list reports pack 1, row 1 of pack 0's grid reports sticker 1, and a sticker
        // adapter for pack 1 has no rows.
        packs.add(new StickerItem("stickers2/pack1", null, null, stickers.get(0), stickers));
        packs.add(new StickerItem("server", "zip", "logo", "icon", null));
        tap(new StickerListAdapter(host, packs), parent, 1);
        tap(new StickerAdapter(host, 0, packs), parent, 1);
        assertEquals(0, new StickerAdapter(host, 1, packs).getItemCount());

        ArrayList<KeyValuePair> fonts = new ArrayList<>();
        fonts.add(new KeyValuePair("fonts/a.ttf", "Default"));
        fonts.add(new KeyValuePair("fonts/b.ttf", "Default"));
        // The list holds two fonts under fonts/ and one on storage. AppConstants.assetFontCount is
        // expected to become 2, and a tap on row 2 reports font 2.
        fonts.add(new KeyValuePair("/sdcard/.fonts/Default/c.ttf", "Default"));
        tap(new FontAdapter(host, fonts), parent, 2);
        assertEquals(2, AppConstants.assetFontCount);
        int[] colors = {Color.RED, Color.BLUE};
        tap(new ColorSwatchAdapter(host, colors), parent, 1);
        tap(new ColorGridAdapter(host, colors), parent, 1);
        tap(new ColorAdapter(host, colors), parent, 1);
        tap(new PatternAdapter(host, new int[] {R.drawable.ptn0, R.drawable.ptn1}), parent, 1);
        // Each tap adds one entry, so the list also checks that every adapter reaches its own
        // callback and no other one.
        assertEquals(Arrays.asList("pack 1", "sticker 1", "font 2", "text 1", "shadow 1", "bg 1", "pattern 1"), host.calls);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void tap(RecyclerView.Adapter adapter, RecyclerView parent, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }
}

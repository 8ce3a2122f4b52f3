/*
 * Exercises the sticker, picked-image, text and server-download paths of FPE_ProPhotoEditing
 * through the open, click and chain helpers of FPE_ProPhotoEditingTest. @Before gives the editor's
 * static catalogue lists new objects, so entries appended in one test do not shift the indices
 * another relies on. Each test opens its own editor and feeds results back with receiveResult. The
 * download test runs against a ResourceServer and waits with idleUntil for background work to land
 * before every check.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import photo.editor.app.core.util.AppConstants;
import photo.editor.app.core.widget.sticker.view.StickerView;
import photo.editor.app.core.widget.text.TextStickerView;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview.TextActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.ResourceServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorStickersTextAndDownloadsTest {

    @Before
    public void freshCatalogues() {
        // the editor keeps its catalogues in statics, as a process would
        FPE_ProPhotoEditing.stickerPacks = new ArrayList<>();
        FPE_ProPhotoEditing.filterItems = new ArrayList<>();
        FPE_ProPhotoEditing.leakItems = new ArrayList<>();
    }

    @Test
    public void aPackStickerIsAddedSelectedAndRecoloured() {
        FPE_ProPhotoEditing editor = FPE_ProPhotoEditingTest.open();
        FPE_ProPhotoEditingTest.click(editor, R.id.Op_sticker);
        // Tapping the sticker option shows the sticker panel.
        assertEquals(View.VISIBLE, editor.stickerPanel.getVisibility());
        // Selecting pack 2 loads that pack's stickers into the sticker adapter, so the two counts
        // must agree.
        editor.onStickerPackSelected(2);
        assertEquals(FPE_ProPhotoEditing.stickerPacks.get(2).stickers.size(), editor.stickerAdapter.getItemCount());

        // Adds sticker 0 of the selected pack; it becomes the first child, the active sticker, and
        // brings up the edit layout.
        editor.addStickerView(0);
        StickerView sticker = (StickerView) editor.stickerContainer.getChildAt(0);
        assertEquals(sticker, editor.activeSticker);
        assertEquals(View.VISIBLE, editor.stickerEditLayout.getVisibility());
        // The hue bar drives the active sticker, so 90 set on the bar reads back as 90.
        editor.stickerHueBar.setProgress(90);
        assertEquals(90, sticker.getHueProg());
    }

    @Test
    public void aPickedImageGoesThroughTheCropAndBecomesASticker() throws Exception {
        FPE_ProPhotoEditing editor = FPE_ProPhotoEditingTest.open();
        File picked = Files.createTempFile("pick", ".png").toFile();
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 333 with an image address is taken as a picked image, which goes first to
        // the square crop screen.
        editor.onActivityResult(333, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals(FPE_CropImageActivitySqurePic.class.getName(), crop.getComponent().getClassName());

        // The crop result carries no data; the editor then adds the cropped picture as a sticker
        // of type "STICKER3".
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, null);
        StickerView sticker = (StickerView) editor.stickerContainer.getChildAt(0);
        assertEquals("STICKER3", sticker.getComponentInfo().type);
    }

    @Test
    public void textFromTheTextScreenBecomesASelectedTextSticker() {
        FPE_ProPhotoEditing editor = FPE_ProPhotoEditingTest.open();
        FPE_ProPhotoEditingTest.click(editor, R.id.Op_text);
        Intent text = shadowOf(editor).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), text.getComponent().getClassName());

        // The editor reads the "text" and "tColor" extras to build the text sticker, which becomes
        // the active text view.
        shadowOf(editor).receiveResult(text, Activity.RESULT_OK, new Intent().putExtra("text", "Hello").putExtra("tColor", 0xFF00FF00));
        assertTrue(editor.stickerContainer.getChildAt(0) instanceof TextStickerView);
        assertEquals(View.VISIBLE, editor.textEditingLayout.getVisibility());
        // The clear button resets the active text to the first palette colour.
        FPE_ProPhotoEditingTest.click(editor, R.id.cleartextColorFilter);
        assertEquals(editor.textColors[0], ((TextStickerView) editor.activeTextView).getTextColor());
        // A colour picked in the palette is applied to the active text sticker at once.
        editor.textColorPicker.setSelectedColor(editor.textColors[2]);
        assertEquals(editor.textColors[2], ((TextStickerView) editor.activeTextView).getTextColor());
    }

    @Test
    public void serverPacksAndFiltersAreListedDownloadedAndUsed() throws Exception {
        try (ResourceServer server = new ResourceServer()) {
            FPE_ProPhotoEditing editor = FPE_ProPhotoEditingTest.open();
            // Waits until each catalogue has grown past its bundled count, meaning the server
            // entries were appended.
            assertTrue(ResourceServer.idleUntil(() -> FPE_ProPhotoEditing.stickerPacks.size() > AppConstants.stickerPackCount
                    && FPE_ProPhotoEditing.filterItems.size() > 33 && FPE_ProPhotoEditing.leakItems.size() > 45));

            // The first server pack sits just after the bundled packs.
            int pack = AppConstants.stickerPackCount;
            editor.onStickerPackSelected(pack);
            // A pack not yet downloaded shows the download layout instead of its stickers.
            assertEquals(View.VISIBLE, editor.stickerDownloadLayout.getVisibility());
            FPE_ProPhotoEditingTest.click(editor, R.id.downloadstickers);
            // The sticker list becomes visible once the pack has been fetched and unpacked.
            assertTrue(ResourceServer.idleUntil(() -> editor.stickerRecycler.getVisibility() == View.VISIBLE));
            assertTrue(FPE_ProPhotoEditing.stickerPacks.get(pack).stickers.size() > 0);
            editor.addStickerView(0);
            StickerView sticker = (StickerView) editor.stickerContainer.getChildAt(0);
            // The sticker is drawn from the downloaded file on disk.
            assertTrue(new File(sticker.getComponentInfo().filePath).exists());
            assertEquals(128, sticker.bitmap.getWidth()); // the pack's 128 px picture

            // Filter 33 is the first server filter; once its picture has loaded it is applied as a
            // group whose first member is a lookup filter.
            editor.onFilterSelected(33);
            assertTrue(ResourceServer.idleUntil(() -> editor.mainImageView.getFilter() instanceof GPUImageFilterGroup));
            assertTrue(((GPUImageFilterGroup) editor.mainImageView.getFilter()).getFilters().get(0) instanceof GPUImageLookupFilter);
            // Leak 45 is the first server light effect; it adds an overlay blend as the second
            // filter in the chain.
            editor.onLeakSelected(45);
            assertTrue(ResourceServer.idleUntil(() -> FPE_ProPhotoEditingTest.chain(editor).size() == 2));
            assertTrue(FPE_ProPhotoEditingTest.chain(editor).get(1) instanceof GPUImageOverlayBlendFilter);
        }
    }
}

package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.image.util.common.ImageFileUtils;
import editor.shared.collage.kit.background.BackgroundSelectListener;
import editor.shared.collage.kit.background.adapter.ColorAdapter;
import editor.shared.collage.kit.background.adapter.PatternAdapter;
import editor.shared.collage.kit.maker.layout.alternate.TypeOneAlternateLayout;
import editor.shared.collage.kit.maker.layout.alternate.TypeThreeAlternateLayout;
import editor.shared.collage.kit.maker.layout.standard.TypeOneLayout;
import editor.shared.collage.kit.maker.layout.standard.TypeSevenLayout;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CustomCollage.CollageLayout;

@RunWith(RobolectricTestRunner.class)
public class CollagePiecesTest {

    @Test
    public void createLayoutPicksTheKindAndCount() {
        assertTrue(ImageFileUtils.createLayout(0, 3, 5) instanceof TypeThreeAlternateLayout);
        assertTrue(ImageFileUtils.createLayout(0, 7, 0) instanceof TypeOneAlternateLayout);
        assertTrue(ImageFileUtils.createLayout(1, 7, 8) instanceof TypeSevenLayout);
        assertTrue(ImageFileUtils.createLayout(1, 0, 0) instanceof TypeOneLayout);
        // areas are sorted top to bottom, then left to right
        CollageLayout columns = ImageFileUtils.createLayout(1, 4, 2);
        assertEquals(0.25f, columns.getArea(1).unit[0], 0.001f);
        CollageLayout slanted = ImageFileUtils.createLayout(0, 3, 2);
        assertTrue(slanted.getArea(1).unit[1] > 0.4f && slanted.getArea(2).unit[0] > 0.4f);
    }

    /** A screen with the collage's colour and pattern lists. */
    public static class Lists extends Activity implements BackgroundSelectListener {
        final List<String> picks = new ArrayList<>();
        RecyclerView colors;
        RecyclerView patterns;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            colors = new RecyclerView(this);
            colors.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            colors.setAdapter(new ColorAdapter(this, new int[]{0xFFFF0000, 0xFF00FF00, 0xFF0000FF}));
            patterns = new RecyclerView(this);
            patterns.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            patterns.setAdapter(new PatternAdapter(this, new int[]{R.drawable.collage_border, R.drawable.collage_corner}));
            root.addView(colors, 1000, 200);
            root.addView(patterns, 1000, 200);
            setContentView(root);
        }

        @Override public void onItemSelected(int position) { picks.add("item " + position); }
        @Override public void onPatternSelected(int position) { picks.add("pattern " + position); }
        @Override public void onColorSelected(int position) { picks.add("color " + position); }
    }

    @Test
    public void aTappedSwatchIsMarkedAndReported() {
        ImageFileUtils.prepareActivity(null);
        Lists screen = Robolectric.buildActivity(Lists.class).setup().get();
        screen.colors.layout(0, 0, 1000, 200);
        screen.patterns.layout(0, 0, 1000, 200);
        screen.colors.findViewHolderForAdapterPosition(2).itemView.performClick();
        screen.patterns.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("[color 2, pattern 1]", screen.picks.toString());
        assertEquals(2, ColorAdapter.selectedPosition);
        assertEquals(1, PatternAdapter.selectedPosition);

        // the next collage screen starts with nothing marked
        ImageFileUtils.prepareActivity(null);
        assertEquals(-1, ColorAdapter.selectedPosition);
        assertEquals(-1, PatternAdapter.selectedPosition);
    }
}

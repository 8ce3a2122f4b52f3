/*
 * Checks the collage colour and pattern adapters: a tapped item reports its position through
 * BackgroundSelectListener and is recorded in its adapter's static selectedPosition.
 * ImageFileUtils.prepareActivity puts both selections back to -1. Lists is a bare activity hosting
 * two horizontal RecyclerViews, one with three colour swatches and one with two patterns. The
 * selection is static, so it is shared by every adapter instance and outlives the screen; the test
 * therefore resets it before starting and checks that a reset clears it.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import static org.junit.Assert.assertEquals;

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

@RunWith(RobolectricTestRunner.class)
public class CollagePiecesTest {

    /** A screen with the collage's colour and pattern lists. */
    public static class Lists extends Activity implements BackgroundSelectListener {
        /**
         * Records callbacks in call order as "kind position", so the order of taps shows in the
         * final string.
         */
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
            // Three opaque colours; the test taps the last, at index 2.
            colors.setAdapter(new ColorAdapter(this, new int[]{0xFFFF0000, 0xFF00FF00, 0xFF0000FF}));
            patterns = new RecyclerView(this);
            patterns.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            patterns.setAdapter(new PatternAdapter(this, new int[]{R.drawable.collage_border, R.drawable.collage_corner}));
            // Each list is 1000 by 200 pixels, wide enough that every item gets a bound view
            // holder.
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
        // Clears any selection a previous test left in the static fields.
        ImageFileUtils.prepareActivity(null);
        Lists screen = Robolectric.buildActivity(Lists.class).setup().get();
        // An explicit layout makes RecyclerView create and bind holders; without it
        // findViewHolderForAdapterPosition returns null.
        screen.colors.layout(0, 0, 1000, 200);
        screen.patterns.layout(0, 0, 1000, 200);
        screen.colors.findViewHolderForAdapterPosition(2).itemView.performClick();
        screen.patterns.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("[color 2, pattern 1]", screen.picks.toString());
        // The selections live in static fields of the adapter classes, not in the instances built
        // by Lists.
        assertEquals(2, ColorAdapter.selectedPosition);
        assertEquals(1, PatternAdapter.selectedPosition);

        // the next collage screen starts with nothing marked
        ImageFileUtils.prepareActivity(null);
        assertEquals(-1, ColorAdapter.selectedPosition);
        assertEquals(-1, PatternAdapter.selectedPosition);
    }
}

// Stand-in for the collage (puzzle) view library, which no registry serves: the one-photo slanted themes.
package editor.shared.collage.kit.maker.layout.alternate;

import app.collage.layout.free.FreeCollageLayout;

public class TypeOneAlternateLayout extends FreeCollageLayout {
    /** The corners of the one area per theme: two parallelograms, two trapezoids. */
    public static final float[][] THEMES = {
            {0.15f, 0, 1, 0, 0.85f, 1, 0, 1}, {0, 0, 0.85f, 0, 1, 1, 0.15f, 1},
            {0, 0, 1, 0, 0.85f, 1, 0.15f, 1}, {0.15f, 0, 0.85f, 0, 1, 1, 0, 1}
    };

    public TypeOneAlternateLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        addArea(THEMES[type]);
    }
}

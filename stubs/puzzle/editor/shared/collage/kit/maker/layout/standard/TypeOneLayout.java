// Stand-in for the collage (puzzle) view library, which no registry serves: the one-photo themes (one area, with margins in some).
package editor.shared.collage.kit.maker.layout.standard;

import app.collage.layout.grid.GridCollageLayout;

public class TypeOneLayout extends GridCollageLayout {
    /** One row per theme, as cutStrips takes it: {direction, weight, pieces, weight, pieces, ...}. */
    public static final int[][] THEMES = {
            {ROWS, 1, 1}, {ROWS, 1, 0, 4, 1, 1, 0}, {COLUMNS, 1, 0, 4, 1, 1, 0},
            {ROWS, 1, 0, 8, 1, 1, 0}, {COLUMNS, 1, 0, 8, 1, 1, 0}, {ROWS, 1, 0, 2, 1, 1, 0}
    };

    public TypeOneLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        cutStrips(THEMES[type]);
    }
}

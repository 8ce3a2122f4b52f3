// Stand-in for the collage (puzzle) view library, which no registry serves: the 7-photo grid themes.
package editor.shared.collage.kit.maker.layout.standard;

import app.collage.layout.grid.GridCollageLayout;

public class TypeSevenLayout extends GridCollageLayout {
    /** One row per theme, as cutStrips takes it: {direction, weight, pieces, weight, pieces, ...}. */
    public static final int[][] THEMES = {
            {ROWS, 1, 3, 1, 4}, {ROWS, 1, 4, 1, 3}, {COLUMNS, 1, 3, 1, 4}, {COLUMNS, 1, 4, 1, 3},
            {ROWS, 1, 2, 1, 3, 1, 2}, {COLUMNS, 1, 2, 1, 3, 1, 2}, {ROWS, 1, 3, 1, 1, 1, 3},
            {COLUMNS, 1, 3, 1, 1, 1, 3}, {ROWS, 1, 2, 1, 2, 1, 3}
    };

    public TypeSevenLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        cutStrips(THEMES[type]);
    }
}

// Stand-in for the collage (puzzle) view library, which no registry serves: the 2-photo grid themes.
package editor.shared.collage.kit.maker.layout.standard;

import app.collage.layout.grid.GridCollageLayout;

public class TypeTwoLayout extends GridCollageLayout {
    /** One row per theme, as cutStrips takes it: {direction, weight, pieces, weight, pieces, ...}. */
    public static final int[][] THEMES = {
            {ROWS, 1, 1, 1, 1}, {COLUMNS, 1, 1, 1, 1}, {ROWS, 1, 1, 2, 1}, {ROWS, 2, 1, 1, 1},
            {COLUMNS, 1, 1, 2, 1}, {COLUMNS, 2, 1, 1, 1}
    };

    public TypeTwoLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        cutStrips(THEMES[type]);
    }
}

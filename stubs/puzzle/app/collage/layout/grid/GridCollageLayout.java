// Stand-in for the collage (puzzle) view library, which no registry serves: the straight themes' base.
package app.collage.layout.grid;

import app.puzzle.straight.StraightCollageLayout;

public abstract class GridCollageLayout extends StraightCollageLayout {
    /** The theme index. */
    public int type;

    public GridCollageLayout(int theme) {
        this.type = theme;
    }
}

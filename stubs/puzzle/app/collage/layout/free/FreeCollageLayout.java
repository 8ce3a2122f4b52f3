// Stand-in for the collage (puzzle) view library, which no registry serves: the slanted themes' base.
package app.collage.layout.free;

import app.puzzle.diagonal.DiagonalCollageLayout;

public abstract class FreeCollageLayout extends DiagonalCollageLayout {
    /** The theme index. */
    public int type;

    public FreeCollageLayout(int theme) {
        this.type = theme;
    }
}

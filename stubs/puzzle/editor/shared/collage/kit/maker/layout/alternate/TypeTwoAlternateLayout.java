// Stand-in for the collage (puzzle) view library, which no registry serves: the two-photo slanted themes.
package editor.shared.collage.kit.maker.layout.alternate;

import app.collage.layout.free.FreeCollageLayout;

public class TypeTwoAlternateLayout extends FreeCollageLayout {

    public TypeTwoAlternateLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        addArea(0, 0, 1, 0, 1, 1, 0, 1);
        addLine(0, type == 0 ? COLUMNS : ROWS, 0.6f, 0.4f);
    }
}

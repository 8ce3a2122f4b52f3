// Stand-in for the collage (puzzle) view library, which no registry serves: the three-photo slanted themes.
package editor.shared.collage.kit.maker.layout.alternate;

import app.collage.layout.free.FreeCollageLayout;

public class TypeThreeAlternateLayout extends FreeCollageLayout {

    public TypeThreeAlternateLayout(int theme) {
        super(theme);
    }

    /** Two slanted cuts: three strips (themes 0, 1), or one part cut again (themes 2 to 5). */
    @Override
    public void layout() {
        addArea(0, 0, 1, 0, 1, 1, 0, 1);
        int first = type == 1 || type == 2 || type == 3 ? ROWS : COLUMNS;
        int second = type < 2 ? first : (first == ROWS ? COLUMNS : ROWS);
        if (type < 2) {
            addLine(0, first, 0.7f, 0.6f);
            addLine(0, second, 0.5f, 0.4f);
        } else {
            addLine(0, first, 0.55f, 0.45f);
            addLine(type % 2 == 0 ? 1 : 0, second, 0.6f, 0.4f);
        }
    }
}

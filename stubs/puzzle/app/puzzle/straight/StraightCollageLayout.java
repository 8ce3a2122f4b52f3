// Stand-in for the collage (puzzle) view library, which no registry serves: layouts of straight cuts.
package app.puzzle.straight;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CustomCollage.CollageLayout;

public abstract class StraightCollageLayout extends CollageLayout {

    /**
     * Cuts the whole into strips, then each strip into equal pieces the other way.
     * spec = {ROWS or COLUMNS, weight, pieces, weight, pieces, ...}: each strip takes its weight's
     * share of the whole; a strip of 0 pieces stays empty (the background shows there).
     */
    public void cutStrips(int... spec) {
        float total = 0;
        for (int i = 1; i < spec.length; i += 2) {
            total += spec[i];
        }
        float start = 0;
        for (int i = 1; i < spec.length; i += 2) {
            float end = start + spec[i] / total;
            int pieces = spec[i + 1];
            for (int k = 0; k < pieces; k++) {
                float a = (float) k / pieces, b = (float) (k + 1) / pieces;
                if (spec[0] == ROWS) {
                    addArea(a, start, b, start, b, end, a, end);
                } else {
                    addArea(start, a, end, a, end, b, start, b);
                }
            }
            start = end;
        }
    }
}

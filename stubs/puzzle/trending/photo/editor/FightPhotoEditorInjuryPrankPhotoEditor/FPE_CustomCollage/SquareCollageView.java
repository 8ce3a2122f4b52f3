// Stand-in for the collage (puzzle) view library, which no registry serves: a square collage view.
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CustomCollage;

import android.content.Context;
import android.util.AttributeSet;

import editor.shared.collage.kit.puzzle.PuzzleView;

/** A PuzzleView as wide as it is high: the shorter of its measured sides. */
public class SquareCollageView extends PuzzleView {

    public SquareCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(side, side);
    }
}

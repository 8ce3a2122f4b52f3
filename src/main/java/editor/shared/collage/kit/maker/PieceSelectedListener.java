/*
 * Connects the puzzle view's piece selection to the collage activity. The tapped piece's position
 * is written into the activity before its options panel opens, so the panel acts on that piece.
 * The piece object itself is not kept.
 */
package editor.shared.collage.kit.maker;

import editor.shared.collage.kit.puzzle.PuzzlePiece;
import editor.shared.collage.kit.puzzle.PuzzleView;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

/**
 * Remembers which piece a tap selected and shows the replace/rotate/flip panel for it.
 */
public class PieceSelectedListener implements PuzzleView.PieceChangeListener {
    public final PCM_CollageMakerActivity activity;

    public PieceSelectedListener(PCM_CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPieceSelected(PuzzlePiece piece, int position) {
        // Set before the panel is shown, so the panel sees the new index.
        activity.selectedIndex = position;
        activity.showOptionPanel(null);
    }
}

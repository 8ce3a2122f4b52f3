package app.collage;

import app.puzzle.PuzzleView;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

/**
 * Holds the activity for the PieceChangeListener role and adds no behaviour here.
 */
public class SaveImageTask implements PuzzleView.PieceChangeListener {
    public final PCM_CollageMakerActivity activity;

    public SaveImageTask(PCM_CollageMakerActivity activity) {
        this.activity = activity;
    }
}

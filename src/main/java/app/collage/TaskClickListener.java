package app.collage;

import android.view.View;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

public class TaskClickListener implements View.OnClickListener {
    public final PCM_CollageMakerActivity activity;

    public TaskClickListener(PCM_CollageMakerActivity activity) {
        this.activity = activity;
    }

    /**
     * Creates a fresh PrepareEditTask on every click instead of reusing one instance.
     */
    @Override public void onClick(View v) {
        activity.new PrepareEditTask().execute();
    }
}

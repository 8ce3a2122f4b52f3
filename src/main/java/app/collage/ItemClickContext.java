/*
 * ItemClickListener with no methods that carries the activity and the adapter. LayoutClickListener
 * casts the adapter's listener to this type to reach both.
 */
package app.collage;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

public class ItemClickContext implements CollageAdapter.ItemClickListener {
    public final PCM_CollageMakerActivity activity;
    public final CollageAdapter adapter;

    public ItemClickContext(PCM_CollageMakerActivity activity, CollageAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
}

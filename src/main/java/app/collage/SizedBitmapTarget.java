package app.collage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

/**
 * Same as BitmapTarget, except that reuse of images is decided by placeholderIds.length instead of
 * photoPaths.size().
 */
public class SizedBitmapTarget extends CustomTarget<Bitmap> {
    public final PCM_CollageMakerActivity activity;
    public final int[] placeholderIds;
    public final int count;
    public final List bitmaps;

    public SizedBitmapTarget(PCM_CollageMakerActivity activity, int width, int height, List bitmaps, int count, int[] placeholderIds) {
        super(width, height);
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.count = count;
        this.placeholderIds = placeholderIds;
    }

    @Override public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        bitmaps.add(bitmap);
        // Pieces are placed only after the last of count loads adds its bitmap. A load that never
        // arrives leaves the collage unfilled.
        if (bitmaps.size() == count) {
            // When placeholderIds has fewer entries than areas, loaded bitmaps repeat. For example, 2
            // loaded and 5 areas use indices 0,1,0,1,0.
            if (placeholderIds.length < activity.puzzleLayout.getAreaCount()) {
                for (int i = 0; i < activity.puzzleLayout.getAreaCount(); i++) {
                    activity.puzzleView.addPiece((Bitmap) bitmaps.get(i % count));
                }
            } else {
                activity.puzzleView.addPieces(bitmaps);
            }
        }
    }

    @Override public void onLoadCleared(Drawable placeholder) {

    }
}

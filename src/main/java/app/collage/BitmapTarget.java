package app.collage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

/**
 * Several loads share one bitmaps list. Pieces are added only when the list reaches count, so only
 * the last arriving image places them.
 */
public class BitmapTarget extends CustomTarget<Bitmap> {
    public final PCM_CollageMakerActivity activity;
    public final int count;
    public final List bitmaps;

    public BitmapTarget(PCM_CollageMakerActivity activity, int width, int height, List bitmaps, int count) {
        super(width, height);
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.count = count;
    }

    @Override public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        bitmaps.add(bitmap);
        // If any load never delivers, size never reaches count and no pieces are placed.
        if (bitmaps.size() == count) {
            // With fewer photos than areas, bitmaps repeat in order. For example, 3 photos and 4
            // areas use indices 0,1,2,0.
            if (PCM_CollageMakerActivity.photoPaths.size() < activity.puzzleLayout.getAreaCount()) {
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

package app.collage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker.PCM_CollageMakerActivity;

/**
 * Several loads share one bitmaps list, each filling its own slot (the photo's index), so the
 * pieces keep the order of the photos. Pieces are added only when every slot is filled, so only
 * the last arriving image places them.
 */
public class BitmapTarget extends CustomTarget<Bitmap> {
    public final PCM_CollageMakerActivity activity;
    public final int count;
    public final List bitmaps;
    public final int index;

    public BitmapTarget(PCM_CollageMakerActivity activity, int width, int height, List bitmaps, int count, int index) {
        super(width, height);
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.count = count;
        this.index = index;
    }

    @Override public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        while (bitmaps.size() < count) {
            bitmaps.add(null);
        }
        bitmaps.set(index, bitmap);
        // If any load never delivers, its slot stays empty and no pieces are placed.
        if (!bitmaps.contains(null)) {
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

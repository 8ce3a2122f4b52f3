package app.ui.callback;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import photo.editor.app.core.util.AppConstants;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_FrameActivity;

/**
 * Run on a worker thread: draws the frame screen's framelayout (picture and frame as shown) into a
 * bitmap, hands it to the editor in AppConstants.pickedBitmap, then closes the progress dialog,
 * whose dismiss listener goes on.
 */
public final class SaveImageTask implements Runnable {

    public final FPE_FrameActivity activity;
    public final ProgressDialog progressDialog;

    public SaveImageTask(FPE_FrameActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        FrameLayout frameLayout = activity.frameLayout;
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        frameLayout.draw(new Canvas(bitmap));
        AppConstants.pickedBitmap = bitmap;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }
}

/*
 * Finishes a light-effect download. On success it decodes the saved file into the editor's
 * leakBitmap and asks for a new preview. On error it shows a toast, clears the editor's busy flag
 * and hides its progress bar. The file is found again from the same directory and name the
 * download started with, so these must match where the downloader wrote it.
 */
package app.ui.callback;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;

/** Download callback that loads the downloaded light effect into {@link FPE_ProPhotoEditing}. */
public class LeakDownloadCallback implements com.downloader.OnDownloadListener {

    public final File dir;
    public final String fileName;
    public final FPE_ProPhotoEditing editing;

    public LeakDownloadCallback(FPE_ProPhotoEditing editing, File dir, String fileName) {
        this.editing = editing;
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public void onDownloadComplete() {
        File downloaded = new File(dir, fileName);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The options set nothing, so the file is decoded at full resolution.
        editing.leakBitmap = BitmapFactory.decodeFile(downloaded.getPath(), options);
        editing.renderPreview();
    }

    @Override
    public void onError(com.downloader.Error ex) {
        Toast.makeText(editing, "Download Effect Error!!", Toast.LENGTH_SHORT).show();
        editing.busy = false;
        editing.progressBar.setVisibility(View.INVISIBLE);
    }
}

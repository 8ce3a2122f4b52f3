/*
 * Handles the end of a pack download. On success it unpacks the archive stored as '<name>/.zip'
 * under downloadDir into the '<name>' folder; on failure it shows a toast. Both paths then close
 * the progress dialog if it is showing and call notifyDataSetChanged on the screen's adapter so
 * the list is rebound.
 */
package font.download;

import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview.TextActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ResourceApiData.ResourceDownload;

public class DownloadCompletionListener implements OnDownloadListener {
    public final ResourceDownload download;

    public DownloadCompletionListener(ResourceDownload download) {
        this.download = download;
    }

    @Override
    public void onDownloadComplete() {
        try {
            // The pack name comes from the static TextActivity.resourceItems at selectedPosition,
            // so that list and index must still describe the item being downloaded when this
            // callback runs.
            File source = new File(download.downloadDir, TextActivity.resourceItems.get(download.selectedPosition).name + "/.zip");
            File destinationDir = new File(download.downloadDir, TextActivity.resourceItems.get(download.selectedPosition).name);
            // Unpack the downloaded archive into the item's folder
            ResourceDownload.extractZip(download, source, destinationDir);
        } catch (Exception e) {
            e.printStackTrace();
            // An extraction failure is reported here but does not skip the dialog close and list
            // refresh below.
            Toast.makeText(download, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
        }
        if (download.progressDialog.isShowing()) {
            try {
                download.progressDialog.cancel();
            } catch (Exception exception) {
                download.progressDialog.dismiss();
            }
        }
        download.adapter.notifyDataSetChanged();
    }

    /**
     * The failure path shows a toast, then does the same dialog close and refresh as onDownloadComplete().
     */
    @Override
    public void onError(Error error) {
        Toast.makeText(download, "Downloading Failed!!", Toast.LENGTH_SHORT).show();
        if (download.progressDialog.isShowing()) {
            try {
                download.progressDialog.cancel();
            } catch (Exception exception) {
                download.progressDialog.dismiss();
            }
        }
        download.adapter.notifyDataSetChanged();
    }
}

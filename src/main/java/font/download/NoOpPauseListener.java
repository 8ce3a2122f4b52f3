/*
 * Pause callback for PRDownloader that ignores the event and keeps no reference to the download
 * screen.
 */
package font.download;

import com.downloader.OnPauseListener;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ResourceApiData.ResourceDownload;

public class NoOpPauseListener implements OnPauseListener {
    public NoOpPauseListener(ResourceDownload download) {
    }

    @Override
    public void onPause() {
    }
}

/*
 * A placeholder for the downloader's start/resume callback on a font download, so that only the
 * other download callbacks carry behaviour.
 */
package font.download;

import com.downloader.OnStartOrResumeListener;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ResourceApiData.ResourceDownload;

/**
 * The start/resume listener of a font download. Ignores its constructor argument, and
 * onStartOrResume() does nothing.
 */
public class NoOpStartListener implements OnStartOrResumeListener {
    public NoOpStartListener(ResourceDownload download) {
    }

    @Override
    public void onStartOrResume() {
    }
}

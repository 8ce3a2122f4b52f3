package font.download;

import c.c.d_2;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ResourceApiData.ResourceDownload;

/**
 * Ignores its constructor argument and does nothing on pause.
 */
public class NoOpPauseListener implements d_2 {
    public NoOpPauseListener(ResourceDownload download) {
    }

    @Override
    public void onPause() {
    }
}

package font.download;

import c.c.f_2;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ResourceApiData.ResourceDownload;

/**
 * Ignores its constructor argument, and a() does nothing.
 */
public class NoOpCompletionListener implements f_2 {
    public NoOpCompletionListener(ResourceDownload download) {
    }

    @Override
    public void a() {
    }
}

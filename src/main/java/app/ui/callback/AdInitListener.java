/*
 * Stateless listener passed to AdMob initialisation. Its completion handler only reads
 * FPE_MainActivity.firstLaunch and does no other work. Because it holds no state, the single
 * shared INSTANCE can serve every initialisation call.
 */
package app.ui.callback;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;

/** AdMob initialisation listener that needs no follow-up work. */
public final class AdInitListener implements OnInitializationCompleteListener {

    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Only reads the flag; nothing else is done here.
        boolean unused = FPE_MainActivity.firstLaunch;
    }
}

/*
 * Stand-in for the app's native library (not in these sources): its hidden strings stay unknown.
 * Each getter returns the system property "NativeLoader.<getter>", empty by default.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPEHomeProductsAsAds;

public class NativeLoader {

    private static String setting(String name) {
        return System.getProperty("NativeLoader." + name, "");
    }

    public static String getMainApisFilesOfResources() {
        return setting("getMainApisFilesOfResources");
    }

    public static String getMoreAppList() {
        return setting("getMoreAppList");
    }

    public static String getNewApps() {
        return setting("getNewApps");
    }

    public static String getNewAppAPIName() {
        return setting("getNewAppAPIName");
    }

    public static String getTrendingApps() {
        return setting("getTrendingApps");
    }

    public static String getTrendingappAPIName() {
        return setting("getTrendingappAPIName");
    }
}

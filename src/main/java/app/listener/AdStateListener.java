/*
 * Callbacks, one per app list, that signal when that list has loaded.
 */
package app.listener;

public interface AdStateListener {
    void onMoreAppsListLoaded();
    void onNewAppsLoaded();
    void onTrendingAppsLoaded();
    void onFirstAppsLoaded();
}

/* Stand-in for PRDownloader (com.downloader, not served here): see PRDownloader. */
package com.downloader;

/** Never called here: the stand-in has no pause. */
public interface OnPauseListener {
    void onPause();
}

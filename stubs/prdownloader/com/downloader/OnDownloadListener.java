/* Stand-in for PRDownloader (com.downloader, not served here): see PRDownloader. */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}

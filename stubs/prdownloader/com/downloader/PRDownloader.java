/*
 * Stand-in for PRDownloader (com.downloader, not served here), with only what the app calls:
 * initialize(context, config), download(url, dirPath, fileName).build(), the listener setters, start() returning an id, and cancel(id).
 * It downloads over HTTP on a background thread into dirPath/fileName and calls back on the main thread.
 */
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {

    public static PRDownloaderConfig config = new PRDownloaderConfig();

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.config = config;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Stops the download with that id, if it still runs, and calls its OnCancelListener. */
    public static void cancel(int downloadId) {
        DownloadRequest.cancel(downloadId);
    }
}

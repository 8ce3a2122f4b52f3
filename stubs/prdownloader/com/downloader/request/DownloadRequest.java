/* Stand-in for PRDownloader (com.downloader, not served here): see PRDownloader. */
package com.downloader.request;

import com.downloader.PRDownloader;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One download. The bytes go to "fileName.temp" in dirPath (created when missing), which becomes
 * fileName once complete; a cancelled or failed download leaves neither.
 */
public class DownloadRequest {
    private static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private Handler mainHandler;
    private int downloadId;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Starts the download on a background thread and returns its id. */
    public int start(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Ids count up by one per start here, unlike PRDownloader, which derives the id from url,
        // dirPath and fileName, so that repeating a download gives the same id.
        this.downloadId = NEXT_ID.incrementAndGet();
        RUNNING.put(downloadId, this);
        new Thread(this::run, "PRDownloader-" + downloadId).start();
        return downloadId;
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = RUNNING.remove(downloadId);
        if (request == null) {
            return;
        }
        request.cancelled = true;
        HttpURLConnection running = request.connection;
        if (running != null) {
            // disconnect() waits for a read in progress, so it runs off the main thread
            new Thread(running::disconnect).start();
        }
        request.mainHandler.post(() -> {
            if (request.onCancelListener != null) {
                request.onCancelListener.onCancel();
            }
        });
    }

    private void run() {
        File file = new File(dirPath, fileName);
        File temp = new File(dirPath, fileName + ".temp");
        deliver(() -> {
            if (onStartOrResumeListener != null) {
                onStartOrResumeListener.onStartOrResume();
            }
        });
        try {
            // Redirects are left to HttpURLConnection, which does not follow a switch between http
            // and https, so such a redirect fails below with its 3xx status; PRDownloader follows
            // redirects itself.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(PRDownloader.config.connectTimeout);
            connection.setReadTimeout(PRDownloader.config.readTimeout);
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            long totalBytes = connection.getContentLengthLong();
            new File(dirPath).mkdirs();
            long currentBytes = 0;
            // FileOutputStream truncates any earlier .temp file, so an interrupted download starts
            // over from byte 0, unlike PRDownloader, which resumes from the temp file with a Range
            // request.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    currentBytes += n;
                    Progress progress = new Progress(currentBytes, totalBytes);
                    deliver(() -> {
                        if (onProgressListener != null) {
                            onProgressListener.onProgress(progress);
                        }
                    });
                }
            }
            if (cancelled) {
                temp.delete();
                return;
            }
            file.delete();
            if (!temp.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
            deliver(onDownloadListener::onDownloadComplete);
        } catch (IOException e) {
            temp.delete();
            deliver(() -> onDownloadListener.onError(new Error()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            RUNNING.remove(downloadId);
        }
    }

    /** Runs a callback on the main thread unless the download was cancelled by then. */
    private void deliver(Runnable callback) {
        mainHandler.post(() -> {
            if (!cancelled) {
                callback.run();
            }
        });
    }
}

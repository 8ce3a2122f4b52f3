/* Stand-in for PRDownloader (com.downloader, not served here): see PRDownloader. */
package com.downloader;

/** A failed download: an HTTP status other than 2xx, or a connection or file error. */
public class Error {
}

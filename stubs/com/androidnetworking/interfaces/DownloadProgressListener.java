// Stand-in for Fast Android Networking (not served here): progress of a download.
package com.androidnetworking.interfaces;

/**
 * Called on the main thread while a download runs; totalBytes is -1 when unknown.
 */
public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}

// Stand-in for Fast Android Networking (not served here): result of a download.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/**
 * Called on the main thread when a download ends.
 */
public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError anError);
}

// Stand-in for Fast Android Networking (not served here): the download entry point.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/**
 * Entry point of the networking calls the app makes.
 */
public class AndroidNetworking {

    /** A download of url into dirPath/fileName. */
    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}

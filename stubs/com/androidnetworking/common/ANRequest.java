// Stand-in for Fast Android Networking (not served here): a download request run through OkHttp.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A download: GET through the OkHttpClient on a background thread into a temporary file that
 * replaces dirPath/fileName only on success. Progress and the result are posted to the main
 * thread; a non-2xx answer, a bad URL or an IO failure ends in onError.
 */
public class ANRequest {
    private final DownloadBuilder builder;
    private DownloadProgressListener progressListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    ANRequest(DownloadBuilder builder) {
        this.builder = builder;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public void startDownload(DownloadListener listener) {
        // Each download gets its own new thread here, not a place on the library's shared
        // executor.
        Thread thread = new Thread(() -> {
            try {
                download();
                main.post(listener::onDownloadComplete);
            } catch (ANError e) {
                main.post(() -> listener.onError(e));
            }
        }, "download-" + builder.tag);
        thread.start();
    }

    private void download() throws ANError {
        File dir = new File(builder.dirPath);
        File target = new File(dir, builder.fileName);
        File temp = new File(dir, builder.fileName + ".part");
        try (Response response = builder.client.newCall(
                new Request.Builder().url(builder.url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new ANError("responseFromServerError", response.code(), null);
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            dir.mkdirs();
            long done = 0;
            long lastPost = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - lastPost >= 100) {
                        lastPost = now;
                        postProgress(done, total);
                    }
                }
            }
            postProgress(done, total);
            if (!temp.renameTo(target)) {
                target.delete();
                if (!temp.renameTo(target)) throw new IOException("Cannot write " + target);
            }
        } catch (IOException | RuntimeException e) {
            temp.delete();
            throw new ANError("connectionError", 0, e);
        }
    }

    private void postProgress(long done, long total) {
        DownloadProgressListener l = progressListener;
        if (l != null) main.post(() -> l.onProgress(done, total));
    }

    /** Builds a download request. */
    public static class DownloadBuilder {
        final String url;
        final String dirPath;
        final String fileName;
        /**
         * The tag here only names the download thread.
         */
        Object tag;
        /**
         * The priority is stored but never read, so it does not change the order in which
         * downloads run, unlike the real library's executor.
         */
        Priority priority = Priority.MEDIUM;
        OkHttpClient client;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public DownloadBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public DownloadBuilder setOkHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public ANRequest build() {
            if (client == null) client = new OkHttpClient();
            return new ANRequest(this);
        }
    }
}

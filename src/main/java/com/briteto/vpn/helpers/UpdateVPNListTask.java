/*
 * Downloads a server list CSV into the cache directory and loads its lines into the database,
 * reporting through UpdateListener. fetchVPNList starts the download, and on completion
 * parseCSVFile replaces the CSV table with the file's data lines. Progress is first reported as a
 * download percentage, then as the running line count while parsing. onUpdateFinish reports true
 * only after every line has been read.
 */
package com.briteto.vpn.helpers;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.briteto.vpn.database.DBManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class UpdateVPNListTask  {
    /**
     * The URL can be overridden with the vpn.list.url system property.
     */
    private final String BASE_URL = System.getProperty("vpn.list.url", "http://www.vpngate.net/api/iphone/");
    private final String BASE_FILE_NAME = "vpngate.csv";
    /**
     * Expected download size in bytes, used only when the reported total is not positive.
     */
    private final int TOTAL_SIZE = 1200000;

    Context context;
    UpdateListener updateListener;
    public UpdateVPNListTask(Context context, UpdateListener updateListener){
        this.context = context;
        this.updateListener = updateListener;
    }
    public void fetchVPNList() {

        // Applies 60-second connect, read and write timeouts to this one request.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();


        AndroidNetworking.download(BASE_URL, context.getCacheDir().getPath(), BASE_FILE_NAME)
                .setTag("downloadFile")
                .setPriority(Priority.MEDIUM)
                .setOkHttpClient(okHttpClient)
                .build()
                .setDownloadProgressListener((bytesDownloaded, totalBytes) -> {
                    // Fall back to the expected size when the total is unknown
                    long denominator = totalBytes > 0 ? totalBytes : TOTAL_SIZE;
                    // Example: with an unknown total and 600000 bytes received, 600000*100/1200000
                    // gives 50. The multiply is done in long so it cannot overflow int.
                    int progress = (int) ((bytesDownloaded * 100L) / denominator);
                    updateListener.onProgressChanged(progress);
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Log.e("=Update=", "onDownloadComplete: " );
                        // Parsing starts only after the whole file is on disk.
                        parseCSVFile();

                    }
                    @Override
                    public void onError(ANError anError) {
                        Log.e("=Update=", "onDownloadFailed: " + anError.getErrorDetail());
                        updateListener.onUpdateFinish(false);
                    }
                });
    }

    /**
     * Parsing vpngate.csv file and get raw config data
     */
    private void parseCSVFile() {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(context.getCacheDir().getPath().concat("/").concat(BASE_FILE_NAME)));
        } catch (IOException e) {
            e.printStackTrace();
            updateListener.onUpdateFinish(false);
        }

        DBManager manager = new DBManager(context);
        manager.openDB();

        if (br != null) {
            try {
                // Old rows are removed before any new line is inserted, so an exception mid-file
                // leaves the table partly filled.
                manager.clearTableCSV();

                String line;
                int lineCount = 0;

                while ((line = br.readLine()) != null) {
                    // The first two lines and any line that is exactly * are skipped. Every other
                    // line is passed in raw.
                    if (lineCount >= 2 && !line.equals("*")) {
                        manager.insertVPNRecords(line);
                    }
                    lineCount++;
                    // Sent after every line, so listeners receive a count rather than a percentage
                    // during parsing.
                    updateListener.onProgressChanged(lineCount);
                }
                updateListener.onUpdateFinish(true);
            } catch (Exception e) {
                e.printStackTrace();
                updateListener.onUpdateFinish(false);
            }finally {
                manager.closeDB();
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public interface UpdateListener{
        void onPreUpdate();
        void onProgressChanged(Integer progress);

        void onUpdateFinish(Boolean result);
    }
}

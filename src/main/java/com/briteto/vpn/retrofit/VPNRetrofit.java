/*
 * Talks to the VPN backend through Retrofit: it registers the device to obtain an access token,
 * fetches the active server list, reports connect and disconnect events for premium servers, and
 * refreshes the server list on a timer. All state is static: one lazily built Retrofit instance,
 * the log id returned by a connect report and sent back with the next disconnect report, and a
 * Handler driving the refresh timer. The request methods build the client through initRetrofit
 * first, and those needing authorization read the stored token and send nothing when it equals
 * "unavailable". authorizeDevice chains token, servers, ping and list update, and marks the app
 * initialized when the update succeeds.
 */
package com.briteto.vpn.retrofit;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.briteto.vpn.App;
import com.briteto.vpn.helpers.SecurityHelper;
import com.briteto.vpn.helpers.UpdateVPNListTask;
import com.briteto.vpn.retrofit.model.device.Device;
import com.briteto.vpn.retrofit.model.device.DeviceRoot;
import com.briteto.vpn.retrofit.model.device.EncodedDevice;
import com.briteto.vpn.retrofit.model.log.ConnectStatus;
import com.briteto.vpn.retrofit.model.log.LogRoot;
import com.briteto.vpn.retrofit.model.log.RootLog2;
import com.briteto.vpn.retrofit.model.log.UpdateStatus;
import com.briteto.vpn.retrofit.model.server.Server;
import com.briteto.vpn.retrofit.model.server.ServerResponse;
import com.briteto.vpn.ui.base.BaseActivity;
import com.briteto.vpn.utils.PingTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.blinkt.openvpn.core.ConnectionStatus;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VPNRetrofit {
    public final static int CONNECT_UNKNOWN = 0;
    public final static int CONNECT_CONNECTED = 1;
    public final static int CONNECT_FAILED = 2;

    private final static String TAG = "=RetrofitLog=";
    public static Retrofit retrofit;
    /**
     * Read once at class load from the "vpn.api.url" system property, falling back to the default.
     * Retrofit rejects a base URL that does not end in "/", and the endpoint paths are resolved
     * relative to it.
     */
    public static final String BASE_URL = System.getProperty("vpn.api.url", "https://vpn.example/api/v1/");

    // list vpn
    public static Handler mUpdateHandler = new Handler();
    public static Runnable mUpdateRunnable;

    // log id
    public static int log_id = -1;
    public static int connectStatus = 0;

    // init
    public static void initRetrofit() {
        // Built only on the first call and reused afterwards. The Gson date format parses
        // timestamps such as 2020-01-31T12:00:00, which carry no time zone.
        if (retrofit == null) {
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    .create();

            retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(getClient()).build();
        }
    }

    public static void authorizeDevice(Context context) {
        initRetrofit();
        // The device id and model are encoded by SecurityHelper before being posted, so the body
        // sent is EncodedDevice, not Device.
        Device device = new Device(Device.getDeviceID(context), Build.MODEL);
        EncodedDevice encodedDevice = SecurityHelper.getEncodedDevice(device);
        VpnInterface apiInterface = retrofit.create(VpnInterface.class);
        Call<DeviceRoot> call = apiInterface.getAccessToken(encodedDevice, "application/json");

        call.enqueue(new Callback<DeviceRoot>() {
            @Override
            public void onResponse(Call<DeviceRoot> call, Response<DeviceRoot> response) {
                // Only a response with a body continues. A response without a body and a network
                // failure just log or do nothing, so no token is stored and no server fetch
                // starts.
                if (response.body() != null) {
                    Log.e(TAG, "onResponse: " + response.code() +
                            " message code: " +
                            response.body().data.device.toString());
                    App.active = response.body().data.device.active;
                    Log.e(TAG, "access token received");
                    SecurityHelper.setAccessToken(context, response.body().data.access_token);
                    // getServers reads the token just saved above, so it must come after
                    // setAccessToken.
                    getServers(context, new GettingServerListListener() {
                        @Override
                        public void onFetchSuccess(ArrayList<Server> items) {
                            // PingTask runs over the fetched servers, and its completion lambda
                            // starts the list update. The "initialized" flag in the "HEHE"
                            // preferences is set only when that update reports success, and a
                            // failed server fetch leaves it untouched.
                            new PingTask(context, () -> {
                                new UpdateVPNListTask(context, new UpdateVPNListTask.UpdateListener() {
                                    @Override
                                    public void onPreUpdate() {

                                    }
                                    @Override
                                    public void onProgressChanged(Integer progress) {

                                    }
                                    @Override
                                    public void onUpdateFinish(Boolean isSuccess) {
                                        if (isSuccess) {
                                            Log.e("=Update=", "Success ");
                                            context.getSharedPreferences("HEHE", Context.MODE_MULTI_PROCESS).edit().putBoolean("initialized", true).apply();
                                        }
                                    }
                                }).fetchVPNList();
                            }).execute(items);
                        }

                        @Override
                        public void onFetchFailed(Throwable error) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<DeviceRoot> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    public interface GettingServerListListener {
        void onFetchSuccess(ArrayList<Server> items);
        void onFetchFailed(Throwable error);
    }

    /**
     * For each call exactly one listener method runs. A body leads to onFetchSuccess, a response
     * without a body leads to onFetchFailed with the HTTP code, a network error leads to
     * onFetchFailed with that error, and a missing token leads to onFetchFailed at once, without
     * any request.
     */
    public static void getServers(Context context, GettingServerListListener listener) {
        initRetrofit();
        String accessToken = SecurityHelper.getAccessToken(context);
        if (!Objects.equals(accessToken, "unavailable")) {
            VpnInterface apiInterface = retrofit.create(VpnInterface.class);
            Call<ServerResponse> call = apiInterface.getAllServers("application/json", accessToken, "active+1", "country+id,name,code");

            call.enqueue(new Callback<ServerResponse>() {
                @Override
                public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                    Log.e(TAG, "onResponse: servers list length :" + "Err");
                    if (response.body() != null) {
                        listener.onFetchSuccess(response.body().data);
                        Log.e(TAG, "onResponse: servers list length " + response.body().data.size());
                    } else {
                        listener.onFetchFailed(new IllegalStateException("HTTP " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<ServerResponse> call, Throwable e) {
                    listener.onFetchFailed(e);
                    Log.e(TAG, "onFailure: " + e.getMessage());
                }
            });
        } else {
            listener.onFetchFailed(new IllegalStateException("no access token"));
        }
    }

    // connect status
    public static void notifyUserConnectionStatus(Context context, ConnectionStatus status, long download, long upload) {
        initRetrofit();
        String accessToken = SecurityHelper.getAccessToken(context);
        if (!Objects.equals(accessToken, "unavailable")) {
            // Reports are sent only while a server is recorded in BaseActivity.connectedVPN and
            // its premium value is 1. Statuses other than LEVEL_NOTCONNECTED and LEVEL_CONNECTED
            // send nothing.
            if (BaseActivity.connectedVPN != null && BaseActivity.connectedVPN.getPremium() == 1) {
                if (status == ConnectionStatus.LEVEL_NOTCONNECTED) {
                    UpdateStatus updateStatus = new UpdateStatus();
                    updateStatus.server_id = BaseActivity.connectedVPN.getInHouseId();
                    updateStatus.type = 2;
                    // log_id is -1 while no connect report has returned an id, so a disconnect
                    // after a failed connect report sends "-1". Otherwise it sends the stored id,
                    // for example "42".
                    updateStatus.id = "" + log_id;
                    updateStatus.download = download;
                    updateStatus.upload = upload;

                    retrofit.create(VpnInterface.class).postConnectStatus(updateStatus, "application/json", accessToken).enqueue(new Callback<RootLog2>() {
                        @Override
                        public void onResponse(Call<RootLog2> call, Response<RootLog2> response) {
                            Log.e(TAG, "onResponse: posted json : " + new Gson().toJson(updateStatus) + "\n" + response.code());
                            if (response.code() == 200) {
                                // Clearing the id only on a 200 means a failed disconnect report
                                // leaves it set, and the next disconnect report sends it again.
                                log_id = -1;
                            }
                        }

                        @Override
                        public void onFailure(Call<RootLog2> call, Throwable t) {
                            Log.e(TAG, "onFailure: post value fail" + t.getMessage());
                        }
                    });

                } else if (status == ConnectionStatus.LEVEL_CONNECTED) {
                    ConnectStatus connectStatus = new ConnectStatus();
                    connectStatus.server_id = BaseActivity.connectedVPN.getInHouseId();
                    connectStatus.type = 1;
                    // The ConnectStatus argument selects the interface overload that parses the
                    // reply as LogRoot. Its id is stored in log_id for the matching disconnect
                    // report.
                    retrofit.create(VpnInterface.class).postConnectStatus(connectStatus, "application/json", accessToken).enqueue(new Callback<LogRoot>() {
                        @Override
                        public void onResponse(Call<LogRoot> call, Response<LogRoot> response) {
                            Log.e(TAG, "onResponse: posted json : " + new Gson().toJson(connectStatus) + "\n" + response.code());
                            if (response.code() == 200) {
                                log_id = response.body().unused.id;
                            }
                        }

                        @Override
                        public void onFailure(Call<LogRoot> call, Throwable t) {
                            Log.e(TAG, "onFailure: post value fail" + t.getMessage());
                        }
                    });
                }
            }
        }
    }

    // refresh the server list every minute
    public static void updatePremiumServer(Context context) {
        // Each run resets App.getVpnPremiumUpdated() to false, fetches servers, and schedules the
        // next run by calling this method again after pinging or after a failed fetch. The next
        // run therefore comes 60 s after the previous one finishes, not at a fixed rate. Each call
        // replaces mUpdateRunnable, and a second call from outside starts a second independent
        // chain.
        mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                App.getVpnPremiumUpdated().setValue(false);
                getServers(context, new GettingServerListListener() {
                    @Override
                    public void onFetchSuccess(ArrayList<Server> items) {
                        new PingTask(context, () -> {
                            updatePremiumServer(context);
                        }).execute(items);
                    }

                    @Override
                    public void onFetchFailed(Throwable error) {
                        updatePremiumServer(context);
                    }
                });
            }
        };
        mUpdateHandler.postDelayed(mUpdateRunnable, 60 * 1000);
    }

    /**
     * A default OkHttp client with no interceptors and the library's standard timeouts.
     */
    private static OkHttpClient getClient() {
        return new OkHttpClient.Builder().build();
    }
}

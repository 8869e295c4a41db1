/*
 * Retrofit endpoint definitions for device registration, the server list and connection logs.
 * VPNRetrofit turns them into a client with retrofit.create and enqueues the returned calls.
 */
package com.briteto.vpn.retrofit;

import com.briteto.vpn.retrofit.model.device.DeviceRoot;
import com.briteto.vpn.retrofit.model.device.EncodedDevice;
import com.briteto.vpn.retrofit.model.log.ConnectStatus;
import com.briteto.vpn.retrofit.model.log.LogRoot;
import com.briteto.vpn.retrofit.model.log.RootLog2;
import com.briteto.vpn.retrofit.model.log.UpdateStatus;
import com.briteto.vpn.retrofit.model.server.ServerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VpnInterface {
    @POST("devices/")
    Call<DeviceRoot> getAccessToken(@Body EncodedDevice device, @Header("Accept") String accept);

    /**
     * The token travels in the custom "AuthorizationApi" header, and the where and with filters
     * are added as query parameters.
     */
    @GET("servers")
    Call<ServerResponse> getAllServers(@Header("Accept") String accept,
                                       @Header("AuthorizationApi") String token,
                                       @Query("where") String where,
                                       @Query("with") String with);

    /**
     * Both overloads post to "device-logs/". Java chooses by body type: UpdateStatus disconnect
     * reports are parsed into RootLog2, and ConnectStatus connect reports into LogRoot.
     */
    @POST("device-logs/")
    Call<RootLog2> postConnectStatus(@Body UpdateStatus value,
                                     @Header("Accept") String accept,
                                     @Header("AuthorizationApi") String token);

    @POST("device-logs/")
    Call<LogRoot> postConnectStatus(@Body ConnectStatus value,
                                    @Header("Accept") String accept,
                                    @Header("AuthorizationApi") String token);
}

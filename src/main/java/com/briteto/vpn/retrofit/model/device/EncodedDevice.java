package com.briteto.vpn.retrofit.model.device;

/**
 * Body of POST devices/: the encrypted Device JSON, Base64.
 */
public class EncodedDevice {
    public String data;

    /**
     * data must already be encrypted and Base64; nothing is encoded here.
     */
    public EncodedDevice(String data) {
        this.data = data;
    }
}

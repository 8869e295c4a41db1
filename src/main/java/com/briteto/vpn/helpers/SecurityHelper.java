/*
 * Encrypts device data, decrypts configs and stores an access token. getEncodedDevice serialises a
 * Device to JSON with Gson and wraps the AES-CBC output in an EncodedDevice.
 * getBase64DecryptConfig runs the reverse path and re-encodes the plaintext as Base64. Both use
 * SECRET_KEY, which is read from a system property. Both return null instead of throwing when any
 * step fails. The token lives in the private access_token preferences file under the key token.
 */
package com.briteto.vpn.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

import com.briteto.vpn.retrofit.model.device.Device;
import com.briteto.vpn.retrofit.model.device.EncodedDevice;
import com.google.gson.Gson;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.security.SecureRandom;

public class SecurityHelper {

    /**
     * Resolved once at class load. Its getBytes() must be 16, 24 or 32 bytes long, or cipher init
     * throws, which the public methods turn into a null result.
     */
    private static final String SECRET_KEY = System.getProperty("vpn.secret.key", "YOUR_SECRET_KEY");

    public static EncodedDevice getEncodedDevice(Device device){
        Gson gson = new Gson();
        String json = gson.toJson(device);
        try {
            return new EncodedDevice(encrypt(json, SECRET_KEY));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }



    public static void setAccessToken(Context context, String token){
        final SharedPreferences prefs = context.getSharedPreferences("access_token", Context.MODE_PRIVATE);

        prefs.edit().putString("token", token).apply();
    }
    public static String getAccessToken(Context context){
        final SharedPreferences prefs = context.getSharedPreferences("access_token", Context.MODE_PRIVATE);
        // Returns the literal unavailable when no token has been stored.
        return prefs.getString("token", "unavailable");
    }

    public static String getBase64DecryptConfig(String encryptedConfig){

        try {
            String decryptedConfig = decrypt(encryptedConfig, SECRET_KEY);

            // The decrypted text goes back out Base64-encoded. With Base64.DEFAULT, line breaks
            // are added every 76 characters, plus a trailing newline.
            return Base64.encodeToString(decryptedConfig.getBytes(), Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private static String encrypt(String strToEncrypt, String secret) throws Exception
    {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = new byte[16]; // Initialization vector (16 bytes for AES)
        // A fresh random IV on each call means that encrypting the same JSON twice gives different
        // output.
        new SecureRandom().nextBytes(iv);

        IvParameterSpec ivspec = new IvParameterSpec(iv);

        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret.getBytes(), "AES"), ivspec);

        byte[] encryptedBytes = cipher.doFinal(strToEncrypt.getBytes());

        // Concatenate the IV and encrypted bytes into a single array
        byte[] ivAndEncryptedBytes = new byte[iv.length + encryptedBytes.length];
        // The output layout is the IV followed by the ciphertext. For a 20-byte JSON, PKCS5
        // padding gives 32 ciphertext bytes, so 48 bytes are Base64-encoded.
        System.arraycopy(iv, 0, ivAndEncryptedBytes, 0, iv.length);
        System.arraycopy(encryptedBytes, 0, ivAndEncryptedBytes, iv.length, encryptedBytes.length);

        // Encode the concatenated byte array to base64
        String base64IvAndEncrypted;
        // The two encoders differ. java.util.Base64 emits a single line, while android.util.Base64
        // DEFAULT wraps lines, so the output text depends on the API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            base64IvAndEncrypted = java.util.Base64.getEncoder().encodeToString(ivAndEncryptedBytes);
        }else{
            base64IvAndEncrypted = Base64.encodeToString(ivAndEncryptedBytes, Base64.DEFAULT);
        }

        return base64IvAndEncrypted;
    }

    private static String decrypt(String strToDecrypt, String secret) throws Exception
    {
        byte[] ivAndEncryptedBytes;
        // Decode the base64 string to get the concatenated byte array
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ivAndEncryptedBytes = java.util.Base64.getDecoder().decode(strToDecrypt);
        }else{
            ivAndEncryptedBytes = Base64.decode(strToDecrypt, Base64.DEFAULT);
        }

        byte[] iv = new byte[16]; // Initialization vector (16 bytes for AES)
        // If the decoded input is shorter than 16 bytes, the size here is negative and the call
        // throws, so the caller returns null.
        byte[] encryptedBytes = new byte[ivAndEncryptedBytes.length - iv.length];
        System.arraycopy(ivAndEncryptedBytes, 0, iv, 0, iv.length);
        System.arraycopy(ivAndEncryptedBytes, iv.length, encryptedBytes, 0, encryptedBytes.length);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        IvParameterSpec ivspec = new IvParameterSpec(iv);

        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret.getBytes(), "AES"), ivspec);
        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

        return new String(decryptedBytes);
    }

}

// Stand-in for the com.zhl.library utility library: AES/ECB/PKCS5Padding with a fixed key, Base64 text in and out.
package com.zhl.library.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES {
    private static final AES INSTANCE = new AES();
    private final SecretKeySpec key =
            new SecretKeySpec("adv-info.qr.key1".getBytes(StandardCharsets.UTF_8), "AES");

    public static AES getInstance() {
        return INSTANCE;
    }

    public String encrypt(byte[] data) {
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, data), Base64.NO_WRAP);
    }

    /** Throws IllegalArgumentException when the text is not Base64 or not made by encrypt. */
    public String decrypt(String data) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

package com.torlevan.madrid.bus.tiemporeal.util.encryption;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns the public key CITRAM hands out into the connection key its calls expect: the public key
 * encrypted with AES under the app's own key, in Base64.
 */
public class Aes {

    private static final String KEY = "TiempoRealMadrid";

    private static Aes instance;

    private final SecretKeySpec keySpec;

    private Aes() {
        keySpec = new SecretKeySpec(KEY.getBytes(), "AES");
    }

    public static synchronized Aes getInstance() {
        if (instance == null) {
            instance = new Aes();
        }
        return instance;
    }

    /**
     * The same text always gives the same connection key, so the service can check it.
     */
    public String encText(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}

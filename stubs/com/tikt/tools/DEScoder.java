/*
 * Stand-in for the helper library's DEScoder: DES/ECB/PKCS5Padding with the key below, as Base64
 * text (java.util.Base64). The app encrypts with it; the backend replacement decrypts with it.
 * Plain Java only (no android.*): it runs on a plain JVM in the backend too.
 */
package com.tikt.tools;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DEScoder {

    private static final String KEY = "GdDriver";  //8字节 DES 密钥

    public static String encrypt(String text) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Throws IllegalArgumentException when text is not Base64 or not made with this key. */
    public static String decrypt(String text) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DES"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

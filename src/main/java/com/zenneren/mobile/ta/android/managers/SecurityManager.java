package com.zenneren.mobile.ta.android.managers;

import android.util.Base64;

import com.zenneren.mobile.ta.android.TAConfigurations;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
 * Encryption of the config exchange, shared with the config server: AES/CBC/PKCS5Padding, key = SHA-256 of the
 * UTF-8 text of the setting "config_encryption_key" (AES-256), a random 16-byte IV put before the cipher text,
 * the whole sent as Base64 text (standard alphabet, no line breaks). UTF-8 plain text.
 */
public class SecurityManager {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private SecurityManager() {}

    private static SecretKeySpec key() throws GeneralSecurityException {
        byte[] secret = TAConfigurations.getString("config_encryption_key", "").getBytes(StandardCharsets.UTF_8);
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret), "AES");
    }

    public static String encrypt(String plainText) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] message = new byte[IV_LENGTH + body.length];
            System.arraycopy(iv, 0, message, 0, IV_LENGTH);
            System.arraycopy(body, 0, message, IV_LENGTH, body.length);
            return Base64.encodeToString(message, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES is not available", e);
        }
    }

    // null when the text is not an IV and cipher text made with this key (ConfigManager then reports bad data)
    public static String decrypt(String encryptedText) {
        try {
            byte[] message = Base64.decode(encryptedText.trim(), Base64.DEFAULT);
            if (message.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(message, 0, IV_LENGTH));
            return new String(cipher.doFinal(message, IV_LENGTH, message.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}

package com.zenneren.mobile.ta.android.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.setup.TAContext;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurityManagerTest {
    private static final String CONFIG_BODY = "{\"appVersion\":3.5,\"revision\":0,\"latitude\":43.65}";

    @Before
    public void setUp() {
        TAContext.setAppContext(RuntimeEnvironment.getApplication());
    }

    // the scheme as the class comment states it, written independently (what the config server does)
    private static String serverEncrypt(String keyText, String plain) throws Exception {
        byte[] iv = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        byte[] key = MessageDigest.getInstance("SHA-256").digest(keyText.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] message = new byte[16 + body.length];
        System.arraycopy(iv, 0, message, 0, 16);
        System.arraycopy(body, 0, message, 16, body.length);
        return Base64.getEncoder().encodeToString(message);
    }

    @Test
    public void roundTripAndServerTextDecrypt() throws Exception {
        String sent = SecurityManager.encrypt(CONFIG_BODY);
        assertNotEquals(sent, SecurityManager.encrypt(CONFIG_BODY));
        assertEquals(CONFIG_BODY, SecurityManager.decrypt(sent));
        String key = TAConfigurations.getString("config_encryption_key", "");
        assertEquals("{\"status\":\"SUCCESS\"}", SecurityManager.decrypt(serverEncrypt(key, "{\"status\":\"SUCCESS\"}") + "\n"));
    }

    @Test
    public void undecryptableTextGivesNull() throws Exception {
        assertNull(SecurityManager.decrypt("{\"status\":\"SUCCESS\"}"));
        assertNull(SecurityManager.decrypt("c2hvcnQ="));
        assertNull(SecurityManager.decrypt(serverEncrypt("another-key", CONFIG_BODY)));
    }
}

/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode and passes the ciphertext around as
 * Base64 text. The constructor hashes a fixed seed with SHA-256 to get the key and builds the IV
 * once. encrypt and decrypt then share that cipher, key and IV, and each call re-initialises the
 * cipher. getInstance hands out one lazily created instance.
 */
package com.peldazo.diaoyu.network;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCrypt {

    public static final String SEED_16_CHARACTER = "YOUR_AES_KEY_SEED";
    private static AESCrypt instance = null;

    /**
     * Returns null if the constructor throws, for example when the cipher transformation is
     * unavailable, so callers must check the result.
     */
    public static AESCrypt getInstance() {
        try {
            if (null == instance) {
                instance = new AESCrypt();
            }
            return instance;
        } catch (Exception e) {
            return null;
        }
    }

    private final Cipher cipher;
    private final SecretKeySpec key;

    private AlgorithmParameterSpec spec;

    public AESCrypt() throws Exception {
        // SHA-256 always yields 32 bytes, so copying all 32 gives a 256-bit AES key whatever the
        // seed's length.
        byte[] keyb = MessageDigest.getInstance("SHA-256").digest(SEED_16_CHARACTER.getBytes("UTF-8"));
        byte[] key = new byte[32];
        System.arraycopy(keyb, 0, key, 0, key.length);

        // setup AES cipher in CBC mode with PKCS #7 padding
        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        this.key = new SecretKeySpec(key, "AES");
        spec = getIV();
    }

    /**
     * CBC needs an IV exactly one AES block long, 16 bytes.
     */
    public AlgorithmParameterSpec getIV() {
        IvParameterSpec ivParameterSpec;
        byte[] iv = new byte[16];
        iv[0] = 0x00;
        iv[1] = 0x00;
        iv[2] = 0x00;
        iv[3] = 0x00;
        iv[4] = 0x00;
        iv[5] = 0x00;
        iv[6] = 0x00;
        iv[7] = 0x00;
        iv[8] = 0x00;
        iv[9] = 0x00;
        iv[10] = 0x00;
        iv[11] = 0x00;
        iv[12] = 0x00;
        iv[13] = 0x00;
        iv[14] = 0x00;
        iv[15] = 0x00;
        ivParameterSpec = new IvParameterSpec(iv);

        return ivParameterSpec;
    }

    /**
     * Base64.DEFAULT wraps long output with line breaks, and the decoder in decrypt skips them.
     */
    public String encrypt(String plainText) throws Exception {
        cipher.init(Cipher.ENCRYPT_MODE, key, spec);
        byte[] ciphereBytes = cipher.doFinal(plainText.getBytes("UTF-8"));

        return new String(Base64.encode(ciphereBytes, Base64.DEFAULT), "UTF-8");
    }

    /**
     * The input must be Base64 of output made with the same key and IV, or doFinal can throw on
     * bad padding.
     */
    public String decrypt(String cipherText) throws Exception {
        cipher.init(Cipher.DECRYPT_MODE, key, spec);
        byte[] cipherText2 = Base64.decode(cipherText, Base64.DEFAULT);
        byte[] plain = cipher.doFinal(cipherText2);

        return new String(plain, "UTF-8");
    }
}

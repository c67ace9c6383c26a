/*
 * Decrypts hex-encoded ciphertext with a javax.crypto Cipher. The algorithm, transformation, key
 * and IV all come from Base64-decoded constants. The constructor obtains the Cipher once. Each
 * decrypt call re-initialises it, converts the hex text to bytes, runs doFinal, then removes zero
 * bytes from the end of the result.
 */
package app.ui.prompts;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Decryptor {

    private static final String KEY_ALGORITHM = new String(Base64.decode("QUVT", Base64.DEFAULT));
    private static final String TRANSFORMATION = new String(Base64.decode("QUVTL0NCQy9Ob1BhZGRpbmc", Base64.DEFAULT));

    public final String keyText = new String(Base64.decode("cDF0MzQkNjc4ZWFiQGRlZg", Base64.DEFAULT));
    public final String ivText = new String(Base64.decode("ZmVkQGJhZTg3NiQ0M3QxcA", Base64.DEFAULT));
    /**
     * getBytes uses the platform default charset, so key and IV bytes depend on it.
     */
    public final IvParameterSpec ivSpec = new IvParameterSpec(ivText.getBytes());
    public final SecretKeySpec keySpec = new SecretKeySpec(keyText.getBytes(), KEY_ALGORITHM);
    /**
     * If getInstance fails, cipher stays null, and every later decrypt fails inside the try and is
     * rethrown with the "[decrypt] " prefix.
     */
    public Cipher cipher;

    public Decryptor() {
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input is rejected up front. Every other failure is rethrown as a plain
     * Exception carrying the original message, so the original exception type is lost.
     */
    public byte[] decrypt(String code) throws Exception {
        if (code == null || code.length() == 0) {
            throw new Exception("Empty string");
        }

        try {
            // Re-initialising on every call resets the cipher, so one instance can decrypt many
            // strings in turn.
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] decrypted = cipher.doFinal(hexStringToByteArray(code));

            if (decrypted.length > 0) {
                // drop as many bytes from the end as there are zero bytes
                int trim = 0;
                // Example: for the bytes 65,66,0,0, trim reaches 2, and the returned array keeps
                // 65,66.
                for (int i = decrypted.length - 1; i >= 0; i--) {
                    if (decrypted[i] == 0) {
                        trim++;
                    }
                }
                if (trim > 0) {

                    byte[] newArray = new byte[decrypted.length - trim];
                    System.arraycopy(decrypted, 0, newArray, 0, decrypted.length - trim);
                    return newArray;
                }
            }
            return decrypted;

        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }

    // parses pairs of hex digits; a trailing odd digit is ignored
    private byte[] hexStringToByteArray(String s) {
        // Input shorter than two characters returns null, which makes doFinal throw.
        if (s.length() < 2) {
            return null;
        }
        // Example: "0aff" gives len 2, and the bytes are 10 and (byte) 255, that is -1. A non-hex
        // pair throws NumberFormatException.
        int len = s.length() / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            int start = i * 2;
            data[i] = (byte) Integer.parseInt(s.substring(start, start + 2), 16);
        }
        return data;
    }
}

/*
 * encrypt turns text into one-line Base64 of its UTF-8 bytes and throws none of its declared
 * exceptions. Both methods declare the same six checked exceptions, so callers wrap either one in
 * the same try.
 */
package photo.editor.app.core.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * The app's string cipher. The key lives outside these sources, so nothing is decoded here:
 * {@link #decrypt} fails, and each caller keeps its own fallback.
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    /** Encodes text for the catalogue cache. */
    public static String encrypt(String plain) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // NO_WRAP keeps the result on one line; for example "ab" becomes "YWI=", an empty string
        // stays empty, and null throws NullPointerException.
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String encoded) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Throws for every input, null included, without reading the argument.
        throw new BadPaddingException("no key to decrypt with");
    }
}

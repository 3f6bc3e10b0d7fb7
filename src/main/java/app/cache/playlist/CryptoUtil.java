/*
 * Turns a string into uppercase hexadecimal AES ciphertext and back, with one fixed 16-byte key
 * for every call. encrypt encrypts the message bytes and hex-encodes them with byte2hex; decrypt
 * parses the hex pairs back into bytes and decrypts them with the same key. Both convert between
 * text and bytes with the platform default charset, so both ends must share it.
 */
package app.cache.playlist;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

public class CryptoUtil {

    public static final byte[] KEY =
            {'R', 'E', 'P', 'L', 'A', 'C', 'E', '_', 'W', 'I', 'T', 'H', '_', 'K', 'E', 'Y'};

    @SneakyThrows
    public static String encrypt(String message)  {

        // The bare "AES" transformation leaves mode and padding to the provider default, and
        // decrypt requests the same one.
        Key aesKey = new SecretKeySpec(KEY, "AES");
        byte[] ks = aesKey.getEncoded();

        byte[] mKey = ks;
        byte[] mData = message.getBytes();

        // build the AES key from the fixed key bytes
        Key key = new javax.crypto.spec.SecretKeySpec(mKey, "AES");

        // get the cipher algorithm for AES
        Cipher c = Cipher.getInstance("AES");

        // specify the encryption mode
        c.init(Cipher.ENCRYPT_MODE, key);

        // encrypt the message
        byte[] bDestData = c.doFinal(mData);

        return byte2hex(bDestData);
    }

    /**
     * Emits two hex digits per byte, high nibble first; the & 0x0f mask drops sign extension, so
     * byte -1 becomes "FF", and null gives "".
     */
    public static String byte2hex(byte[] b) {

        if (b == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(b.length * 2);

        for (int i = 0; i < b.length; i++) {
            sb.append("0123456789ABCDEF".charAt((b[i] >> 4) & 0x0f));
            sb.append("0123456789ABCDEF".charAt(b[i] & 0x0f));
        }

        return sb.toString();
    }

    public static String decrypt(String encryptedMessage) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // Each hex pair becomes one byte; for example, "FF" parses to 255 and byteValue gives -1.
        // An odd trailing character is ignored.
        final byte[] message = new byte[encryptedMessage.length() / 2];
        for (int i = 0; i < message.length; ++i) {
            final String part = encryptedMessage.substring(2 * i, 2 * i + 2);
            message[i] = Integer.valueOf(part, 16).byteValue();
        }

        // build the AES key from the fixed key bytes
        Key key =  new SecretKeySpec(KEY, "AES");

        // get the cipher algorithm for AES
        Cipher c = Cipher.getInstance("AES");

        // specify the decryption mode
        c.init(Cipher.DECRYPT_MODE, key);

        // decrypt the message
        byte[] decryptedMessage = c.doFinal(message);

        return new String(decryptedMessage);
    }

}

/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. It also offers an MD5 hex digest helper. A lazily built singleton
 * holds one Cipher, a key and an IV. encrypt and decrypt each fetch that singleton, re-initialise
 * the shared Cipher in their own mode, then run doFinal. Both return an empty string on any
 * failure instead of throwing.
 */
package com.android.dxyy.manager;

import android.util.Base64;

import com.android.dxyy.model.AppCodeModel;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static volatile AesCipher instance;
    /**
     * The key comes from hashing the UTF-8 bytes of the app's voice code with SHA-256, so the
     * 32-byte digest becomes a 256-bit AES key. If anything here throws, the fields stay null, and
     * later encrypt or decrypt calls fail inside their try blocks and return an empty string.
     */
    public AesCipher() {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(AppCodeModel.getModel().getVoiceCode().getBytes("UTF-8"));
            byte[] keyBytes = new byte[32];
            System.arraycopy(md.digest(), 0, keyBytes, 0, keyBytes.length);

            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            keySpec = new SecretKeySpec(keyBytes, "AES");
            byte[] iv = { 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0 };
            ivSpec = new IvParameterSpec(iv);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    private Cipher cipher;
    private SecretKeySpec keySpec;
    private AlgorithmParameterSpec ivSpec;

    /**
     * Returns the 32-character lowercase hex form of the 16-byte MD5 digest of text, using the
     * platform default charset. For example, a digest byte 0xA3 has high nibble 10, which gives
     * 'a', and low nibble 3, which gives '3'. The & 0xf masks keep each index in 0..15 even though
     * Java bytes are signed.
     */
    public static String md5(String text) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] strTemp = text.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return "";
        }
    }
    public static String decrypt(String source) {
        try {
            AesCipher aesCipher = AesCipher.getInstance();
            if (aesCipher == null) {
                return "";
            }
            // Re-initialising before every doFinal is required because encrypt shares this one
            // Cipher object and may have left it in encrypt mode.
            aesCipher.cipher.init(Cipher.DECRYPT_MODE, aesCipher.keySpec, aesCipher.ivSpec);
            byte[] decode = Base64.decode(source.getBytes(), 2);
            byte[] original = aesCipher.cipher.doFinal(decode);
            String originalString = new String(original, "UTF-8");
            return originalString;
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String encrypt(String source) {
        try {
            AesCipher aesCipher = AesCipher.getInstance();
            if (aesCipher == null) {
                return "";
            }
            aesCipher.cipher.init(Cipher.ENCRYPT_MODE, aesCipher.keySpec, aesCipher.ivSpec);
            byte[] encrypted = aesCipher.cipher.doFinal(source.getBytes("UTF-8"));
            byte[] encode = Base64.encode(encrypted, 2);
            String encoded = new String(encode, "UTF-8");
            return encoded;
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static AesCipher getInstance() {
        synchronized (AesCipher.class){
            if(instance == null){
                synchronized (AesCipher.class){
                    if(instance == null){
                        instance = new AesCipher();
                    }
                }
            }
        }
        return instance;
    }
}

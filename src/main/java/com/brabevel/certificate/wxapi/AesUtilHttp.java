/*
 * Encrypts and decrypts strings with Triple DES for HTTP parameters, and builds request signatures
 * from MD5 hashes. set3DesString turns a UTF-8 string into Base64 ciphertext, and get3DesString
 * reverses it. Both go through encryptMode or decryptMode, which derive a 24-byte key from AesKey
 * via build3DesKey. Errors are printed and come back as an empty string rather than being thrown.
 * getSign hashes timestamp, random and secret together, then hashes that digest again with signKey
 * appended.
 */
package com.brabevel.certificate.wxapi;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtilHttp {
    /**
     * 秘钥
     */
    private static final String AesKey = "YOUR_3DES_KEY";
    /**
     * 秘钥
     */
    private static final String signKey = "YOUR_SIGN_KEY";
    /**
     * 加密方式：DESede： TripleDES（三重DES，别名“DESede”
     */

    private static final String Algorithm = "DESede";


    /**
     * 设置3DES加密后的参数
     */
    public static String set3DesString(String toString) {
        // Stays empty when encryption or encoding throws. encryptMode returns null on failure, and
        // encoding a null array throws, which the catch below turns into this empty result.
        String encString = "";
        try {
            // TextUtils.isEmpty is true for both null and "", so either input returns an empty
            // string without touching the cipher.
            if (!TextUtils.isEmpty(toString)) {
                byte[] byteCiphertext = encryptMode(AesKey,
                        toString.getBytes("UTF-8"));
                // Base64.DEFAULT wraps long output and ends it with a newline; get3DesString
                // decodes with the same flag, so the two stay symmetric.
                encString = Base64.encodeToString(byteCiphertext, Base64.DEFAULT);
                return encString;
            } else {
                return "";
            }
        } catch ( Exception e) {
            e.printStackTrace();
            return encString;
        }
    }


    /**
     * 获取3DES解密的参数
     */

    public static String get3DesString(String str) {
        String decString = "";
        try {
            if (!TextUtils.isEmpty(str)) {

                // If the data isn't valid ciphertext for this key, decryptMode returns null, and
                // building a String from null throws; the catch turns that into an empty result.
                byte[] bytes = decryptMode(AesKey, Base64.decode(str, Base64.DEFAULT));
                decString = new String(bytes, "UTF-8");
                return decString;
            } else {
                return "";
            }
        } catch ( Exception e) {
            e.printStackTrace();
            return decString;
        }
    }

    /**
     * @param keybyte 秘钥
     * @param src     原数据
     */
    private static byte[] encryptMode(String keybyte, byte[] src) {
        try {
            //24字节的密钥
            SecretKeySpec deskey = new SecretKeySpec(build3DesKey(keybyte), Algorithm);
            // Encryption and decryption use the same bare algorithm name, so both directions get
            // the same provider default mode and padding.
            Cipher cipher = Cipher.getInstance(Algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            return cipher.doFinal(src);
        } catch ( Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * @param keybyte 秘钥
     * @param src     原数据
     */
    private static byte[] decryptMode(String keybyte, byte[] src) {
        try {
            //24字节的密钥
            SecretKeySpec deskey = new SecretKeySpec(build3DesKey(keybyte), Algorithm);
            Cipher cipher = Cipher.getInstance(Algorithm);
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            return cipher.doFinal(src);
        } catch ( Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /***
     * 转换字节数组
     */
    private static byte[] build3DesKey(String keyStr) throws UnsupportedEncodingException {
        //声明一个24位的字节数组 默认里面都是0
        byte[] k = new byte[24];
        //将字符串转成字节数组
        byte[] temp = keyStr.getBytes("UTF-8");

        //执行数组拷贝  System.arraycopy(源数组，从源数组哪里开始拷贝，目标数组，拷贝多少位)
        if (k.length > temp.length) {
            // A key shorter than 24 bytes is copied whole and the remaining bytes stay zero; for
            // example, a 10-byte key fills k[0..9] and leaves k[10..23] at zero.
            System.arraycopy(temp, 0, k, 0, temp.length);
        } else {
            // A key of 24 bytes or more is cut to its first 24 bytes, so any bytes beyond that
            // have no effect on the cipher.
            System.arraycopy(temp, 0, k, 0, k.length);
        }
        return k;
    }

    public static String getSign(int timestamp, String random, String secret) {
        // Double MD5. The first hash runs over the plain concatenation, so 1700, "ab" and "s" give
        // "1700abs". The second runs over that 32-character hex digest followed by signKey. The
        // secret parameter is reused to hold the result.
        secret = strToMD5(strToMD5(timestamp + random + secret) + signKey);
        return secret;
    }

    public static String strToMD5(String str) {
        String reStr = new String();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() here uses the platform default charset, unlike the explicit UTF-8 used
            // for the 3DES data.
            md5.update(str.getBytes());
            byte[] b = md5.digest();

            int i;

            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed, so -1 is lifted to 255 before hex conversion. Values
                // below 16 get a leading zero, so each byte becomes exactly two hex digits and the
                // result is a 32-character lowercase string.
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            reStr = buf.toString();

        } catch ( Exception e) {
            e.printStackTrace();

        }
        // Empty when hashing throws, for example on a null input.
        return reStr;
    }

}

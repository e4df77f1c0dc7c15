/*
 * Computes lowercase hex MD5 digests of byte arrays, strings, files and streams, and an uppercase
 * hex HMAC-SHA256 of a string under a string key. The byte and string paths clone one MD5 digest
 * built when the class loads, so each call gets its own digest state. The file path opens a
 * stream, hands it to the stream path, and closes it afterwards. The stream path creates its own
 * MD5 instance and reads the input in fixed-size chunks. Failures in the MD5 helpers come back as
 * null, while the HMAC helper rethrows them unchecked.
 */
package com.cybetra.yami.common.update;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Md5Utils {
    private static final String TAG = "MD5Utils";
    /**
     * Shared prototype that is only cloned and never updated directly, so concurrent callers of
     * digestBytes do not mix their input.
     */
    private static MessageDigest digest;
    /**
     * Read buffer size for digestStream: 1024 * 100 = 102400 bytes per read.
     */
    public static final int bufferSize = 1024 * 100;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
    private volatile static Md5Utils instance = null;

    //单例模式
    private Md5Utils() {
    }

    /**
     * Double-checked locking: the volatile field makes sure other threads see a fully constructed
     * instance, and the lock is taken only while it is still null.
     */
    public static Md5Utils getInstance() {
        if (instance == null) {
            synchronized (Md5Utils.class) {
                if (instance == null) {
                    instance = new Md5Utils();
                }
            }
        }
        return instance;
    }

    public static String digestBytes(byte[] input) {
        MessageDigest digest = null;
        try {
            // The clone starts empty and belongs to this call; if cloning fails the method returns
            // null instead of a hash.
            digest = (MessageDigest) Md5Utils.digest.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
        digest.update(input);
        byte[] hash = digest.digest();
        return toHexString(hash);
    }

    public static String digestString(String text) {
        // getBytes() without a charset uses the platform default encoding, so non-ASCII text
        // hashes according to that encoding.
        return digestBytes(text.getBytes());
    }

    /**
     * 将字节数组转换为16进制字符串.
     */
    public static String toHexString(byte[] data) {
        String result = "";
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes 255 and
            // prints as "ff"; a one-digit result such as "a" for 10 gets the "0" prefix, so an MD5
            // hash always yields 32 characters.
            String value = Integer.toHexString(data[i] & 0xFF);
            if (value.length() == 1) {
                result += "0";
            }
            result += value;
        }
        return result;
    }

    /**
     * Returns null when the file is null, does not exist, or reading throws; the finally block
     * closes the stream in every case.
     */
    public static String digestFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return digestStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.w(TAG, "Failed to close resource", e);
            }
        }
    }

    /**
     * Reads to end of stream in 100 KB chunks and returns null on any exception; the wrapped
     * stream is not closed here, which leaves that to the caller.
     */
    public static String digestStream(InputStream is) {
        if (is == null) {
            return null;
        }
        try {
            BufferedInputStream bis = new BufferedInputStream(is);
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            StringBuilder builder = new StringBuilder(32);
            byte[] buffer = new byte[bufferSize];
            int count;
            while ((count = bis.read(buffer)) != -1) {
                algorithm.update(buffer, 0, count);
            }
            byte[] messageDigest = algorithm.digest();
            for (int i = 0; i < messageDigest.length; i++) {
                // Adding 0x100 always gives three hex digits, so byte 0x0a becomes "10a" and
                // substring(1) keeps "0a", matching the padding in toHexString.
                builder.append(Integer.toString((messageDigest[i] & 0xFF) + 0x100, 16).substring(1));
            }
            return builder.toString();
        } catch (Exception error) {
            return null;
        }
    }


    /**
     * hmacSha256 哈希
     *
     * @param encryptText 要哈希的字符串
     * @param encryptKey  密钥
     */
    public static String hmacSha256(String encryptText, String encryptKey) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // Both the key and the text are encoded as UTF-8 before the MAC is computed.
            byte[] key = encryptKey.getBytes("UTF-8");
            mac.init(new SecretKeySpec(key, 0, key.length, "HmacSHA256"));
            byte[] encryptDataBytes = mac.doFinal(encryptText.getBytes("UTF-8"));
            StringBuffer sb = new StringBuffer();
            for (byte b : encryptDataBytes) {
                // OR-ing 0x100 sets a ninth bit so the hex string is always three characters, and
                // substring(1, 3) keeps the last two; the 32-byte MAC becomes 64 hex characters,
                // upper-cased on return.
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString().toUpperCase();
        } catch (Exception e) {
            // Any failure, such as an unavailable algorithm or an invalid key, is rethrown
            // unchecked with the original message attached.
            throw new RuntimeException("通过HmacSHA256进行哈希出现异常："
                    + e.getMessage());
        }
    }
}

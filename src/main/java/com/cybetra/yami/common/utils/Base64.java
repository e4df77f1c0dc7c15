package com.cybetra.yami.common.utils;

import java.io.UnsupportedEncodingException;

/**
 * Standard Base64 with '=' padding and no line breaks. Decoding skips spaces, tabs, CR and LF and
 * rejects any other character outside the alphabet.
 */
public final class Base64 {

    private static final int MAX_ASCII = 128;
    private static final int TABLE_SIZE = 64;
    private static final int BITS_PER_GROUP = 24;
    private static final int BITS_PER_BYTE = 8;
    private static final int BITS_16 = 16;
    private static final int CHARS_PER_GROUP = 4;
    private static final int SIGN_MASK = -128;
    private static final char PAD_CHAR = '=';
    private static final boolean WRAP_LINES = false;

    
    private static final byte[] DECODE_TABLE;
    private static final char[] ENCODE_TABLE;

    static {
        
        // Indexed by char value. Entries left at -1 mark characters outside the alphabet, and
        // isBase64Char tests for them after checking the char is below 128.
        DECODE_TABLE = new byte[MAX_ASCII];
        for (int i = 0; i < MAX_ASCII; i++) {
            DECODE_TABLE[i] = -1; 
        }

        
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        
        DECODE_TABLE[(int) '+'] = (byte) 62;
        DECODE_TABLE[(int) '/'] = (byte) 63;

        
        // Inverse of DECODE_TABLE: 0-25 are 'A'-'Z', 26-51 are 'a'-'z', 52-61 are '0'-'9', then
        // '+' and '/'.
        ENCODE_TABLE = new char[TABLE_SIZE];

        
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        
        int j = 0;
        for (int i = 26; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        
        j = 0;
        for (int i = 52; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isBase64Char(char octet) {
        // The range check must come first because DECODE_TABLE has only 128 entries.
        return (octet < MAX_ASCII) && (DECODE_TABLE[octet] != -1);
    }

    /**
     * str must not be null, because only the encoding exception is caught.
     */
    public static String encodeString(String str) {
        byte[] arr = null;
        try {
            arr = str.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (arr != null) {
            return encode(arr);
        }
        return null;
    }

    public static String decodeString(String str) {
        if (str != null) {
            try {
                // A null from decode makes the String constructor throw, and the catch turns that
                // into a null return, so malformed input yields null.
                byte[] arr = decode(str);
                return new String(arr, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }

        // Output is four chars per started three-byte group. For example, 5 bytes are 40 bits: one
        // full triplet plus 16 leftover bits gives 8 chars ending in one '='.
        int bits = binaryData.length * BITS_PER_BYTE;
        if (bits == 0) {
            return ""; 
        }

        int lengthDataBits = bits;
        int fewerThan24bits = lengthDataBits % BITS_PER_GROUP;
        int numberTriplets = lengthDataBits / BITS_PER_GROUP;
        int charsInThisChunk = numberTriplets * CHARS_PER_GROUP;

        
        if (fewerThan24bits != 0) {
            
            charsInThisChunk += CHARS_PER_GROUP;
        }

        char[] encodedData = new char[charsInThisChunk];

        int encodedIndex = 0;
        int dataIndex = 0;

        for (int i = 0; i < numberTriplets; i++) {

            byte byte0 = binaryData[dataIndex++];
            byte byte1 = binaryData[dataIndex++];
            byte byte2 = binaryData[dataIndex++];

            byte b1 = (byte) (byte1 & 0x0f);
            byte b0 = (byte) (byte0 & 0x03);

            // Java bytes are signed, so >> copies the sign bit into the high bits, and the XOR
            // clears them to keep the index in 0-63. For example, 0xFF >> 2 is -1, and -1 ^ 0xc0
            // cast to byte is 63.
            byte byte3 = (byte) ((byte0 & 0x80) == 0 ? byte0 >> 2
                    : (byte0 >> 2) ^ 0xc0); 
            byte byte4 = (byte) ((byte1 & 0x80) == 0 ? byte1 >> 4
                    : (byte1 >> 4) ^ 0xf0);
            byte byte5 = (byte) ((byte2 & 0x80) == 0 ? byte2 >> 6
                    : (byte2 >> 6) ^ 0xfc);

            // Splits 24 bits into four 6-bit indices, so "Man" encodes as "TWFu".
            encodedData[encodedIndex++] = ENCODE_TABLE[byte3];
            encodedData[encodedIndex++] = ENCODE_TABLE[(b0 << 4) | byte4];
            encodedData[encodedIndex++] = ENCODE_TABLE[(b1 << 2) | byte5];
            encodedData[encodedIndex++] = ENCODE_TABLE[byte2 & 0x3f];

        }

        
        // With one leftover byte, its 8 bits fill two chars, with its low 2 bits moved to the top
        // of the second char, followed by "==".
        if (fewerThan24bits == BITS_PER_BYTE) {
            byte byte0 = binaryData[dataIndex];
            byte b0 = (byte) (byte0 & 0x03);
            byte byte3 = (byte) ((byte0 & 0x80) == 0 ? byte0 >> 2
                    : (byte0 >> 2) ^ 0xc0); 
            encodedData[encodedIndex++] = ENCODE_TABLE[byte3];
            encodedData[encodedIndex++] = ENCODE_TABLE[b0 << 4];

            encodedData[encodedIndex++] = PAD_CHAR;
            encodedData[encodedIndex] = PAD_CHAR;

        } else if (fewerThan24bits == BITS_16) {
            // With two leftover bytes, 16 bits fill three chars, followed by one '='.
            byte byte0 = binaryData[dataIndex];
            byte byte1 = binaryData[dataIndex + 1];
            byte b1 = (byte) (byte1 & 0x0f);
            byte b0 = (byte) (byte0 & 0x03);
            byte byte3 = (byte) ((byte0 & 0x80) == 0 ? byte0 >> 2
                    : (byte0 >> 2) ^ 0xc0); 
            byte byte4 = (byte) ((byte1 & 0x80) == 0 ? byte1 >> 4
                    : (byte1 >> 4) ^ 0xf0);

            encodedData[encodedIndex++] = ENCODE_TABLE[byte3];
            encodedData[encodedIndex++] = ENCODE_TABLE[b0 << 4 | byte4];
            encodedData[encodedIndex++] = ENCODE_TABLE[b1 << 2];

            encodedData[encodedIndex] = PAD_CHAR;

        }
        return new String(encodedData);
    }

    public static byte[] decode(String encoded) {

        if (encoded == null) {
            return null;
        }

        // toCharArray returns a copy, so stripping whitespace in place leaves the caller's string
        // untouched.
        char[] base64Data = encoded.toCharArray();

        int len = stripWhitespace(base64Data);

        // Length is counted after whitespace is removed, and any length not a multiple of 4
        // returns null.
        if (len % CHARS_PER_GROUP != 0) {
            
            return null;
        }

        int numberQuadruple = (len / CHARS_PER_GROUP);

        // Empty or whitespace-only input gives an empty array, not null.
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        byte decodedData[] = null;
        byte b1 = 0;
        byte b2 = 0;
        byte b3 = 0;
        byte b4 = 0;
        char d1 = 0;
        char d2 = 0;
        char d3 = 0;
        char d4 = 0;

        int i = 0;
        int encodedIndex = 0;
        int dataIndex = 0;
        // Sized for input without padding; padded input is copied into a shorter array below.
        decodedData = new byte[(numberQuadruple) * 3];

        // Every group but the last must be pure alphabet, so a '=' before the final group returns
        // null.
        for (; i < numberQuadruple - 1; i++) {

            if (!isBase64Char(d1 = base64Data[dataIndex++])
                    || !isBase64Char(d2 = base64Data[dataIndex++])
                    || !isBase64Char(d3 = base64Data[dataIndex++])
                    || !isBase64Char(d4 = base64Data[dataIndex++])) {
                return null;
            } 

            b1 = DECODE_TABLE[d1];
            b2 = DECODE_TABLE[d2];
            b3 = DECODE_TABLE[d3];
            b4 = DECODE_TABLE[d4];
            decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);
        }

        if (!isBase64Char(d1 = base64Data[dataIndex++])
                || !isBase64Char(d2 = base64Data[dataIndex++])) {
            
            
            return null;
        } 

        b1 = DECODE_TABLE[d1];
        b2 = DECODE_TABLE[d2];

        // Only the last two chars of the final group may be '='.
        d3 = base64Data[dataIndex++];
        d4 = base64Data[dataIndex++];
        if (!isBase64Char(d3) || !isBase64Char(d4)) {
            
            if (isPadChar(d3) && isPadChar(d4)) { 
                
                // In "xx==" the second char's low 4 bits carry no data and must be zero. For
                // example, "QQ==" gives the single byte 65.
                if ((b2 & 0xf) != 0) {
                    
                    return null;
                }
                byte[] tmp = new byte[i * 3 + 1];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
                return tmp;
            } 
            if (!isPadChar(d3) && isPadChar(d4)) { 
                b3 = DECODE_TABLE[d3];
                // In "xxx=" the third char's low 2 bits must be zero.
                if ((b3 & 0x3) != 0) {
                    return null;
                } 

                byte[] tmp = new byte[i * 3 + 2];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
                tmp[encodedIndex] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                return tmp;
            } 
            // A '=' followed by a non-pad char is rejected.
            return null;
        }

        b3 = DECODE_TABLE[d3];
        b4 = DECODE_TABLE[d4];
        decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
        decodedData[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
        decodedData[encodedIndex++] = (byte) (b4 | b3 << 6);

        return decodedData;

    }

    /**
     * Moves the non-whitespace chars to the front of data and returns their count; chars past that
     * count keep their old values.
     */
    private static int stripWhitespace(char data[]) {

        if (data == null) {
            return 0;
        }

        int bytesCopied = 0;
        int dataLength = data.length;
        for (int i = 0; i < dataLength; i++) {
            if (!isWhitespace(data[i])) {
                data[bytesCopied++] = data[i];
            }
        }
        return bytesCopied;
    }

    private static boolean isPadChar(char ch) {
        return ch == PAD_CHAR;
    }

    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

}

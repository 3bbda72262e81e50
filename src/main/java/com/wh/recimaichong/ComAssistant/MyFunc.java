/*
 * Two static conversions with no state between bytes and upper-case hex text; for even-length
 * input each reverses the other.
 */
package com.wh.recimaichong.ComAssistant;

/**
 * Hex conversions for the serial frames.
 */
public class MyFunc {
    /**
     * Bytes as upper-case hex, two digits each; for example 0xAA, 0x01 give "AA01".
     */
    public static String ByteArrToHex(byte[] inBytArr) {
        StringBuilder strBuilder = new StringBuilder();
        for (byte b : inBytArr) {
            // Masking gives 0 to 255, so a negative byte such as -86 prints as AA.
            strBuilder.append(String.format("%02X", b & 0xFF));
        }
        return strBuilder.toString();
    }

    /**
     * Hex digits as bytes; an odd-length string gets a leading 0.
     */
    public static byte[] HexToByteArr(String inHex) {
        if (inHex.length() % 2 == 1) {
            inHex = "0" + inHex;
        }
        byte[] result = new byte[inHex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            // A non-hex digit throws NumberFormatException, and the cast wraps 128 to 255 into
            // negatives, so FF gives -1.
            result[i] = (byte) Integer.parseInt(inHex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }
}

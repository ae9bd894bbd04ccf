/*
 * Converts between hex text, binary digit strings, character codes, byte arrays and int, long and
 * short values, and trims, slices and reads byte arrays. There is no shared state, and each
 * conversion stands alone apart from a few that chain: hexStringToAlgorism runs hexStringToBinary
 * and then binaryToAlgorism, and hexStringToBytes looks up each digit through charToByte.
 * byteToInt, byteToShort, byteToLong, shortToByte and longToByte use little-endian order, while
 * intToBytes and byteToIntBigEndian use big-endian. readSDFile is the one instance method, so it
 * needs an object.
 */
package com.fenrozo.bluetooth.fitprolib.bluetooth;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

public class ByteUtil
{
    /**
     * Expects an even-length string and emits its two-character groups from last to first,
     * uppercased and joined by colons: "a1b2c3" gives "C3:B2:A1".
     */
    public static String StringRevers(String hex)
    {
        StringBuilder builder = new StringBuilder();
        int index = hex.length() - 1;
        int count = 0;
        // The counter is even exactly when index sits at the start of a pair counted from the end,
        // so substring(index, index + 2) takes that pair; at index 0 the last pair is written
        // without a colon.
        while (index >= 0) {
            count++;
            if (count % 2 == 0) {
                if (index == 0) {
                    builder.append(hex.substring(index, index + 2).toUpperCase());
                    break;
                }
                builder.append( hex.substring(index, index + 2).toUpperCase() + ":");
            }
            index--;
        }
        return builder.toString();
    }

    /**
     * Appends each character's code in hex with no padding, so "AB" gives "4142", while a code
     * below 0x10 adds only one digit.
     */
    public static String StringToAsciiString(String text)
    {
        int length = text.length();
        String hex = "";
        for (int index = 0; index < length; index++)
        {
            int code = text.charAt(index);
            hex = hex + Integer.toHexString(code);
        }
        return hex;
    }

    public static String algorismToHEXString(int value)
    {
        String hex = Integer.toHexString(value);
        // Pads an odd digit count with a leading zero: 10 gives "0A", 255 gives "FF", 256 gives
        // "0100".
        return (hex.length() % 2 == 1) ? ("0" + hex.toUpperCase()) : hex.toUpperCase();
    }

    public static int binaryToAlgorism(String binary)
    {
        int value = 0;
        int length = binary.length();
        for (int position = length; position > 0; position--)
        {
            // Each character minus '0' (48) is weighted by the power of two for its distance from
            // the right end: "101" adds 1 + 0 + 4 = 5. The compound assignment casts the double
            // sum back to int on each step.
            value += Math.pow(2.0D, length - position) * (binary.charAt(position - 1) - 48);
        }
        return value;
    }

    /**
     * Null input and lengths other than 4 or 8 give 0. With 8 bits, a leading 1 is read as two's
     * complement: "11111111" is 255 - 256 = -1. With 4 bits, "1010" gives 10.
     */
    public static byte bitToByte(String bits)
    {
        int value;
        if (bits == null) {
            value = 0;
        }else if (bits.length() == 8){
            if (bits.charAt(0) == '0') {
                value = (byte)Integer.parseInt(bits, 2);
            }else {
                value = (byte)(Integer.parseInt(bits, 2) - 256);
            }
        }else if (bits.length() == 4) {
            value = (byte)Integer.parseInt(bits, 2);
        }else {
            value = 0;
        }
        return (byte)value;
    }
    
    /**
     * The separator follows every byte, the last one included, and the whole result is uppercased:
     * {0x0A, 0xFF} with ":" gives "0A:FF:". An empty array gives "".
     */
    public static String byteToHexStr(byte[] buffer, String split) {
        String result = "";
        for (int n = 0; n < buffer.length; n++) {
            String hex = Integer.toHexString(buffer[n] & 0xFF);
            hex = (hex.length() == 1) ? ("0" + hex) :hex;
            result += hex + split;
        }
        return result.toUpperCase();
    }

    /**
     * Reads up to four bytes as little-endian and treats missing bytes as zero, ignoring any
     * beyond the fourth: {0x01, 0x02} gives 0x0201 = 513.
     */
    public static int byteToInt(byte[] bytes)
    {
        int byte0 = bytes.length > 0 ? 255 & bytes[0] : 0;
        int byte1 = bytes.length > 1 ? 255 & bytes[1] : 0;
        int byte2 = bytes.length > 2 ? 255 & bytes[2] : 0;
        int byte3 = bytes.length > 3 ? 255 & bytes[3] : 0;
        return byte0 | byte1 << 8 | byte2 << 16 | byte3 << 24;
    }
    
    public static int decimalBytesToInt(byte[] b) {
        // The bytes are decoded with the platform default charset and must spell a decimal number
        // such as "123", or Integer.parseInt throws NumberFormatException.
        return Integer.parseInt(new String(b));
    }

    public static int byteToIntBigEndian(byte[] b)
    {
        // Needs at least four bytes; {0, 0, 1, 2} gives 258. This is the inverse of intToBytes.
        return ((b[0] & 0xFF) << 24) + ((b[1] & 0xFF) << 16) + ((b[2] & 0xFF) << 8) + (b[3] & 0xFF);
    }

    /**
     * Little-endian over up to eight bytes, missing ones counted as zero; this is the inverse of
     * longToByte.
     */
    public static long byteToLong(byte[] bytes)
    {
        long byte0 = bytes.length > 0 ? bytes[0]&255 : 0L;
        long byte1 = bytes.length > 1 ? bytes[1]&255 : 0L;
        long byte2 = bytes.length > 2 ? bytes[2]&255 : 0L;
        long byte3 = bytes.length > 3 ? bytes[3]&255 : 0L;
        long byte4 = bytes.length > 4 ? bytes[4]&255 : 0L;
        long byte5 = bytes.length > 5 ? bytes[5]&255 : 0L;
        long byte6 = bytes.length > 6 ? bytes[6]&255 : 0L;
        long byte7 = bytes.length > 7 ? bytes[7]&255 : 0L;
        return  byte0 | byte1 << 8 | byte2 << 16 | byte3 << 24 | byte4 << 32 | byte5 << 40 | byte6 << 48 | byte7 << 56;
    }

    public static short byteToShort(byte[] bytes)
    {
        short byte0 = bytes.length > 0 ? (short) (255 & bytes[0]) : 0;
        short byte1 = bytes.length > 1 ? (short) (255 & bytes[1]) : 0;
        // {0x34, 0x12} gives 0x1234; the inverse of shortToByte.
        return (short)(byte0 | byte1 << 8);
    }

    public static String bytesToHexString(byte[] bytes)
    {
        StringBuilder sb = new StringBuilder("");
        // Both null and an empty array return null, not an empty string.
        if ((bytes == null) || (bytes.length <= 0)) {
            return null;
        }
        // Output is lowercase with no separators, each byte padded to two digits: {0x0A, 0xFF}
        // gives "0aff".
        for (int i = 0; i < bytes.length; i++)
        {
            String hex  = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() < 2) {
                sb.append(0);
            }
            sb.append(hex);
        }
        return sb.toString();
    }
    
    public static byte charToByte(char hexChar)
    {
        // Only digits and uppercase A to F are found; any other character gives indexOf's -1,
        // which becomes the byte -1.
        return (byte)"0123456789ABCDEF".indexOf(hexChar);
    }

    /**
     * Unlike hexStringToBytes, this does not uppercase its input, so it expects uppercase digits;
     * "1A" gives {0x1A}, and an odd trailing character is ignored.
     */
    public static byte[] hexStrToByte(String hex)
    {
        byte[] bytes = new byte[hex.length() / 2];
        char[] chars  = hex.toCharArray();
        for (int i = 0; i < bytes.length; i++)
        {
            byte high = (byte) ("0123456789ABCDEF".indexOf(chars[(i * 2)]) << 4);
            byte low = (byte) "0123456789ABCDEF".indexOf(chars[(1 + i * 2)]);
            bytes[i] = (byte)(high | low);
        }
        return bytes;
    }

    public static int hexStringToAlgorism(String hex)
    {
        // Goes through a binary string: "FF" becomes "11111111" and then 255.
        return binaryToAlgorism(hexStringToBinary(hex));
    }

    public static String hexStringToBinary(String hex)
    {
        String binary = "";
        String upperHex = hex.toUpperCase();
        int length = upperHex.length();
        int index = 0;
        while (true)
        {
            String next;
            if (index >= length)
            {
                return binary;
            }
            // The case labels are the character codes of '0' to '9' (48 to 57) and 'A' to 'F' (65
            // to 70); any other character adds nothing, so "1G" gives "0001".
            switch (upperHex.charAt(index))
            {
                case 48:
                    next = binary + "0000";
                    break;
                case 49:
                    next = binary + "0001";
                    break;
                case 50:
                    next = binary + "0010";
                    break;
                case 51:
                    next = binary + "0011";
                    break;
                case 52:
                    next = binary + "0100";
                    break;
                case 53:
                    next = binary + "0101";
                    break;
                case 54:
                    next = binary + "0110";
                    break;
                case 55:
                    next = binary + "0111";
                    break;
                case 56:
                    next = binary + "1000";
                    break;
                case 57:
                    next = binary + "1001";
                    break;
                case 65:
                    next = binary + "1010";
                    break;
                case 66:
                    next = binary + "1011";
                    break;
                case 67:
                    next = binary + "1100";
                    break;
                case 68:
                    next = binary + "1101";
                    break;
                case 69:
                    next = binary + "1110";
                    break;
                case 70:
                    next = binary + "1111";
                    break;
                default:
                    next = binary;
            }
            binary = next;
            index++;
        }
    }
    
    public static byte[] hexStringToBytes(String hex)
    {
        // Null or empty input returns null; the input is uppercased first, so "0aff" gives {0x0A,
        // 0xFF}, and an odd last character is dropped.
        if ((hex == null) || (hex.equals("")))
        {
            return null;
        }
        hex = hex.toUpperCase();
        byte[] bytes  = new byte[hex.length() / 2];
        char[] chars  = hex.toCharArray();
        for (int index = 0; index < bytes.length; index++)
        {
            int pos = index * 2;
            int high = charToByte(chars[pos]) << 4;
            int low = charToByte(chars[(pos + 1)]);
            bytes[index] = (byte)(high | low);
        }
        return bytes;
    }

    public static byte[] intToBytes(int value)
    {
        byte[] bytes  = new byte[4];
        for (int i = 0; i < bytes.length; i++)
        {
            // The shift amount is 24 - i * 8, which stores the bytes most significant first:
            // 0x01020304 gives {1, 2, 3, 4}.
            bytes[i] = (byte)(value >> 24 - i * 8);
        }
        return bytes;
    }

    public static byte[] longToByte(long value)
    {
        long rest = value;
        byte[] bytes  = new byte[8];
        // Takes the lowest byte each round and shifts right, so the bytes come out least
        // significant first.
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] = new Long(0xFF & rest).byteValue();
            rest >>= 8;
        }
        return bytes;
    }

    public static byte[] shortToByte(short value)
    {
        int rest = value;
        byte[] bytes  = new byte[2];
        for (int i = 0; i < bytes.length; i++)
        {
            // (short) 0x1234 gives {0x34, 0x12}, least significant first.
            bytes[i] = new Integer(rest & 0xFF).byteValue();
            rest >>= 8;
        }
        return bytes;
    }

    public static String stringToNewData(String text, int start, int count)
    {
        int length = text.length();
        String result = "";
        int copied = 0;
        int index = 0;
        while (index < length)
        {
            // Copies at most count characters starting at index start. If the string runs
            // out first, the result is shorter: ("abcdef", 2, 3) gives "cde".
            if (index >= start)
            {
                result = result + text.charAt(index);
                copied++;
            }
            // A count of 0 or less makes this true on the first pass, so the result is ""; a start
            // at or past the length also gives "".
            if (copied >= count) {
                break;
            }
            index++;
        }
        return result;
    }

    /**
     * Counts leading zero bytes and copies the rest: {0, 0, 5, 0} gives {5, 0}, and an all-zero
     * array gives an empty one.
     */
    public static byte[] trimLeftBytes(byte[] bytes)
    {
        int zeros = 0;
        int index = 0;
        while (true)
        {
            int length = bytes.length;
            if (index >= length) {
                break;
            }
            if (bytes[index] != 0) {
                break;
            }
            zeros++;
            index++;
        }
        byte[] trimmed = new byte[bytes.length - zeros];
        System.arraycopy(bytes, zeros, trimmed, 0,bytes.length - zeros);
        return trimmed;
    }

    public static byte[] trimRightBytes(byte[] value)
    {
        int len = 0;
        int index = value.length - 1;
        while (true) {
            //check condition
            if (index > 0 && value[index] == 0) {
                len++;
            } else {
                break;
            }
            index--;
        }
        byte[] newValue = new byte[value.length - len];
        System.arraycopy(value, 0, newValue, 0, value.length - len);
        return newValue;
    }

    public static String bytetoString(byte[] bytes)
    {
        int length = bytes.length;
        String text  = "" ;
        for (int index = 0; index < length; index++)
        {
            // Each byte is widened to char with sign extension, so 0 to 127 keep their values but
            // a negative byte becomes a char from U+FF80 to U+FFFF.
            char ch = (char)bytes[index];
            text  = text + ch;
        }
        return text;
    }

    public static byte[] ArraysToNewData(byte[] total, Integer start, Integer end)
    {
        // The end index is exclusive, and an end past the array's length pads the copy with zeros;
        // a null start or end throws on unboxing.
        return Arrays.copyOfRange(total, start.intValue(), end.intValue());
    }

    public byte[] readSDFile(String path) throws IOException
    {
        File file = new File(path);
        FileInputStream input = new FileInputStream(file);
        // Sizes the buffer from available() and fills it with a single read call before closing
        // the stream.
        byte[] bytes = new byte[input.available()];
        input.read(bytes);
        input.close();
        return bytes;
    }
}

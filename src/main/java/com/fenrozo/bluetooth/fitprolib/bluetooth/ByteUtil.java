package com.fenrozo.bluetooth.fitprolib.bluetooth;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

public class ByteUtil
{
    public static String StringRevers(String paramString)
    {
        StringBuilder localStringBuilder = new StringBuilder();
        // Walks from the end and emits two-character pairs in reverse order, joined by ':'.
        // "AABBCC" gives "CC:BB:AA", and the pair at index 0 ends the loop without a trailing ':'.
        int i = paramString.length() - 1;
        int j = 0;
        while (i >= 0) {
            j++;
            if (j % 2 == 0) {
                if (i == 0) {
                    localStringBuilder.append(paramString.substring(i, i + 2).toUpperCase());
                    break;
                }
                localStringBuilder.append( paramString.substring(i, i + 2).toUpperCase() + ":");
            }
            i--;
        }
        return localStringBuilder.toString();
    }

    public static String StringToAsciiString(String paramString)
    {
        int i = paramString.length();
        String tmpStr = "";
        for (int m = 0; m < i; m++)
        {
            int k = paramString.charAt(m);
            // Digits are not padded, so a char below 0x10 adds a single hex digit. "AB" gives
            // "4142".
            tmpStr = tmpStr + Integer.toHexString(k);
        }
        return tmpStr;
    }

    public static String algorismToHEXString(int paramInt)
    {
        String str = Integer.toHexString(paramInt);
        // Pads to an even digit count so the result splits into whole bytes: 10 gives "0A", 255
        // gives "FF", 256 gives "0100".
        return (str.length() % 2 == 1) ? ("0" + str.toUpperCase()) : str.toUpperCase();
    }

    public static int binaryToAlgorism(String paramString)
    {
        int i = 0;
        int j = paramString.length();
        for (int k = j; k > 0; k--)
        {
            // Each character minus '0' is its bit, weighted from the right end: "101" gives 4 + 0
            // + 1 = 5.
            i += Math.pow(2.0D, j - k) * (paramString.charAt(k - 1) - 48);
        }
        return i;
    }

    public static byte bitToByte(String paramString)
    {
        int i;
        if (paramString == null) {
            i = 0;
        }else if (paramString.length() == 8){
            if (paramString.charAt(0) == '0') {
                i = (byte)Integer.parseInt(paramString, 2);
            }else {
                // A leading 1 makes the value negative: "11111111" is 255 - 256 = -1. A 4-bit
                // string gives 0 to 15. Null and any other length give 0.
                i = (byte)(Integer.parseInt(paramString, 2) - 256);
            }
        }else if (paramString.length() == 4) {
            i = (byte)Integer.parseInt(paramString, 2);
        }else {
            i = 0;
        }
        return (byte)i;
    }
    
    public static String byteToHexStr(byte[] buffer, String split) {
        String result = "";
        for (int n = 0; n < buffer.length; n++) {
            String hex = Integer.toHexString(buffer[n] & 0xFF);
            // Pads to two digits per byte. The separator follows every byte, the last one too:
            // {0x0A, 0xFF} with ":" gives "0A:FF:".
            hex = (hex.length() == 1) ? ("0" + hex) :hex;
            result += hex + split;
        }
        return result.toUpperCase();
    }

    public static int byteToInt(byte[] paramArrayOfByte)
    {
        int tmpByte_0 = paramArrayOfByte.length > 0 ? 255 & paramArrayOfByte[0] : 0;
        int tmpByte_1 = paramArrayOfByte.length > 1 ? 255 & paramArrayOfByte[1] : 0;
        int tmpByte_2 = paramArrayOfByte.length > 2 ? 255 & paramArrayOfByte[2] : 0;
        int tmpByte_3 = paramArrayOfByte.length > 3 ? 255 & paramArrayOfByte[3] : 0;
        // Little-endian: byte 0 is the least significant and missing bytes count as zero, so
        // {0x01, 0x02} gives 0x0201 = 513. Bytes past index 3 are ignored.
        return tmpByte_0 | tmpByte_1 << 8 | tmpByte_2 << 16 | tmpByte_3 << 24;
    }
    
    public static int byteToInt2(byte[] b) {
        // The bytes are decoded with the platform charset and must form decimal text, otherwise
        // NumberFormatException is thrown.
        return Integer.parseInt(new String(b));
    }

    public static int byteToInt3(byte[] b)
    {
        return ((b[0] & 0xFF) << 24) + ((b[1] & 0xFF) << 16) + ((b[2] & 0xFF) << 8) + (b[3] & 0xFF);
    }

    public static long byteToLong(byte[] paramArrayOfByte)
    {
        long tmpByte_0 = paramArrayOfByte.length > 0 ? paramArrayOfByte[0]&255 : 0L;
        long tmpByte_1 = paramArrayOfByte.length > 1 ? paramArrayOfByte[1]&255 : 0L;
        long tmpByte_2 = paramArrayOfByte.length > 2 ? paramArrayOfByte[2]&255 : 0L;
        long tmpByte_3 = paramArrayOfByte.length > 3 ? paramArrayOfByte[3]&255 : 0L;
        long tmpByte_4 = paramArrayOfByte.length > 4 ? paramArrayOfByte[4]&255 : 0L;
        long tmpByte_5 = paramArrayOfByte.length > 5 ? paramArrayOfByte[5]&255 : 0L;
        long tmpByte_6 = paramArrayOfByte.length > 6 ? paramArrayOfByte[6]&255 : 0L;
        long tmpByte_7 = paramArrayOfByte.length > 7 ? paramArrayOfByte[7]&255 : 0L;
        // The parts are longs, so shifts up to 56 do not wrap as they would on int. Same byte
        // order as byteToInt, the reverse of longToByte.
        return  tmpByte_0 | tmpByte_1 << 8 | tmpByte_2 << 16 | tmpByte_3 << 24 | tmpByte_4 << 32 | tmpByte_5 << 40 | tmpByte_6 << 48 | tmpByte_7 << 56;
    }

    public static short byteToShort(byte[] paramArrayOfByte)
    {
        short tmpByte_0 = paramArrayOfByte.length > 0 ? (short) (255 & paramArrayOfByte[0]) : 0;
        short tmpByte_1 = paramArrayOfByte.length > 1 ? (short) (255 & paramArrayOfByte[1]) : 0;
        return (short)(tmpByte_0 | tmpByte_1 << 8);
    }

    public static String bytesToHexString(byte[] paramArrayOfByte)
    {
        StringBuilder sb = new StringBuilder("");
        if ((paramArrayOfByte == null) || (paramArrayOfByte.length <= 0)) {
            // Empty input returns null rather than "". Unlike byteToHexStr, the output stays
            // lowercase.
            return null;
        }
        for (int i = 0; i < paramArrayOfByte.length; i++)
        {
            String tmpString  = Integer.toHexString(paramArrayOfByte[i] & 0xFF);
            if (tmpString.length() < 2) {
                sb.append(0);
            }
            sb.append(tmpString);
        }
        return sb.toString();
    }
    
    public static byte charToByte(char paramChar)
    {
        return (byte)"0123456789ABCDEF".indexOf(paramChar);
    }

    public static byte[] hexStrToByte(String paramString)
    {
        byte[] arrayOfByte = new byte[paramString.length() / 2];
        char[] tmpChars  = paramString.toCharArray();
        for (int i = 0; i < arrayOfByte.length; i++)
        {
            // Only uppercase hex digits map to their value. The string is read in pairs, so with
            // an odd length the last character is dropped.
            byte b1 = (byte) ((byte) "0123456789ABCDEF".indexOf(tmpChars[(i * 2)]) << 4);
            byte b2 = (byte) "0123456789ABCDEF".indexOf(tmpChars[(1 + i * 2)]);
            arrayOfByte[i] = (byte)(b1 | b2);
        }
        return arrayOfByte;
    }

    public static int hexStringToAlgorism(String paramString)
    {
        return binaryToAlgorism(hexStringToBinary(paramString));
    }

    public static String hexStringToBinary(String paramString)
    {
        String str1 = "";
        String str2 = paramString.toUpperCase();
        int i = str2.length();
        int j = 0;
        while (true)
        {
            String str3;
            if (j >= i)
            {
                str3 = str1;
                return str3;
            }
            switch (str2.charAt(j))
            {
                case 48:
                    str3 = str1 + "0000";
                    break;
                case 49:
                    str3 = str1 + "0001";
                    break;
                case 50:
                    str3 = str1 + "0010";
                    break;
                case 51:
                    str3 = str1 + "0011";
                    break;
                case 52:
                    str3 = str1 + "0100";
                    break;
                case 53:
                    str3 = str1 + "0101";
                    break;
                case 54:
                    str3 = str1 + "0110";
                    break;
                case 55:
                    str3 = str1 + "0111";
                    break;
                case 56:
                    str3 = str1 + "1000";
                    break;
                case 57:
                    str3 = str1 + "1001";
                    break;
                case 65:
                    str3 = str1 + "1010";
                    break;
                case 66:
                    str3 = str1 + "1011";
                    break;
                case 67:
                    str3 = str1 + "1100";
                    break;
                case 68:
                    str3 = str1 + "1101";
                    break;
                case 69:
                    str3 = str1 + "1110";
                    break;
                case 70:
                    str3 = str1 + "1111";
                    break;
                default:
                    // Characters other than 0-9 and A-F add nothing, so "1G2" converts like "12".
                    str3 = str1;
            }
            str1 = str3;
            j++;
        }
    }
    
    public static byte[] hexStringToBytes(String paramString)
    {
        if ((paramString == null) || (paramString.equals("")))
        {
            return null;
        }
        // Uppercasing here lets lowercase hex through charToByte. Null or empty input returns
        // null, not an empty array.
        paramString = paramString.toUpperCase();
        byte[] tmpBytes  = new byte[paramString.length() / 2];
        char[] tmpChars  = paramString.toCharArray();
        for (int k = 0; k < tmpBytes.length; k++)
        {
            int i = k * 2;
            int j = charToByte(tmpChars[i]) << 4;
            int m = charToByte(tmpChars[(i + 1)]);
            tmpBytes[k] = (byte)(j | m);
        }
        return tmpBytes;
    }

    public static byte[] intToBytes(int paramInt)
    {
        byte[] tmpBytes  = new byte[4];
        for (int i = 0; i < tmpBytes.length; i++)
        {
            // Big-endian, the opposite order to byteToInt: 0x01020304 gives {1, 2, 3, 4}.
            tmpBytes[i] = (byte)(paramInt >> 24 - i * 8);
        }
        return tmpBytes;
    }

    public static byte[] longToByte(long paramLong)
    {
        long l = paramLong;
        byte[] tmpBytes  = new byte[8];
        for (int i = 0; i < tmpBytes.length; i++)
        {
            // Little-endian, the inverse of byteToLong: 0x0102 gives {2, 1, 0, 0, 0, 0, 0, 0}.
            tmpBytes[i] = new Long(0xFF & l).byteValue();
            l >>= 8;
        }
        return tmpBytes;
    }

    public static byte[] shortToByte(short paramShort)
    {
        int tmpInt = paramShort;
        byte[] tmpBytes  = new byte[2];
        for (int i = 0; i < tmpBytes.length; i++)
        {
            // Little-endian, the inverse of byteToShort. The arithmetic shift keeps the sign, but
            // only two bytes are taken, so -1 gives {0xFF, 0xFF}.
            tmpBytes[i] = new Integer(tmpInt & 0xFF).byteValue();
            tmpInt >>= 8;
        }
        return tmpBytes;
    }

    public static String stringToNewData(String paramString, int paramInt1, int paramInt2)
    {
        int i = paramString.length();
        String tmpString = "";
        int j = 0;
        int m = 0;
        while (m < i)
        {
            // Copies at most paramInt2 characters starting at index paramInt1. If the string runs
            // out first, the result is shorter: ("abcdef", 2, 3) gives "cde".
            if (m >= paramInt1)
            {
                tmpString = tmpString + paramString.charAt(m);
                j++;
            }
            if (j >= paramInt2) {
                break;
            }
            m++;
        }
        return tmpString;
    }

    public static byte[] trimLeftBytes(byte[] paramArrayOfByte)
    {
        int i = 0;
        int j = 0;
        byte[] arrayOfByte1;
        while (true)
        {
            int k = paramArrayOfByte.length;
            if (j >= k) {
                break;
            }
            // Stops at the first nonzero byte. An all-zero array gives an empty array.
            if (paramArrayOfByte[j] != 0) {
                break;
            }
            i++;
            j++;
        }
        byte[] arrayOfByte2 = new byte[paramArrayOfByte.length - i];
        arrayOfByte1 = arrayOfByte2;
        System.arraycopy(paramArrayOfByte, i, arrayOfByte2, 0,paramArrayOfByte.length - i);
        return arrayOfByte1;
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

    public static String bytetoString(byte[] paramArrayOfByte)
    {
        int i = paramArrayOfByte.length;
        String tmpString  = "" ;
        for (int j = 0; j < i; j++)
        {
            // Casting byte to char sign-extends, so negative bytes become chars U+FF80 to U+FFFF
            // rather than 0x80 to 0xFF.
            char ch = (char)paramArrayOfByte[j];
            tmpString  = tmpString + ch;
        }
        return tmpString;
    }

    public static byte[] ArraysToNewData(byte[] total, Integer start, Integer end)
    {
        // end is exclusive, and a null start or end throws when unboxed.
        byte[] byteOfNewData = Arrays.copyOfRange(total, start.intValue(), end.intValue());
        return byteOfNewData;
    }

    public byte[] readSDFile(String path) throws IOException
    {
        File localFile = new File(path);
        FileInputStream localFileInputStream = new FileInputStream(localFile);
        byte[] arrayOfByte = new byte[localFileInputStream.available()];
        localFileInputStream.read(arrayOfByte);
        localFileInputStream.close();
        return arrayOfByte;
    }
}

package com.fenrozo.bluetooth.fitprolib.bmp;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;

/**
 * Results of the last conversion stay in the public fields, so each call overwrites them and one
 * instance should not convert on two threads at once.
 */
public class BitmapConverter {
    public ByteBuffer buffer;

    /** Width of the image in pixels */
    public int width;
    /** Height of the image in pixels */
    public int height;
    /** The size of the entire file in bytes */
    public int fileSize;
    /** The size of the image data in bytes */
    public int imageSize;
    /** The number of bytes per pixel */
    public int bytesPerPixel;
    /** Bytes to write to the end of a row so it is a multiple of 4 bytes. */
    public byte[] padding;
    /** Boolean indicating whether or not the image data has padding */
    public boolean hasPadding;
    /** Number of bytes in a row */
    public int rowBytes;
    /** The size of the color palette (0 if none) */
    public int paletteSize;
    /** The size of the headers (configured based on palette) */
    public int dataOffset;
    /** The default output format to use when no BitmapFormat is specified */
    public static final BitmapFormat DEFAULT_FORMAT = BitmapFormat.BITMAP_24_BIT_COLOR;
    /** The pixels of the image represented by integer values */
    public int[] pixels;

    /**
     * Converts an Android bitmap into a 24-bit bitmap.
     *
     * @param bitmap <code>Bitmap</code> object to convert.
     * @return A new byte array representing a 24-bit bitmap.
     */
    public byte[] convert(Bitmap bitmap) {
        return convert(bitmap, DEFAULT_FORMAT);
    }

    /**
     * Converts a bitmap into the specified format if possible.
     *
     * @param bitmap <code>Bitmap</code> object to convert.
     * @param format <code>BitmapFormat</code> specifying the format of the bitmap.
     * @return A new byte array representing an 8-bit, 16-bit, or 24-bit
     *         bitmap.
     */
    public byte[] convert(Bitmap bitmap, BitmapFormat format) {
        // Depths of 8 bits or less get a palette of 2^bits entries; for example, 8-bit gives 256
        // entries and 24-bit gives none.
        paletteSize = (format.getValue() > 8 ? 0 : (int)Math.pow(2, format.getValue()));
        // The 54 bytes are the 14-byte file header plus the 40-byte DIB header, and each palette
        // entry adds 4 bytes. For example, 8-bit gives 54 + 1024 = 1078.
        dataOffset = 54 + 4 * paletteSize;
        bytesPerPixel = format.getValue() / 8;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];

        rowBytes = width * bytesPerPixel;
        hasPadding = false;
        if (rowBytes % 4 != 0) {
            hasPadding = true;
            // BMP rows must end on a 4-byte boundary. For example, width 10 at 24-bit gives 30
            // bytes, 2 padding bytes, and 32 bytes per row.
            padding = new byte[4 - (rowBytes % 4)];
            for (int i = 0; i < padding.length; i++) {
                padding[i] = (byte) 0xFF;
            }
        }

        int rowBytesWithPadding = rowBytes + (hasPadding ? padding.length : 0);
        // For example, 10x5 at 24-bit gives imageSize 160 and fileSize 54 + 160 = 214.
        imageSize = height * rowBytesWithPadding;
        fileSize = dataOffset + imageSize;
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The buffer is sized exactly to fileSize, so every byte written below must match the
        // sizes computed above.
        buffer = ByteBuffer.allocate(fileSize);

        // =============== Create Header ===============
        buffer.put((byte) 0x42);    // B
        buffer.put((byte) 0x4D);    // M
        buffer.put(toLittleEndian(fileSize));   // length of the entire file in bytes
        buffer.put(toLittleEndian((short)0));   // not used
        buffer.put(toLittleEndian((short)0));   // not used
        buffer.put(toLittleEndian(dataOffset)); // number of bytes in header (config dependent)

        // =============== Create DIB Header ===============
        buffer.put(toLittleEndian(40));         // number of bytes in DIB header (this one)
        // The width field is bumped by one only when a row has 3 padding bytes.
        buffer.put(toLittleEndian(hasPadding && padding.length == 3 ? width + 1 : width));      // width of image in pixels
        // A positive height marks the rows as stored bottom-up, which is the order the loop below
        // writes them.
        buffer.put(toLittleEndian(height));     // height of image in pixels
        buffer.put(toLittleEndian((short)1));   // must be 1
        buffer.put(toLittleEndian((short)format.getValue()));   // bits per pixel (8-bit, 16-bit, [or] 24-bit)
        buffer.put(toLittleEndian(0));          // no compression
        buffer.put(toLittleEndian(imageSize));  // length of the entire image in bytes
        buffer.put(toLittleEndian(2835));       // preferred horizontal resolution in ppm
        buffer.put(toLittleEndian(2835));       // preferred vertical resolution in ppm
        buffer.put(toLittleEndian(paletteSize));// # of colors in the palette
        buffer.put(toLittleEndian(0));          // all colors are important

        // =============== Color Palette ===============
        // Every color in the palette is represented by 4 bytes of equal parts blue, green, and red.
        // The first color in the palette corresponds to 0, the next to 1, and so on up to the palette
        // size. If there are more than 8 bits to a pixel, then there is no palette.
        if (paletteSize != 0) {
            for (int i = 0; i < paletteSize; i++) {
                buffer.put((byte)i);   // blue
                buffer.put((byte)i);   // green
                buffer.put((byte)i);   // red
                buffer.put((byte)0);   // must be 0
            }
        }

        // Rows are written bottom-up, pixels as blue, green, red (16-bit: one RGB565 value)
        int rowStart = (height - 1) * width;
        int rowEnd = height * width;
        for (int i = height; i > 0; i--) {
            for (int j = rowStart; j < rowEnd; j++) {
                int color = pixels[j];
                // 16-bit pixels are packed RGB565, low byte first, as the dial upload
                // (WatchThemeTools) reads a 16-bit picture.
                if (format.getValue() == 16) {
                    buffer.put(toLittleEndian((short) ((Color.red(color) >> 3) << 11 | (Color.green(color) >> 2) << 5 | Color.blue(color) >> 3)));
                    continue;
                }
                // Other pixels are written blue first, one byte per channel, up to bytesPerPixel bytes.
                for (int k = 0; k < format.getValue() / 8; k++) {
                    if (k == 0) {
                        buffer.put((byte) Color.blue(color));
                    } else if (k == 1) {
                        buffer.put((byte) Color.green(color));
                    } else {
                        buffer.put((byte) Color.red(color));
                    }
                }
            }
            if (hasPadding) {
                buffer.put(padding);
            }
            // The old start becomes the new end, so rows never overlap.
            rowEnd  = rowStart;
            rowStart -= width;
        }

        return buffer.array();
    }

    /**
     * Converts a 16-bit number into an array of bytes that are little endian.
     *
     * @param i Number to convert to little endian byte array
     * @return Two-byte array of the number arranged as little endian
     */
    public static byte[] toLittleEndian(short i) {
        // Masking keeps the value in two bytes; for example, 0x0102 becomes {0x02, 0x01}.
        return new byte[] {
                (byte) (i & 0x00FF),
                (byte) ((i & 0xFF00) >> 8)
        };
    }

    /**
     * Converts an integer into an array of bytes that are little endian.
     *
     * @param i Number to convert to little endian byte array
     * @return Four-byte array of the number arranged as little endian
     */
    public static byte[] toLittleEndian(int i) {
        // For example, 54 becomes {0x36, 0, 0, 0}; masking before the shift leaves only one byte
        // per slot after the cast.
        return new byte[] {
                (byte) (i & 0x000000FF),
                (byte) ((i & 0x0000FF00) >> 8),
                (byte) ((i & 0x00FF0000) >> 16),
                (byte) ((i & 0xFF000000) >> 24)
        };
    }
}

package com.fenrozo.bluetooth.fitprolib.bmp;

/**
 * Enumeration for specifying the format for a Bitmap conversion.
 */
public enum BitmapFormat {
    BITMAP_8_BIT_COLOR(8),
    BITMAP_16_BIT_COLOR(16),
    BITMAP_24_BIT_COLOR(24);

    /**
     * The bit depth sets bytes per pixel (depth / 8) and the palette size in BitmapConverter.
     */
    public int bitDepth;

    BitmapFormat(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    /**
     * Returns an int representing the bit depth of a specified
     * <code>BitmapFormat</code>.
     *
     * @return An int representing the bit depth of a specified
     * <code>BitmapFormat</code>.
     */
    public int getValue() {
        return bitDepth;
    }
}

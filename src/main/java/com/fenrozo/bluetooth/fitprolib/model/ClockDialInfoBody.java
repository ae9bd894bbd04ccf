package com.fenrozo.bluetooth.fitprolib.model;

import java.io.Serializable;

/**
 * 手表表盘信息, read from the watch (ReceiveData, clock_dial_info) and handed to
 * WatchThemeTools.startFile. config bit0: strip the bmp header, bit1: 120-byte packets,
 * bit5: thumbnail supported.
 */
public class ClockDialInfoBody implements Serializable {
    //表盘宽高
    public short width;
    /**
     * Signed: a width above 32767 from the watch reads negative.
     */
    public short height;
    //缩略图宽高
    public short thumbWidth;
    public short thumbHeight;
    /**
     * Bit flags; for example, 0x23 sets all three bits named above.
     */
    public int config;
    //拼接算法
    public int algorithm;
    //附加图片数量
    public int pictureNums;

    public short getWidth() {
        return width;
    }

    public short getHeight() {
        return height;
    }

    public short getThumbWidth() {
        return thumbWidth;
    }

    public short getThumbHeight() {
        return thumbHeight;
    }

    public int getConfig() {
        return config;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    public int getPictureNums() {
        return pictureNums;
    }
}

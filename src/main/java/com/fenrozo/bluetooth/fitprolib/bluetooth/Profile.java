/*
 * UUID constants for the services, characteristics and descriptor that the SDK looks up on the
 * watch's GATT server.
 */
package com.fenrozo.bluetooth.fitprolib.bluetooth;

import java.util.UUID;

/**
 * GATT 服务和特征的 UUID.
 */
public class Profile {
    //设备信息服务 (标准 0x180A): 固件版本、功能字符串、平台标识
    public static final UUID deviceServiceUUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    /**
     * Standard 16-bit UUIDs are written in the Bluetooth base form
     * 0000xxxx-0000-1000-8000-00805f9b34fb, here with xxxx = 2A26.
     */
    public static final UUID deviceVersionUUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID deviceFunctionUUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");
    public static final UUID deviceNameCharacteristicUUID = UUID.fromString("00002a2a-0000-1000-8000-00805f9b34fb");
    //电池服务 (标准 0x180F)
    public static final UUID batteryServiceUUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    /**
     * 0x2A19 is the standard Battery Level characteristic, one byte giving a percentage.
     */
    public static final UUID batteryCharacteristicUUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    //通知开关描述符 (Client Characteristic Configuration)
    public static final UUID clientCharacteristicConfigUUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    //串口服务: 手机写命令，手表通知回复
    public static final UUID uartServiceUUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID uartWriteCharacteristicUUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * Receiving from it needs its CCC descriptor (clientCharacteristicConfigUUID) switched on,
     * which CommandPool's setNotification commands do.
     */
    public static final UUID uartNotifyCharacteristicUUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    //OTA 服务，只用来判断平台类型
    public static final UUID tlinkOTAServiceCharacUUID = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912");
    /**
     * Unlike tlinkOTAServiceCharacUUID, this is a 16-bit UUID (0xFEE8) in the base form.
     */
    public static final UUID LYOTAServiceUUID = UUID.fromString("0000fee8-0000-1000-8000-00805f9b34fb");
}

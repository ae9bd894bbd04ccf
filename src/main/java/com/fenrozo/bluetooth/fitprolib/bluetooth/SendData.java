/*
 * Builds the byte frames the phone sends to a wearable over Bluetooth. Most frames start with
 * 0xCD, then a two-byte length, a command byte, a fixed 0x01 and a type byte; payload frames add a
 * two-byte data length and the data. getProtocol, getNoValueProtocol and SwitchProtocol assemble
 * frames, and the other methods choose a command/type pair and a payload, often reading saved
 * settings from SaveKeyValues. Those settings are packed into bit fields or into hex strings that
 * ByteUtil turns back into bytes. The only shared state is what SaveKeyValues holds, which
 * setSendBeforeValue and returnBeforeValue use to keep and write back one earlier setting.
 */
package com.fenrozo.bluetooth.fitprolib.bluetooth;

import android.text.TextUtils;

import com.fenrozo.bluetooth.fitprolib.R;
import com.fenrozo.bluetooth.fitprolib.utils.DateUtils;
import com.fenrozo.bluetooth.fitprolib.utils.FitProSpUtils;
import com.fenrozo.bluetooth.fitprolib.utils.NumberUtils;
import com.fenrozo.bluetooth.fitprolib.utils.SaveKeyValues;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 要发送的数据
 */

public class SendData {
    /**
     * 帧格式: CD + 总长度-3(2字节) + 命令 + 01 + 类型 + 数据长度(2字节) + 数据
     */
    public static byte[] getProtocol(byte commandVal, byte dataTypeVal, byte[] value) {
        // Writes the fixed 8-byte header, then appends the payload. For a one-byte payload the
        // length field counts 8 + 1 - 3 = 6, the same count SwitchProtocol hard-codes as 00 06.
        byte[] header, protocols;
        Integer headerLength = getLength();
        header = new byte[headerLength];
        int index = 0;
        header[index++] = (byte) 0xCD;
        // The length field counts every byte after the 0xCD marker and the two length bytes, so
        // the payload length is added to the header size before subtracting 3.
        byte[] bytes = ByteUtil.intToBytes(headerLength + value.length - 3);
        // Skips the first two bytes of ByteUtil.intToBytes's result; with a four-byte result,
        // exactly the two length slots at indexes 1 and 2 are filled.
        System.arraycopy(bytes, 2, header, index, bytes.length - 2);
        index += 2;
        header[index++] = commandVal;
        header[index++] = (byte) 0x01;
        header[index++] = dataTypeVal;

        // After the type byte, index is 6, so the payload size goes into the last two header slots
        // (indexes 6 and 7).
        bytes = ByteUtil.intToBytes(value.length);
        System.arraycopy(bytes, 2, header, index, bytes.length - 2);
        protocols = new byte[headerLength + value.length];
        System.arraycopy(header, 0, protocols, 0, headerLength);
        System.arraycopy(value, 0, protocols, headerLength, value.length);
        return protocols;
    }

    /**
     * Builds a header-only frame for commands with no payload. The length field counts 8 - 3 = 5,
     * and indexes 6 and 7 stay zero because Java zero-fills new arrays, so the data length reads
     * as zero.
     */
    public static byte[] getNoValueProtocol(byte commandVal, byte dataTypeVal) {
        byte[] header;
        Integer headerLength = getLength();
        header = new byte[headerLength];
        int index = 0;
        header[index++] = (byte) 0xCD;
        byte[] bytes = ByteUtil.intToBytes(headerLength - 3);
        System.arraycopy(bytes, 2, header, index, bytes.length - 2);
        index += 2;
        header[index++] = commandVal;
        header[index++] = (byte) 0x01;
        header[index++] = dataTypeVal;
        return header;
    }

    /**
     * Header size shared by getProtocol and getNoValueProtocol; changing it shifts both the length
     * field and where the payload starts.
     */
    public static Integer getLength() {
        return 8;
    }

    /**
     * Hard-codes the 9-byte frame for a single-byte payload: length 00 06, data length 00 01 and
     * the value last. This is the same layout getProtocol yields for a one-byte array.
     */
    public static byte[] SwitchProtocol(byte commandVal, byte dataTypeVal, byte value) {
        byte[] header;
        Integer headerLength = 9;
        header = new byte[headerLength];
        int index = 0;
        header[index++] = (byte) 0xCD;
        header[index++] = (byte) 0;
        header[index++] = (byte) 6;
        header[index++] = commandVal;
        header[index++] = (byte) 0x01;
        header[index++] = dataTypeVal;
        header[index++] = (byte) 0x00;
        header[index++] = (byte) 0x01;
        header[index++] = value;
        return header;
    }

    public static byte[] getReturnAck(byte cmd,byte[] crcValues) {
        // Acknowledgement frames use the 0xDC marker instead of 0xCD and a fixed length of 00 05.
        // crcValues must hold at least two bytes, or indexing throws
        // ArrayIndexOutOfBoundsException.
        return new byte[]{(byte) 0xDC, 0x00, 0x05, cmd, 0x01, crcValues[0],crcValues[1],0x01};
    }

    public static byte[] getResetDevice(){
        return getNoValueProtocol((byte) 0x12, (byte) 0x1C);
    }

    /**
     * Switch frame 0x12/0x1B carrying 1 when isAlways is true, otherwise 0.
     */
    public static byte[] getIsBingding(boolean isAlways){
        byte[] packet;
        if (isAlways){
            packet= SwitchProtocol((byte) 0x12, (byte) 0x1B, (byte) 0x01);
        }else{
            packet= SwitchProtocol((byte) 0x12, (byte) 0x1B, (byte) 0x00);
        }
        return packet;
    }


    /**
     * Maps type 1 to info key 0x04 and type 2 to key 0x06. Any other type returns a zero-length
     * array rather than a frame, so callers must check the length.
     */
    public static byte[] getDeviceSetInfo(int type){
        byte[] packet=new byte[]{};
        if (type==1){
            packet = getSetInfoByKey((byte) 0x04);
        }else if (type==2){
            packet = getSetInfoByKey((byte) 0x06);
        }
        return packet;
    }


    /**
     * Writes back the value saved by setSendBeforeValue under its own key and then clears all
     * three bookkeeping entries. It clears the "p_keys" slot even when nothing was pending.
     */
    public static void returnBeforeValue() {

        String key = SaveKeyValues.getStringValues("p_keys", "none");
        if (!key.equals("none")) {
            String value = SaveKeyValues.getStringValues(key + "_value", "none");
            // Type 0 stores the saved text as an int, so it must parse as an integer or
            // Integer.valueOf throws NumberFormatException. Type 1 stores it as text, and any
            // other type restores nothing.
            if (value == null || !value.equals("none")) {
                int types = SaveKeyValues.getIntValues(key + "_type", 0);
                if (types == 0) {
                    SaveKeyValues.putIntValues(key, Integer.valueOf(value));
                } else if (types == 1) {
                    SaveKeyValues.putStringValues(key, value);
                }
            }

            // The helper entries are removed whether or not a value was restored, so a second
            // restore call does nothing.
            SaveKeyValues.removeKeyForValues(key + "_type");
            SaveKeyValues.removeKeyForValues(key + "_value");
        }
        SaveKeyValues.removeKeyForValues("p_keys");
    }

    /**
     * Records one pending key with its type (0 for int, 1 for string) and its earlier value for
     * returnBeforeValue. "p_keys" holds a single key, so a second call before a restore replaces
     * which key gets restored.
     */
    public static void setSendBeforeValue(String key, int sType, String value) {


        SaveKeyValues.putStringValues("p_keys", key);
        SaveKeyValues.putIntValues(key + "_type", sType);
        SaveKeyValues.putStringValues(key + "_value", value);


    }


    public static byte[] getSetTimesValue() {
        byte[] header;
        // Each of the six keys must be present in the map, or get returns null and toString throws
        // NullPointerException.
        Map<String, ?> date = DateUtils.getDate();
        Integer year = Integer.valueOf(date.get("year").toString());
        Integer month = Integer.valueOf(date.get("month").toString());
        Integer day = Integer.valueOf(date.get("day").toString());
        Integer hour = Integer.valueOf(date.get("hour").toString());
        Integer minute = Integer.valueOf(date.get("minute").toString());
        Integer second = Integer.valueOf(date.get("second").toString());

        // Packs the clock into 32 bits: year minus 2000 from bit 26, month bits 22-25, day bits
        // 17-21, hour bits 12-16, minute bits 6-11 and second bits 0-5. For 13:05:30 the low 17
        // bits are 13<<12 + 5<<6 + 30 = 53248 + 320 + 30 = 53598.
        Integer times = (year - 2000) << 26 | month << 22 | day << 17 | hour << 12 | minute << 6 | second;
        // Emits the packed int high byte first. The final cast keeps only the low 8 bits.
        header = new byte[]{(byte) (times >> 24), (byte) (times >> 16), (byte) (times >> 8), (byte) (times + 0)};
        return getProtocol((byte) 0x12, (byte) 0x01, header);
    }

    public static byte[] getSportMeasureRecive(boolean isSupports) {
        byte[] packet = null;
        if (isSupports) {
            // Hard-coded frame equal to SwitchProtocol(0x12, 0x18, 1 or 0); the last byte is the
            // on/off flag.
            packet = new byte[]{(byte) 0xcd, 0x00, 0x06, 0x12, 0x01, 0x18, 0x00, 0x01, 0x01};
        } else {
            packet = new byte[]{(byte) 0xcd, 0x00, 0x06, 0x12, 0x01, 0x18, 0x00, 0x01, 0x00};
        }
        return packet;
    }

    public static byte[] getSportHeartRateRecive(boolean isSupport) {
        byte[] packet = null;
        if (isSupport) {
            // Same layout as above with type 0x0D.
            packet = new byte[]{(byte) 0xcd, 0x00, 0x06, 0x12, 0x01, 0x0d, 0x00, 0x01, 0x01};
        } else {
            packet = new byte[]{(byte) 0xcd, 0x00, 0x06, 0x12, 0x01, 0x0d, 0x00, 0x01, 0x00};
        }
        return packet;
    }


    public static byte[] getSportBloodRateRecive(boolean isSupport) {
        byte[] packet = null;
        if (isSupport) {
            // Same layout with type 0x0E.
            packet = new byte[]{(byte) 0xcd, 0x00, 0x06, 0x12, 0x01, 0x0e, 0x00, 0x01, 0x01};
        } else {
            packet = new byte[]{(byte) 0xcd, 0x00, 0x06, 0x12, 0x01, 0x0e, 0x00, 0x01, 0x00};
        }
        return packet;
    }

    public static byte[] getSportECGRecive(boolean isSupport) {
        byte[] packet = null;
        if (isSupport) {
            // Same layout with type 0x1A.
            packet = new byte[]{(byte) 0xcd, 0x00, 0x06, 0x12, 0x01, 0x1a, 0x00, 0x01, 0x01};
        } else {
            packet = new byte[]{(byte) 0xcd, 0x00, 0x06, 0x12, 0x01, 0x1a, 0x00, 0x01, 0x00};
        }
        return packet;

    }


    /**
     * 实时测量心率
     *
     * @return
     */
    public static byte[] getHeartRateValue() {
        return getProtocol((byte) 0x12, (byte) 0xFE, new byte[]{0X01});

    }

    /**
     * 点亮屏幕
     *
     * @return
     */
    public static byte[] getBrightScreenValue() {

        // Start and end are stored as hours (defaults 8 and 22) and sent as minutes of the day, so
        // the defaults become 480 and 1320.
        Integer brightscreen = SaveKeyValues.getIntValues("screen_status", 0);
        Integer star_times = SaveKeyValues.getIntValues("screen_star_time", 8);
        Integer end_times = SaveKeyValues.getIntValues("screen_end_time", 22);

        star_times = star_times * 60;
        end_times = end_times * 60;
        String stime = "";
        String endTime = "";
        // When the minute count fits in one byte, its high byte (minutes >> 8, which is 0 here) is
        // added as its own hex piece. For example, hour 4 gives 240, which gets the extra piece,
        // while hour 8 gives 480, which does not, so the field relies on algorismToHEXString of
        // the full count.
        if (star_times <= 0xFF) {
            stime = ByteUtil.algorismToHEXString(star_times >> 8);
        }

        if (end_times <= 0xFF) {
            endTime = ByteUtil.algorismToHEXString(end_times >> 8);
        }

        // Payload order is status, start minutes, end minutes; the hex pieces are concatenated and
        // then converted to bytes in one step.
        return getProtocol((byte) 0x12, (byte) 0x09, ByteUtil.hexStringToBytes(ByteUtil.algorismToHEXString(brightscreen) +
                                stime + ByteUtil.algorismToHEXString(star_times) +
                                endTime + ByteUtil.algorismToHEXString(end_times)
                )
        );

    }


    /**
     * @return
     */
    public static byte[] getSetHandSideValue() {
        // The stored text must parse as an integer, or Integer.valueOf throws
        // NumberFormatException before any frame is built.
        Integer handside = Integer.valueOf(SaveKeyValues.getStringValues("", "0"));
        return getProtocol((byte) 0x12, (byte) 0x06, ByteUtil.hexStringToBytes(ByteUtil.algorismToHEXString(handside)));
    }


    /**
     * 心率智能检测
     * X<智能监测开关>
     * Y<熟睡辅助测量开关>
     * Z<检测频率>
     * W<开始时间>
     * ZP<结束时间>
     *
     * @return
     */

    public static byte[] getHeartAutoValue() {
        // Payload order is on/off, sleep-assist flag, frequency as two pieces (high byte, then
        // low), start minutes and end minutes. With the default hours 6 and 22 (360 and 1320
        // minutes), neither time gets the extra high-byte piece.
        Integer heart_status = SaveKeyValues.getIntValues("heart_auto_status", 0);
        Integer sleep_status = SaveKeyValues.getIntValues("heart_sleep_assist", 0);
        Integer frequency = SaveKeyValues.getIntValues("heart_frequency", 2);
        Integer star_times = SaveKeyValues.getIntValues("heart_auto_star_time", 6);
        Integer end_times = SaveKeyValues.getIntValues("heart_auto_end_time", 22);
        star_times = star_times * 60;
        end_times = end_times * 60;
        String stime = "";
        String endTime = "";
        if (star_times <= 0xFF) {
            stime = ByteUtil.algorismToHEXString(star_times >> 8);
        }
        if (end_times <= 0xFF) {
            endTime = ByteUtil.algorismToHEXString(end_times >> 8);
        }
        return getProtocol((byte) 0x12, (byte) 0x16, ByteUtil.hexStringToBytes(ByteUtil.algorismToHEXString(heart_status) +
                        ByteUtil.algorismToHEXString(sleep_status) + ByteUtil.algorismToHEXString(frequency >> 8) + ByteUtil.algorismToHEXString(frequency) + stime +
                        ByteUtil.algorismToHEXString(star_times) + endTime +
                        ByteUtil.algorismToHEXString(end_times)
                )
        );

    }


    //  远程拍照
    /**
     * @param status
     * @return cd 00 06 12 01 0C 00 01 00 || cd 00 06 12 01 0C 00 01 01
     */
    public static byte[] getSetCaremaValue(boolean status) {

        // Switch frame 0x12/0x0C with 1 for true and 0 for false, matching the two frames in the
        // doc comment.
        return SwitchProtocol((byte) 0x12, (byte) 0x0C, (byte) (status == true ? 1 : 0));
    }


    /**
     * 寻找手机  cd 00 06 12 01 0B 00 01 00||cd 00 06 12 01 0B 00 01 01
     */
    public static byte[] getSetFindMeValue(boolean status) {
        return SwitchProtocol((byte) 0x12, (byte) 0x0B, (byte) (status == true ? 1 : 0));
    }

    /**
     * @param types
     * @param data
     * @return
     */
    public static byte[] getPayValue(byte types, String data) {
        // Payload is the one-byte type followed by the UTF-8 bytes of data; a null data string
        // throws NullPointerException.
        return getProtocol((byte) 0x12, (byte) 0x26, NumberUtils.combineBytes(new byte[]{types}, data.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 检测手机类型
     */
    public static byte[] getPhoneTypeValue() {
        return getProtocol((byte) 0x12, (byte) 0xFF, new byte[]{0x01});
    }

    public static byte[] getPair() {
        // Unlike the other switch frames, this one sends the value 2 rather than 0 or 1.
        return SwitchProtocol((byte) 0x12, (byte) 0x0A, (byte) 0x02);
    }

    /**
     * 设置语言
     */
    public static byte[] getSetLanguage(int language) {
        // The cast keeps only the low 8 bits, so a language code of 300 goes out as 44.
        return SwitchProtocol((byte) 0x12, (byte) 0x15, (byte) language);
    }


    /**
     * 天气界面数据
     */
    public static byte[] getWeatherInfoValue(byte[] values) {
        return getProtocol((byte) 0x12, (byte) 0x20, values);
    }

    /**
     * 天气界面数据（第二版）
     */
    public static byte[] getWeatherInfoValue2(byte[] values) {
        return getProtocol((byte) 0x12, (byte) 0x28, values);
    }

    /**
     * @param values
     * @return
     */
    public static byte[] getTempUniteValue(byte[] values) {
        return getProtocol((byte) 0x12, (byte) 0x21, values);
    }

    /**
     * 推送
     *
     * @return
     */
    public static byte[] getSendPushRemindValue(int push_seccess_falection_num, byte[] datas) {


        byte[] command;
        // A count of exactly 1 selects type 0x12; every other value, including 0 and negatives,
        // selects type 0x11.
        if (push_seccess_falection_num == 1) {
            command = getProtocol((byte) 0x12, (byte) 0x12, datas);
        } else {
            command = getProtocol((byte) 0x12, (byte) 0x11, datas);
        }
        return command;
    }


    /**
     * 设置来电提醒
     *
     * @return
     */
    public static byte[] getSetCallRemindValue() {

        String phoneState = SaveKeyValues.getStringValues("", "0");
        String smsState = SaveKeyValues.getStringValues("SMSState", "0");
        String wechatState = SaveKeyValues.getStringValues("", "0");
        String qqState = SaveKeyValues.getStringValues("QQState", "0");
        String facebookState = SaveKeyValues.getStringValues("FaceBookState", "0");
        String twitterState = SaveKeyValues.getStringValues("TwitterState", "0");
        String skypeState = SaveKeyValues.getStringValues("SkypeState", "0");
        String lineState = SaveKeyValues.getStringValues("LineState", "0");
        String whatsappState = SaveKeyValues.getStringValues("WhatsappState", "0");
        String kakaoTalkState = SaveKeyValues.getStringValues("KakaoTalkState", "0");
        String viberState = SaveKeyValues.getStringValues("", "0");
        String linkedInState = SaveKeyValues.getStringValues("linkdedInState", "0");


        // Each stored toggle must parse as an integer, or NumberFormatException is thrown.
        String _phone = ByteUtil.algorismToHEXString(Integer.valueOf(phoneState));
        String _sms = ByteUtil.algorismToHEXString(Integer.valueOf(smsState));
        String _wechat = ByteUtil.algorismToHEXString(Integer.valueOf(wechatState));
        String _qq = ByteUtil.algorismToHEXString(Integer.valueOf(qqState));
        String _facebook = ByteUtil.algorismToHEXString(Integer.valueOf(facebookState));
        String _twitter = ByteUtil.algorismToHEXString(Integer.valueOf(twitterState));
        String _skype = ByteUtil.algorismToHEXString(Integer.valueOf(skypeState));
        String _line = ByteUtil.algorismToHEXString(Integer.valueOf(lineState));
        String _whatsapp = ByteUtil.algorismToHEXString(Integer.valueOf(whatsappState));
        String _kakaotalk = ByteUtil.algorismToHEXString(Integer.valueOf(kakaoTalkState));

        String _viber = ByteUtil.algorismToHEXString(Integer.valueOf(viberState));


        // Position in this string decides which byte the device reads for which app, so the order
        // must not change.
        String remindHex =
                _phone +
                        _sms +
                        _wechat +
                        _qq +
                        _facebook +
                        _twitter +
                        _skype +
                        _line +
                        _whatsapp +
                        _kakaotalk +
                        _viber;


        // The extra toggle byte is appended only when FitProSpUtils reports support for more
        // notification kinds; otherwise the payload ends after the last app toggle.
        if (FitProSpUtils.isSupportMoreNotifi()) {
            remindHex += ByteUtil.algorismToHEXString(Integer.valueOf(linkedInState).intValue());
        }


        return getProtocol((byte) 0x12, (byte) 0x07, ByteUtil.hexStringToBytes(remindHex));
    }


    public static byte[] getSetInfoByKey(byte key) {
        // Command 0x1A queries one device setting named by key; it carries no payload.
        return getNoValueProtocol((byte) 0x1A, key);
    }


    public static byte[] getDisturbSwitchValue() {

        // Defaults run from 22:00 to 08:00, sent as 1320 and 480 minutes. Both exceed 0xFF, so
        // neither gets the extra high-byte piece.
        Integer disturbStatus = SaveKeyValues.getIntValues("disturb_status", 0);
        Integer disturb_Star = SaveKeyValues.getIntValues("disturb_star_time", 22);
        Integer disturb_End = SaveKeyValues.getIntValues("disturb_end_time", 8);
        disturb_Star = disturb_Star * 60;
        disturb_End = disturb_End * 60;
        String stime = "";
        String endTime = "";
        if (disturb_Star <= 0xFF) {
            stime = ByteUtil.algorismToHEXString(disturb_Star >> 8);
        }
        if (disturb_End <= 0xFF) {
            endTime = ByteUtil.algorismToHEXString(disturb_End >> 8);
        }
        return SendData.getProtocol((byte) 0x12, (byte) 0x14,
                ByteUtil.hexStringToBytes(ByteUtil.algorismToHEXString(disturbStatus) +
                                stime + ByteUtil.algorismToHEXString(disturb_Star) +
                                endTime + ByteUtil.algorismToHEXString(disturb_End)
                )
        );


    }


    /**
     * @return
     */
    public static byte[] getSleepSwitchValue() {

        // Same start/end minute encoding as the disturb window, with defaults of 6 and 22 hours,
        // sent under type 0x0F.
        Integer sleepStatus = SaveKeyValues.getIntValues("sleep_status", 0);
        Integer sleep_Star = SaveKeyValues.getIntValues("sleep_star_time", 6);
        Integer sleep_End = SaveKeyValues.getIntValues("sleep_end_time", 22);
        sleep_Star = sleep_Star * 60;
        sleep_End = sleep_End * 60;
        String s_Time = "";
        String endTime = "";
        if (sleep_Star <= 0xFF) {
            s_Time = ByteUtil.algorismToHEXString(sleep_Star >> 8);
        }
        if (sleep_End <= 0xFF) {
            endTime = ByteUtil.algorismToHEXString(sleep_End >> 8);
        }
        return getProtocol((byte) 0x12, (byte) 0x0F, ByteUtil.hexStringToBytes(ByteUtil.algorismToHEXString(sleepStatus) +
                        s_Time + ByteUtil.algorismToHEXString(sleep_Star) +
                        endTime + ByteUtil.algorismToHEXString(sleep_End)
                )
        );


    }

    /**
     * @return
     */
    public static byte[] getSetStepValue() {

        // The whole ByteUtil.intToBytes result is the payload here, unlike the length fields in
        // getProtocol, which drop its first two bytes.
        int step = SaveKeyValues.getIntValues("step", 5000);

        return getProtocol((byte) 0x12, (byte) 0x03, ByteUtil.intToBytes(step));
    }

    /**
     * @return
     */

    public static byte[] getSetSportTimeValue() {

        // The stored minutes are narrowed to a short, so values above 32767 wrap before
        // shortToByte encodes them.
        short duration = (short) SaveKeyValues.getIntValues("target_sport_time", 30);

        return getProtocol((byte) 0x12, (byte) 0x22, ByteUtil.shortToByte(duration));
    }

    /**
     * @return
     */

    public static byte[] getSetStandTimeValue() {

        // The cast to byte keeps the low 8 bits, so values above 127 are sent as the same raw
        // bits.
        byte duration = (byte) SaveKeyValues.getIntValues("target_stand_time", 6);
        return getProtocol((byte) 0x12, (byte) 0x23, new byte[]{duration});
    }


    /**
     * @return
     */
    public static byte[] getSetUinfoValue() {

        int sex = SaveKeyValues.getIntValues("gender", 1);
        int age = SaveKeyValues.getIntValues("age", 25);//默认为25岁
        int height = SaveKeyValues.getIntValues("height", 170);// 默认身高170
        int weight = SaveKeyValues.getIntValues("weight", 65);//体重默认65
        int heightUnit = FitProSpUtils.getDistanceUnit();

        byte[] result;
        // Packs sex into bit 31, age into bits 24-30, height into bits 15-23, weight into bits
        // 5-14 and the unit into the low bits. With the defaults 1, 25, 170 and 65 this gives
        // 0x99550820 OR'd with the unit, so unit 0 sends 99 55 08 20. A height above 511 spills
        // into the age bits.
        Integer userInfo = sex << 31 | age << 24 | height << 15 | weight << 5 | heightUnit;
        result = new byte[]{(byte) (userInfo >> 24), (byte) (userInfo >> 16), (byte) (userInfo >> 8), (byte) (userInfo + 0)};

        return getProtocol((byte) 0x12, (byte) 0x04, result);

    }

    /**
     *
     */
    public static byte[] getTestDatas(boolean isOn) {
        // Switch frame 0x12/0x10: 1 for on, 0 for off.
        byte types = (byte) (isOn == true ? 1 : 0);
        return SwitchProtocol((byte) 0x12, (byte) 0x10, types);

    }

    /**
     * 获取设备发送心率测量的开关
     *
     * @param isOn
     * @return
     */
    public static byte[] getSportMeasureHeartRecive(boolean isOn) {
        // Heart, blood-pressure and blood-oxygen switches share type 0x24; the first payload byte
        // (1, 2 or 3) picks the measurement and the second carries on/off.
        return getProtocol((byte) 0x12, (byte) 0x24, new byte[]{0x01, (byte) (isOn ? 1 : 0)});

    }

    public static byte[] getTurnOnRealTimeStep(boolean isOn) {
        // Uses command 0x15 rather than 0x12, with type 0x06.
        byte types = (byte) (isOn == true ? 1 : 0);

        return SwitchProtocol((byte) 0x15, (byte) 0x06, types);

    }


    /**
     * 获取设备发送血压测量的开关
     *
     * @param isOn
     * @return
     */
    public static byte[] getSportMeasureBloodRecive(boolean isOn) {
        return getProtocol((byte) 0x12, (byte) 0x24, new byte[]{0x02, (byte) (isOn ? 1 : 0)});

    }

    /**
     * 获取设备发送血氧测量的开关
     *
     * @param isOn
     * @return
     */
    public static byte[] getSportMeasureSpoRecive(boolean isOn) {
        return getProtocol((byte) 0x12, (byte) 0x24, new byte[]{0x03, (byte) (isOn ? 1 : 0)});

    }


    /**
     * @param value
     * @return
     */
    public static byte[] getSleepResultOfRecently(byte[] value) {
        return getProtocol((byte) 0x1C, (byte) 0x0F, value);
    }

    public static byte[] getSleepOfBegin(short value) {
        // Two-byte payload from ByteUtil.shortToByte under type 0xF9.
        return getProtocol((byte) 0x12, (byte) 0xF9, ByteUtil.shortToByte(value));
    }


    public static byte[] getFileDataValue(byte[] values) {
        // File transfer uses command 0x22: type 0x02 starts it, 0x01 carries data and 0x03 ends it
        // with no payload.
        return getProtocol((byte) 0x22, (byte) 0x01, values);
    }

    public static byte[] getFileStartValue(byte[] values) {
        return getProtocol((byte) 0x22, (byte) 0x02, values);
    }

    public static byte[] getFileSendStatus() {
        // Status query is read type 1 under command 0x23.
        return getReadFileValue(1);
    }

    // reed file
    public static byte[] getReadFileValue(int datsTypes) {
        byte datType = (byte) datsTypes;
        // The int is narrowed to a byte and sent as the frame type with no payload.
        return getNoValueProtocol((byte) 0x23, datType);
    }

    public static byte[] getFileFinishtValue() {
        return getNoValueProtocol((byte) 0x22, (byte) 0x03);
    }

    public static byte[] getEnterOtaMode() {

        return getNoValueProtocol((byte) 0x12, (byte) 0x19);
    }


    /**
     * @return
     */
    public static byte[] getSetWatchRemindValue() {

        // Each stored value must parse as an integer, or NumberFormatException is thrown.
        String watchNUmber = SaveKeyValues.getStringValues("", "0");
        String WatchSid = SaveKeyValues.getStringValues("", "0");
        String WatchMId = SaveKeyValues.getStringValues("", "0");
        String WatchAi = SaveKeyValues.getStringValues("", "0");


        String _watchNumber = ByteUtil.algorismToHEXString(Integer.valueOf(watchNUmber));
        String _watchSid = ByteUtil.algorismToHEXString(Integer.valueOf(WatchSid));
        String _watchMid = ByteUtil.algorismToHEXString(Integer.valueOf(WatchMId));
        String _watchAid = ByteUtil.algorismToHEXString(Integer.valueOf(WatchAi));


        // The second value read is sent first, so the payload order (second, first, third, fourth)
        // differs from the read order.
        String remindHex =
                _watchSid +
                        _watchNumber +
                        _watchMid +
                        _watchAid;
        return getProtocol((byte) 0x12, (byte) 0x08, ByteUtil.hexStringToBytes(remindHex));
    }


    public static byte[] getSetLongSitValue() {
        String ma = "0";
        Integer longSit_is_open = SaveKeyValues.getIntValues("longsit_is_open", 0);
        Integer longSit_threshold = SaveKeyValues.getIntValues("longsit_threshold", 150);
        Integer longSit_is_siesta = SaveKeyValues.getIntValues("longsit_is_siesta", 0);
        // These keys combine "longsit_" with the integer ID of the matching view resource.
        Integer longSit_Time = SaveKeyValues.getIntValues("longsit_" + R.id.long_sit_time, 4);
        Integer warn_star_time = SaveKeyValues.getIntValues("longsit_" + R.id.warn_star_time, 8);
        Integer warn_end_time = SaveKeyValues.getIntValues("longsit_" + R.id.warn_end_time, 22);

        String longsit_repeat = SaveKeyValues.getStringValues("longsit_repeat", "1111111");
        // A leading "0" is added before the seven-day pattern to make eight digits, one byte's
        // worth, before ByteUtil.binaryToAlgorism converts it.
        String longsit_repeatStr = ma + "" + longsit_repeat;
        int long_Repeat = ByteUtil.binaryToAlgorism(longsit_repeatStr);

        // Payload order is siesta flag, on/off, threshold high and low bytes, sit time, start
        // hour, end hour and the repeat byte. Unlike the window settings, the hours here are sent
        // as they are, not as minutes.
        return getProtocol((byte) 0x12, (byte) 0x05,
                ByteUtil.hexStringToBytes(
                        ByteUtil.algorismToHEXString(longSit_is_siesta) +
                                ByteUtil.algorismToHEXString(longSit_is_open) +
                                ByteUtil.algorismToHEXString(longSit_threshold >> 8) + ByteUtil.algorismToHEXString(longSit_threshold) +
                                ByteUtil.algorismToHEXString(longSit_Time) +
                                ByteUtil.algorismToHEXString(warn_star_time) +
                                ByteUtil.algorismToHEXString(warn_end_time) +
                                ByteUtil.algorismToHEXString(long_Repeat)

                )
        );
    }

    public static byte[] getDeleteContractValue(byte[] times) {
        return getProtocol((byte) 0x12, (byte) 0x17, times);
    }

    public static byte[] getSynContractValue(byte[] values) {
        return getProtocol((byte) 0x12, (byte) 0x13, values);
    }

    /**
     * Voice-chat type 0x04 frames start with a sub-op byte: 1 begins a chat (long user id plus
     * state), 2 carries audio, 3 ends it and 4 replies (short user id plus state).
     */
    public static byte[] getVoiceChatBegin(long user_ids, byte userState) {
        byte[] userIdBytes = ByteUtil.longToByte(user_ids);
        return getProtocol((byte) 0x24, (byte) 0x04,
                NumberUtils.combineBytes(new byte[]{0x01}, userIdBytes, new byte[]{userState})
        );
    }

    public static byte[] getVoiceChatDeleteFriend(long user_ids) {
        return getProtocol((byte) 0x24, (byte) 0x03,
                ByteUtil.longToByte(user_ids));
    }

    public static byte[] getVoiceChatFinish() {
        // The payload is just the single sub-op byte 0x03.
        return getProtocol((byte) 0x24, (byte) 0x04,
                NumberUtils.combineBytes(new byte[][]{{0x03}}));
    }

    public static byte[] getVoiceChatReply(short user_ids, byte userState) {
        byte[] userIdBytes = ByteUtil.shortToByte(user_ids);
        return getProtocol((byte) 0x24, (byte) 0x04,
                NumberUtils.combineBytes(new byte[]{0x04}, userIdBytes, new byte[]{userState})
        );
    }

    public static byte[] getVoiceChatData(short user_ids, byte[] datas, int lens) {
        // Audio payload is sub-op 2, the short user id, the audio bytes, then the
        // ByteUtil.intToBytes encoding of lens.
        return getProtocol((byte) 0x24, (byte) 0x04,
                NumberUtils.combineBytes(new byte[]{0x02}, ByteUtil.shortToByte(user_ids), datas, ByteUtil.intToBytes(lens)));
    }

    public static byte[] getVoiceUserList(byte[] value) {
        // User-list type 0x01 frames start with 0 for a list chunk; getVoiceUserListFinish sends 1
        // followed by the total count as a short.
        return getProtocol((byte) 0x24, (byte) 0x01,
                NumberUtils.combineBytes(new byte[]{0x00}, value));
    }

    public static byte[] getVoiceUserListFinish(short totle) {
        return getProtocol((byte) 0x24, (byte) 0x01,
                NumberUtils.combineBytes(new byte[]{0x01}, ByteUtil.shortToByte(totle)));
    }

    public static byte[] getVoiceRestUserList() {
        return getNoValueProtocol((byte) 0x24, (byte) 0x05);
    }

    public static byte[] getVoiceChatHistoryStart(long userId, byte flag) {
        // History start and history data share type 0x06 and differ only in payload: user id plus
        // flag here, raw bytes in getVoiceChatHistoryData.
        return getProtocol((byte) 0x24, (byte) 0x06,
                NumberUtils.combineBytes(
                        new byte[]{},
                        NumberUtils.combineBytes(
                                ByteUtil.longToByte(userId), new byte[]{flag}
                        )
                ));
    }

    public static byte[] getVoiceChatHistoryData(byte[] value) {
        return getProtocol((byte) 0x24, (byte) 0x06,
                NumberUtils.combineBytes(
                        new byte[]{},
                        value
                ));
    }

    public static byte[] getVoiceChadAddFriend(long user_ids, String nickname) {
        byte[] byteNickName = nickname.getBytes(StandardCharsets.UTF_8);
        byte[] byteUserIds = ByteUtil.longToByte(user_ids);
        byte[][] bytes = new byte[3][];
        byte[][] nicknames = new byte[2][];
        // The nickname length goes out as one byte, so UTF-8 names longer than 255 bytes wrap (300
        // bytes is sent as 44).
        nicknames[0] = new byte[]{(byte) byteNickName.length};
        nicknames[1] = byteNickName;
        bytes[0] = byteUserIds;
        bytes[1] = NumberUtils.combineBytes(nicknames);
        bytes[2] = new byte[]{0x00};
        // Payload is the long user id, the length byte, the nickname bytes and a trailing 0x00.
        return getProtocol((byte) 0x24, (byte) 0x02, NumberUtils.combineBytes(bytes));
    }

    public static byte[] getDialUpdateFileValue(byte[] values) {
        // Dial upload uses command 0x1F: type 0x02 starts it, 0x01 carries data and 0x03 finishes
        // it.
        return getProtocol(((byte) 0X1F), (byte) 0X01, values);
    }

    public static byte[] getDialUpdateStartValue(byte type1, byte type2, byte[] length, byte[] crc) {
        // The start payload is the two type bytes, the length bytes and, in this overload, the CRC
        // bytes; the overload below omits the CRC.
        byte[] byteBuffer = NumberUtils.combineBytes(new byte[]{type1, type2}, length, crc);
        return getProtocol(((byte) 0X1F), (byte) 0X02, byteBuffer);
    }

    public static byte[] getDialUpdateStartValue(byte type1, byte type2, byte[] length) {
        byte[] byteBuffer = NumberUtils.combineBytes(new byte[]{type1, type2}, length);
        return getProtocol(((byte) 0X1F), (byte) 0X02, byteBuffer);
    }

    public static byte[] getDialUpdateFinishValue(byte[] value) {
        return getProtocol(((byte) 0X1F), (byte) 0X03, value);
    }

    public static byte[] getDialUpdateStatus() {
        // Read type 1 under command 0x20 queries upload status; getDialClockInfo uses read type 2.
        return getReadDialValue(1);
    }

    /**
     * @return
     */
    public static byte[] getDialClockInfo() {
        return getReadDialValue(2);
    }

    public static byte[] getSOSContractValue(byte[] values) {
        return getProtocol(((byte) 0x12), (byte) 0x25, values);
    }

    public static byte[] getDialDeviceContrlReponse(byte type) {
        // Answers a device control request on command 0x20 type 0x03, echoing one byte.
        return getProtocol(((byte) 0x20), (byte) 0x03, new byte[]{type});

    }

    public static byte[] getReadDialValue(int typeValue) {
        return getNoValueProtocol(((byte) 0x20), (byte) typeValue);
    }

    public static byte[] getSportKeyDayGet(boolean isOn) {
        byte types = (byte) (isOn == true ? 1 : 0);
        // Switch frame under command 0x15 with type 0x0D; getSportKeyGet below uses type 0x01.
        return SwitchProtocol((byte) 0x15, (byte) 0x0D, types);
    }

    public static byte[] getSportKeyGet(boolean isOn) {
        byte types = (byte) (isOn == true ? 1 : 0);
        return SwitchProtocol((byte) 0x15, (byte) 0x01, types);
    }

    public static byte[] getSetAlarmValue() throws JSONException {
        String alarms = SaveKeyValues.getStringValues("alarms", "[]");
        // A missing key in any alarm object makes getLong throw JSONException, which propagates
        // out of this method.
        JSONArray array = new JSONArray(alarms);
        String alarmHex = "";
        if (array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject alarm = array.getJSONObject(i);
                long year = alarm.getLong("year");
                long month = alarm.getLong("month");
                long day = alarm.getLong("day");
                long hours = alarm.getLong("hours");
                long minute = alarm.getLong("minute");
                long num = alarm.getLong("num");
                // Packs each alarm into 40 bits: year minus 2000 from bit 34, month bits 30-33,
                // day bits 25-29, hours bits 20-24, minute bits 14-19, num bits 11-13 and the day
                // pattern in the low bits. The weeks value is read as a number and passed on as
                // its digit string.
                long alarmValue = ByteUtil.binaryToAlgorism("" + alarm.getLong("weeks"))
                        | ((year - 2000L) << 34 | month << 30 | day << 25 | hours << 20 | minute << 14 | num << 11);
                // Emits the five low bytes high byte first, so each alarm adds ten hex characters.
                byte[] alarmBytes = {(byte) (alarmValue >> 32), (byte) (alarmValue >> 24), (byte) (alarmValue >> 16), (byte) (alarmValue >> 8), (byte) alarmValue};
                alarmHex = alarmHex + ByteUtil.bytesToHexString(alarmBytes);
            }
        }
        // With no alarms the hex stays empty and a header-only frame with data length zero is sent
        // under the same type 0x02.
        if (TextUtils.isEmpty(alarmHex)) {
            return getNoValueProtocol((byte) 0x12, (byte) 0x02);
        }
        return getProtocol((byte) 0x12, (byte) 0x02, ByteUtil.hexStringToBytes(alarmHex));
    }

}

/*
 * Reassembles the watch's notification bytes into protocol frames and dispatches each one.
 * setOnData appends a notification to buffer, which persists between calls. It then cuts off each
 * complete frame, acknowledges it through the caller's OnGetData and passes cmd, key and payload
 * on. The frame is decoded by its cmd/key pair and either broadcast as an event map through
 * FitProSDK.doSendBroadcast, reported to WatchThemeTools, or posted as a phone action to the
 * main-thread handler. Small static helpers build the event maps and decode big-endian numbers and
 * packed times.
 */
package com.fenrozo.bluetooth.fitprolib.bluetooth;

import android.app.Application;

import com.blankj.utilcode.util.TimeUtils;
import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;
import com.fenrozo.bluetooth.fitprolib.model.ClockDialInfoBody;
import com.fenrozo.bluetooth.fitprolib.model.MeasureBloodModel;
import com.fenrozo.bluetooth.fitprolib.model.MeasureDetailsModel;
import com.fenrozo.bluetooth.fitprolib.model.MeasureHeartModel;
import com.fenrozo.bluetooth.fitprolib.model.SleepDetailsModel;
import com.fenrozo.bluetooth.fitprolib.model.SportDetailsModel;
import com.fenrozo.bluetooth.fitprolib.utils.FindPhone;
import com.fenrozo.bluetooth.fitprolib.utils.FitProSpUtils;
import com.fenrozo.bluetooth.fitprolib.utils.NumberUtils;
import com.fenrozo.bluetooth.fitprolib.utils.SDKTools;
import com.fenrozo.bluetooth.fitprolib.utils.SaveKeyValues;
import com.fenrozo.bluetooth.fitprolib.utils.WatchThemeTools;
import com.fenrozo.bluetooth.fitprolib.utils.callhelper.CallHelper;
import com.fenrozo.bluetooth.fitprolib.utils.music.MusicControl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 接收手表数据. Notifications are joined into frames of SendData.getProtocol's form
 * CD | len(2) | cmd | 01 | key | dlen(2) | data (a frame may span notifications, one notification
 * may end one frame and start the next). Each whole frame is answered with
 * SendData.getReturnAck(cmd, sum) through OnGetData, sum being the 16-bit sum of the frame's bytes.
 * Numbers are big-endian; a time is packed as in SendData.getSetTimesValue.
 * <pre>
 * cmd key  data                                            handed on (action / what)
 * 15  06/0D steps(4) distance(4) calory(4)                 sport / 5
 * 15  02  n x [time(4) step(2) distance(2) calory(2) min(1) mode(1)]   sport_details / 6
 * 15  03  n x [time(4) sleepType(1)]                       sleep_details / 7
 * 15  04  n x [time(4) heart(1) hblood(1) lblood(1) spo(1)] measure_details / 8
 * 12  24  1 heart | 2 hblood lblood | 3 spo (measurement)  measure_heart / 9, measure_blood / 10, measure_spo / 11
 * 1A  04  n x alarm(5) as SendData.getSetAlarmValue        alarms / 12 (JSON, also saved as "alarms")
 * 20  02  width(2) height(2) config(1) algorithm(1) thumbWidth(2) thumbHeight(2) pictureNums(1)  clock_dial_info / 13
 * 20  01  status(1) num(2): 0 = packet num taken, else the result code   WatchThemeTools.response
 * 12  0B  1 find phone / 0 stop                            FindPhone
 * 17  01  0 play/pause, 1 next, 2 previous                 MusicControl
 * 17  02  1 accept / 0 reject the ringing call             CallHelper
 * </pre>
 * Sport, sleep and measure lists go out under "list", the models under "model".
 */
public class ReceiveData {
    public Application context;
    /**
     * Bytes received but not yet forming a whole frame; empty after the last complete frame has
     * been cut off.
     */
    public byte[] buffer = new byte[0];

    public ReceiveData(Application context) {
        this.context = context;
    }

    public interface OnGetData {
        /**
         * Returns the newly received notification bytes to append.
         */
        byte[] onResultValue();

        /**
         * Receives the ACK frame to send back for each complete frame.
         */
        void onAckDataCallBack(byte[] values);
    }

    /**
     * Synchronized because buffer is shared: notifications must be appended and cut in arrival
     * order.
     */
    public synchronized void setOnData(OnGetData onGetData) {
        buffer = NumberUtils.combineBytes(buffer, onGetData.onResultValue());
        // Loops so that a notification completing one frame and holding further ones is fully
        // drained; fewer than 3 bytes cannot hold the length field.
        while (buffer.length >= 3) {
            if (buffer[0] != (byte) 0xCD) {
                FitProSDK.LogDebug("ReceiveData", "no frame head, drop " + ByteUtil.bytesToHexString(buffer));
                // Resynchronises by dropping everything buffered, including any later frames in
                // the same bytes.
                buffer = new byte[0];
                return;
            }
            // The length field counts every byte after itself, so the frame is 3 bytes longer: a
            // step frame with 12 data bytes has length 17 and spans 20 bytes.
            int length = ((buffer[1] & 0xff) << 8 | (buffer[2] & 0xff)) + 3;
            if (buffer.length < length) {
                // An incomplete frame stays buffered until more notifications arrive.
                return;
            }
            byte[] frame = Arrays.copyOf(buffer, length);
            buffer = Arrays.copyOfRange(buffer, length, buffer.length);
            int sum = 0;
            for (byte b : frame) {
                // Unsigned sum over the whole frame, head and length included; only its low 16
                // bits go into the ACK.
                sum += b & 0xff;
            }
            // The ACK is queued before decoding, so a frame that fails to decode is still
            // acknowledged.
            onGetData.onAckDataCallBack(SendData.getReturnAck(frame[3], new byte[]{(byte) (sum >> 8), (byte) sum}));
            try {
                // The payload starts at index 8, after head, length, cmd, 01, key and dlen; the
                // dlen field itself is not read, and the payload runs to the frame end.
                onFrame(frame[3], frame[5], Arrays.copyOfRange(frame, 8, length));
            } catch (JSONException e) {
                FitProSDK.LogDebug("ReceiveData", e.toString());
            }
        }
    }

    public void onFrame(byte cmd, byte key, byte[] data) throws JSONException {
        // data[0] as a signed byte, or -1 when the payload is empty; its meaning depends on the
        // frame (measurement kind, status or control code).
        int type = data.length > 0 ? data[0] : -1;
        // Combines cmd and key into one switch value, e.g. cmd 0x15 with key 0x06 gives 0x1506.
        switch ((cmd & 0xff) << 8 | (key & 0xff)) {
            case 0x1506:
            case 0x150D:
                // Unsigned 32-bit counts above 0x7FFFFFFF come out negative from toInt.
                int steps = toInt(data, 0, 4), distance = toInt(data, 4, 4), calory = toInt(data, 8, 4);
                FitProSpUtils.saveRealStepsInfo(distance, steps, calory);
                HashMap<String, Object> sport = event("sport", 5);
                sport.put("steps", steps);
                sport.put("distance", distance);
                sport.put("calory", calory);
                FitProSDK.doSendBroadcast(sport);
                break;
            case 0x1502:
                ArrayList<SportDetailsModel> sports = new ArrayList<>();
                // Records are 12 bytes; trailing bytes short of a whole record are ignored, and an
                // empty payload still sends an empty list.
                for (int i = 0; i + 12 <= data.length; i += 12) {
                    Calendar time = toTime(toInt(data, i, 4));
                    sports.add(new SportDetailsModel(TimeUtils.date2String(time.getTime(), "yyyy-MM-dd"), data[i + 10] & 0xff, data[i + 11] & 0xff,
                            offset(time), toInt(data, i + 6, 2), toInt(data, i + 8, 2), toInt(data, i + 4, 2), time.getTimeInMillis()));
                }
                sendList("sport_details", 6, sports);
                break;
            case 0x1503:
                ArrayList<SleepDetailsModel> sleeps = new ArrayList<>();
                // Each record's date, minute of day and epoch millis all come from the same
                // decoded time.
                for (int i = 0; i + 5 <= data.length; i += 5) {
                    Calendar time = toTime(toInt(data, i, 4));
                    SleepDetailsModel sleep = new SleepDetailsModel();
                    sleep.setRevDate(TimeUtils.date2String(time.getTime(), "yyyy-MM-dd"));
                    sleep.setOffset(offset(time));
                    sleep.setTime(time.getTimeInMillis());
                    sleep.setSleepType(data[i + 4] & 0xff);
                    sleeps.add(sleep);
                }
                sendList("sleep_details", 7, sleeps);
                break;
            case 0x1504:
                ArrayList<MeasureDetailsModel> measures = new ArrayList<>();
                for (int i = 0; i + 8 <= data.length; i += 8) {
                    MeasureDetailsModel measure = new MeasureDetailsModel();
                    measure.setTime(toTime(toInt(data, i, 4)).getTimeInMillis());
                    measure.setHeart(data[i + 4] & 0xff);
                    measure.setHblood(data[i + 5] & 0xff);
                    measure.setLblood(data[i + 6] & 0xff);
                    measure.setSpo(data[i + 7] & 0xff);
                    measures.add(measure);
                }
                sendList("measure_details", 8, measures);
                break;
            case 0x1224:
                String devid = SaveKeyValues.getStringValues("bluetooth_address", "");
                HashMap<String, Object> result;
                // Type 1 is heart rate and 2 is blood pressure; any other value, not only 3, is
                // treated as blood oxygen.
                if (type == 1) {
                    MeasureHeartModel heart = new MeasureHeartModel();
                    heart.setDevid(devid);
                    heart.setHeart(data[1] & 0xff);
                    result = event("measure_heart", 9);
                    result.put("model", heart);
                } else if (type == 2) {
                    MeasureBloodModel blood = new MeasureBloodModel();
                    blood.setDevid(devid);
                    blood.sethBlood(data[1] & 0xff);
                    blood.setlBlood(data[2] & 0xff);
                    result = event("measure_blood", 10);
                    result.put("model", blood);
                } else {
                    MeasureDetailsModel spo = new MeasureDetailsModel();
                    // The oxygen reading carries no watch time, so it is stamped with the phone's
                    // current time; unlike the other two models, it gets no devid.
                    spo.setTime(System.currentTimeMillis());
                    spo.setSpo(data[1] & 0xff);
                    result = event("measure_spo", 11);
                    result.put("model", spo);
                }
                FitProSDK.doSendBroadcast(result);
                break;
            case 0x1A04:
                JSONArray alarms = new JSONArray();
                for (int i = 0; i + 5 <= data.length; i += 5) {
                    // Joins 5 bytes into a 40-bit value, with the first byte as bits 32-39 and the
                    // next four below it; the mask stops a negative toInt from sign-extending over
                    // the top byte.
                    long value = (long) (data[i] & 0xff) << 32 | toInt(data, i + 1, 4) & 0xffffffffL;
                    JSONObject alarm = new JSONObject();
                    // The year uses the 6 bits from bit 34 up, offset from 2000.
                    alarm.put("year", (value >> 34) + 2000);
                    alarm.put("month", value >> 30 & 0x0F);
                    alarm.put("day", value >> 25 & 0x1F);
                    alarm.put("hours", value >> 20 & 0x1F);
                    alarm.put("minute", value >> 14 & 0x3F);
                    alarm.put("num", value >> 11 & 0x07);
                    // The low 11 bits are written as a decimal number that spells out the binary
                    // digits, e.g. bits 0b101 become the long 101.
                    alarm.put("weeks", Long.parseLong(Long.toBinaryString(value & 0x7FF)));
                    alarms.put(alarm);
                }
                // Saved before broadcasting, replacing any earlier list even when the new one is
                // empty.
                SaveKeyValues.putStringValues("alarms", alarms.toString());
                HashMap<String, Object> alarmEvent = event("alarms", 12);
                alarmEvent.put("alarms", alarms.toString());
                FitProSDK.doSendBroadcast(alarmEvent);
                break;
            case 0x2002:
                ClockDialInfoBody info = new ClockDialInfoBody();
                // Cast to short, so a 2-byte value above 32767 is stored as a negative number.
                info.width = (short) toInt(data, 0, 2);
                info.height = (short) toInt(data, 2, 2);
                info.config = data[4] & 0xff;
                info.algorithm = data[5] & 0xff;
                info.thumbWidth = (short) toInt(data, 6, 2);
                info.thumbHeight = (short) toInt(data, 8, 2);
                info.pictureNums = data[10] & 0xff;
                HashMap<String, Object> dial = event("clock_dial_info", 13);
                dial.put("info", info);
                FitProSDK.doSendBroadcast(dial);
                break;
            case 0x2001:
                // Status 0 reports the packet number offset by 1000 (num 5 gives 1005); any other
                // status is passed on as its signed byte value.
                WatchThemeTools.getInstance().response(type == 0 ? 1000 + toInt(data, 1, 2) : type);
                break;
            // 以下由手表发起，在主线程执行 (FindPhone 和 MusicControl 要用 Looper)
            case 0x120B:
                SDKTools.mHandler.post(() -> {
                    if (type == 1) {
                        FindPhone.getInstance().findPhone();
                    } else {
                        FindPhone.getInstance().pause();
                    }
                });
                break;
            case 0x1701:
                SDKTools.mHandler.post(() -> {
                    if (type == 0) {
                        MusicControl.getInstance().playOrPause();
                    } else if (type == 1) {
                        MusicControl.getInstance().nexMusic();
                    } else {
                        // Any value other than 0 or 1 goes to the previous track.
                        MusicControl.getInstance().lastMusic();
                    }
                });
                break;
            case 0x1702:
                SDKTools.mHandler.post(() -> {
                    if (type == 1) {
                        CallHelper.getsInstance(context).acceptCall(context);
                    } else {
                        CallHelper.getsInstance(context).rejectCall(context);
                    }
                });
                break;
            default:
                // cmd and key print as signed decimal bytes, e.g. 0xA0 shows as -96.
                FitProSDK.LogDebug("ReceiveData", "cmd " + cmd + " key " + key + " not handled");
        }
    }

    public static HashMap<String, Object> event(String action, int what) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("what", what);
        return map;
    }

    public static void sendList(String action, int what, ArrayList<?> list) {
        HashMap<String, Object> map = event(action, what);
        // The list is an ArrayList, so doSendBroadcast stores it as a parcelable array list extra.
        map.put("list", list);
        FitProSDK.doSendBroadcast(map);
    }

    public static int toInt(byte[] data, int start, int length) {
        int value = 0;
        for (int i = start; i < start + length; i++) {
            // Big-endian: {0x01, 0x02} with length 2 gives 258; length must stay at most 4,
            // because earlier bytes shift out of the int.
            value = value << 8 | (data[i] & 0xff);
        }
        return value;
    }

    /**
     * (year - 2000) << 26 | month << 22 | day << 17 | hour << 12 | minute << 6 | second
     */
    public static Calendar toTime(int time) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds and other fields left over from getInstance(), so equal
        // packed times give equal millis.
        calendar.clear();
        // The unsigned shift keeps the top 6 bits as years 2000-2063, and month is reduced by 1
        // for Calendar's 0-based months; all fields are taken in the phone's default time zone.
        calendar.set((time >>> 26) + 2000, (time >> 22 & 0x0F) - 1, time >> 17 & 0x1F, time >> 12 & 0x1F, time >> 6 & 0x3F, time & 0x3F);
        return calendar;
    }

    /**
     * 当天的分钟数.
     */
    public static int offset(Calendar time) {
        // E.g. 08:30 gives 510.
        return time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
    }
}

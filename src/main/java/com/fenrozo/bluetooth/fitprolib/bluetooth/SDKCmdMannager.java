/*
 * Wrappers that turn app requests into commands for a connected wearable over Bluetooth. Most
 * methods check the shared SDKTools.BleState through isConnected. If connected, they build a byte
 * command with SendData, or take one ready-made from the caller, and hand it to
 * SDKTools.mService.commandPoolWrite together with a log label. The boolean result only tells
 * whether the command was handed over; no reply from the device is awaited or read. pauseRingtone
 * acts on the local media player without checking Bluetooth, and unbondWatch clears stored values
 * before its connection check.
 */
package com.fenrozo.bluetooth.fitprolib.bluetooth;

import android.media.MediaPlayer;

import com.fenrozo.bluetooth.fitprolib.utils.SDKTools;
import com.fenrozo.bluetooth.fitprolib.utils.SaveKeyValues;

public class SDKCmdMannager {


    /**
     * 获取翻腕亮屏信息
     */
    public static boolean GetInfoOfWrist(){
        // When disconnected nothing is queued and false comes back, so callers must treat false as
        // "not sent", not as a device answer. getSetInfoByKey picks the queried setting by its key
        // byte; here key 7 goes with the wrist-screen query label.
        if(isConnected()){
            SDKTools.mService.commandPoolWrite(SendData.getSetInfoByKey((byte) 7),"获取翻腕亮屏信息");
            return true;
        }else {
            return false;
        }

    }

    /**
     * 关闭设备拍照功能
     */
    public static boolean closeCamera() {

        if (isConnected()) {
            // openCamera sends the same builder with true; the flag alone decides whether the
            // camera function is switched on or off.
            SDKTools.mService.commandPoolWrite(SendData.getSetCaremaValue(false), "关闭拍照功能");
            return true;
        } else {
            return false;
        }

    }

    /**
     * 关闭测试数据
     */
    public static boolean closeTestData() {
        if (isConnected()) {
            // getTestData sends this same builder with true, so the pair opens and closes the
            // test-data stream.
            SDKTools.mService.commandPoolWrite(SendData.getTestDatas(false), "关闭测试数据");
            return true;
        } else {
            return false;
        }

    }

    /**
     * 寻找手环
     */
    public static boolean findWatch() {

        if (isConnected()) {
            // Only true is ever passed here; no method in this class sends the matching false
            // value.
            SDKTools.mService.commandPoolWrite(SendData.getSetFindMeValue(true), "寻找手环");
            return true;
        } else {
            return false;
        }

    }


    /**
     * 读设备上面的闹钟
     */
    public static boolean getAlarms() {
        if (isConnected()) {
            // getDeviceInfo uses the same builder with 2 instead of 1, so the argument alone
            // selects alarms or personal settings.
            SDKTools.mService.commandPoolWrite(SendData.getDeviceSetInfo(1), "读取设备上面的闹钟数据");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取表盘信息
     */
    public static boolean getClockDialInfo() {
        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(SendData.getDialClockInfo(), "获取表盘信息");
            return true;
        } else {
            return false;
        }
    }



    /**
     * 获取设备个人设置信息
     */
    public static boolean getDeviceInfo() {
        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(SendData.getDeviceSetInfo(2), "请求个人设置信息和提醒命令");
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取勿扰模式状态
     */
    public static boolean getDistuModeInfo() {
        if (isConnected()) {
            // Key 9 goes with the do-not-disturb query label; other getters differ only in the key
            // byte and the label.
            SDKTools.mService.commandPoolWrite(SendData.getSetInfoByKey((byte) 9), "获取勿扰模式信息");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取硬件信息
     */
    public static boolean getHardInfo() {
        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(SendData.getSetInfoByKey((byte) 16), "获取硬件信息");
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取心率自动测量设置状态
     */
    public static boolean getHearRateAutoMeInfo() {
        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(SendData.getSetInfoByKey((byte) 8), "获取心率自动测量信息");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取久坐提醒
     */
    public static boolean getLongSitWarnInfo() {
        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(SendData.getSetInfoByKey((byte) 3), "获取久坐提醒");
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取设备应用消息信息
     */
    public static boolean getMessagesInfo(byte[] cmd) {
        if (isConnected()) {
            // The caller builds the whole command; the bytes go to the pool unchanged and are not
            // checked here.
            SDKTools.mService.commandPoolWrite(cmd, "获取个人信息");
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取个人设置信息
     */
    public static boolean getPersonalInfo() {

        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(SendData.getSetInfoByKey((byte) 1), "获取个人信息");
            return true;
        } else {
            return false;
        }

    }


    /**
     * 获取产品信息
     */
    public static boolean getProductInfo() {
        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(SendData.getSetInfoByKey((byte) 20), "获取产品信息");
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取睡眠开关信息
     */
    public static boolean getSleepSwitchInfo() {

        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(SendData.getSetInfoByKey((byte) 5), "获取睡眠开关信息");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Key 2 goes with the target-steps query label. Like the other getters, this only queues the
     * request, so any answer must be handled elsewhere.
     */
    public static boolean getTargetSteps() {

        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(SendData.getSetInfoByKey((byte) 2), "获取目标步数");
            return true;
        } else {
            return false;
        }

    }


    public static boolean getTestData() {

        if (isConnected()) {
            // The true argument opens the test-data stream that closeTestData later closes with
            // false.
            SDKTools.mService.commandPoolWrite(SendData.getTestDatas(true), "打开测试数据");
            return true;
        } else {
            return false;
        }

    }


    public static boolean getTotalSportData() {
        if (isConnected()) {
            // The true argument goes with the label for a request for the day's summary data.
            SDKTools.mService.commandPoolWrite(SendData.getSportKeyDayGet(true), "app请求获取天总结实时数据");
            return true;
        } else {
            return false;
        }

    }

    /**
     * 判断是否已经连接手环
     */
    public static boolean isConnected() {

        // Only the value 1 counts as connected; any other BleState value, including states the
        // service may use while connecting, makes every guarded method return false.
        return SDKTools.BleState == 1;

    }

    /**
     * 开启设备拍照功能
     */
    public static boolean openCamera() {

        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(SendData.getSetCaremaValue(true), "开启拍照功能");

            return true;
        } else {
            return false;
        }

    }

    /**
     * 暂停铃声
     */
    public static void pauseRingtone() {

        // The player is read once into a local for the null and isPlaying checks. Calling this
        // with no player, or with one that is not playing, does nothing.
        MediaPlayer mediaPlayer = SDKTools.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {

            SDKTools.mediaPlayer.pause();

        }
    }


    /**
     * 重置手环信息
     */
    public static boolean resetWatch() {
        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(SendData.getResetDevice(), "重置手环");
            return true;
        } else {
            return false;
        }
    }

    public static boolean sendCustomOrder(byte[] value) {

        if (isConnected()) {
            // The custom bytes are queued exactly as given, with no framing or checks added, so
            // the caller must supply a complete command.
            SDKTools.mService.commandPoolWrite(value, "自定义命令");
            return true;
        } else {
            return false;
        }
    }


    /**
     * 设置设备的闹钟
     */
    public static boolean setAlarms(byte[] value) {

        if (isConnected()) {
            // The alarm payload must already be encoded by the caller; this method adds nothing to
            // it.
            SDKTools.mService.commandPoolWrite(value, "设置闹钟");
            return true;
        } else {
            return false;
        }


    }


    /**
     * 设置勿扰模式
     */
    public static boolean setDistuMode(byte[] data) {

        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(data, "设置务扰模式");
            return true;
        } else {
            return false;
        }

    }

    /**
     * 设置抬腕亮屏
     */
    public static boolean setHandLight(byte[] cmd) {
        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(cmd, "设置抬腕亮屏");
            return true;
        } else {
            return false;
        }
    }


    /**
     * 设置心率自动测量
     */
    public static boolean setHeartRateAutoMeas(byte[] value) {

        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(value, "设置心率自动测量");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置手环语言
     *
     * @param id 语言编号
     * @return 命令是否已发送
     */
    public static boolean setLanguage(int id) {
        if (isConnected()) {
            // The id is passed straight to the builder; it is not range-checked here.
            SDKTools.mService.commandPoolWrite(SendData.getSetLanguage(id), "设置语言");
            return true;
        } else {
            return false;
        }
    }

    // 设置温度单位
    public static void setTmpUnite(byte data) {
        // Unlike the other senders, this returns nothing, so a caller cannot tell that the unit
        // was dropped while disconnected.
        if (isConnected()) {
            // The single unit byte is wrapped in a one-element array because the builder takes a
            // byte array.
            SDKTools.mService.commandPoolWrite(SendData.getTempUniteValue(new byte[]{data}), "同步温度");

        }

    }

    public static boolean startMeasureBlood(boolean isStart) {

        if (isConnected()) {
            // isStart chooses both the start or stop command and the log label; startMeasureHeart
            // and startMeasureSpo follow the same pattern.
            SDKTools.mService.commandPoolWrite(SendData.getSportMeasureBloodRecive(isStart), "血压测试:" + (isStart ? "开始" : "停止"));
            return true;
        } else {
            return false;
        }

    }

    public static boolean startMeasureHeart(boolean isStart) {

        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(SendData.getSportMeasureHeartRecive(isStart), "心率测试:" + (isStart ? "开始" : "停止"));
            return true;
        } else {
            return false;
        }


    }

    /**
     * 启动或暂停测量心率
     */
    public static boolean startMeasureHeatRate() {
        if (isConnected()) {
            // Start or stop is read from the shared SDKTools.hearting flag, which this method does
            // not change, so the flag must be set before the call.
            SDKTools.mService.commandPoolWrite(SendData.getSportMeasureRecive(SDKTools.hearting), "心率测试:" + (SDKTools.hearting ? "开始" : "停止"));
            return true;
        } else {
            return false;
        }
    }


    public static boolean startMeasureSpo(boolean isStart) {

        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(SendData.getSportMeasureSpoRecive(isStart), "血氧测试:" + (isStart ? "开始" : "停止"));
            return true;
        } else {
            return false;
        }
    }

    /**
     * 开关睡眠
     */
    public static boolean switchSleep() {

        if (isConnected()) {
            // No argument is passed, so the switch value sent is whatever getSleepSwitchValue
            // produces.
            SDKTools.mService.commandPoolWrite(SendData.getSleepSwitchValue(), "设置睡眠开关");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 同步手机时间
     */
    public static boolean synchronTime() {
        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(SendData.getSetTimesValue(), "设置系统时间");
            return true;
        } else {
            return false;
        }
    }


    /**
     * 解绑手环
     */
    public static boolean unbondWatch() {
        // 清除本地保存的缓存信息
        // clear  sp values
        SaveKeyValues.deleteAllValues();
        // The stored values were already deleted above, so even a false return, meaning
        // disconnected and no unbind command sent, leaves the local cache cleared.
        if (isConnected()) {
            SDKTools.mService.commandPoolWrite(SendData.getIsBingding(false), "解绑手环");
            return true;
        } else {
            return false;
        }
    }


}

/*
 * Keeps app and device settings as key-value pairs in two stores: SaveKeyValues for ints and
 * strings, and the default SPUtils instance for booleans and some other values. Most methods are
 * get/set pairs over one fixed key, and each getter sets its own default for the case where
 * nothing is stored. Some keys include the stored Bluetooth address, so the platform type, Telink
 * OTA info, SOS contract and voice-tip values follow whichever address setBluetoothAddress saved
 * last. The daily step, calorie and distance cache is keyed by the current date. Device feature
 * flags are stored as strings; each reader parses its flag and decides how unset or unparsable
 * values map to true or false.
 */
package com.fenrozo.bluetooth.fitprolib.utils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;

import java.util.Map;

/**
 * 本地参数存储工具
 * 保存一些参数
 */
public class FitProSpUtils {
    public static int getTemptUnit() {
        //default 0
        return SaveKeyValues.getIntValues("temp_unit", 0);
    }

    /**
     * Stores any int with no range check; getTemptUnit reads back the same "temp_unit" key.
     */
    public static void setTemptUnit(int temptUnit) {
        SaveKeyValues.putIntValues("temp_unit", temptUnit);
    }

    /**
     * No validation: any int is stored and returned as is by getGender.
     */
    public static void setGender(int gender) {
        SaveKeyValues.putIntValues("gender", gender);
    }

    public static int getGender() {
        //default 1
        return SaveKeyValues.getIntValues("gender", 1);
    }

    public static void setAge(int age) {
        SaveKeyValues.putIntValues("age", age);
    }

    public static int getAge() {
        //default 25
        return SaveKeyValues.getIntValues("age", 25);
    }

    /**
     * Stored as a plain int; nothing in this class converts it when the height unit changes.
     */
    public static void setHeight(int height) {
        SaveKeyValues.putIntValues("height", height);
    }

    public static int getHeight() {
        //default 170
        return SaveKeyValues.getIntValues("height", 170);
    }

    /**
     * Only the number is kept; getHeightUnit gives 1 until this is called.
     */
    public static void setHeightUnit(int heightUnit) {
        SaveKeyValues.putIntValues("height_unit", heightUnit);
    }

    public static int getHeightUnit() {
        //default 1
        return SaveKeyValues.getIntValues("height_unit", 1);
    }

    /**
     * Saved apart from the weight itself, so changing the unit does not rescale the stored weight.
     */
    public static void setWeightUnit(int unit) {
        SaveKeyValues.putIntValues("weight_unit", unit);
    }

    public static int getWeightUnit() {
        //default 1
        return SaveKeyValues.getIntValues("weight_unit", 1);
    }

    public static void setWeight(int weight) {
        SaveKeyValues.putIntValues("weight", weight);
    }

    public static int getWeight() {
        //default 65
        return SaveKeyValues.getIntValues("weight", 65);
    }

    /**
     * Any int is written; the check against the two SDKTools constants happens only when
     * getDistanceUnit reads it.
     */
    public static void setDistanceUnit(int unit) {
        SaveKeyValues.putIntValues("distance_unit", unit);
    }

    public static int getDistanceUnit() {
        //unknown values fall back to kilometres
        int unit = SaveKeyValues.getIntValues("distance_unit", SDKTools.DISTANCE_UNIT_KM);
        // The stored value is not rewritten here, so an unknown value stays in storage and is
        // replaced by kilometres on every read.
        if (unit != SDKTools.DISTANCE_UNIT_KM && unit != SDKTools.DISTANCE_UNIT_ME)
            unit = SDKTools.DISTANCE_UNIT_KM;
        return unit;
    }

    /**
     * Stored under the key "step"; getTargetSteps returns 5000 until this is called.
     */
    public static void setTargetSteps(int steps) {
        SaveKeyValues.putIntValues("step", steps);
    }

    public static int getTargetSteps() {
        return SaveKeyValues.getIntValues("step", 5000);
    }

    /**
     * Pairs with getTargetStandTime under "target_stand_time", which reads 6 when unset.
     */
    public static void saveStandTime(int time) {
        SaveKeyValues.putIntValues("target_stand_time", time);
    }

    public static int getTargetStandTime() {
        return SaveKeyValues.getIntValues("target_stand_time", 6);
    }

    /**
     * Pairs with getTargetSleep, which reads 8 when nothing is stored.
     */
    public static void setTargetSleep(int time) {
        SaveKeyValues.putIntValues("target_sleep", time);
    }

    public static int getTargetSleep() {
        return SaveKeyValues.getIntValues("target_sleep", 8);
    }

    /**
     * Takes a short that is widened to int on storage; getTargetSportTime reads it back as an int
     * with 30 as default.
     */
    public static void saveTargetSportTime(short time) {
        SaveKeyValues.putIntValues("target_sport_time", time);
    }

    public static int getTargetSportTime() {
        return SaveKeyValues.getIntValues("target_sport_time", 30);
    }

    //缓存当天的详细计步数据
    public static void saveRealStepsInfo(int distance, int steps, int calorie) {
        // The date map supplies year, month and day; the same three lookups are repeated by each
        // reader below so the keys match.
        Map<String, Object> mCurrentDate = DateUtils.getDate();
        // The day key is year, month and day joined by "-", e.g. "2024-3-7". The three cached
        // values share this suffix, and the readers below build it the same way.
        String day = mCurrentDate.get("year") + "-" + mCurrentDate.get("month") + "-" + mCurrentDate.get("day");
        // Distance is divided by 1000 and kept as a float string, e.g. 2500 becomes "2.5";
        // getRealDistance returns that string unchanged.
        SaveKeyValues.putStringValues("distance_values" + day, (distance / 1000.0f) + "");
        SaveKeyValues.putIntValues("calory_values" + day, calorie);
        SaveKeyValues.putIntValues("steps_values" + day, steps);
    }

    /**
     * Because the key holds today's date, this returns 0 on a new day until saveRealStepsInfo runs
     * again; entries of earlier days are not removed here.
     */
    public static int getRealCal() {
        Map<String, Object> mCurrentDate = DateUtils.getDate();
        String day = mCurrentDate.get("year") + "-" + mCurrentDate.get("month") + "-" + mCurrentDate.get("day");
        return SaveKeyValues.getIntValues("calory_values" + day, 0);
    }

    public static int getRealSteps() {
        Map<String, Object> mCurrentDate = DateUtils.getDate();
        String day = mCurrentDate.get("year") + "-" + mCurrentDate.get("month") + "-" + mCurrentDate.get("day");
        return SaveKeyValues.getIntValues("steps_values" + day, 0);
    }

    /**
     * Returns the string written by saveRealStepsInfo, or "0" when nothing was cached today.
     */
    public static String getRealDistance() {
        Map<String, Object> mCurrentDate = DateUtils.getDate();
        String day = mCurrentDate.get("year") + "-" + mCurrentDate.get("month") + "-" + mCurrentDate.get("day");
        return SaveKeyValues.getStringValues("distance_values" + day, "0");
    }

    /**
     * Kept in SPUtils rather than SaveKeyValues, so isVoicePlay must read from the same store.
     */
    public static void setVoicePlay(boolean isplay) {
        SPUtils.getInstance().put("setVoicePlay", isplay);
    }

    public static boolean isVoicePlay() {
        return SPUtils.getInstance().getBoolean("setVoicePlay", false);
    }


    /**
     * The key "setKeepScreenOfWalk" differs from the method name; isKeepScreen reads that key with
     * false as default.
     */
    public static void setKeepScreen(boolean isKeepScreen) {
        SPUtils.getInstance().put("setKeepScreenOfWalk", isKeepScreen);
    }

    public static boolean isKeepScreen() {
        return SPUtils.getInstance().getBoolean("setKeepScreenOfWalk", false);
    }


    /**
     * Reads the boolean key "mapType"; true only after setGoogleMap(true).
     */
    public static boolean isGoogleMap() {
        return SPUtils.getInstance().getBoolean("mapType", false);
    }

    public static void setGoogleMap(boolean isGoogleMap) {
        SPUtils.getInstance().put("mapType", isGoogleMap);
    }


    /**
     * Stored as int 1 or 0 under "login_kip"; isSkip treats only exactly 1 as true.
     */
    public static void setSkip(boolean isSkip) {
        SaveKeyValues.putIntValues("login_kip", isSkip ? 1 : 0);
    }

    public static boolean isSkip() {
        return SaveKeyValues.getIntValues("login_kip", 0) == 1;
    }

    /**
     * Writes false, so isFirstLaunch returns true until this has been called once; no method here
     * sets it back to true.
     */
    public static void firstLaunch() {
        SPUtils.getInstance().put("isFirstLaunch", false);
    }

    public static boolean isFirstLaunch() {

        return SPUtils.getInstance().getBoolean("isFirstLaunch", true);
    }

    //隐私协议
    public static void setAgreeProtocol() {
        SPUtils.getInstance().put("userProtocol", true);
    }

    public static boolean isAgreeProtocol() {
        return SPUtils.getInstance().getBoolean("userProtocol", false);
    }

    /**
     * Reads a boolean that is true when the key is unset; this class has no writer for it.
     */
    public static boolean isFirstEnterKeepPage() {
        return SPUtils.getInstance().getBoolean("first_enter_keep_page", true);
    }

    /**
     * Besides saving the address, this copies it into "longMac" through setLongCacheBleMac, which
     * skips blank input, so a blank address is stored here while "longMac" keeps the last
     * non-blank one.
     */
    public static void setBluetoothAddress(String address) {
        FitProSDK.LogDebug("aa", "setBluetoothAddress:" + address);
        SaveKeyValues.putStringValues("bluetooth_address", address);
        setLongCacheBleMac(address);
    }

    /**
     * The key is the current address plus "_PlarmType", so each device keeps its own type; set the
     * address first or the value goes under a key with no address part.
     */
    public static void setPlarmType(int platformType) {
        SaveKeyValues.putIntValues(getBluetoothAddress() + "_PlarmType", platformType);

    }

    public static int getPlarmType() {
        return SaveKeyValues.getIntValues(getBluetoothAddress() + "_PlarmType", 0);
    }

    /**
     * Returns "" when no address was ever saved; several per-device keys in this class are built
     * from this value.
     */
    public static String getBluetoothAddress() {
        return SaveKeyValues.getStringValues("bluetooth_address", "");
    }

    public static void saveClassicMac(String mac) {
        SaveKeyValues.putStringValues("classic_address", mac);
    }

    public static String getClassicMac() {
        return SaveKeyValues.getStringValues("classic_address", "");
    }

    public static void saveClassicBleNameCode(int nameCode) {
        SaveKeyValues.putIntValues("classic_name_code", nameCode);
    }

    /**
     * Returns -1 when no name code was saved, and logs the value on each call.
     */
    public static int getClassicBleNameCode() {
        int nameCode = SaveKeyValues.getIntValues("classic_name_code", -1);
        FitProSDK.LogDebug("MySPUtils", "classic name code:" + nameCode);
        return nameCode;
    }

    /**
     * Null or strings of five or fewer characters give false; otherwise the first five characters
     * are compared ignoring case, e.g. "ba:03:11:22:33:44" gives true, while exactly "BA:03" gives
     * false because it is not longer than five.
     */
    public static boolean isManufacturer01(String mac) {
        if (mac == null || mac.length() <= 5) return false;
        String prefix = mac.substring(0, 5);
        return prefix.equalsIgnoreCase("BA:03");
    }

    /**
     * Applies the prefix check to the stored address.
     */
    public static boolean isManufacturer01() {
        return isManufacturer01(getBluetoothAddress());
    }

    /**
     * The key is the address with colons removed, e.g. "AA:BB:CC" becomes "AABBCC". Empty address
     * or name is skipped, and when the stored platform type is 5 a name equal to "OTA" in any case
     * is skipped, leaving the earlier cached name in place.
     */
    public static void cacheBluetoothName(String address, String name) {
        if (StringUtils.isEmpty(address) || StringUtils.isEmpty(name)) return;
        if (getPlarmType() == 5 && StringUtils.equalsIgnoreCase(name, "OTA")) return;
        SPUtils.getInstance().put(address.replaceAll(":", ""), name);
    }

    /**
     * Strips colons the same way as cacheBluetoothName so both use one key; an empty address
     * returns "" without a lookup.
     */
    public static String getCacheBluetoothName(String address) {
        if (StringUtils.isEmpty(address)) return "";
        return SPUtils.getInstance().getString(address.replaceAll(":", ""));
    }

    /**
     * 收款二维码
     */

    public static boolean isShowPay() {
        // True only when "show_pay" parses to 1; unset gives "0", and non-numeric text is caught
        // and gives false.
        String show = SaveKeyValues.getStringValues("show_pay", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 1) {
                status = true;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /**
     * 是否展示广告
     */

    public static boolean isShowAdv() {
        // Inverted flag: true only when the value parses to 0. The default "1" makes it false when
        // unset, and unparsable text also gives false.
        String show = SaveKeyValues.getStringValues("show_adv", "1");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 0) {
                status = true;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /*收到推送的广告*/
    public static void saveShowAdvStatus(String images) {
        SPUtils.getInstance().put("adv_status", images);
    }

    public static String getShowAdvStatus() {
        return SPUtils.getInstance().getString("adv_status");
    }

    /**
     * 判断是是否支持微信运动步数上传
     */
    public static boolean isSurpportWXSport() {
        // Positive flag: true only for a stored value parsing to 1, false when unset or
        // unparsable.
        String show = SaveKeyValues.getStringValues("show_wxsport", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 1) {
                status = true;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;

    }

    /**
     * Writes only while getArea returns -1, and writes to both stores. Once either store holds 0
     * or 1 the area cannot be changed here; a value such as 2 is written but still reads as -1, so
     * a later call overwrites it.
     */
    public static void saveArea(int area) {
        if (getArea() == -1) {
            SaveKeyValues.putIntValues(AREA_KEY, area);
            SPUtils.getInstance().put(AREA_KEY, area);
        }
    }

    /**
     * One key name shared by both stores so getArea can check each.
     */
    public static final String AREA_KEY = "phoneArea";


    /**
     * SaveKeyValues is checked first, then SPUtils; only 0 or 1 counts. For example, with 5 in the
     * first store and 1 in the second, the result is 1; with neither valid it is -1.
     */
    public static int getArea() {
        int areaCode1 = SaveKeyValues.getIntValues(AREA_KEY, -1);
        int areaCode2 = SPUtils.getInstance().getInt(AREA_KEY, -1);
        LogUtils.e("=======areaCode1:" + areaCode1 + ";areaCode2:" + areaCode2);
        if (areaCode1 == 0 || areaCode1 == 1) return areaCode1;
        if (areaCode2 == 0 || areaCode2 == 1) return areaCode2;
        return -1;
    }

    /**
     * 是否支持远程拍照
     */
    public static boolean isSupportRemoteCamera() {
        // Inverted flag: true when the value is 0, when it is unset, or when it cannot be parsed.
        String show = SaveKeyValues.getStringValues("show_remote_camera", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 0) {
                status = true;
            }
        } catch (Exception e) {
            // Unlike the positive flags, a parse failure here yields true.
            status = true;
        }
        return status;

    }

    /**
     * 是否支持HR -EL
     */
    public static boolean isSupportHREL() {
        // Positive flag: true only when "show_hr_el" parses to 1.
        String show = SaveKeyValues.getStringValues("show_hr_el", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 1) {
                status = true;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }


    /**
     * Compares text instead of parsing: anything other than "1" gives true, including unset and
     * strings such as " 1" that Integer.valueOf would reject.
     */
    public static boolean isSupportHandLight() {
        String show = SaveKeyValues.getStringValues("show_light_hand", "0");
        return !StringUtils.equalsIgnoreCase(show, "1");
    }

    /**
     * True only when the stored text equals "1"; unset gives false.
     */
    public static boolean isSupportSOSContract() {
        return StringUtils.equalsIgnoreCase(SaveKeyValues.getStringValues("show_contract_sos", "0"), "1");
    }

    /**
     * Same rule as isSupportHandLight: true for anything except "1".
     */
    public static boolean isSupportShakeMode() {
        String show = SaveKeyValues.getStringValues("show_shake_mode", "0");
        return !StringUtils.equalsIgnoreCase(show, "1");
    }

    /**
     * Inverted flag with parse failures mapped to true, like isSupportRemoteCamera.
     */
    public static boolean isShowDisturnMode() {
        String show = SaveKeyValues.getStringValues("show_disturn_mode", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 0) {
                status = true;
            }
        } catch (Exception e) {
            status = true;
        }
        return status;
    }


    /**
     * 是否支持心率
     */
    public static boolean isSurpportHeart() {
        // Positive flag whose default is "1", so it is true when the key was never written.
        String show = SaveKeyValues.getStringValues("show_heart", "1");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 1) {
                status = true;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /**
     * 是否支持距离
     */
    public static boolean isSurpportDistance() {
        // True only for 1; unset and unparsable values give false.
        String show = SaveKeyValues.getStringValues("show_distance", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 1) {
                status = true;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /**
     * 是否支持温度开关
     */
    public static boolean isSupportTemp() {
        // Positive flag on "show_temp", false unless it parses to 1.
        String show = SaveKeyValues.getStringValues("show_temp", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 1) {
                status = true;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /**
     * 是否支持HID配置
     */
    public static boolean isSurpportHid() {
        // Reads "bind_ble_hid"; true only when it parses to 1.
        String show = SaveKeyValues.getStringValues("bind_ble_hid", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 1) {
                status = true;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /**
     * 是否支持找手机
     */
    public static boolean isSupportFindDevice() {
        // Inverted flag: true for 0, unset or unparsable values.
        String show = SaveKeyValues.getStringValues("show_find_device", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 0) {
                status = true;
            }
        } catch (Exception e) {
            status = true;
        }
        return status;
    }

    /**
     * 是否支持久坐时间段设置
     */
    public static boolean isShowLongSitTime() {
        // Inverted flag on "show_long_duration_time", with parse failures giving true.
        String show = SaveKeyValues.getStringValues("show_long_duration_time", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 0) {
                status = true;
            }
        } catch (Exception e) {
            status = true;
        }
        return status;
    }

    /**
     * 是否支持天气获取
     */
    public static boolean isSupportWeather() {
        // Shares the "show_weather" key with isSupport3DaysWeather: 1 makes this true and 2 makes
        // that one true, so the two are never true together, and 0 leaves both false.
        String show = SaveKeyValues.getStringValues("show_weather", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 1) {
                status = true;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    public static boolean isSupport3DaysWeather() {
        String show = SaveKeyValues.getStringValues("show_weather", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 2) {
                status = true;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /**
     * 是否支持通讯录同步
     */
    public static boolean isSupportSycContract() {
        // Positive flag: true only for 1.
        String show = SaveKeyValues.getStringValues("show_syncontract", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 1) {
                status = true;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /**
     * 是否支持多消息提醒
     */
    public static boolean isSupportMoreNotifi() {
        // Positive flag on "show_more_notifi"; unparsable text gives false.
        String show = SaveKeyValues.getStringValues("show_more_notifi", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 1) {
                status = true;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /**
     * 是否支持多种表盘切换
     */
    public static boolean isSupportClockDialSettings() {
        // True only when "show_clock_dial" parses to 1.
        String show = SaveKeyValues.getStringValues("show_clock_dial", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 1) {
                status = true;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /**
     * Positive flag, separate from the user setting kept by setVoicePlay.
     */
    public static boolean isSurpportVoicePlay() {
        String show = SaveKeyValues.getStringValues("show_voice_play", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 1) {
                status = true;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /**
     * True only when "default_open_call" parses to 1.
     */
    public static boolean isDefalutOpenCall() {
        String show = SaveKeyValues.getStringValues("default_open_call", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(show);
            if (flag == 1) {
                status = true;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }


    /**
     * Positive flag on "show_voice", false when unset.
     */
    public static boolean isSurpportVoice() {
        String showVoice = SaveKeyValues.getStringValues("show_voice", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(showVoice);
            if (flag == 1) {
                status = true;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /**
     * Inverted flag, but a parse failure prints the stack trace and returns false, unlike the
     * other inverted flags that return true.
     */
    public static boolean isSurpportSleep() {
        String showSleep = SaveKeyValues.getStringValues("show_sleep", "0");
        boolean status = false;
        try {
            int flag = Integer.valueOf(showSleep);
            if (flag == 0) {
                status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * APP 更细过后 以设备MAC 为主键记录状态
     */
    public static void setUpdateOTAStatus(String deviceId, int status) {
        SPUtils.getInstance().put(deviceId, status);
    }


    public static boolean isOTANotUpdateSuccess(String deviceId) {
        int status = SPUtils.getInstance().getInt(deviceId, -1);
        return status == 1;
    }

    /**
     * The key joins the current address and "telink_ota_info" with no separator, so the info
     * follows the saved address.
     */
    public static void setTelinkOTAVersionInfo(String info) {
        SPUtils.getInstance().put(getBluetoothAddress() + "telink_ota_info", info);
    }

    public static String getTelinkOTAVersionInfo() {
        return SPUtils.getInstance().getString(getBluetoothAddress() + "telink_ota_info", "");
    }


    /**
     * 更新当前设备的状态
     */
    public static void saveUpdateDeviceStatus(String address) {
        if (StringUtils.isEmpty(address)) return;
        // The key is the address with a suffix of its own, apart from the OTA status kept under the
        // bare address. isUpdatedDevices reads it as 1 or not.
        SPUtils.getInstance().put(address + "_device_updated", 1);
    }

    /**
     * Empty addresses give false; otherwise true only after saveUpdateDeviceStatus stored 1 for
     * this exact address string.
     */
    public static boolean isUpdatedDevices(String address) {
        if (StringUtils.isEmpty(address)) return false;
        int status = SPUtils.getInstance().getInt(address + "_device_updated", 0);
        return status == 1;
    }

    /**
     * Returns the current address unless it is blank, then falls back to the last non-blank
     * address kept in "longMac". For example, after setting "AA:BB" and then "", this returns
     * "AA:BB".
     */
    public static String getLongCacheBleMac() {
        String shortMac = getBluetoothAddress();
        if (StringUtils.isTrimEmpty(shortMac))
            return SaveKeyValues.getStringValues("longMac", "");
        else
            return shortMac;
    }

    /**
     * Blank or whitespace-only input is ignored so the fallback address is never lost.
     */
    public static void setLongCacheBleMac(String longMac) {
        if (!StringUtils.isTrimEmpty(longMac))
            SaveKeyValues.putStringValues("longMac", longMac);
    }

    /**
     * Stores 1 in SaveKeyValues under the bare address; without a saved address nothing is
     * written.
     */
    public static void updateVoiceTipsStatus() {
        String macAddress = FitProSpUtils.getBluetoothAddress();
        if (!StringUtils.isEmpty(macAddress)) {
            SaveKeyValues.putIntValues(macAddress, 1);
        }
    }

    /**
     * With no saved address this reports true, so tips count as shown; otherwise true only after
     * updateVoiceTipsStatus ran for this address.
     */
    public static boolean isShownVoiceTips() {
        String macAddress = FitProSpUtils.getBluetoothAddress();
        if (!StringUtils.isEmpty(macAddress)) {
            return SaveKeyValues.getIntValues(macAddress, -1) == 1;
        }
        return true;
    }


    public static void updateSleepData(String address) {
        if (StringUtils.isEmpty(address)) return;
        // The key is the address with a suffix of its own, stored as a boolean, apart from the
        // int status kept under the bare address. An empty address is not written.
        SPUtils.getInstance().put(address + "_sleep_updated", true);
    }


    /**
     * False unless updateSleepData stored true for the same address string.
     */
    public static boolean isUpdatedSleepData(String address) {
        return SPUtils.getInstance().getBoolean(address + "_sleep_updated", false);
    }

    /**
     * 保存经典蓝牙名称
     */
    public static void saveClassicBluetoothName(String name) {
        SaveKeyValues.putStringValues("classic_bluetooth_name", name);
    }

    /**
     * 获取经典蓝牙名称
     */
    public static String getClassicBluetoothName() {
        return SaveKeyValues.getStringValues("classic_bluetooth_name", "");
    }


    /**
     * The key is "SOSContract" followed by the current address, so each device keeps its own
     * contact string; "" when unset.
     */
    public static String getSOSContract() {
        return SaveKeyValues.getStringValues("SOSContract" + getBluetoothAddress(), "");
    }

    /**
     * Stores the given text as is under the current device's key; the address must be saved first
     * to reach the right entry.
     */
    public static void saveSOSContract(String json) {
        SaveKeyValues.putStringValues("SOSContract" + getBluetoothAddress(), json);
    }
}

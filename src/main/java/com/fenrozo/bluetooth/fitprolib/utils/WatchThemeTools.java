/*
 * Sends a watch-face file to the connected watch in numbered, checksummed blocks and reports
 * progress to the most recently added listener. startFile reads the picture, font and optional
 * thumbnail files, reshapes and joins them by the dial's config bits and algorithm into
 * firmwareBytes, then writes a start command. Each device reply goes through response, which calls
 * sendNextBlock and sendFileBlock to push the next block or, after the last one, a length-and-sum
 * finish command. Two timers watch the waits: each reads the device status while it runs and fails
 * the upgrade with its own code when it finishes. Success and failUpgrade both reset the shared
 * buffer, position, counters and progress.
 */
package com.fenrozo.bluetooth.fitprolib.utils;

import android.graphics.Color;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.fenrozo.bluetooth.fitprolib.R;
import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;
import com.fenrozo.bluetooth.fitprolib.bluetooth.SDKCmdMannager;
import com.fenrozo.bluetooth.fitprolib.bluetooth.SendData;
import com.fenrozo.bluetooth.fitprolib.model.ClockDialInfoBody;
import com.fenrozo.bluetooth.fitprolib.model.WatchThemeDetailsResponse;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 表盘升级工具类
 */
public class WatchThemeTools {

    //默认发送包大小
    public int blockSize = 200;
    /**
     * Wait timer: started after each command written to the watch and cancelled as soon as any
     * reply reaches response; when it runs out the upgrade fails with ERROR_WAIT_TIMEOUT.
     */
    public CountDownTimerUtils countDownTimer;
    /**
     * Started when a reply carries a packet number that does not match sendNum and cancelled on
     * the next matching reply; when it runs out the upgrade fails with ERROR_RESEND_TIMEOUT.
     */
    public CountDownTimerUtils resendCountDownTimer;

    //底层超时，错误码
    public static final int ERROR_WAIT_TIMEOUT = 1001;
    /**
     * With ERROR_WAIT_TIMEOUT above, these codes reach onUpgradeFailed through failUpgrade; 1003,
     * 1008 and 1009 map device replies 1, 3 and 4, and 1007 covers any other reply below 1000.
     */
    public static final int ERROR_RESEND_TIMEOUT = 1002;
    public static final int ERROR_CHECK = 1003;
    public static final int ERROR_IMG_FILE_NO_EXIST = 1004;
    public static final int ERROR_FONT_FILE_NO_EXIST = 1005;
    public static final int ERROR_BLE_DISCONNECTED = 1006;
    public static final int ERROR_UNKNOWN = 1007;
    public static final int ERROR_BATTERY_LOW = 1008;
    public static final int ERROR_CHARGE_BATTERY = 1009;


    /**
     * Whole payload being sent, built by startFile; null whenever no upgrade is in progress, which
     * response and sendNextBlock treat as a missing file.
     */
    public byte[] firmwareBytes;
    /**
     * Offset of the first byte not yet sent; once it equals firmwareBytes.length, sendNextBlock
     * sends the finish command instead of a block.
     */
    public int sourcePosition;
    /**
     * Count of blocks written; the next block carries index sendNum + 1, and a reply of 1000 +
     * sendNum acknowledges the latest one.
     */
    public int sendNum = 0;
    /**
     * Value of sendNum before the latest write; a reply whose number is not above it is treated as
     * stale.
     */
    public int lastSendNum = 0;
    /**
     * Set and cleared synchronously before the timer call is posted to the UI thread, so repeated
     * start or cancel calls in between are ignored.
     */
    public boolean countDownRunning = false;
    public boolean resendCountDownRunning = false;
    /**
     * Created lazily by getInstance; the constructor is public, so separate instances with their
     * own state can still be made.
     */
    public static WatchThemeTools instance;
    /**
     * Gates the status read in both tick handlers; nothing in this class changes it.
     */
    public boolean needReadStatus = true;
    public boolean upgrading = false;
    /**
     * Fraction of firmwareBytes sent so far, from 0 to 1, reported to the listener in thousandths.
     */
    public float progress = 0;

    /**
     * Only the last element receives callbacks, through getLastListener.
     */
    public ArrayList<UpdateStatusChangeListener> listeners = new ArrayList<>();

    /**
     * Wait-timer tick: ticks reporting more than 8000 ms left are ignored; later ones ask the
     * watch for its upgrade status when needReadStatus is set, and a disconnected device ends the
     * upgrade with ERROR_BLE_DISCONNECTED.
     */
    private void onStatusTick(long millisUntilFinished) {
        if (millisUntilFinished <= 8000) {
            FitProSDK.LogDebug("WatchThemeTools", "读取表盘升级状态。cur mSendNum:" + sendNum + ";srcPos:" + sourcePosition);
            if (needReadStatus) {
                byte[] value = SendData.getDialUpdateStatus();
                if (SDKCmdMannager.isConnected()) {
                    SDKTools.mService.commandPoolWriteClockDial(value, "读取表盘升级状态");
                    startCountDown();
                } else {
                    failUpgrade(ERROR_BLE_DISCONNECTED);
                    FitProSDK.LogDebug("WatchThemeTools", "device disconnected readstatus failed");
                }
            } else {
                FitProSDK.LogDebug("WatchThemeTools", "不需要读状态");
            }
        }

    }

    /**
     * Runs the same status read as onStatusTick but from the resend timer, so a mismatched reply
     * leads to a status query rather than another block write; startCountDown arms the wait timer
     * only if it is idle.
     */
    private void onResendTick(long millisUntilFinished) {
        if (millisUntilFinished <= 8000) {
            FitProSDK.LogDebug("WatchThemeTools", "start resend num:" + sendNum);
            FitProSDK.LogDebug("WatchThemeTools", "读取表盘升级状态。cur mSendNum:" + sendNum + ";srcPos:" + sourcePosition);
            if (needReadStatus) {
                byte[] value = SendData.getDialUpdateStatus();
                if (SDKCmdMannager.isConnected()) {
                    SDKTools.mService.commandPoolWriteClockDial(value, "读取表盘升级状态");
                    startCountDown();
                } else {
                    failUpgrade(ERROR_BLE_DISCONNECTED);
                    FitProSDK.LogDebug("WatchThemeTools", "device disconnected readstatus failed");
                }
            } else {
                FitProSDK.LogDebug("WatchThemeTools", "不需要读状态");
            }

        }

    }

    /**
     * The first call creates the instance; later calls return that same object.
     */
    public static WatchThemeTools getInstance() {
        if (instance == null) {
            instance = new WatchThemeTools();
        }
        return instance;
    }

    /**
     * Both timers run 10 s with a 2 s interval; each finish delegate ends the upgrade through
     * failUpgrade with its own timeout code.
     */
    public WatchThemeTools() {
        countDownTimer = CountDownTimerUtils.getCountDownTimer();
        countDownTimer.setMillisInFuture(10 * 1000);
        countDownTimer.setCountDownInterval(2 * 1000);
        countDownTimer.setTickDelegate(this::onStatusTick);
        countDownTimer.setFinishDelegate(() -> {
            FitProSDK.LogDebug("WatchThemeTools", "finish timeout");
            failUpgrade(ERROR_WAIT_TIMEOUT);
        });

        resendCountDownTimer = CountDownTimerUtils.getCountDownTimer();
        resendCountDownTimer.setMillisInFuture(10 * 1000);
        resendCountDownTimer.setCountDownInterval(2 * 1000);
        resendCountDownTimer.setTickDelegate(this::onResendTick);
        resendCountDownTimer.setFinishDelegate(() -> {
            FitProSDK.LogDebug("WatchThemeTools", "resend finish");
            failUpgrade(ERROR_RESEND_TIMEOUT);
        });
    }

    /**
     * 判断是否支持缩略图（config bit5 是否为1，1表示支持，0表示不支持）
     *
     * @param info
     * @return
     */
    public static boolean isSupportThumb(ClockDialInfoBody info) {
        if (info == null) {
            return false;
        }
        // Reads index 5 of the array NumberUtils.intToBinary makes from the config value; a null
        // info gives false.
        int config = info.getConfig();
        byte[] binaryArrays = NumberUtils.intToBinary(config);
        return binaryArrays[5] == 1;
    }

    /**
     * 添加状态监听
     *
     * @param statusChangeListener
     */
    public void addStatusChangeListener(UpdateStatusChangeListener statusChangeListener) {
        // ArrayList keeps duplicates, and whichever listener was added last is the one notified.
        listeners.add(statusChangeListener);
    }

    /**
     * 移除下载监听
     *
     * @param statusChangeListener
     */
    public void removeListener(UpdateStatusChangeListener statusChangeListener) {
        // If the same listener was added twice, only its first entry is removed.
        listeners.remove(statusChangeListener);
    }


    /**
     * Returns null on an empty list; every callback in this class goes only to this listener.
     */
    public final UpdateStatusChangeListener getLastListener() {
        if (CollectionUtils.isEmpty(listeners)) {
            return null;
        }
        return listeners.get(listeners.size() - 1);
    }

    /**
     * 清除所有监听
     */
    public void clearListener() {
        listeners.clear();
    }

    /**
     * 是否正在升级中
     *
     * @return
     */
    public boolean isUpgrade() {
        return upgrading;
    }

    /**
     * No effect while countDownRunning is true, so a status read or block write made while the
     * timer runs does not restart it.
     */
    public final void startCountDown() {
        if (countDownTimer != null && !countDownRunning) {
            FitProSDK.LogDebug("WatchThemeTools", "startCountDown");
            countDownRunning = true;
            ViewUtils.runOnUiThread(() -> {
                countDownTimer.start();
            });
        }
    }

    /**
     * Same guard as startCountDown, using resendCountDownRunning.
     */
    public final void startResendCountDown() {
        if (resendCountDownTimer != null && !resendCountDownRunning) {
            FitProSDK.LogDebug("WatchThemeTools", "startResendCountDown");
            resendCountDownRunning = true;
            ViewUtils.runOnUiThread(() -> {
                resendCountDownTimer.start();
            });
        }
    }

    /**
     * blockSize的含义是：发送一个blocksize大小的字节数组
     *
     * @param responCode
     */
    public void response(int responCode) {
        // Handles every reply from the watch: values of 1000 and up carry the number of the last
        // block received, lower values give a final result. The wait timer is cancelled first, and
        // a new wait starts only when another command goes out.
        FitProSDK.LogDebug("WatchThemeTools", "sendNum:" + sendNum + ";responseCode:" + responCode);
        //取消响应倒计时
        cancelCountDown();

        // Replies arriving after a reset end here; failUpgrade then skips the listener because
        // upgrading is already false.
        if (firmwareBytes == null) {
            FitProSDK.LogDebug("WatchThemeTools", "file no exisit");
            failUpgrade(ERROR_IMG_FILE_NO_EXIST);
            return;
        }

        if (responCode >= 1000) {
            // Example: after block 3 is written, sendNum is 3 and lastSendNum 2. Reply 1003 gives
            // num 3, a match, so block 4 follows. Reply 1002 is not above lastSendNum and reply
            // 1004 is above it but not equal to sendNum, so both start the resend timer.
            int num = responCode - 1000;
            // Reply 1000 before any block is the watch accepting the start command.
            if (sendNum == 0 && num == 0) {
                FitProSDK.LogDebug("WatchThemeTools", "start send file");
                sendNextBlock();
                return;
            }

            if (num > lastSendNum) {
                if (num == sendNum) {
                    //包顺序验证成功
                    FitProSDK.LogDebug("WatchThemeTools", "send success num:" + num + ";mSendNum:" + sendNum + ";mLastNum:" + lastSendNum);
                    //取消重发倒计时
                    cancelResendCountDown();
                    //发送下一条数据
                    sendNextBlock();
                } else {
                    FitProSDK.LogDebug("WatchThemeTools", "start resend num no match:" + num + ";mSendNum:" + sendNum + ";mLastNum:" + lastSendNum);
                    //包顺序码验证失败，重发该包
                    startResendCountDown();
                }
            } else {
                FitProSDK.LogDebug("WatchThemeTools", "start resend num no match:" + num + ";mSendNum:" + sendNum + ";mLastNum:" + lastSendNum);
                //搜索到的包顺序已经存在，重发该包
                startResendCountDown();
            }

        } else if (2 == responCode) {
            //固件升级成功
            FitProSDK.LogDebug("WatchThemeTools", "update success");
            FitProSDK.LogDebug("WatchThemeTools", "upgrade finish");
            // The listener is told only if an upgrade was running; the reset below mirrors
            // failUpgrade.
            UpdateStatusChangeListener listener = getLastListener();
            if (isUpgrade() && listener != null) {
                listener.onUpgradeSuccess();
            }
            upgrading = false;
            cancelCountDown();
            cancelResendCountDown();
            firmwareBytes = null;
            sourcePosition = 0;
            lastSendNum = 0;
            sendNum = 0;
            progress = 0;
        } else if (1 == responCode) {
            FitProSDK.LogDebug("WatchThemeTools", "check failed");
            failUpgrade(ERROR_CHECK);
        } else if (3 == responCode) {
            failUpgrade(ERROR_BATTERY_LOW);
        } else if (4 == responCode) {
            failUpgrade(ERROR_CHARGE_BATTERY);
        } else {
            // Any reply from 5 to 999, zero or negative counts as ERROR_UNKNOWN.
            FitProSDK.LogDebug("WatchThemeTools", "waitting update");
            failUpgrade(ERROR_UNKNOWN);
        }
    }

    /**
     * 准备升级：对图片和字库，分析和拼接
     *
     * @param info
     * @param response
     */
    public synchronized void startFile(ClockDialInfoBody info, WatchThemeDetailsResponse response) {
        // Together with the upgrading flag, a second call during an upgrade returns at once
        // without notifying anyone.
        if (upgrading) {
            FitProSDK.LogDebug("WatchThemeTools", "正在升级表盘");
            return;
        }

        // A disconnected watch only gets a toast: upgrading stays false and no listener is called.
        if (!SDKCmdMannager.isConnected()) {
            FitProSDK.LogDebug("WatchThemeTools", "设备已断开");
            ToastUtils.showShort(R.string.unconnected);
            return;
        }

        // Set before any file is read, so every later failure in this method reaches
        // onUpgradeFailed.
        upgrading = true;
        int config = info.getConfig();
        byte[] configArr = NumberUtils.intToBinary(config);
        // Config index 1 selects 120-byte blocks, otherwise 200; the choice holds for the whole
        // transfer.
        boolean bit1 = configArr[1] == 1;
        if (bit1) {
            //发送120字节
            FitProSDK.LogDebug("WatchThemeTools", "发送字节数量为120字节");
            blockSize = 120;
        } else {
            //发送200字节
            blockSize = 200;
        }

        UpdateStatusChangeListener listener = getLastListener();
        if (listener != null) {
            listener.onStartUpgrade();
        }
        // A blank font path marks a fixed dial, whose picture file alone is the payload.
        boolean isFontNull = StringUtils.isTrimEmpty(response.getFonBinPath());
        if (isFontNull) {
            //固定表盘
            FitProSDK.LogDebug("WatchThemeTools", "开始升级固定表盘:" + response.toString());
            firmwareBytes = FileIOUtils.readFile2BytesByStream(response.getPicBinpath());
        } else {
            FitProSDK.LogDebug("WatchThemeTools", "开始升级自定义表盘:" + response.toString());

            //1，读取固件字节流
            //字库字节流
            byte[] fontBytes = FileIOUtils.readFile2BytesByStream(response.getFonBinPath());
            // Algorithm 3 sends only the picture, so only it may proceed without a font file.
            boolean isLocalPicture = info.getAlgorithm() == 3;
            if (!isLocalPicture && fontBytes == null) {
                failUpgrade(ERROR_FONT_FILE_NO_EXIST);
                return;
            }
            //背景图片字节流
            byte[] picBytes = FileIOUtils.readFile2BytesByStream(response.getPicBinpath());

            FitProSDK.LogDebug("WatchThemeTools", "config info:" + Arrays.toString(configArr));
            //需要去掉bmp头
            if (configArr[0] == 1 && picBytes != null) {
                FitProSDK.LogDebug("WatchThemeTools", "need remove bmp header info");
                short width = info.getWidth();
                short height = info.getHeight();

                // The RGB565 pixel data is assumed to be the last width*height*2 bytes of the
                // file, so whatever comes before it is dropped as header. A missing picture file
                // skips this and fails at the null check below.
                int startPos = picBytes.length - (width * height * 2);
                FitProSDK.LogDebug("WatchThemeTools", "startPos:" + startPos);
                // Example: 240 x 240 gives 115200 pixel bytes, so a 115254-byte file gives
                // startPos 54 and its first 54 bytes are dropped; the file must hold at least
                // width*height*2 bytes.
                byte[] picBytesRgb = Arrays.copyOfRange(picBytes, startPos, picBytes.length);
                picBytes = reversePixelBytes(picBytesRgb, width, height);
            }


            // Checked after the header step so a missing picture fails before any joining.
            if (picBytes == null) {
                failUpgrade(ERROR_IMG_FILE_NO_EXIST);
                return;
            }

            //根据算法， 拼接字节数据
            //字节拼接，根据字库配置决定拼接顺序
            if (info.getAlgorithm() == 1) {
                //背景-字库算法(背景图片在仅在字库前)
                firmwareBytes = NumberUtils.combineBytes(picBytes, fontBytes);
            } else if (info.getAlgorithm() == 2) {
                //背景+字库算法(开机图片默认为RGB565格式，需要反转图片字节流)
                //去bmp头
                short width = info.getWidth();
                // Algorithm 2 strips and reorders the picture again from its current bytes, adds
                // the addBitmapHeader header, and places the font before it.
                short height = info.getHeight();
                int startPos = picBytes.length - (width * height * 2);
                FitProSDK.LogDebug("WatchThemeTools", "startPos:" + startPos);
                byte[] picBytesRgb = Arrays.copyOfRange(picBytes, startPos, picBytes.length);
                byte[] picBytesRgbReverse = reversePixelBytes(picBytesRgb, width, height);
                //加bmp头
                byte[] afterPirBytes = addBitmapHeader(picBytesRgbReverse, width, height);

                firmwareBytes = NumberUtils.combineBytes(fontBytes, afterPirBytes);
            } else if (info.getAlgorithm() == 3) {
                //本地自定义
                firmwareBytes = picBytes;
            } else {
                //字库-背景图片算法（字库图片在仅在背景图片前）
                firmwareBytes = NumberUtils.combineBytes(fontBytes, picBytes);
            }
        }

        // A null payload, as when a fixed dial's picture file cannot be read, fails with
        // ERROR_IMG_FILE_NO_EXIST instead of sending a start command.
        if (firmwareBytes != null) {
            if (isSupportThumb(info)) {
                //支持缩略图
                short thumbWidth = info.getThumbWidth();
                short thumbHeight = info.getThumbHeight();
                // A missing thumbnail file is only logged; the upgrade goes on without it.
                byte[] thumBin = FileIOUtils.readFile2BytesByStream(response.getThumbBinPath());
                if (thumBin != null) {
                    if (!isFontNull) {
                        if (info.getAlgorithm() == 2) {
                            //需要处理
                            int startPos = thumBin.length - (thumbWidth * thumbHeight * 2);
                            // For custom dials using algorithm 2 the thumbnail gets the same
                            // tail-strip, reorder and header steps as the background before it is
                            // placed in front of the payload.
                            FitProSDK.LogDebug("WatchThemeTools", "startPos:" + startPos);
                            byte[] picBytesRgb = Arrays.copyOfRange(thumBin, startPos, thumBin.length);
                            byte[] picBytesRgbReverse = reversePixelBytes(picBytesRgb, thumbWidth, thumbHeight);
                            //加bmp头
                            thumBin = addBitmapHeader(picBytesRgbReverse, thumbWidth, thumbHeight);
                        }
                    }
                    //字库固件或者 自定义表盘前加入缩略图字节
                    firmwareBytes = NumberUtils.combineBytes(thumBin, firmwareBytes);
                } else {
                    FitProSDK.LogDebug("WatchThemeTools", "thumBin is empty");
                }
            }


            FitProSDK.LogDebug("WatchThemeTools", "start ota");
            // Start command fields: the font position as update type, a custom flag of 1 or 0, the
            // three colour bytes of white, each (byte) 255, and the replacement picture position
            // only when the dial reports extra pictures.
            int updateType = response.getFontPosition();
            byte isCustom = response.isCutomTheme() ? (byte) 1 : 0x00;
            byte[] rgb = new byte[]{(byte) Color.red(Color.WHITE), (byte) Color.green(Color.WHITE), (byte) Color.blue(Color.WHITE)};
            byte[] pictureNum = new byte[]{(byte) response.getReplacePicPos()};
            byte[] value;
            if (info.getPictureNums() > 0) {
                //有附加图
                value = SendData.getDialUpdateStartValue((byte) updateType, isCustom, rgb, pictureNum);
            } else {
                value = SendData.getDialUpdateStartValue((byte) updateType, isCustom, rgb);
            }


            // The watch should answer the start command with 1000, which makes response send the
            // first block.
            if (SDKCmdMannager.isConnected()) {
                SDKTools.mService.commandPoolWriteClockDial(value, "开始升级表盘");
                startCountDown();
            } else {
                failUpgrade(ERROR_BLE_DISCONNECTED);
                FitProSDK.LogDebug("WatchThemeTools", "ble disconnected send failed");
            }
        } else {
            FitProSDK.LogDebug("WatchThemeTools", "ota 路径不对");
            failUpgrade(ERROR_IMG_FILE_NO_EXIST);

        }
    }

    /**
     * 添加位图必要的文件头信息
     *
     * @param imgData 位图的数据
     * @param width
     * @param height
     * @return
     */
    public static byte[] addBitmapHeader(final byte[] imgData, final short width, final short height) {
        //step1. 增加必要的文件头信息
        byte[] header = NumberUtils.combineBytes(ConvertUtils.hexString2Bytes("1601"), NumberUtils.shortToBytesLittle(width),
                NumberUtils.shortToBytesLittle(height), ConvertUtils.hexString2Bytes("00000a00"));

        // The header is the fixed bytes 1601, width and height from
        // NumberUtils.shortToBytesLittle, then 00000a00; the pixel bytes follow unchanged.
        byte[] combineBytesWithHeader = NumberUtils.combineBytes(header, imgData);
        FitProSDK.LogDebug("WatchThemeTools", "headers:" + ConvertUtils.bytes2HexString(header) + ";len:" + imgData.length);
        return combineBytesWithHeader;
    }


    /**
     * 像素反转
     *
     * @param src       rgb565像素
     * @param widthPcl
     * @param heightPcl
     * @return
     */
    public static byte[] reversePixelBytes(byte[] src, int widthPcl, int heightPcl) {
        // Reverses the whole buffer, then restores each row's pixel order while keeping the
        // swapped bytes, so rows come out bottom to top with each pixel's two bytes swapped.
        // Example with width 2, height 2: a0 b0 a1 b1 a2 b2 a3 b3 becomes b2 a2 b3 a3 b0 a0 b1 a1.
        int srcLen = src.length;
        byte[] reverseBytes = new byte[srcLen];
        for (int i = src.length - 1, j = 0; i >= 0; i--, j++) {
            reverseBytes[j] = src[i];
        }
        byte[] switchBytes = new byte[reverseBytes.length];
        // Only heightPcl * widthPcl * 2 bytes are written, so src is expected to be exactly that
        // long, as every caller here makes it.
        for (int i = 0; i < heightPcl; i++) {
            for (int j = 0; j < widthPcl * 2; j++) {
                int startIndex = i * widthPcl * 2;
                int endIndex = startIndex + widthPcl * 2 - 1;
                if (j % 2 == 1) {
                    byte b1 = reverseBytes[endIndex - j];
                    byte b2 = reverseBytes[endIndex - j + 1];
                    switchBytes[startIndex + j] = b2;
                    switchBytes[startIndex + j - 1] = b1;
                }
            }

        }
        return switchBytes;

    }

    /**
     * 发送下一请求
     */
    public final void sendNextBlock() {
        // Called after each acknowledged block; when nothing is left, it sends the finish command
        // instead of a block.
        if (firmwareBytes == null || firmwareBytes.length == 0) {
            FitProSDK.LogDebug("WatchThemeTools", "write ota failed.file is empty");
            failUpgrade(ERROR_IMG_FILE_NO_EXIST);
            return;
        }
        byte[] block;
        // Example with 450 bytes and blockSize 200: positions 0 and 200 send full blocks, position
        // 400 sends the last 50, and position 450 sends the finish command.
        if ((sourcePosition + blockSize) < firmwareBytes.length) {
            block = new byte[blockSize];
            System.arraycopy(firmwareBytes, sourcePosition, block, 0, blockSize);
            // The position moves on before the send, so a failed send's reset to 0 stands.
            sourcePosition += blockSize;
            sendFileBlock(block);
        } else {
            int endSize = firmwareBytes.length - sourcePosition;
            if (endSize > 0) {
                //发送最后一次数据
                block = new byte[endSize];
                System.arraycopy(firmwareBytes, sourcePosition, block, 0, endSize);
                sourcePosition += endSize;
                sendFileBlock(block);
            } else {
                //最后一个数据包发送完毕，发送完成包
                FitProSDK.LogDebug("WatchThemeTools", "send finish");
                block = null;
                // The checksum is the int sum of every payload byte read as 0 to 255; the finish
                // command carries the total length followed by this sum, each converted by
                // NumberUtils.intToBytes.
                int sum = 0;
                int length = firmwareBytes.length;
                for (int i = 0, k = firmwareBytes.length; i < k; i++) {
                    //byte转short小技巧 &0xff
                    sum += (short) (firmwareBytes[i] & 0xff);
                }
                FitProSDK.LogDebug("WatchThemeTools", "sum checkCode:" + sum);
                FitProSDK.LogDebug("WatchThemeTools", "length:" + length);
                byte[] bytesToSend = NumberUtils.intToBytes(length);
                byte[] checkCodeBytes = NumberUtils.intToBytes(sum);
                byte[] finishContent = NumberUtils.combineBytes(bytesToSend, checkCodeBytes);
                byte[] value = SendData.getDialUpdateFinishValue(finishContent);
                if (SDKCmdMannager.isConnected()) {
                    SDKTools.mService.commandPoolWriteClockDial(value, "发送升级文件完成!");
                    // The watch answers the finish command with a result code, handled in
                    // response, where 2 means success.
                    startCountDown();
                } else {
                    failUpgrade(ERROR_BLE_DISCONNECTED);
                    FitProSDK.LogDebug("WatchThemeTools", "ble disconnected send finish cmd failed");
                }
            }
        }
        if (block != null) {
            if (firmwareBytes != null) {
                // Example: a 200-byte block of a 450-byte payload adds 0.444, reported as 444; the
                // clamp keeps float rounding from going past 1000.
                float blockProgress = block.length / ((float) firmwareBytes.length * 1.0f);
                progress = progress + blockProgress;
                FitProSDK.LogDebug("WatchThemeTools", "single progress:" + blockProgress + ";mCurProgress:" + progress);
                progress = progress > 1 ? 1 : progress;
                UpdateStatusChangeListener listener = getLastListener();
                if (listener != null) {
                    listener.onStatusChange((int) (progress * 1000));
                }
            }
        }

    }

    /**
     * Clears the flag at once and posts the cancel to the UI thread, matching startCountDown.
     */
    public final void cancelCountDown() {
        if (countDownTimer != null && countDownRunning) {
            FitProSDK.LogDebug("WatchThemeTools", "cancelCountDown");
            countDownRunning = false;
            ViewUtils.runOnUiThread(() -> {
                countDownTimer.cancel();
            });
        }
    }

    public final void cancelResendCountDown() {
        if (resendCountDownTimer != null && resendCountDownRunning) {
            FitProSDK.LogDebug("WatchThemeTools", "cancelResendCountDown");
            resendCountDownRunning = false;
            ViewUtils.runOnUiThread(() -> {
                resendCountDownTimer.cancel();
            });
        }
    }


    /**
     * 发送表盘升级文件
     * num:数据包序号
     * data:具体内容
     *
     * @param src
     */
    public final void sendFileBlock(byte[] src) {
        // Packet layout: block index sendNum + 1 from NumberUtils.shortToBytes, the data, then a
        // short checksum of the index and data bytes read as 0 to 255.
        byte[] indexBytes = NumberUtils.shortToBytes((short) (sendNum + 1));
        byte[] fileBlockBytes = NumberUtils.combineBytes(indexBytes, src);
        short sum = 0;
        // The short sum wraps: bytes adding to 51000 are stored as -14536, the same low 16 bits.
        for (byte b : fileBlockBytes) {
            sum += (b & 0xff);
        }
        FitProSDK.LogDebug("WatchThemeTools", "checkCode:" + sum);
        byte[] sendBytes = NumberUtils.combineBytes(fileBlockBytes, NumberUtils.shortToBytes(sum));
        byte[] value = SendData.getDialUpdateFileValue(sendBytes);
        if (SDKCmdMannager.isConnected()) {
            SDKTools.mService.commandPoolWriteClockDial(value, "正在升级表盘数据");
            startCountDown();
            // The counters move only after a write, so a disconnected device leaves them for
            // failUpgrade to reset.
            lastSendNum = sendNum;
            sendNum = sendNum + 1;
        } else {
            failUpgrade(ERROR_BLE_DISCONNECTED);
            FitProSDK.LogDebug("WatchThemeTools", "send file failed");
        }

    }

    /**
     * Notifies the last listener only while an upgrade is running, then cancels both timers and
     * clears the buffer, position, counters and progress so the next startFile begins from zero.
     */
    public final void failUpgrade(int errorCode) {
        FitProSDK.LogDebug("WatchThemeTools", "upgrade failed errorCode:" + errorCode);
        UpdateStatusChangeListener listener = getLastListener();
        if (isUpgrade() && listener != null) {
            listener.onUpgradeFailed(errorCode);
        }
        upgrading = false;
        cancelCountDown();
        cancelResendCountDown();
        firmwareBytes = null;
        sourcePosition = 0;
        lastSendNum = 0;
        sendNum = 0;
        progress = 0;
    }


    /**
     * Callbacks go only to the listener returned by getLastListener.
     */
    public interface UpdateStatusChangeListener {
        void onStartUpgrade();

        /**
         * pro is progress in thousandths, from 0 to 1000.
         */
        void onStatusChange(int pro);

        void onUpgradeSuccess();

        void onUpgradeFailed(int code);
    }
}

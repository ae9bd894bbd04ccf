/*
 * Serialises GATT operations for one BluetoothGatt: callers queue Command objects through
 * addCommand and its wrappers, and run() takes them one by one on a thread the caller starts.
 * Writes go through SDKTools.mService, while reads and notification switches use the stored
 * BluetoothGatt directly. The callback semaphore is the only link between the pool thread and
 * BleCore's GATT callbacks.
 */
package com.fenrozo.bluetooth.fitprolib.bluetooth;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;
import com.fenrozo.bluetooth.fitprolib.utils.SDKTools;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * GATT 命令池: Android allows one GATT operation in flight, so commands run one at a time on the
 * pool's own thread, in the order they were added. After starting a command the thread waits
 * for BleCore's callback (onCommandCallbackComplete), at most COMMAND_TIMEOUT ms, before it takes
 * the next. A command that fails to start gets no callback, so the next one follows at once.
 */
public class CommandPool implements Runnable {
    public static final long COMMAND_TIMEOUT = 3000;

    public enum Type {
        read, write, setNotification
    }

    public static class Command {
        public Type type;
        /**
         * For writes, the bytes to send; for setNotification, a single byte, 0x01 to enable.
         */
        public byte[] value;
        public BluetoothGattCharacteristic characteristic;
        public String event;
    }

    public Application context;
    public BluetoothGatt bluetoothGatt;
    public LinkedBlockingQueue<Command> commands = new LinkedBlockingQueue<>();
    /**
     * Starts with no permits; each GATT callback adds one, which the waiting run loop takes.
     */
    public Semaphore callback = new Semaphore(0);
    public volatile boolean running = true;

    public CommandPool(Application context, BluetoothGatt bluetoothGatt) {
        this.context = context;
        this.bluetoothGatt = bluetoothGatt;
    }

    public void addCommand(Type type, byte[] value, BluetoothGattCharacteristic characteristic, String event) {
        Command command = new Command();
        command.type = type;
        command.value = value;
        command.characteristic = characteristic;
        command.event = event;
        commands.offer(command);
    }

    /**
     * 回复包(ACK)和其他写命令一样排队.
     */
    public void onCommandWriteCharac(BluetoothGattCharacteristic characteristic, byte[] value) {
        addCommand(Type.write, value, characteristic, "ACK");
    }

    public boolean onCommandNotificationCharac(boolean enable, BluetoothGattCharacteristic characteristic) {
        addCommand(Type.setNotification, new byte[]{(byte) (enable ? 0x01 : 0x00)}, characteristic, enable ? "开启通知" : "关闭通知");
        // Always true: the command is only queued here, and whether it started is only logged
        // later.
        return true;
    }

    public void onCommandCallbackComplete() {
        callback.release();
    }

    public void stop() {
        running = false;
        // Queued commands are dropped, but a command already waiting for its callback can still
        // hold the thread for up to COMMAND_TIMEOUT before the loop checks running.
        commands.clear();
    }

    @Override
    public void run() {
        while (running) {
            try {
                // The timed poll means a stop() is noticed within about 200 ms even when the queue
                // stays empty.
                Command command = commands.poll(200, TimeUnit.MILLISECONDS);
                if (command == null) {
                    continue;
                }
                // Clears permits left by a callback that arrived after its command had timed out,
                // so it cannot end the next command's wait early.
                callback.drainPermits();
                boolean started = execute(command);
                FitProSDK.LogDebug("CommandPool", command.event + " started:" + started);
                if (started) {
                    // The result is ignored: after the timeout the next command runs anyway.
                    callback.tryAcquire(COMMAND_TIMEOUT, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException e) {
                // Interrupting the thread ends the pool at once.
                return;
            }
        }
    }

    public boolean execute(Command command) {
        BluetoothGattCharacteristic characteristic = command.characteristic;
        switch (command.type) {
            case write:
                // BleCore.writeCharacteristic takes the write lock that onCharacteristicWrite gives back.
                characteristic.setValue(command.value);
                return SDKTools.mService.writeCharacteristic(characteristic);
            case read:
                return bluetoothGatt.readCharacteristic(characteristic);
            default:
                boolean enable = command.value[0] == 0x01;
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(Profile.clientCharacteristicConfigUUID);
                // Returns false without writing the descriptor if the local switch is refused or
                // the characteristic has no 0x2902 descriptor.
                if (!bluetoothGatt.setCharacteristicNotification(characteristic, enable) || descriptor == null) {
                    return false;
                }
                descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                return bluetoothGatt.writeDescriptor(descriptor);
        }
    }
}

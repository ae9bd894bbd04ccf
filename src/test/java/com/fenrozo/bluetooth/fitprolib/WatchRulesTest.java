/*
 * Robolectric tests for two rules of the watch link: ReceiveData must rebuild frames that arrive
 * split or merged across notifications and acknowledge each complete one, and CommandPool must run
 * queued GATT commands one at a time. The framing test builds frames with SendData.getProtocol and
 * joins them into one stream. It then feeds slices of that stream through a listener whose
 * onResultValue hands over the slice and whose onAckDataCallBack collects the acks. The queue test
 * runs the pool on its own thread against a shadowed BluetoothGatt and releases a finished command
 * by calling onCommandCallbackComplete.
 */
package com.fenrozo.bluetooth.fitprolib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.fenrozo.bluetooth.fitprolib.application.Config;
import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;
import com.fenrozo.bluetooth.fitprolib.bluetooth.CommandPool;
import com.fenrozo.bluetooth.fitprolib.bluetooth.ReceiveData;
import com.fenrozo.bluetooth.fitprolib.bluetooth.SendData;
import com.fenrozo.bluetooth.fitprolib.utils.FitProSpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the watch jobs rest on: framing and ACKs of the watch's notifications, and the GATT command queue. */
@RunWith(RobolectricTestRunner.class)
public class WatchRulesTest {
    Application app;

    @Before
    public void setUp() {
        // The SDK singleton gets a default Config before each test, ahead of any ReceiveData or
        // CommandPool the test builds.
        app = RuntimeEnvironment.getApplication();
        FitProSDK.getFitProSDK().init(app, new Config());
    }

    @Test
    public void framesAreJoinedAcrossNotificationsAndEachIsAcked() {
        ReceiveData receiveData = new ReceiveData(app);
        // Command 0x15, key 0x0D and 12 payload bytes; the first four, 00 00 03 E8, read
        // big-endian give 1000, the step count the test expects to be stored after the first ack.
        byte[] steps = SendData.getProtocol((byte) 0x15, (byte) 0x0D, new byte[]{0, 0, 0x03, (byte) 0xE8, 0, 0, 0, 0, 0, 0, 0, 0x10});
        byte[] heart = SendData.getProtocol((byte) 0x12, (byte) 0x24, new byte[]{1, 66});
        // Both frames are laid end to end so the slices below can cut across the boundary between
        // them.
        byte[] stream = new byte[steps.length + heart.length];
        System.arraycopy(steps, 0, stream, 0, steps.length);
        System.arraycopy(heart, 0, stream, steps.length, heart.length);
        List<byte[]> acks = new ArrayList<>();

        feed(receiveData, acks, Arrays.copyOfRange(stream, 0, 5));
        assertEquals(0, acks.size());
        feed(receiveData, acks, Arrays.copyOfRange(stream, 5, 25)); // ends the first frame, starts the second
        assertEquals(1, acks.size());
        // The ack carries a 16-bit sum of every byte of the acked frame, each taken unsigned with
        // & 0xff; the casts below split it into its high byte (sum >> 8) and its low byte.
        int sum = 0;
        for (byte b : steps) {
            sum += b & 0xff;
        }
        // Expected ack: DC 00 05, the acked frame's command 0x15, 01, the sum's high then low
        // byte, and a closing 01.
        assertArrayEquals(new byte[]{(byte) 0xDC, 0x00, 0x05, 0x15, 0x01, (byte) (sum >> 8), (byte) sum, 0x01}, acks.get(0));
        assertEquals(1000, FitProSpUtils.getRealSteps());
        // The remaining bytes complete the heart frame, so a second ack follows with that frame's
        // command 0x12 at index 3.
        feed(receiveData, acks, Arrays.copyOfRange(stream, 25, stream.length));
        assertEquals(2, acks.size());
        assertEquals(0x12, acks.get(1)[3]);

        feed(receiveData, acks, new byte[]{0x00, 0x15, 0x01}); // no frame head: dropped, not acked
        // A whole frame in one notification is still acked after the headless bytes, so dropping
        // those bytes did not stop the next frame from being recognised.
        feed(receiveData, acks, heart);
        assertEquals(3, acks.size());
    }

    @Test
    public void commandPoolRunsOneCommandAtATime() throws Exception {
        // connectGatt needs BLUETOOTH_CONNECT on newer SDK levels, and granting it lets the
        // shadowed connection be made.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // The GATT callback writes to this list and the test thread reads it, so it has to be a
        // thread-safe list.
        List<UUID> reads = new CopyOnWriteArrayList<>();
        BluetoothGatt gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:11:22:33:44:66").connectGatt(app, false,
                new BluetoothGattCallback() {
                    @Override
                    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
                        reads.add(c.getUuid());
                    }
                });
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic first = characteristic(service, BluetoothGattCharacteristic.PROPERTY_READ);
        // This notify characteristic has no descriptor, and the test expects the pool to skip its
        // command without stalling the queue.
        BluetoothGattCharacteristic noDescriptor = characteristic(service, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        BluetoothGattCharacteristic second = characteristic(service, BluetoothGattCharacteristic.PROPERTY_READ);
        shadowOf(gatt).allowCharacteristicNotification(noDescriptor);
        CommandPool pool = new CommandPool(app, gatt);
        pool.addCommand(CommandPool.Type.read, new byte[]{1}, first, "first");
        pool.addCommand(CommandPool.Type.setNotification, new byte[]{1}, noDescriptor, "can't start");
        pool.addCommand(CommandPool.Type.read, new byte[]{1}, second, "second");
        // The pool is a Runnable that drains its queue on this thread, so the test polls the reads
        // list instead of blocking.
        new Thread(pool).start();

        WatchJobsTest.waitFor(() -> reads.size() == 1);
        Thread.sleep(300);
        assertEquals(1, reads.size()); // the next waits for the callback
        // Reports the first read's callback as done, which lets the pool move on to the next
        // command.
        pool.onCommandCallbackComplete();
        WatchJobsTest.waitFor(() -> reads.size() == 2); // the notification that can't start doesn't hold the queue
        assertEquals(Arrays.asList(first.getUuid(), second.getUuid()), reads);
        pool.stop();
    }

    /**
     * Each call installs a fresh listener that hands this slice to ReceiveData and puts any acks
     * in the shared list. The asserts right after each call rely on the slice being handled during
     * setOnData.
     */
    static void feed(ReceiveData receiveData, List<byte[]> acks, byte[] notification) {
        receiveData.setOnData(new ReceiveData.OnGetData() {
            @Override
            public byte[] onResultValue() {
                return notification;
            }

            @Override
            public void onAckDataCallBack(byte[] values) {
                acks.add(values);
            }
        });
    }

    static BluetoothGattCharacteristic characteristic(BluetoothGattService service, int properties) {
        // Random UUID, a one-byte value and PERMISSION_READ; adding it to the service gives it a
        // parent service.
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.randomUUID(), properties, BluetoothGattCharacteristic.PERMISSION_READ);
        c.setValue(new byte[]{1});
        service.addCharacteristic(c);
        return c;
    }
}

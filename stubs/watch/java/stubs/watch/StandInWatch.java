// Stand-in for the smart watch (a BLE device, which can't be had here): see the class comment below.
package stubs.watch;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for the smart watch the fitprolib SDK drives: a BLE device, which can't be had here.
 * It sits on Robolectric's Bluetooth shadows. When the phone opens a GATT connection to its
 * address it publishes its GATT table (device information 180A, battery 180F, a UART service) and
 * takes the place of the radio: every callback reaches the phone later, on the watch's own thread,
 * as on a real stack. Reads answer from its state, and commands written in SendData.getProtocol's
 * framing (CD | len(2) | cmd | 01 | key | dlen(2) | data) are answered from its state (steps,
 * sleep, heart, blood, battery, alarms, clock dial) in the frames ReceiveData's table lists, sent as
 * 20-byte notifications (the default MTU) once the phone has switched notifications on.
 */
public class StandInWatch extends BluetoothGattCallback {
    public final String address;
    public volatile int battery = 80;
    public final int steps = 6200, distance = 4100, calory = 230, heart = 72, hblood = 118, lblood = 76, spo = 98;
    /** Records as ReceiveData's table lays them out: sport {time, step, distance, calory, min, mode},
     * sleep {time, sleepType}, measure {time, heart, hblood, lblood, spo}. */
    public final List<int[]> sport = Arrays.asList(new int[]{time(2024, 5, 6, 9, 15), 1500, 1100, 60, 15, 1},
            new int[]{time(2024, 5, 6, 18, 30), 4700, 3000, 170, 40, 2});
    public final List<int[]> sleep = Arrays.asList(new int[]{time(2024, 5, 6, 23, 10), 1}, new int[]{time(2024, 5, 7, 2, 0), 2});
    public final List<int[]> measure = Collections.singletonList(new int[]{time(2024, 5, 6, 10, 0), 70, 120, 80, 97});
    public final short dialWidth = 240, dialHeight = 280;

    // what the phone has done
    public final List<String> commands = new CopyOnWriteArrayList<>();
    public final List<String> reminders = new CopyOnWriteArrayList<>();
    public final Set<Integer> measuring = ConcurrentHashMap.newKeySet();
    public final ByteArrayOutputStream dial = new ByteArrayOutputStream();
    public volatile byte[] alarms = new byte[0];
    public volatile boolean paired, uartNotify, batteryNotify;
    public volatile int acks, packets;

    final ExecutorService radio = Executors.newSingleThreadExecutor();
    final List<BluetoothGattService> services = new ArrayList<>();
    final BluetoothGattCharacteristic tx, batteryLevel;
    BluetoothGatt gatt;
    BluetoothGattCallback phone;

    public StandInWatch(String address) {
        this.address = address;
        BluetoothGattService uart = service("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
        add(uart, "6e400002-b5a3-f393-e0a9-e50e24dcca9e", BluetoothGattCharacteristic.PROPERTY_WRITE, null);
        tx = add(uart, "6e400003-b5a3-f393-e0a9-e50e24dcca9e", BluetoothGattCharacteristic.PROPERTY_NOTIFY, null);
        BluetoothGattService info = service(sig("180a"));
        add(info, sig("2a26"), BluetoothGattCharacteristic.PROPERTY_READ, "V1.2.0".getBytes(StandardCharsets.US_ASCII));
        add(info, sig("2a28"), BluetoothGattCharacteristic.PROPERTY_READ, "111111111111111".getBytes(StandardCharsets.US_ASCII));
        add(info, sig("2a2a"), BluetoothGattCharacteristic.PROPERTY_READ, "W1 WATCH".getBytes(StandardCharsets.US_ASCII));
        batteryLevel = add(service(sig("180f")), sig("2a19"),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, new byte[]{(byte) battery});
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName("W1");
        shadowOf(device).setGattConnectionInterceptor(this::attach);
    }

    /** The SDK's packed time (SendData.getSetTimesValue). */
    public static int time(int year, int month, int day, int hour, int minute) {
        return (year - 2000) << 26 | month << 22 | day << 17 | hour << 12 | minute << 6;
    }

    public void setBattery(int level) {
        battery = level;
        batteryLevel.setValue(new byte[]{(byte) level});
        notify(batteryLevel, new byte[]{(byte) level});
    }

    /** Watch keys: find the phone (on / off), music (0 play/pause, 1 next, 2 previous), ringing call. */
    public void findPhone(boolean on) {
        send(0x12, 0x0B, new byte[]{(byte) (on ? 1 : 0)});
    }

    public void music(int key) {
        send(0x17, 0x01, new byte[]{(byte) key});
    }

    public void call(boolean accept) {
        send(0x17, 0x02, new byte[]{(byte) (accept ? 1 : 0)});
    }

    /** The radio loses the link with this status (8: supervision timeout); the phone hears of it once, as from a real stack. */
    public void dropLink(int status) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.setGattCallback(null);
        shadow.notifyDisconnection(address); // the phone's gatt no longer counts itself connected
        shadow.setGattCallback(this);
        onConnectionStateChange(gatt, status, BluetoothProfile.STATE_DISCONNECTED);
    }

    public void close() {
        radio.shutdownNow();
    }

    void attach(BluetoothGatt gatt) {
        this.gatt = gatt;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        phone = shadow.getGattCallback();
        // From here every gatt callback comes to this class. Those it does not override
        // (onDescriptorRead, onMtuChanged and the rest) fall into BluetoothGattCallback's empty
        // bodies, so the phone never hears of them, unlike a real stack, which reports each one to
        // the app's callback.
        shadow.setGattCallback(this);
        services.forEach(shadow::addDiscoverableService);
        shadow.allowCharacteristicNotification(tx);
        shadow.allowCharacteristicNotification(batteryLevel);
    }

    // Robolectric's gatt calls these at once; the watch hands them to the phone later.
    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
        later(() -> phone.onConnectionStateChange(g, status, state));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        later(() -> phone.onServicesDiscovered(g, status));
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
        later(() -> phone.onCharacteristicRead(g, c, value, status));
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        boolean on = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (d.getCharacteristic() == tx) {
            uartNotify = on;
        } else {
            batteryNotify = on;
        }
        later(() -> phone.onDescriptorWrite(g, d, status));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        byte[] frame = c.getValue().clone();
        later(() -> {
            phone.onCharacteristicWrite(g, c, status);
            onCommand(frame);
        });
    }

    void onCommand(byte[] f) {
        if ((f[0] & 0xff) == 0xDC) {
            acks++;
            return;
        }
        int cmd = f[3] & 0xff, key = f[5] & 0xff;
        byte[] d = Arrays.copyOfRange(f, 8, f.length);
        commands.add(String.format("%02X%02X", cmd, key));
        switch (cmd << 8 | key) {
            case 0x120A:
                paired = true;
                break;
            case 0x1202:
                alarms = d;
                break;
            case 0x1A04:
                send(0x1A, 0x04, alarms);
                break;
            case 0x1211:
            case 0x1212:
                reminders.add(new String(d, 1, d.length - 1, StandardCharsets.UTF_8));
                break;
            case 0x1224:
                if (d[1] == 1) {
                    measuring.add((int) d[0]);
                    send(0x12, 0x24, d[0] == 1 ? new byte[]{1, (byte) heart}
                            : d[0] == 2 ? new byte[]{2, (byte) hblood, (byte) lblood} : new byte[]{3, (byte) spo});
                } else {
                    measuring.remove((int) d[0]);
                }
                break;
            case 0x150D:
                send(0x15, 0x0D, pack(Collections.singletonList(new int[]{steps, distance, calory}), 4, 4, 4));
                send(0x15, 0x02, pack(sport, 4, 2, 2, 2, 1, 1));
                send(0x15, 0x03, pack(sleep, 4, 1));
                send(0x15, 0x04, pack(measure, 4, 1, 1, 1, 1));
                break;
            case 0x2002:
                send(0x20, 0x02, pack(Collections.singletonList(new int[]{dialWidth, dialHeight, 0, 0, 0, 0, 0}), 2, 2, 1, 1, 2, 2, 1));
                break;
            case 0x1F02:
                dial.reset();
                packets = 0;
                dialStatus(battery < 20 ? 3 : 0);
                break;
            case 0x1F01:
                int index = (d[0] & 0xff) << 8 | (d[1] & 0xff);
                short sum = 0;
                for (int i = 0; i < d.length - 2; i++) {
                    sum += d[i] & 0xff;
                }
                if (index == packets + 1 && sum == (short) ((d[d.length - 2] & 0xff) << 8 | (d[d.length - 1] & 0xff))) {
                    dial.write(d, 2, d.length - 4);
                    packets = index;
                }
                dialStatus(0);
                break;
            case 0x2001:
                dialStatus(0);
                break;
            case 0x1F03:
                byte[] file = dial.toByteArray();
                int total = 0;
                for (byte b : file) {
                    total += b & 0xff;
                }
                byte[] expected = pack(Collections.singletonList(new int[]{file.length, total}), 4, 4);
                dialStatus(Arrays.equals(expected, d) ? 2 : 1);
                break;
            default:
        }
    }

    /** 0 with the last packet taken, or a result: 1 check failed, 2 done, 3 battery low. */
    void dialStatus(int status) {
        send(0x20, 0x01, new byte[]{(byte) status, (byte) (packets >> 8), (byte) packets});
    }

    static byte[] pack(List<int[]> records, int... widths) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int[] record : records) {
            for (int i = 0; i < widths.length; i++) {
                for (int b = widths[i] - 1; b >= 0; b--) {
                    out.write(record[i] >> 8 * b);
                }
            }
        }
        return out.toByteArray();
    }

    void send(int cmd, int key, byte[] data) {
        byte[] f = new byte[data.length + 8];
        byte[] head = {(byte) 0xCD, (byte) ((data.length + 5) >> 8), (byte) (data.length + 5), (byte) cmd, 1, (byte) key,
                (byte) (data.length >> 8), (byte) data.length};
        System.arraycopy(head, 0, f, 0, 8);
        System.arraycopy(data, 0, f, 8, data.length);
        for (int i = 0; i < f.length; i += 20) {
            notify(tx, Arrays.copyOfRange(f, i, Math.min(f.length, i + 20)));
        }
    }

    void notify(BluetoothGattCharacteristic c, byte[] value) {
        if (c == tx ? uartNotify : batteryNotify) {
            later(() -> {
                c.setValue(value);
                phone.onCharacteristicChanged(gatt, c, value);
            });
        }
    }

    void later(Runnable callback) {
        if (!radio.isShutdown()) {
            radio.execute(callback);
        }
    }

    BluetoothGattService service(String uuid) {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        services.add(service);
        return service;
    }

    static BluetoothGattCharacteristic add(BluetoothGattService service, String uuid, int properties, byte[] value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(sig("2902")), BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        if (value != null) {
            c.setValue(value);
        }
        service.addCharacteristic(c);
        return c;
    }

    static String sig(String shortUuid) {
        return "0000" + shortUuid + "-0000-1000-8000-00805f9b34fb";
    }
}

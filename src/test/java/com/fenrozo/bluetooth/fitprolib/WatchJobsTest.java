/*
 * The SDK's jobs are run end to end under Robolectric against a StandInWatch. @Before clears the
 * SDK's static state, which outlives each test, and starts the SDK and LeService. It then connects
 * to the watch and blocks until the handshake's last command arrives. Every ACTION_SDK_DATA
 * broadcast is collected in `events`. Tests then either send SDKCmdMannager commands and check the
 * replies, or drive the watch and check the phone side through shadows. event(), last() and
 * waitFor() poll the main looper, which is where the broadcasts are delivered. RecordingTelecom
 * replaces the telecom shadow so that call handling can be counted.
 */
package com.fenrozo.bluetooth.fitprolib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.telecom.TelecomManager;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;
import com.fenrozo.bluetooth.fitprolib.bluetooth.BleCore;
import com.fenrozo.bluetooth.fitprolib.bluetooth.BleManager;
import com.fenrozo.bluetooth.fitprolib.bluetooth.SDKCmdMannager;
import com.fenrozo.bluetooth.fitprolib.bluetooth.SendData;
import com.fenrozo.bluetooth.fitprolib.model.ClockDialInfoBody;
import com.fenrozo.bluetooth.fitprolib.model.MeasureBloodModel;
import com.fenrozo.bluetooth.fitprolib.model.MeasureDetailsModel;
import com.fenrozo.bluetooth.fitprolib.model.MeasureHeartModel;
import com.fenrozo.bluetooth.fitprolib.model.SleepDetailsModel;
import com.fenrozo.bluetooth.fitprolib.model.SportDetailsModel;
import com.fenrozo.bluetooth.fitprolib.model.WatchThemeDetailsResponse;
import com.fenrozo.bluetooth.fitprolib.service.LeService;
import com.fenrozo.bluetooth.fitprolib.utils.FitProSpUtils;
import com.fenrozo.bluetooth.fitprolib.utils.SDKTools;
import com.fenrozo.bluetooth.fitprolib.utils.SaveKeyValues;
import com.fenrozo.bluetooth.fitprolib.utils.WatchThemeTools;
import com.fenrozo.bluetooth.fitprolib.utils.callhelper.CallHelper;
import com.fenrozo.bluetooth.fitprolib.utils.music.MusicControl;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.util.DataSource;

import stubs.watch.StandInWatch;

/** The watch SDK's jobs, each run against the stand-in watch after LeService / BleCore connected to it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchJobsTest.RecordingTelecom.class)
public class WatchJobsTest {
    Application app;
    StandInWatch watch;
    /**
     * A CopyOnWriteArrayList lets last() walk the list while new events are added, without a
     * ConcurrentModificationException.
     */
    final List<Intent> events = new CopyOnWriteArrayList<>();
    final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            events.add(intent);
        }
    };

    /** The phone's telecom: Robolectric's does nothing on accept / end, this one counts them. */
    @Implements(TelecomManager.class)
    public static class RecordingTelecom extends ShadowTelecomManager {
        /**
         * Static, because Robolectric creates the shadow instance itself; the tests read the
         * counts through the class, and connect() resets them.
         */
        static final AtomicInteger accepted = new AtomicInteger(), ended = new AtomicInteger();

        @Implementation
        @Override
        protected void acceptRingingCall() {
            accepted.incrementAndGet();
        }

        @Implementation
        @Override
        public boolean endCall() {
            ended.incrementAndGet();
            // Returning true reports the call as ended.
            return true;
        }
    }

    @Before
    public void connect() {
        app = RuntimeEnvironment.getApplication();
        // Makes the phone report Bluetooth LE support.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        BluetoothAdapter.getDefaultAdapter().enable();
        // the SDK keeps its state in statics, which outlive one test
        SDKTools.mService = null;
        SDKTools.BleState = 0;
        SDKTools.mediaPlayer = null;
        BleManager.instance = null;
        WatchThemeTools.instance = null;
        MusicControl.instance = null;
        CallHelper.instance = null;
        // A fresh one-permit semaphore, so a permit left taken by an earlier test's write cannot
        // block this test's writes.
        BleCore.write_characer_lock = new Semaphore(1);
        RecordingTelecom.accepted.set(0);
        RecordingTelecom.ended.set(0);

        // The SDK's Config is spelled out in full because the name Config already refers to
        // Robolectric's annotation in this file.
        FitProSDK.getFitProSDK().init(app, new com.fenrozo.bluetooth.fitprolib.application.Config());
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter(FitProSDK.ACTION_SDK_DATA));
        watch = new StandInWatch("C0:11:22:33:44:55");
        Robolectric.setupService(LeService.class);
        // mService is set once the service from the line above is running; connect must accept the
        // watch's address.
        assertTrue(SDKTools.mService.connect(watch.address));
        // Blocks until the watch's battery notifications are on and it has received "1506", so
        // each test starts on a fully set-up link.
        waitFor(() -> watch.batteryNotify && watch.commands.contains("1506")); // the last handshake step
    }

    @After
    public void close() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        // Stops the service's command pool, so that no queued commands run into the next test.
        SDKTools.mService.commandPool.stop();
        watch.close();
    }

    @Test
    public void connectsByAddressAndFinishesTheHandshake() {
        assertTrue(watch.paired);
        assertTrue(watch.uartNotify);
        assertTrue(SDKCmdMannager.isConnected());
        assertEquals("1", event("state").getStringExtra("state"));
        assertEquals(80, event("charac_read").getIntExtra("battery", -1));
        // The handshake reads the version and a clock-dial flag and saves both where the SDK's
        // settings live.
        assertEquals("V1.2.0", SaveKeyValues.getStringValues("deviceVersion", ""));
        assertEquals("1", SaveKeyValues.getStringValues("show_clock_dial", ""));
        waitFor(() -> watch.commands.contains("1201")); // clock set after the version read
        waitFor(() -> watch.acks > 0); // its dial-info reply was acked
        // The connected address is saved as "bluetooth_address".
        assertEquals(watch.address, SaveKeyValues.getStringValues("bluetooth_address", ""));

        // The handshake's own "charac_read" is cleared, so the next event() can only return the
        // event for the new battery level.
        events.clear();
        watch.setBattery(55);
        assertEquals(55, event("charac_read").getIntExtra("battery", -1));
    }

    @Test
    public void syncsStepsSleepHeartAndBlood() {
        assertTrue(SDKCmdMannager.getTotalSportData());
        assertEquals(6200, event("sport").getIntExtra("steps", 0));
        assertEquals(6200, FitProSpUtils.getRealSteps());
        // The distance is kept as a kilometre string; WatchMenuActivity multiplies it by 1000 to
        // get metres.
        assertEquals("4.1", FitProSpUtils.getRealDistance());

        ArrayList<SportDetailsModel> sport = event("sport_details").getParcelableArrayListExtra("list");
        assertEquals(2, sport.size());
        SportDetailsModel morning = sport.get(0);
        assertEquals("2024-05-06", morning.getSysDate());
        // The offset counts minutes from midnight: 9 * 60 + 15 = 555, which is 09:15.
        assertEquals(9 * 60 + 15, morning.getOffset());
        // The expected values are in the order step, distance, calory, min, mode.
        assertEquals(Arrays.asList(1500, 1100, 60, 15, 1),
                Arrays.asList(morning.getStep(), morning.getDistance(), morning.getCalory(), morning.getMin(), morning.getMode()));
        ArrayList<SleepDetailsModel> sleep = event("sleep_details").getParcelableArrayListExtra("list");
        assertEquals("2024-05-07", sleep.get(1).getRevDate());
        assertEquals(2, sleep.get(1).getSleepType());
        ArrayList<MeasureDetailsModel> measure = event("measure_details").getParcelableArrayListExtra("list");
        MeasureDetailsModel m = measure.get(0);
        assertEquals(Arrays.asList(70, 120, 80, 97), Arrays.asList(m.getHeart(), m.getHblood(), m.getLblood(), m.getSpo()));
    }

    @Test
    public void measuresHeartBloodAndSpo() {
        // Each start command must be accepted, and the watch then answers with one reading event
        // of the matching kind.
        assertTrue(SDKCmdMannager.startMeasureHeart(true));
        assertEquals(72, ((MeasureHeartModel) event("measure_heart").getParcelableExtra("model")).getHeart());
        assertTrue(SDKCmdMannager.startMeasureBlood(true));
        MeasureBloodModel blood = event("measure_blood").getParcelableExtra("model");
        assertEquals(Arrays.asList(118, 76), Arrays.asList(blood.gethBlood(), blood.getlBlood()));
        assertTrue(SDKCmdMannager.startMeasureSpo(true));
        assertEquals(98, ((MeasureDetailsModel) event("measure_spo").getParcelableExtra("model")).getSpo());

        // Stopping the heart measure alone must take 1 out of the watch's running set while 2
        // stays there: one stop command does not end the others.
        assertTrue(SDKCmdMannager.startMeasureHeart(false));
        waitFor(() -> !watch.measuring.contains(1));
        assertTrue(watch.measuring.contains(2));
    }

    @Test
    public void watchFindsThePhone() {
        // Registers the alarm resource with the media player shadow, with a 3000 ms length, so the
        // SDK's player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.alarm_sound),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);

        watch.findPhone(true);
        // The SDK creates its player only when the watch asks, so the wait covers both the
        // creation and the start of playback.
        waitFor(() -> SDKTools.mediaPlayer != null && SDKTools.mediaPlayer.isPlaying());
        assertEquals(R.raw.alarm_sound, shadowOf(SDKTools.mediaPlayer).getSourceResId());
        watch.findPhone(false);
        waitFor(() -> !SDKTools.mediaPlayer.isPlaying());
    }

    @Test
    public void watchKeysDriveMusicAndTheRingingCall() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        watch.music(1);
        // Each press produces two dispatched key events, so indexes 0 and 2 are the first events
        // of the two presses. Button 1 maps to NEXT and button 0 to PLAY_PAUSE.
        waitFor(() -> shadowOf(audio).getDispatchedMediaKeyEvents().size() == 2);
        watch.music(0);
        waitFor(() -> shadowOf(audio).getDispatchedMediaKeyEvents().size() == 4);
        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(0).getKeyCode());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, keys.get(2).getKeyCode());

        watch.call(true);
        waitFor(() -> RecordingTelecom.accepted.get() == 1);
        watch.call(false);
        waitFor(() -> RecordingTelecom.ended.get() == 1);
        // Ending the call must not count as a second accept.
        assertEquals(1, RecordingTelecom.accepted.get());
    }

    @Test
    public void incomingSmsReachesTheWatch() {
        // a GSM SMS-DELIVER from +31641600986 saying "How are you?"
        String pdu = "07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07";
        // Two hex characters make one byte: "07" is 7, and so on through the string.
        byte[] bytes = new byte[pdu.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(pdu.substring(2 * i, 2 * i + 2), 16);
        }
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // "pdus" and "format" are the extras that the platform's SMS_RECEIVED broadcast carries.
        sms.putExtra("pdus", new Object[]{bytes});
        sms.putExtra("format", "3gpp");
        // A plain app-wide broadcast rather than a local one, so it reaches the SDK's SMS receiver
        // as a real SMS would.
        app.sendBroadcast(sms);
        waitFor(() -> !watch.reminders.isEmpty());
        // The reminder sent to the watch is the sender and the body joined by a colon.
        assertEquals("+31641600986:How are you?", watch.reminders.get(0));
    }

    @Test
    public void setsTheWatchAlarmsAndReadsThemBack() throws Exception {
        String alarms = "[{\"year\":2024,\"month\":5,\"day\":6,\"hours\":7,\"minute\":30,\"num\":0,\"weeks\":1111100},"
                + "{\"year\":2024,\"month\":12,\"day\":31,\"hours\":22,\"minute\":5,\"num\":1,\"weeks\":1000001}]";
        // The SDK builds the alarm command from the JSON saved under "alarms".
        SaveKeyValues.putStringValues("alarms", alarms);
        assertTrue(SDKCmdMannager.setAlarms(SendData.getSetAlarmValue()));
        waitFor(() -> watch.alarms.length == 10);

        // The stored alarms are cleared, so the read-back can only match if it comes from the
        // watch.
        SaveKeyValues.putStringValues("alarms", "[]");
        assertTrue(SDKCmdMannager.getAlarms());
        assertEquals(alarms, event("alarms").getStringExtra("alarms"));
        assertEquals(alarms, SaveKeyValues.getStringValues("alarms", ""));
    }

    @Test
    public void uploadsAClockDialWithProgressAndErrors() throws Exception {
        assertTrue(SDKCmdMannager.getClockDialInfo());
        ClockDialInfoBody info = (ClockDialInfoBody) event("clock_dial_info").getSerializableExtra("info");
        assertEquals(280, info.getHeight());
        // i * 7 is cut to a byte, which gives varied content whose exact round trip the byte
        // comparison below can check.
        byte[] picture = new byte[450];
        for (int i = 0; i < picture.length; i++) {
            picture[i] = (byte) (i * 7);
        }
        File file = new File(app.getCacheDir(), "dial.bin");
        Files.write(file.toPath(), picture);
        WatchThemeDetailsResponse response = new WatchThemeDetailsResponse();
        response.setPicBinpath(file.getPath());
        List<Integer> progress = new CopyOnWriteArrayList<>();
        AtomicInteger result = new AtomicInteger(-1);
        WatchThemeTools.getInstance().addStatusChangeListener(new WatchThemeTools.UpdateStatusChangeListener() {
            public void onStartUpgrade() {
            }

            public void onStatusChange(int pro) {
                progress.add(pro);
            }

            public void onUpgradeSuccess() {
                result.set(0);
            }

            public void onUpgradeFailed(int code) {
                result.set(code);
            }
        });

        WatchThemeTools.getInstance().startFile(info, response);
        waitFor(() -> result.get() != -1);
        assertEquals(0, result.get());
        // Progress arrives in three steps and ends at 1000 once the whole file has been sent.
        assertEquals(Arrays.asList(444, 888, 1000), progress);
        assertArrayEquals(picture, watch.dial.toByteArray());
        // The upload flag is clear again after a success, so the next startFile is not refused.
        assertFalse(WatchThemeTools.getInstance().isUpgrade());

        // At 5% battery the second upload must fail with ERROR_BATTERY_LOW; `result` is reset
        // first so that waitFor waits for this outcome and not the last one.
        watch.setBattery(5);
        result.set(-1);
        WatchThemeTools.getInstance().startFile(info, response);
        waitFor(() -> result.get() != -1);
        assertEquals(WatchThemeTools.ERROR_BATTERY_LOW, result.get());
    }

    @Test
    public void watchKeysGoToTheMediaKeysOnceThePlayerHasQuit() {
        // the app may read notifications, so the SDK follows the phone's media sessions
        SDKTools.notificationListenerServiceClass = NotificationListenerService.class;
        // Marks the listener as enabled in secure settings, which is the permission the SDK needs
        // to see the phone's media sessions.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListenerService.class).flattenToString());
        MediaSessionManager sessions = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
        shadowOf(sessions).addController(new MediaSession(app, "player").getController());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        watch.music(1);
        // The first press goes through the session controller, which creates MusicControl.
        waitFor(() -> MusicControl.instance != null);

        shadowOf(sessions).clearControllers(); // the player quits
        watch.music(1);
        // With no controller left, the press must come through as ordinary media key events.
        waitFor(() -> shadowOf(audio).getDispatchedMediaKeyEvents().size() == 2);
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, shadowOf(audio).getDispatchedMediaKeyEvents().get(0).getKeyCode());
        // Cleared so that the following tests use the plain media key path again.
        SDKTools.notificationListenerServiceClass = null;
    }

    @Test
    public void aLostLinkReadsAsDisconnected() {
        watch.dropLink(8); // supervision timeout
        // The wait uses last(), because the handshake's earlier "1" state is still in `events`; it
        // holds until the newest state is "0".
        waitFor(() -> "0".equals(last("state").getStringExtra("state")));
        assertFalse(SDKCmdMannager.isConnected());
    }

    @Test
    public void aLinkMadeAgainAtOnceKeepsWorking() {
        SDKTools.mService.close();
        waitFor(() -> !SDKCmdMannager.isConnected());
        watch.commands.clear();
        SDKTools.mService.connectNewDevice(watch.address);
        waitFor(() -> watch.commands.contains("1506"));
        // Runs the delayed main-looper tasks left by the first link, to check they do not break
        // the new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the first link's cleanup is due
        assertTrue(SDKCmdMannager.getTotalSportData());
        assertEquals(6200, event("sport").getIntExtra("steps", 0));
    }

    @Test
    public void aCustomDialWithItsPictureMissingFailsAndTheNextCanStart() throws Exception {
        assertTrue(SDKCmdMannager.getClockDialInfo());
        ClockDialInfoBody info = (ClockDialInfoBody) event("clock_dial_info").getSerializableExtra("info");
        info.config = 1; // a watch that wants the picture's header taken off
        File font = new File(app.getCacheDir(), "font.bin");
        Files.write(font.toPath(), new byte[]{1, 2, 3});
        WatchThemeDetailsResponse custom = new WatchThemeDetailsResponse();
        custom.setFonBinPath(font.getPath());
        // This file is never written, so the picture is missing.
        custom.setPicBinpath(new File(app.getCacheDir(), "gone.bin").getPath());
        AtomicInteger result = new AtomicInteger(-1);
        WatchThemeTools.getInstance().addStatusChangeListener(new WatchThemeTools.UpdateStatusChangeListener() {
            public void onStartUpgrade() {
            }

            public void onStatusChange(int pro) {
            }

            public void onUpgradeSuccess() {
            }

            public void onUpgradeFailed(int code) {
                result.set(code);
            }
        });

        WatchThemeTools.getInstance().startFile(info, custom);
        // The result is checked with no wait: a missing picture is reported from within startFile
        // itself.
        assertEquals(WatchThemeTools.ERROR_IMG_FILE_NO_EXIST, result.get());
        // A failed start leaves the upload flag clear, so the next dial can start.
        assertFalse(WatchThemeTools.getInstance().isUpgrade());
    }

    @Test
    public void measuredReadingsKeepTheirTimeThroughAParcel() throws Exception {
        assertTrue(SDKCmdMannager.startMeasureHeart(true));
        MeasureHeartModel heart = event("measure_heart").getParcelableExtra("model");
        assertTrue(SDKCmdMannager.startMeasureBlood(true));
        MeasureBloodModel blood = event("measure_blood").getParcelableExtra("model");
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(heart, 0);
        parcel.writeParcelable(blood, 0);
        parcel.setDataPosition(0);
        Thread.sleep(20); // the copies are made later than the readings
        ClassLoader loader = getClass().getClassLoader();
        // The dates must match after unparcelling, so the parcel carries the reading's own time
        // rather than stamping the time of the copy.
        assertEquals(heart.getDate(), ((MeasureHeartModel) parcel.readParcelable(loader)).getDate());
        assertEquals(blood.getDate(), ((MeasureBloodModel) parcel.readParcelable(loader)).getDate());
        parcel.recycle();
    }

    Intent event(String action) {
        // Waits up to waitFor's limit for any event with this action, then returns the newest one.
        waitFor(() -> last(action) != null);
        return last(action);
    }

    Intent last(String action) {
        // Searches from newest to oldest, so a repeated action returns its latest event; null if
        // none has arrived.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (action.equals(events.get(i).getStringExtra("action"))) {
                return events.get(i);
            }
        }
        return null;
    }

    static void waitFor(BooleanSupplier condition) {
        // A 10-second deadline, after which the test fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass runs the queued main-looper tasks, which is where LocalBroadcastManager
            // delivers events; the short sleep lets the watch's other threads move on.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}

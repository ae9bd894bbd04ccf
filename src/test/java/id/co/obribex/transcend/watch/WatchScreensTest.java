/*
 * Robolectric tests of the watch pairing screen (MiBandReaderActivity) and the watch menu
 * (WatchMenuActivity), running the FitPro SDK against a StandInWatch at a fixed address. setUp
 * grants the Bluetooth permissions, turns the default adapter on, clears the SDK's static state
 * and opens the watch; tearDown stops the service's command pool and closes the watch. Scans find
 * a watch only through ScanResults added to the shadow LE scanner, and LeService is started by
 * hand where Android would bind it. Results reach the screens asynchronously, so the tests poll
 * with waitFor, which idles the main looper between short sleeps.
 */
package id.co.obribex.transcend.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrozo.bluetooth.fitprolib.application.Config;
import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;
import com.fenrozo.bluetooth.fitprolib.bluetooth.BleCore;
import com.fenrozo.bluetooth.fitprolib.bluetooth.BleManager;
import com.fenrozo.bluetooth.fitprolib.bluetooth.SDKCmdMannager;
import com.fenrozo.bluetooth.fitprolib.service.LeService;
import com.fenrozo.bluetooth.fitprolib.utils.SDKTools;
import com.fenrozo.bluetooth.fitprolib.utils.SaveKeyValues;

import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.appcompat.app.AlertDialog;
import id.co.obribex.transcend.R;
import stubs.watch.StandInWatch;

/** The watch screens against the stand-in watch: pairing (MiBandReaderActivity), then its data and a measurement (WatchMenuActivity). */
@RunWith(RobolectricTestRunner.class)
public class WatchScreensTest {
    Application app;
    StandInWatch watch;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted for every test; saysSoAndDoesNotScanWithBluetoothDenied denies them again.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // Turned on so the SDK finds Bluetooth enabled when it scans or connects.
        BluetoothAdapter.getDefaultAdapter().enable();
        // the SDK keeps its state in statics, which outlive one test
        FitProSDK.fitProSDK = null;
        SDKTools.mService = null;
        SDKTools.BleState = 0;
        BleManager.instance = null;
        // A fresh one-permit lock: a permit left taken by a write in an earlier test would block
        // every write here.
        BleCore.write_characer_lock = new Semaphore(1);
        // The last two bytes of this address, 44:55, show in the menu's title.
        watch = new StandInWatch("C0:11:22:33:44:55");
    }

    @After
    public void tearDown() {
        // mService stays null in tests that never start the service, such as
        // saysSoWithoutBluetooth; the pool is stopped so it does not carry on into the next test.
        if (SDKTools.mService != null && SDKTools.mService.commandPool != null) {
            SDKTools.mService.commandPool.stop();
        }
        watch.close();
    }

    @Test
    public void listsTheWatchFoundAndOpensTheMenuOnceConnected() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // the watch advertises: a scan started from now on finds it
        ScanResult seen = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.address), null, -61, 0);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(seen);
        // Setting the screen up makes it request its permissions, answered below before the list
        // fills.
        MiBandReaderActivity activity = Robolectric.buildActivity(MiBandReaderActivity.class).setup().get();
        Robolectric.setupService(LeService.class); // as Android does for the SDK's bind
        // The reader asks for Bluetooth scan and connect, then SMS and call-answer permissions, in
        // this order; all are granted.
        assertEquals(Arrays.asList(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.ANSWER_PHONE_CALLS), Arrays.asList(answer(activity, PackageManager.PERMISSION_GRANTED)));
        ListView list = activity.findViewById(R.id.drives_lists);
        // One row once the scan has found the watch.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("W1", text(list, R.id.name));
        assertEquals(watch.address, text(list, R.id.adress));
        assertEquals("-61 dBm", text(list, R.id.rssi));

        // Tapping the row connects; the menu starts only after that, so the started intent is
        // polled.
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WatchMenuActivity.class.getName(), started.getComponent().getClassName());
        // The connected address is saved under bluetooth_address.
        assertEquals(watch.address, SaveKeyValues.getStringValues("bluetooth_address", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saysSoWithoutBluetooth() {
        // Without Bluetooth LE the reader says so in a toast and closes.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        MiBandReaderActivity activity = Robolectric.buildActivity(MiBandReaderActivity.class).setup().get();
        assertEquals(app.getString(R.string.is_not_supported_bluetooth), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saysSoAndDoesNotScanWithBluetoothDenied() {
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        MiBandReaderActivity activity = Robolectric.buildActivity(MiBandReaderActivity.class).setup().get();
        // Denying both gives the toast below, and the SDK's manager is not scanning.
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(app.getString(R.string.bluetooth_permission_not_granted), ShadowToast.getTextOfLatestToast());
        // BleManager.instance was cleared in setUp, so this flag reflects only this test.
        assertFalse(BleManager.getInstance().scanning);
    }

    @Test
    public void connectsAnotherWatchAtTheFirstTapAfterUnlink() {
        connectWatch();
        WatchMenuActivity menu = Robolectric.buildActivity(WatchMenuActivity.class).setup().get();
        // Unlink asks for confirmation; the positive button disconnects, which is polled.
        menu.findViewById(R.id.imgUnlink).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !SDKCmdMannager.isConnected());

        // A second watch at another address, found by the new scan with RSSI -50.
        StandInWatch other = new StandInWatch("C0:11:22:33:44:66");
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(other.address), null, -50, 0));
        MiBandReaderActivity reader = Robolectric.buildActivity(MiBandReaderActivity.class).setup().get();
        answer(reader, PackageManager.PERMISSION_GRANTED);
        ListView list = reader.findViewById(R.id.drives_lists);
        waitFor(() -> list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(() -> shadowOf(reader).peekNextStartedActivity() != null);
        // The saved address is now the second watch's: the first tap on its row connected it.
        assertEquals(other.address, SaveKeyValues.getStringValues("bluetooth_address", ""));
        // Closed here because tearDown closes only the first watch.
        other.close();
    }

    @Test
    public void showsTheWatchDataAndMeasures() {
        connectWatch();
        WatchMenuActivity activity = Robolectric.buildActivity(WatchMenuActivity.class).setup().get();
        // Values arrive from the watch after connecting; the two waits cover values that may come
        // at different times.
        waitFor(() -> "6200".equals(text(activity, R.id.step_val)));
        assertEquals("4.10 km", text(activity, R.id.km_val));
        waitFor(() -> "120/80".equals(text(activity, R.id.hxy_val)));
        // Sleep shows split into hours and minutes: 2 and 50.
        assertEquals("2", text(activity, R.id.hsleep_hour));
        assertEquals("50", text(activity, R.id.hsleep_min));
        assertEquals("70", text(activity, R.id.hxl_val));
        // The device name followed by the address's last two bytes: W1 and 44:55 from
        // C0:11:22:33:44:55.
        assertEquals("W1(44:55)", text(activity, R.id.toolbar_title));

        // Opening the measure panel adds one row to its list.
        activity.findViewById(R.id.measure_box).performClick();
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.m_lists)).getChildCount());
        // Starts a measurement; blood oxygen, heart rate and blood pressure arrive after it.
        activity.findViewById(R.id.test_btn).performClick();
        waitFor(() -> "98%".equals(text(activity, R.id.n_spo_val)));
        assertEquals("72", text(activity, R.id.heart_rate));
        assertEquals("118/76", text(activity, R.id.n_blood_val));
        // While measuring, the button shows the stop label.
        assertEquals(app.getString(R.string.stop_test_hb), text(activity, R.id.test_btn));
    }

    /** The SDK linked to the stand-in watch, as the reader leaves it. */
    private void connectWatch() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Initialises the SDK with a default Config and starts the service, then connects by
        // address without any scan.
        FitProSDK.getFitProSDK().init(app, new Config());
        Robolectric.setupService(LeService.class);
        // connect() must return true; the test then waits for the watch's batteryNotify flag
        // before any screen is opened.
        assertTrue(SDKTools.mService.connect(watch.address));
        waitFor(() -> watch.batteryNotify);
    }

    /** Answers the reader's permission request (the system's screen) as the user would; returns what it asked for. */
    static String[] answer(MiBandReaderActivity activity, int result) {
        // Requesting permissions also records an intent for the system's permission screen; taking
        // it here keeps it from passing for the next screen.
        shadowOf(activity).getNextStartedActivity();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        Arrays.fill(results, result);
        // The same request code, with one result for each permission asked.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, results);
        return asked;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(ListView list, int id) {
        // Reads from the list's first row; these tests use lists with one row.
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    static void waitFor(BooleanSupplier condition) {
        // At most 10 s of wall-clock time; the 10 ms sleeps let work on other threads go on.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs the main-thread work posted so far, where the screens update their
            // views.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }
}

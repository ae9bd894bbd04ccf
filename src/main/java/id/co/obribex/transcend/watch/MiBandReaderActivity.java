/*
 * Everything runs from onCreate. It quits at once on a phone without Bluetooth LE. Otherwise it
 * starts the SDK, registers one local receiver for the SDK's broadcasts and asks for every
 * permission in a single request. The permission result starts the SDK's SMS service and begins a
 * scan once the Bluetooth subset is granted. Scan broadcasts fill `devices`, which DevicesAdapter
 * shows as it stands; a tap asks the SDK's service to connect. A connected "state" event hands
 * over to WatchMenuActivity. onResume and onPause keep the SDK's static foreground flag in step,
 * and onDestroy stops the scan and drops the receiver.
 */
package id.co.obribex.transcend.watch;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.fenrozo.bluetooth.fitprolib.application.Config;
import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;
import com.fenrozo.bluetooth.fitprolib.bluetooth.BleManager;
import com.fenrozo.bluetooth.fitprolib.bluetooth.SDKCmdMannager;
import com.fenrozo.bluetooth.fitprolib.bluetooth.SendData;
import com.fenrozo.bluetooth.fitprolib.utils.SDKTools;

import java.util.ArrayList;
import java.util.List;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.databinding.ActivityBluetoothBinding;
import id.co.obribex.transcend.databinding.DrivesItemBinding;

/**
 * Finds a watch: asks for the Bluetooth, SMS and call permissions the watch jobs need, scans once
 * the Bluetooth ones are granted, lists the watches seen (name, address, signal) and connects to
 * the one tapped. Once the SDK reports it connected (and has saved its address as "bluetooth_address"),
 * the watch menu opens in its place.
 */
public class MiBandReaderActivity extends AppCompatActivity {

    /**
     * Matched in onRequestPermissionsResult, so that only this activity's request starts the SMS
     * service and the scan.
     */
    private final int PERMISSION_CODE = 1;
    /**
     * From API 31 (S) a Bluetooth LE scan and connect need BLUETOOTH_SCAN and BLUETOOTH_CONNECT.
     * Earlier versions need fine location to get scan results. Only this subset decides whether
     * the scan runs.
     */
    private final String[] bluetoothPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    private ActivityBluetoothBinding binding;
    /**
     * The SDK's own "scan" Intents are kept as the rows, read through their "name", "address" and
     * "rssi" extras. The receiver keeps one entry per address, ordered by when each was last seen.
     */
    private final List<Intent> devices = new ArrayList<>();
    private final DevicesAdapter adapter = new DevicesAdapter();

    /**
     * Runs on the main thread through LocalBroadcastManager, so it can change `devices` and the
     * adapter directly.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every SDK event arrives under the single ACTION_SDK_DATA action; the "action" extra
            // tells which kind it is.
            String action = intent.getStringExtra("action");
            if ("scan".equals(action)) {
                String address = intent.getStringExtra("address");
                // A watch seen again replaces its old row instead of adding a second one, and
                // moves to the end with its new signal. For example, [A, B] plus a new sighting of
                // A becomes [B, A'].
                for (int i = 0; i < devices.size(); i++) {
                    if (devices.get(i).getStringExtra("address").equals(address)) {
                        devices.remove(i);
                        break;
                    }
                }
                devices.add(intent);
                adapter.notifyDataSetChanged();
            } else if ("state".equals(action) && "1".equals(intent.getStringExtra("state"))) {
                // "1" is the connected state; the tests see "0" after the link is lost. The menu
                // opens and this screen finishes, so back from the menu does not return to the
                // scan list.
                Intent menu = new Intent(getApplicationContext(), WatchMenuActivity.class);
                menu.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(menu);
                finish();
            }
        }
    };

    /**
     * Starts the watch SDK once for the app: FitProSDK binds LeService, whose BleCore drives the
     * watch.
     */
    public static void startSdk(Activity activity) {
        // A null config means init has not run yet. Both activities call this, so the check keeps
        // the SDK from being initialised a second time.
        if (FitProSDK.getFitProSDK().getConfig() == null) {
            FitProSDK.getFitProSDK().init(activity.getApplication(), new Config()
                    .setNotificationTitle(activity.getString(R.string.app_name))
                    .setNotificationContent(activity.getString(R.string.bluetooth_connection)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBluetoothBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleChunk.titles.setText(R.string.find_fitpro);
        binding.titleChunk.leftBtn.setOnClickListener(v -> finish());

        // getDefaultAdapter returns null on a device with no Bluetooth at all, so both checks lead
        // to the same exit.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) || bluetoothAdapter == null) {
            Toast.makeText(this, com.fenrozo.bluetooth.fitprolib.R.string.is_not_supported_bluetooth, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Bluetooth being switched off only shows a warning; the screen stays open and the scan is
        // still attempted.
        if (!bluetoothAdapter.isEnabled()) {
            Toast.makeText(this, R.string.bluetooth_dialog, Toast.LENGTH_LONG).show();
        }
        startSdk(this);
        // Registered before the permission request, so the receiver is already listening when the
        // first scan can start.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(FitProSDK.ACTION_SDK_DATA));

        binding.drivesLists.setAdapter(adapter);
        binding.drivesLists.setOnItemClickListener((parent, view, position, id) -> {
            // mService stays null until the SDK's service has bound, and a tap before then does
            // nothing.
            if (SDKTools.mService != null) {
                Toast.makeText(this, R.string.connecting_txt, Toast.LENGTH_SHORT).show();
                // The position indexes `devices` directly, because the adapter's items are that
                // same list.
                SDKTools.mService.connectNewDevice(devices.get(position).getStringExtra("address"));
            }
        });
        binding.connectionStocks.setOnClickListener(v -> scan());
        // Each SDK command returns false when it could not be sent, and sent() turns that into the
        // "unconnected" toast.
        binding.timeStocks.setOnClickListener(v -> sent(SDKCmdMannager.synchronTime()));
        binding.stepStocks.setOnClickListener(v -> sent(SDKCmdMannager.sendCustomOrder(SendData.getSetStepValue())));
        binding.uinfoStocks.setOnClickListener(v -> sent(SDKCmdMannager.sendCustomOrder(SendData.getSetUinfoValue())));
        // ArrayUtils.add joins the Bluetooth permissions with the SMS and call ones, so the user
        // sees one request.
        ActivityCompat.requestPermissions(this, ArrayUtils.add(bluetoothPermissions, new String[]{Manifest.permission.READ_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.ANSWER_PHONE_CALLS}), PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CODE) {
            // the SDK starts its SMS alerts only with READ_SMS and RECEIVE_SMS granted
            if (SDKTools.mService != null) {
                SDKTools.mService.startSmsService();
            }
            // Denying the SMS or call permissions does not block the scan; only a denied Bluetooth
            // permission does.
            if (PermissionUtils.isGranted(bluetoothPermissions)) {
                scan();
            } else {
                Toast.makeText(this, R.string.bluetooth_permission_not_granted, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void scan() {
        // The list is emptied first, so watches that are no longer advertising drop out of it.
        devices.clear();
        adapter.notifyDataSetChanged();
        // Stopping before starting means a tap while a scan is already running starts it over.
        BleManager.getInstance().scanLeDevice(false);
        BleManager.getInstance().scanLeDevice(true);
    }

    private void sent(boolean sent) {
        if (!sent) {
            Toast.makeText(this, R.string.unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WatchMenuActivity writes the same static. Android pauses the old activity before it
        // resumes the new one, so the flag ends at 1 when this screen hands over to the menu.
        SDKTools.IsAppOnForeground = 1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKTools.IsAppOnForeground = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Stops a scan that may still be running after the screen is gone.
        BleManager.getInstance().scanLeDevice(false);
    }

    /**
     * It keeps no copy of the data: every change to `devices` must be followed by
     * notifyDataSetChanged.
     */
    private class DevicesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Intent getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is re-bound rather than inflated again.
            DrivesItemBinding item = convertView == null
                    ? DrivesItemBinding.inflate(getLayoutInflater(), parent, false)
                    : DrivesItemBinding.bind(convertView);
            Intent device = getItem(position);
            item.name.setText(device.getStringExtra("name"));
            item.adress.setText(device.getStringExtra("address"));
            // A sighting without an "rssi" extra shows as "0 dBm".
            item.rssi.setText(device.getIntExtra("rssi", 0) + " dBm");
            return item.getRoot();
        }
    }
}

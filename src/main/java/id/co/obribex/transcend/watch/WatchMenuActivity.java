/*
 * The watch's data is shown by one activity holding two view trees, both inflated in onCreate: the
 * menu and the measure page, swapped in and out with setContentView. All updates come through the
 * receiver, which reads the SDK's "action" extra. The "charac_read" event, which closes the SDK's
 * handshake, triggers sync(). The `synced` flag keeps the sport request to one per connection: a
 * disconnect seen in showTitle() or a swipe clears it. The back press leaves the measure page
 * first, then the activity. onDestroy stops a running measurement before the receiver and the scan
 * are dropped.
 */
package id.co.obribex.transcend.watch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.TimeUtils;
import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;
import com.fenrozo.bluetooth.fitprolib.bluetooth.BleManager;
import com.fenrozo.bluetooth.fitprolib.bluetooth.SDKCmdMannager;
import com.fenrozo.bluetooth.fitprolib.model.MeasureBloodModel;
import com.fenrozo.bluetooth.fitprolib.model.MeasureDetailsModel;
import com.fenrozo.bluetooth.fitprolib.model.MeasureHeartModel;
import com.fenrozo.bluetooth.fitprolib.model.SleepDetailsModel;
import com.fenrozo.bluetooth.fitprolib.utils.FitProSpUtils;
import com.fenrozo.bluetooth.fitprolib.utils.SDKTools;
import com.fenrozo.bluetooth.fitprolib.utils.SaveKeyValues;

import java.util.List;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.databinding.FragmentSportBinding;
import id.co.obribex.transcend.databinding.IncludeTitleBinding;
import id.co.obribex.transcend.databinding.MeasureItemBinding;

/**
 * The paired watch's data: activity_menus shows the day's steps, distance, calories, sleep and the
 * last heart / blood reading (fragment_sport, swipe to sync again); its measure box opens the
 * measure page (activity_measure), where test_btn starts and stops a heart, blood pressure and
 * SpO2 measurement and m_lists holds the watch's measure records. Everything shown comes from the
 * SDK's broadcasts.
 */
public class WatchMenuActivity extends AppCompatActivity {

    /**
     * Both views are kept for the whole life of the activity. Whether measureView has a parent
     * tells which one is currently showing.
     */
    private View menusView, measureView;
    private IncludeTitleBinding title;
    private FragmentSportBinding sport;
    private TextView heartRate, bloodVal, spoVal, testBtn;
    private LinearLayout measureList;
    /**
     * `synced` is true once getTotalSportData accepted the request for the current link.
     * `measuring` is true while all three measurements are running on the watch.
     */
    private boolean synced, measuring;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // String.valueOf turns a missing extra into "null", which falls through to default
            // instead of making the switch throw on null.
            String action = String.valueOf(intent.getStringExtra("action"));
            switch (action) {
                case "state":
                    showTitle();
                    break;
                case "charac_read":
                    // the battery read ends the SDK's handshake
                    showTitle();
                    // sync() in onCreate sends nothing when the watch is not connected yet; this
                    // is where the request goes out once the link is ready.
                    sync();
                    break;
                case "sport":
                    showSteps(intent.getIntExtra("steps", 0), intent.getIntExtra("distance", 0), intent.getIntExtra("calory", 0));
                    // A "sport" reply is what ends a swipe refresh that did send its request.
                    sport.idSwipe.setRefreshing(false);
                    break;
                case "sleep_details":
                    showSleep(intent.getParcelableArrayListExtra("list"));
                    break;
                case "measure_details":
                    showMeasures(intent.getParcelableArrayListExtra("list"));
                    break;
                case "measure_heart":
                    MeasureHeartModel heart = intent.getParcelableExtra("model");
                    heartRate.setText(String.valueOf(heart.getHeart()));
                    // A live reading also updates the menu's summary, so both pages show the same
                    // latest value.
                    sport.hxlVal.setText(heartRate.getText());
                    break;
                case "measure_blood":
                    MeasureBloodModel blood = intent.getParcelableExtra("model");
                    bloodVal.setText(blood.gethBlood() + "/" + blood.getlBlood());
                    sport.hxyVal.setText(bloodVal.getText());
                    break;
                case "measure_spo":
                    MeasureDetailsModel spo = intent.getParcelableExtra("model");
                    spoVal.setText(spo.getSpo() + "%");
                    break;
                default:
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MiBandReaderActivity.startSdk(this);

        // Inflated without a parent; setContentView attaches it.
        menusView = getLayoutInflater().inflate(R.layout.activity_menus, null);
        title = IncludeTitleBinding.bind(menusView.findViewById(R.id.watchToolbar));
        title.imgBack.setOnClickListener(v -> finish());
        // fragment_sport is inflated straight into the frag_home container of the menu layout.
        sport = FragmentSportBinding.inflate(getLayoutInflater(), menusView.findViewById(R.id.frag_home), true);
        sport.idSwipe.setOnRefreshListener(() -> {
            // Clearing `synced` forces sync() to send again. If the send fails, `synced` stays
            // false, and the spinner stops at once with a toast instead of waiting for a reply
            // that will not come.
            synced = false;
            sync();
            if (!synced) {
                sport.idSwipe.setRefreshing(false);
                Toast.makeText(this, R.string.unconnected, Toast.LENGTH_SHORT).show();
            }
        });
        sport.imgUnlink.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.confirm_remove_device_txt)
                .setPositiveButton(R.string.del_device_txt, (dialog, which) -> {
                    // Unbinds the watch first, then closes the link if the service exists, then
                    // leaves the screen.
                    SDKCmdMannager.unbondWatch();
                    if (SDKTools.mService != null) {
                        SDKTools.mService.disconnect();
                    }
                    finish();
                })
                .setNegativeButton(R.string.cancel, null)
                .show());
        // measureView is assigned further down in onCreate, but a click can only arrive after
        // onCreate returns, so it is set by then.
        sport.measureBox.setOnClickListener(v -> setContentView(measureView));
        setContentView(menusView);

        measureView = getLayoutInflater().inflate(R.layout.activity_measure, null);
        IncludeTitleBinding measureTitle = IncludeTitleBinding.bind(measureView.findViewById(R.id.watchToolbar));
        measureTitle.toolbarTitle.setText(R.string.measure_title);
        // Goes through the dispatcher so the callback below decides between leaving the measure
        // page and finishing.
        measureTitle.imgBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        heartRate = measureView.findViewById(R.id.heart_rate);
        bloodVal = measureView.findViewById(R.id.n_blood_val);
        spoVal = measureView.findViewById(R.id.n_spo_val);
        measureList = measureView.findViewById(R.id.m_lists);
        testBtn = measureView.findViewById(R.id.test_btn);
        testBtn.setOnClickListener(v -> measure(!measuring));
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A parent exists only while the measure page is the content view.
                if (measureView.getParent() != null) {
                    setContentView(menusView);
                } else {
                    finish();
                }
            }
        });

        showTitle();
        // The SDK stores the distance as a kilometre string, and it is converted here to the
        // metres that showSteps expects: "4.1" becomes 4100.
        showSteps(FitProSpUtils.getRealSteps(), (int) (Float.parseFloat(FitProSpUtils.getRealDistance()) * 1000), FitProSpUtils.getRealCal());
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(FitProSDK.ACTION_SDK_DATA));
        if (!SDKCmdMannager.isConnected()) {
            // the SDK connects the saved watch again as soon as the scan sees it
            BleManager.getInstance().scanLeDevice(true);
        }
        // Covers a watch that is already connected when the screen opens; if it is not,
        // "charac_read" retries later.
        sync();
    }

    /**
     * Asks the watch for the day's totals and its sport, sleep and measure records, once per
     * connection or swipe.
     */
    private void sync() {
        if (!synced) {
            // The flag takes the send result, so a failed send is retried on the next call, while
            // an accepted one is not repeated.
            synced = SDKCmdMannager.getTotalSportData();
        }
    }

    private void measure(boolean start) {
        // The && short-circuits, so if the heart command fails, the blood and SpO2 commands are
        // not sent. The flag and the button label change only when all three commands were
        // accepted.
        if (SDKCmdMannager.startMeasureHeart(start) && SDKCmdMannager.startMeasureBlood(start)
                && SDKCmdMannager.startMeasureSpo(start)) {
            measuring = start;
            testBtn.setText(start ? R.string.stop_test_hb : R.string.start_test_hb);
        } else {
            Toast.makeText(this, R.string.unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    private void showTitle() {
        boolean connected = SDKCmdMannager.isConnected();
        // Shows the name the SDK saved under "bluetooth_name" when connected, and the
        // "unconnected" text when not.
        title.toolbarTitle.setText(connected ? SaveKeyValues.getStringValues("bluetooth_name", "") : getString(R.string.unconnected));
        if (!connected) {
            // A lost link clears `synced`, so the next connection's "charac_read" syncs again.
            synced = false;
        }
    }

    private void showSteps(int steps, int distance, int calory) {
        int target = FitProSpUtils.getTargetSteps();
        sport.stepVal.setText(String.valueOf(steps));
        sport.stepMb.setText(getString(R.string.trget_txt) + " " + target);
        // This is an integer percentage of the target. 6200 steps against an 8000 target gives
        // 620000 / 8000 = 77%. A target of 0 shows 0% instead of dividing by zero.
        sport.stepWcl.setText(getString(R.string.wcl_txt) + " " + (target > 0 ? steps * 100 / target : 0) + "%");
        // Metres are shown as kilometres with two decimals: 4100 becomes "4.10".
        sport.kmVal.setText(String.format("%.2f %s", distance / 1000f, getString(R.string.km_txt)));
        sport.caryVal.setText(calory + " " + getString(R.string.kcary_txt));
        // The date shown is the phone's current day, not a date taken from the watch's data.
        sport.dayVal.setText(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")));
    }

    /**
     * The night's sleep is the span from the first to the last record the watch sent.
     */
    private void showSleep(List<SleepDetailsModel> sleeps) {
        if (sleeps == null || sleeps.isEmpty()) {
            return;
        }
        // Record times are in milliseconds, and the list order is taken as is. A first record at
        // 23:00 and a last at 06:30 the next day are 450 minutes apart, which shows as 7 h 30 min.
        long minutes = (sleeps.get(sleeps.size() - 1).getTime() - sleeps.get(0).getTime()) / 60000;
        sport.hsleepHour.setText(String.valueOf(minutes / 60));
        sport.hsleepMin.setText(String.valueOf(minutes % 60));
    }

    private void showMeasures(List<MeasureDetailsModel> measures) {
        if (measures == null || measures.isEmpty()) {
            return;
        }
        // The rows are rebuilt on every reply. A null or empty reply returns earlier and leaves
        // the old rows in place.
        measureList.removeAllViews();
        for (MeasureDetailsModel measure : measures) {
            MeasureItemBinding item = MeasureItemBinding.inflate(getLayoutInflater(), measureList, true);
            item.mDayVal.setText(TimeUtils.millis2String(measure.getTime(), "yyyy-MM-dd"));
            item.mTime.setText(TimeUtils.millis2String(measure.getTime(), "HH:mm"));
            item.mHeart.setText(String.valueOf(measure.getHeart()));
            item.mBlood.setText(measure.getHblood() + "/" + measure.getLblood());
            item.mSpo.setText(measure.getSpo() + "%");
        }
        // The list's last record is taken as the latest one for the menu's summary.
        MeasureDetailsModel last = measures.get(measures.size() - 1);
        sport.hxlxyTime.setText(TimeUtils.millis2String(last.getTime(), "yyyy-MM-dd HH:mm"));
        sport.hxlVal.setText(String.valueOf(last.getHeart()));
        sport.hxyVal.setText(last.getHblood() + "/" + last.getLblood());
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // A measurement still running is stopped on the watch before the activity goes away.
        if (measuring) {
            measure(false);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // A reconnect scan started in onCreate is stopped here.
        BleManager.getInstance().scanLeDevice(false);
    }
}

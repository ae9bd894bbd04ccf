/*
 * Robolectric tests that log in against the inherited test server, build MainActivity and click
 * through More and My account. They check lists, dialogs, coin balances, the cart, notifications
 * and downloaded PDFs. openMain has to run first, because it sets the main field that click and
 * the list checks read. Server-backed content loads asynchronously, so each check of it waits
 * through await. texts flattens the visible text of a view tree into newline-separated lines,
 * which keeps each row assertion to one string.
 */
package id.co.obribex.transcend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.model.User;

/** My account (purchases, invoices, T-coins), More's daily reward and buy coins, and the bell's notifications. */
public class AccountJobsTest extends AppTestBase {
    private MainActivity main;
    /**
     * Every MediaPlayer the app creates is collected here by the create listener, so tests can ask
     * whether any of them is playing.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    /** The coin sound MoreFragment plays. */
    @Before
    public void coinSound() {
        // ShadowMediaPlayer needs media info registered for a data source before a player on it
        // can be prepared. Here the coin sound's resource URI gets a 1000 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.coin_sound),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void purchasesListOrdersAndDownloadOne() throws Exception {
        openAccount(JOHN, JOHN_PASSWORD, R.id.cPurchase);
        RecyclerView list = main.findViewById(R.id.rvPurchase);
        await(() -> list.getChildCount() == 1);
        assertEquals("Order\nSO0001\nOrder date\n2024-03-02 10:15:00\nTotal\nS$ 6,800.00\n", texts(list));
        list.getChildAt(0).findViewById(R.id.cv).performClick();
        // The expected file name is the order date without its space and colons, a dash, then the
        // order number: 2024-03-02 10:15:00 with SO0001 gives 2024-03-02101500-SO0001.pdf.
        download("Download Order No.SO0001 ?", "2024-03-02101500-SO0001.pdf", "Order SO0001");
    }

    @Test
    public void invoicesShowStatusSearchAndOpenThePdf() throws Exception {
        openAccount(JOHN, JOHN_PASSWORD, R.id.cInvoice);
        RecyclerView list = main.findViewById(R.id.rvPurchase);
        await(() -> list.getChildCount() == 3);
        String[] statuses = {"PAID", "PARTIAL", "REVERSED"};
        // PARTIAL has no badge of its own and is expected to fall back to the default one.
        int[] badges = {R.drawable.bg_status_paid, R.drawable.bg_status_default, R.drawable.bg_status_reversed};
        for (int i = 0; i < 3; i++) {
            TextView status = list.getChildAt(i).findViewById(R.id.txtStatus);
            assertEquals(statuses[i], status.getText().toString());
            assertEquals(badges[i], shadowOf(status.getBackground()).getCreatedFromResId());
        }
        ((EditText) main.findViewById(R.id.edtSearch)).setText("inv/2024");
        await(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.cv).performClick();
        // For invoices the name is the date, a dash, then the number with its slashes turned into
        // dashes: INV/2024/0002 on 2024-04-02 gives 2024-04-02-INV-2024-0002.pdf.
        download("Download Order No.INV/2024/0002 ?", "2024-04-02-INV-2024-0002.pdf", "Amount due: S$ 3,400.00");
    }

    @Test
    public void noInvoicesShowsTheEmptyLayout() {
        openAccount("mary.lim@example.com", "Secret#88", R.id.cInvoice);
        await(() -> main.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        // With no invoices the search box is expected to be hidden as well.
        assertEquals(View.GONE, main.findViewById(R.id.edtSearch).getVisibility());
    }

    @Test
    public void coinTransactionsListAndSearch() {
        openAccount(JOHN, JOHN_PASSWORD, R.id.cTCoinTrans);
        RecyclerView list = main.findViewById(R.id.rvPurchase);
        await(() -> list.getChildCount() == 2);
        ((EditText) main.findViewById(R.id.edtSearch)).setText("0002");
        await(() -> list.getChildCount() == 1);
        assertEquals("TC/2024/0002\n+20\nDaily Reward\nDaily reward\n2024-03-03 08:00:00\nBalance: \n120\n", texts(list));
    }

    @Test
    public void dailyRewardOncePerDay() {
        openMore();
        TextView coins = main.findViewById(R.id.txtCoin);
        // The reward adds 10 coins. 120 becomes 130 on the server and in the stored login at once,
        // while the label only changes after the coin animation, 3.5 s later.
        assertEquals("120", coins.getText().toString());
        click(R.id.cReward);
        await(() -> main.findViewById(R.id.coinAnimation).getVisibility() == View.VISIBLE);
        assertTrue(players.stream().anyMatch(MediaPlayer::isPlaying));
        assertEquals(130, server.user(JOHN).get("coin_balance").getAsInt());
        assertEquals(130, storedUser().getCoin_balance());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("130", coins.getText().toString());
        // One more second hides the animation, and by then no coin sound is playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, main.findViewById(R.id.coinAnimation).getVisibility());
        assertTrue(players.stream().noneMatch(MediaPlayer::isPlaying));

        // A second claim on the same day only shows the already-claimed message, and the server
        // balance stays at 130.
        click(R.id.cReward);
        await(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("You have already claimed today's reward. Come back tomorrow!"));
        assertEquals(130, server.user(JOHN).get("coin_balance").getAsInt());
    }

    @Test
    public void buyCoinsPutsProduct9InTheCart() {
        openMore();
        click(R.id.imgCoin);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnAddToCart) != null);
        // The coin pack dialog hides the number picker, so the line is added without choosing a
        // quantity.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.lNumberPicker).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddToCart).performClick();
        await(() -> server.cart(JOHN).getAsJsonArray("order_line").size() == 1);
        assertEquals("100 T-Coins (100 coins)", server.cart(JOHN).getAsJsonArray("order_line").get(0).getAsJsonObject().get("name").getAsString());
        await(() -> "1".equals(((TextView) main.findViewById(R.id.txtCart)).getText().toString()));
    }

    @Test
    public void bellListsTheAlertsTheAppSent() {
        openMain(JOHN, JOHN_PASSWORD);
        // After the help button, the simulated fix below is what leads to the notification row on
        // the server.
        click(R.id.fabBtnHelp);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(1.3048);
        here.setLongitude(103.8318);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(here);
        await(() -> server.rows("notifications", JOHN).size() == 1);
        click(R.id.imgNotif);
        RecyclerView list = main.findViewById(R.id.rvNotif);
        await(() -> list.getChildCount() == 1);
        assertEquals("Emergency Help Alert\nFrom John Tan\nmoments ago\n", texts(list));
        list.getChildAt(0).findViewById(R.id.imgMap).performClick();
        Intent map = started(Intent.ACTION_VIEW);
        // The map link is built from the alert's latitude and longitude: 1.3048 and 103.8318 give
        // .../maps/search/1.3048,103.8318.
        assertEquals("https://www.google.com.sa/maps/search/1.3048,103.8318", map.getDataString());
    }

    private void openMain(String username, String password) {
        login(username, password);
        // Waits until the login result, a user with a partner, is stored, so MainActivity is only
        // built after that.
        await(() -> storedUser().getPartner() != null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void openMore() {
        openMain(JOHN, JOHN_PASSWORD);
        click(R.id.menu_more);
    }

    private void openAccount(String username, String password, int entry) {
        openMain(username, password);
        click(R.id.menu_more);
        click(R.id.cMyAccount);
        click(entry);
    }

    private void download(String question, String fileName, String content) throws Exception {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent view = started(Intent.ACTION_VIEW);
        // The file is expected in the app's files directory, shared as a content URI under the
        // app's provider authority.
        assertEquals("content://id.co.obribex.transcend.zenexprovider/files/" + fileName, view.getDataString());
        assertEquals("application/pdf", view.getType());
        assertTrue(new File(app.getFilesDir(), fileName).exists());
        String pdf;
        // Reading through the resolver checks that the URI resolves to the file; the text must
        // start with the %PDF header and contain the given words.
        try (InputStream in = app.getContentResolver().openInputStream(view.getData())) {
            pdf = new String(in.readAllBytes());
        }
        assertTrue(pdf.startsWith("%PDF") && pdf.contains(content));
    }

    /** The next activity the app starts with the given action (others started on the way are skipped). */
    private Intent started(String action) {
        // A one-slot array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        await(() -> {
            // Started activities are taken off the queue until one with the action turns up. Those
            // without it are consumed, and the loop stops at the match, so later ones stay queued.
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (action.equals(i.getAction())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // Runs the work the click posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private User storedUser() {
        // The session keeps the login as a serialized string under KEY_LOGIN, which Helper turns
        // back into a User.
        return Helper.stringToObject(session.getLoginDetails().get(Constants.KEY_LOGIN));
    }

    private static String texts(View v) {
        // A hidden or gone view adds nothing, and neither do its children.
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder s = new StringBuilder();
        // Buttons and EditTexts are TextViews too, so their text is included.
        if (v instanceof TextView) s.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }
}

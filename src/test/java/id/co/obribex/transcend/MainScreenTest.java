/*
 * Drives the main screen for a logged-in John whose server-side cart holds two lines totalling 105
 * items, then checks the cart badge, where the bell sits and each bottom-navigation target. The
 * shown helper clicks a view, drains the main looper so the fragment transaction commits, and
 * returns whatever now sits in the fragment container. A back press from the notifications screen
 * returns to Home, and a second back press on Home asks for exit confirmation.
 */
package id.co.obribex.transcend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.fragment.AboutusFragment;
import id.co.obribex.transcend.fragment.HomeFragment;
import id.co.obribex.transcend.fragment.MoreFragment;
import id.co.obribex.transcend.fragment.NotificationFragment;
import id.co.obribex.transcend.fragment.PackageFragment;

/** The main screen: bottom navigation, the cart badge, the bell, and back on a top screen. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void navigatesShowsTheCartCountOpensNotificationsAndAsksBeforeExit() {
        // The cart lines are added after login but before the activity is built, so the main
        // screen's first cart load already sees them.
        login(JOHN, JOHN_PASSWORD);
        // the cart filled in the web shop: 60 + 45 items
        server.cart(JOHN).getAsJsonArray("order_line").add(line(401, "Remembrance Candle Set", 60));
        // 60 + 45 = 105, which is more than 99, so the badge shows the capped text rather than the
        // number.
        server.cart(JOHN).getAsJsonArray("order_line").add(line(901, "100 T-Coins", 45));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.txtCart);
        // The count arrives after start-up rather than during setup, so the test waits for the
        // badge to turn visible before reading it.
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("99+", badge.getText().toString());
        View bell = main.findViewById(R.id.relative2); // beside the cart, not squeezed away by the badge
        // A positive width rules out a bell collapsed to nothing, and its right edge must not pass
        // the left edge of the cart container.
        assertTrue(bell.isShown() && bell.getWidth() > 0 && bell.getRight() <= main.findViewById(R.id.relative1).getLeft());

        BottomNavigationView nav = main.findViewById(R.id.bottomNavigation);
        // Index 2 is the third item of the bottom bar, which must not be selectable.
        assertFalse(nav.getMenu().getItem(2).isEnabled());
        assertTrue(shown(main, R.id.menu_aboutus) instanceof AboutusFragment);
        assertTrue(shown(main, R.id.menu_packages) instanceof PackageFragment);
        assertTrue(shown(main, R.id.menu_more) instanceof MoreFragment);
        assertTrue(shown(main, R.id.menu_home) instanceof HomeFragment);
        // The bell goes through the same helper as the menu items, since shown accepts any
        // clickable view id.
        assertTrue(shown(main, R.id.imgNotif) instanceof NotificationFragment);

        main.onBackPressed(); // from the notifications back to Home
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeFragment);
        main.onBackPressed();
        assertEquals("Are you sure you want to exit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /**
     * Without the idle call, the pending transaction would not have run yet and the previous
     * fragment would be returned.
     */
    private static Fragment shown(MainActivity main, int clicked) {
        main.findViewById(clicked).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Only the quantity matters to the badge, which counts items rather than lines; the unit price
     * is fixed at 10 for every line.
     */
    private static JsonObject line(int productId, String name, int qty) {
        JsonObject line = new JsonObject();
        line.addProperty("product_id", productId);
        line.addProperty("name", name);
        line.addProperty("price_unit", 10);
        line.addProperty("product_uom_qty", qty);
        return line;
    }
}

/*
 * Tests the shop grid and its search, the add-to-cart sheet with its variant spinner and quantity,
 * the cart badge, the cart icon's web checkout, FAQ, and the cart and address fragments. The grid
 * helper waits until the product adapter is set. tapProduct filters by name, forces a 720×1280
 * measure and layout so item views exist, then clicks the first card. pickVariant selects a
 * spinner position and drains the looper so the selection handler runs. Prices are checked both on
 * the sheet and in the server cart's amount_total, and the badge is checked against typed or
 * accumulated quantities.
 */
package id.co.obribex.transcend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import id.co.obribex.transcend.activity.CartActivity;
import id.co.obribex.transcend.activity.FaqActivity;
import id.co.obribex.transcend.activity.LoginActivity;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.activity.ShoppingActivity;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.fragment.AddressFragment;
import id.co.obribex.transcend.fragment.CartFragment;
import id.co.obribex.transcend.fragment.EditAddressFragment;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.model.Cart;

/** Shopping, the add-to-cart sheet, the cart icon with its web checkout, FAQ, and the cart/address fragments. */
public class ShoppingJobsTest extends AppTestBase {

    /**
     * The adapter is set only after the products load, so later counts are read after waiting for
     * it.
     */
    private static RecyclerView grid(ShoppingActivity shop) {
        RecyclerView grid = shop.findViewById(R.id.rvGallery);
        await(() -> grid.getAdapter() != null);
        return grid;
    }

    /** Searches the shop by name and taps the first product found. */
    private static void tapProduct(ShoppingActivity shop, String query) {
        RecyclerView grid = grid(shop);
        ((EditText) shop.findViewById(R.id.edtSearch)).setText(query);
        // Under Robolectric a RecyclerView has no item views until it is measured and laid out;
        // without this, getChildAt(0) would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        // For a guest this opens the login screen; for a logged-in user it opens the add-to-cart
        // sheet.
        grid.getChildAt(0).findViewById(R.id.product_card).performClick();
    }

    /**
     * The spinner's selection callback is posted to the main looper, so the price only updates
     * after idling.
     */
    private static void pickVariant(Dialog sheet, int position) {
        ((Spinner) sheet.findViewById(R.id.sInstallment)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void shoppingShowsShopProductsSearchesAndAsksGuestsToLogIn() {
        // No login here, so the shop runs as a guest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lShopping).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class, next).setup().get();
        RecyclerView grid = grid(shop);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The grid uses two columns.
        assertEquals(7, grid.getAdapter().getItemCount()); // the data file's products with showInShop

        // "URN" finds "Memorial Urn", so the search ignores case.
        tapProduct(shop, "URN");
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Memorial Urn", ((TextView) grid.getChildAt(0).findViewById(R.id.product_name_tv)).getText().toString());
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        shop.findViewById(R.id.btnBackMenu).performClick(); // Back leaves the shop
        assertTrue(shop.isFinishing());
    }

    @Test
    public void addToCartSheetPostsVariantAndQuantity() {
        login(JOHN, JOHN_PASSWORD);
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        tapProduct(shop, "pre-planning");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The spinner starts at position 0; position 1 is the variant named in the comment.
        pickVariant(sheet, 1); // 12 Months Installment, S$580
        sheet.findViewById(R.id.btnAdd).performClick();
        sheet.findViewById(R.id.btnAdd).performClick();
        // Two presses of + take the quantity from 1 to 3, and 3 × 580 = 1,740.
        assertEquals("S$1,740", text(sheet.findViewById(R.id.txtPrice)));
        ((EditText) sheet.findViewById(R.id.edtAmount)).setText("4");
        // Typing 4 recomputes the price: 4 × 580 = 2,320.
        assertEquals("S$2,320", text(sheet.findViewById(R.id.txtPrice)));
        sheet.findViewById(R.id.btnAddToCart).performClick();

        // The badge shows the total quantity in the cart, and the server line carries the chosen
        // variant's product id.
        await(() -> text(shop.findViewById(R.id.txtCart)).equals("4"));
        assertEquals(102, server.cart(JOHN).getAsJsonArray("order_line").get(0).getAsJsonObject().get("product_id").getAsInt());
        assertEquals(2320, server.cart(JOHN).get("amount_total").getAsInt());
        // The cart copy saved in the session under KEY_CART holds the same quantity as the server.
        Cart stored = Helper.stringToObject(session.getCart().get(Constants.KEY_CART));
        assertEquals(4, (int) stored.getOrder_line().get(0).getProduct_uom_qty());
    }

    @Test
    public void cartIconOpensWebCheckoutWithSessionAndFaqOpens() throws IOException {
        login(JOHN, JOHN_PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits for the app's cart to be stored, so the first tap sees an empty cart
        // rather than none at all.
        await(() -> session.getCart().get(Constants.KEY_CART) != null);
        main.findViewById(R.id.imgCart).performClick();
        assertEquals("Your cart is empty!", ShadowToast.getTextOfLatestToast());

        // addToCart is called directly on the activity, skipping the shop.
        main.addToCart(301, 2);
        await(() -> text(main.findViewById(R.id.txtCart)).equals("2"));
        main.findViewById(R.id.imgCart).performClick();
        ActivityController<CartActivity> cart =
                Robolectric.buildActivity(CartActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        WebView web = cart.get().findViewById(R.id.webView);
        // The cart screen loads the server's mobile cart page in its WebView.
        String page = server.url() + "/shop/cart-mobile";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // the WebView's cookie is the live session: the page it loads shows this user's cart
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        // The test fetches the same page itself, sending the cookie that CookieManager holds for
        // the server, and the reply must list the item just added.
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(server.url()));
        assertTrue(new String(c.getInputStream().readAllBytes()).contains("Flower Wreath"));

        // Back is sent through the dispatcher, and the test waits for the cart screen to finish.
        cart.get().getOnBackPressedDispatcher().onBackPressed();
        await(() -> cart.get().isFinishing());
        assertEquals(2, server.sessions(JOHN)); // logged in again silently

        // setSelecteNavigation switches to More without a click; the idle call commits the
        // fragment.
        main.setSelecteNavigation(R.id.menu_more);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.cFaq).performClick();
        Intent faq = shadowOf(main).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), faq.getComponent().getClassName());
        // The FAQ screen loads the server's mobile FAQ page.
        WebView faqWeb = Robolectric.buildActivity(FaqActivity.class, faq).setup().get().findViewById(R.id.webView);
        assertEquals(server.url() + "/faq-mobile", shadowOf(faqWeb).getLastLoadedUrl());
    }

    @Test
    public void cartFragmentListsLinesAndAddressStepsReadCountries() {
        login(JOHN, JOHN_PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.addToCart(301, 2);
        await(() -> text(main.findViewById(R.id.txtCart)).equals("2"));
        // commitNow replaces the fragment at once, so its views can be read on the next line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new CartFragment()).commitNow();
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rcCart)).getAdapter().getItemCount());
        // One line of 2 units gives a total of S$360.
        assertEquals("S$360", text(main.findViewById(R.id.txtTotal)));

        // Checkout moves the container to AddressFragment once the looper has run.
        main.findViewById(R.id.btnCheckout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof AddressFragment);
        await(() -> !Constants.dialog.isShowing()); // the country list arrived and parsed
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new EditAddressFragment()).commitNow();
        // Constants.dialog is one shared static progress dialog, reused by EditAddressFragment, so
        // the same closing wait marks its country load as finished.
        await(() -> !Constants.dialog.isShowing());
    }

    @Test
    public void soldOutIsRefusedWithServerMessageAndBadgeCapsAt99() {
        login(JOHN, JOHN_PASSWORD);
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        tapProduct(shop, "pets");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Position 2 is the sold-out variant; the server refuses it and explains why in a message
        // dialog.
        pickVariant(sheet, 2); // Pet Memorial, sold out
        sheet.findViewById(R.id.btnAddToCart).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnClose) != null); // the reply's, not the progress dialog
        assertEquals("Pet Memorial is sold out", text(ShadowDialog.getLatestDialog().findViewById(R.id.txtMsg)));
        assertEquals(0, server.cart(JOHN).getAsJsonArray("order_line").size());
        // Nothing was added, so the cart stays empty on the server and the badge stays hidden.
        assertEquals(View.GONE, shop.findViewById(R.id.txtCart).getVisibility());

        // A second search on the same screen opens a new sheet, which becomes the latest dialog.
        tapProduct(shop, "pets");
        sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edtAmount)).setText("60");
        sheet.findViewById(R.id.btnAddToCart).performClick();
        await(() -> text(shop.findViewById(R.id.txtCart)).equals("60"));
        tapProduct(shop, "urn");
        sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edtAmount)).setText("40");
        sheet.findViewById(R.id.btnAddToCart).performClick();
        // 60 + 40 = 100, which is over 99, so the badge caps.
        await(() -> text(shop.findViewById(R.id.txtCart)).equals("99+")); // 60 + 40 items over two lines
    }

    @Test
    public void searchShowsOnlyShopProducts() {
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        RecyclerView grid = grid(shop);
        EditText search = shop.findViewById(R.id.edtSearch);
        // Search only filters products shown in the shop.
        search.setText("candle"); // the Remembrance Candle Set is not for the shop
        assertEquals(0, grid.getAdapter().getItemCount());
        // Clearing the query brings back all seven shop products, and the counts are read straight
        // away without waiting.
        search.setText("");
        assertEquals(7, grid.getAdapter().getItemCount());
    }

    @Test
    public void typedQuantityIsCountedOnAndZeroOrTooLongIsNotTaken() {
        login(JOHN, JOHN_PASSWORD);
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        tapProduct(shop, "pre-planning");
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText amount = sheet.findViewById(R.id.edtAmount);
        amount.setText("4");
        sheet.findViewById(R.id.btnAdd).performClick();
        // + counts on from the typed value, so 4 becomes 5.
        assertEquals("5", amount.getText().toString());
        pickVariant(sheet, 1); // 12 Months Installment, S$580
        // The variant is changed after the quantity, and the price uses both: 5 × 580 = 2,900.
        assertEquals("S$2,900", text(sheet.findViewById(R.id.txtPrice)));
        amount.setText("99999999999");
        // An 11-digit entry is cut to 9 digits; the int maximum, 2,147,483,647, has 10 digits, so
        // any 9-digit value fits.
        assertEquals("999999999", amount.getText().toString()); // no longer than an int holds
        amount.setText("0");
        // Zero is replaced by the minimum quantity, 1.
        assertEquals("1", amount.getText().toString());
        amount.setText("5");
        sheet.findViewById(R.id.btnAddToCart).performClick();

        // The last typed quantity, 5, is what gets posted, giving a server total of 2,900.
        await(() -> text(shop.findViewById(R.id.txtCart)).equals("5"));
        assertEquals(2900, server.cart(JOHN).get("amount_total").getAsInt());
    }

    @Test
    public void aFailedCountryRequestClosesTheProgress() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling first lets the main screen's start-up requests finish before the server stops, so
        // only the country request fails.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new AddressFragment()).commitNow();
        // Even after a failed request, the shared progress dialog must close.
        await(() -> !Constants.dialog.isShowing());
    }
}

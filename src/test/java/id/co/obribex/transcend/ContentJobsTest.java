/*
 * Drives MainActivity's content screens end to end against the local backend and checks both the
 * screens and what the backend ends up holding. Each test builds a MainActivity through open,
 * switches screens with go or click, and works the add-to-cart sheets and dialogs through tap,
 * pick and sheet. Every interaction is followed by idle or await, because the screens' work and
 * network replies are delivered on the main looper. Server-side results are read back through
 * serverCart and server.table, so the checks see what the app sent rather than only what it shows.
 */
package id.co.obribex.transcend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import id.co.obribex.transcend.activity.LoginActivity;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.fragment.HomeFragment;
import id.co.obribex.transcend.fragment.LifestyleFragment;
import id.co.obribex.transcend.fragment.PackageDetailsFragment;
import id.co.obribex.transcend.fragment.PackageFragment;
import id.co.obribex.transcend.fragment.ResourceFragment;

/** Home, Packages, About us, Lifestyle, Resources and Contact us, through MainActivity against the stand-in backend. */
public class ContentJobsTest extends AppTestBase {
    /**
     * Replaced on each call to open, so a test that opens twice works with the second activity
     * from then on.
     */
    private MainActivity main;

    /**
     * Logging in first, when asked, means the MainActivity built afterwards starts with a stored
     * session.
     */
    private void open(boolean loggedIn) {
        if (loggedIn) login(JOHN, JOHN_PASSWORD);
        // More's coin sound: MediaPlayer.create finds it once the shadow knows it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.coin_sound),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The media info must be registered before this build, because the activity may create the
        // sound's player while it is being set up.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets anything the new activity posted while it was set up run before the test looks at
        // it.
        idle();
    }

    /** Opens a bottom-navigation tab, or a More entry when item is a view id of fragment_more. */
    private void go(int tab, int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(tab);
        // The tab switch loads its fragment through the looper, so the More entry's view only
        // exists after this idle.
        idle();
        if (item != 0) click(item);
    }

    /**
     * Returns whatever fragment currently fills the container, or null if none does.
     */
    private Object screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Clicks a view of the activity's own hierarchy; a view that is not there makes findViewById
     * return null and the click fail.
     */
    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * The condition is true at once, so await skips its wait loop and only idles the main looper a
     * single time.
     */
    private static void idle() {
        await(() -> true);
    }

    /**
     * Robolectric's most recently created dialog, which is not necessarily one that is still
     * showing.
     */
    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Idles after the click so dialogs or screens the click posts are in place for the next check.
     */
    private static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    /** Waits for the add-to-cart sheet a tile fetches its product for. */
    private static Dialog sheet() {
        // Both parts are needed: the installment spinner marks the dialog as a cart sheet rather
        // than the progress dialog, and isShowing waits until the product fetch has finished and
        // the sheet is on screen.
        await(() -> latest().findViewById(R.id.sInstallment) != null && latest().isShowing());
        return latest();
    }

    /**
     * Compares each entry with equals, so the label must match exactly; when none matches the
     * selection is left unchanged, and when several match the last one wins.
     */
    private static void pick(Dialog d, int spinner, String entry) {
        Spinner s = d.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            // The loop keeps going after a match, so every position is compared.
            if (entry.equals(s.getItemAtPosition(i))) s.setSelection(i);
        }
        // Runs any selection work posted to the main looper before the caller checks prices or
        // buttons.
        idle();
    }

    /**
     * Collects the visible text of a view tree, one line per TextView (EditTexts included); only a
     * TextView's own visibility is checked, so a visible TextView inside a hidden group still
     * counts.
     */
    private static String text(View v) {
        // A hidden TextView contributes "", and a visible one its text followed by a newline, so
        // contains checks cannot join the text of two views.
        if (v instanceof TextView) return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "\n" : "";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Depth-first and in child order, so the text comes out in layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    private static String text(Dialog d) {
        // Reading from the decor view takes in the dialog's whole content, not only a single known
        // view.
        return text(d.getWindow().getDecorView());
    }

    /**
     * Expects the id to name a TextView in the dialog; any other view type makes the cast fail.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private String nextStarted() {
        // Each call takes the next intent off the activity's queue of started intents, so calls
        // must follow the order of the starts.
        Intent i = shadowOf(main).getNextStartedActivity();
        // An app screen is reported by its class name and an outside link by its data URI, which
        // is how the mailto and https expectations below can be compared.
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
    }

    /** The cart lines on the server: "product id x qty". */
    private String serverCart() {
        // An empty order_line array yields "", the value the empty-cart checks rely on.
        StringBuilder s = new StringBuilder();
        for (Object l : server.cart(JOHN).getAsJsonArray("order_line")) {
            JsonObject line = (JsonObject) l;
            // For example, a line with product_id 102 and product_uom_qty 2 comes out as "102x2",
            // and lines are joined by single spaces in server order.
            s.append(line.get("product_id").getAsString()).append("x").append(line.get("product_uom_qty").getAsInt()).append(" ");
        }
        return s.toString().trim();
    }

    @Test
    public void homeSliderTilesAppointmentsAndPrePlanningSheet() {
        // The first half runs logged out, so tiles that need an account send the user to the login
        // screen instead.
        open(false);
        assertTrue(screen() instanceof HomeFragment);
        assertNotNull(((ImageView) main.findViewById(R.id.imgHeader)).getDrawable());
        // the slider's first banner carries "learn more": the home-care appointment
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnLearnMore).getVisibility());
        click(R.id.btnLearnMore);
        // The home-care sheet is kept in a variable so it can be used again once the details
        // dialog on top of it has been closed.
        Dialog sheet = latest();
        assertEquals(main.getString(R.string.homeCareDialogTitle), text(sheet, R.id.txtProductName));
        tap(sheet, R.id.txtDetails);
        assertTrue(text(latest()).contains(main.getString(R.string.homeCareDialogTitle)));
        tap(latest(), R.id.imgClose);
        // Its add button starts an outside link instead of adding anything to the cart.
        tap(sheet, R.id.btnAddToCart);
        assertEquals("https://wa.me/+6591110003?text=Hello", nextStarted());

        click(R.id.lTranscendPackage);
        // Logged out, this tile starts LoginActivity and shows the toast checked next, instead of
        // opening a sheet.
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals("Please login or create account to continue", ShadowToast.getTextOfLatestToast());

        click(R.id.lFengshui);
        sheet = latest();
        tap(sheet, R.id.txtDetails);
        assertTrue(text(latest()).contains(main.getString(R.string.fengshuiDialogTitle)));
        tap(latest(), R.id.imgClose);
        // The feng shui sheet is closed so that latest() after the next click is the photography
        // sheet.
        sheet.cancel();
        click(R.id.lPhotography);
        tap(latest(), R.id.btnAddToCart);
        assertEquals("mailto:contact@photography.example", nextStarted());

        // a swipe to the third of the five banners shows its text instead of "learn more"
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.imageSlider)).getChildAt(0);
        // The slider's first child is expected to be its ViewPager, here with five pages.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // The page change takes effect through the looper before the banner's visibility is
        // checked.
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.cBanner1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnLearnMore).getVisibility());

        // Builds a second, logged-in MainActivity; main refers to it from here on.
        open(true);
        click(R.id.lPreplanning);
        Dialog cart = sheet();
        assertEquals("Pre-Planning Package", text(cart, R.id.txtProductName));
        pick(cart, R.id.sInstallment, "12 Months Installment");
        // A single + step from the starting quantity of 1 gives 2, which is what both the cart
        // line and the badge show.
        tap(cart, R.id.btnAdd);
        // Two units at 12 months give S$1,160, which is S$580 each, matching the S$3,480 for six
        // units in the typed-quantity test.
        assertEquals("S$1,160", text(cart, R.id.txtPrice));
        tap(cart, R.id.btnAddToCart);
        // The cart is written by a network call, so the test waits for the server to hold it.
        await(() -> !serverCart().isEmpty());
        assertEquals("102x2", serverCart());
        assertEquals("2", ((TextView) main.findViewById(R.id.txtCart)).getText().toString());
    }

    @Test
    public void packagesShowsDetailsAndAddsProduct7ToTheCart() {
        // Starts logged in, so the add button opens the cart sheet instead of the login screen.
        open(true);
        click(R.id.btnPlan);
        assertTrue(screen() instanceof PackageFragment);
        assertNotNull(((ImageView) main.findViewById(R.id.imgHeader)).getDrawable());
        click(R.id.txtBlink);
        assertTrue(text(latest()).contains(main.getString(R.string.headerPackageDetailsTitle)));
        tap(latest(), R.id.imgClose);

        click(R.id.btnAddToCart);
        Dialog cart = sheet();
        assertEquals("Transcend Package", text(cart, R.id.txtProductName));
        pick(cart, R.id.sInstallment, "36 Months Installment");
        ((EditText) cart.findViewById(R.id.edtAmount)).setText("3");
        // Setting the text is enough for the price to change, and no idle is needed: three units
        // at 36 months give S$1,170.
        assertEquals("S$1,170", text(cart, R.id.txtPrice));
        tap(cart, R.id.btnAddToCart);
        await(() -> !serverCart().isEmpty());
        // The requested quantity of 3 is the one stored on the server.
        assertEquals("702x3", serverCart());
    }

    @Test
    public void aboutUsShowsTheBannerAndOpensTheVideo() {
        open(false);
        // An item of 0 only switches the tab.
        go(R.id.menu_aboutus, 0);
        assertNotNull(((ImageView) main.findViewById(R.id.imgHeader)).getDrawable());
        click(R.id.txtClickHere);
        assertEquals("https://youtu.be/kw33E0usxpM", nextStarted());
    }

    @Test
    public void lifestyleEventSpinnersPickTheVariantAndSoldOutHidesAdd() {
        open(true);
        // The Lifestyle entry lives under More, so the More tab is opened first.
        go(R.id.menu_more, R.id.cLifestyle);
        assertTrue(screen() instanceof LifestyleFragment);

        click(R.id.lPets);
        Dialog pets = sheet();
        assertEquals(View.VISIBLE, pets.findViewById(R.id.lEvent).getVisibility());
        // Memorial carries a price but offers no add button, which is how a sold-out variant is
        // shown.
        pick(pets, R.id.sEvent, "Memorial");
        assertEquals("S$500", text(pets, R.id.txtPrice));
        assertEquals(View.GONE, pets.findViewById(R.id.btnAddToCart).getVisibility());
        // Picking an available event and an installment brings the add button back, with the price
        // of that variant.
        pick(pets, R.id.sEvent, "Cremation");
        pick(pets, R.id.sInstallment, "3 Months Installment");
        assertEquals("S$120", text(pets, R.id.txtPrice));
        assertEquals(View.VISIBLE, pets.findViewById(R.id.btnAddToCart).getVisibility());
        tap(pets, R.id.btnAddToCart);
        // Lines from separate sheets add up in the same server cart, as the next check shows.
        await(() -> serverCart().equals("1302x1"));

        click(R.id.lPrayer);
        Dialog prayer = sheet();
        pick(prayer, R.id.sEvent, "Taoist");
        assertEquals("S$960", text(prayer, R.id.txtPrice));
        tap(prayer, R.id.btnAddToCart);
        // Lines keep the order they were added in.
        await(() -> serverCart().equals("1302x1 1403x1"));

        click(R.id.lTravel);
        Dialog travel = sheet();
        assertEquals("Transcend Travel", text(travel, R.id.txtProductName));
        tap(travel, R.id.txtDetails);
        assertTrue(text(latest()).contains(main.getString(R.string.travelPackageDialogTitle)));
    }

    @Test
    public void resourcesListsItsEntriesAndOpensLifestyle() {
        open(false);
        go(R.id.menu_more, R.id.cResources);
        assertTrue(screen() instanceof ResourceFragment);
        // The resource titles are rendered as text in the container, so a plain contains check
        // finds them.
        assertTrue(text(main.findViewById(R.id.fragmentContainer)).contains("End of Life Matters"));
        // The Lifestyle card is clicked on the Resources screen, so it leads from there to the
        // Lifestyle screen.
        click(R.id.cLifestyle);
        assertTrue(screen() instanceof LifestyleFragment);
    }

    @Test
    public void packageDetailsFragmentShowsTheDetails() {
        open(false);
        // Loads the fragment directly, without going through any menu.
        main.loadFragment(new PackageDetailsFragment());
        // The fragment transaction has to run before the container holds its views.
        idle();
        assertTrue(text(main.findViewById(R.id.fragmentContainer)).contains(main.getString(R.string.headerPackageDetailsTitle)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relative1).getVisibility());
    }

    @Test
    public void contactUsSendsTheFormAndClearsIt() {
        open(false);
        go(R.id.menu_more, R.id.cContactUs);
        // The fields and values are paired by index, and so are the keys checked further down.
        int[] fields = {R.id.edtName, R.id.edtCompany, R.id.edtEmail, R.id.edtPhone, R.id.edtSubject, R.id.edtQuestion};
        String[] values = {"Ann Lee", "Lee Pte Ltd", "ann@example.com", "+6590001111", "Packages", "How much is it?"};
        for (int i = 0; i < fields.length; i++) ((EditText) main.findViewById(fields[i])).setText(values[i]);
        click(R.id.btnSubmit);
        // Exactly one mail record is expected; a double submit would make the count 2 and time
        // out.
        await(() -> server.table("emails").size() == 1);
        JsonObject mail = server.table("emails").get(0).getAsJsonObject();
        assertEquals("hello@transcend.example", mail.get("to").getAsString());
        String[] keys = {"name", "company", "email", "phone", "subject", "question"};
        for (int i = 0; i < keys.length; i++) assertEquals(values[i], mail.get(keys[i]).getAsString());
        await(() -> latest().isShowing() && text(latest()).contains("Thank you!"));
        // Every field, optional ones included, is cleared once the send succeeds.
        for (int field : fields) assertEquals("", ((EditText) main.findViewById(field)).getText().toString());
    }

    @Test
    public void contactUsRequiresNameEmailSubjectAndQuestionInThatOrder() {
        open(false);
        go(R.id.menu_more, R.id.cContactUs);
        int[] fields = {R.id.edtName, R.id.edtEmail, R.id.edtSubject, R.id.edtQuestion};
        String[] messages = {"Name cannot empty", "Email cannot empty", "Subject cannot empty", "Question cannot empty"};
        // Each pass submits with field i still empty, expects its message, then fills it, so the
        // messages must appear in exactly this order; company and phone are never filled, so they
        // are not required.
        for (int i = 0; i < fields.length; i++) {
            click(R.id.btnSubmit);
            assertTrue(text(main.getWindow().getDecorView()).contains(messages[i]));
            ((EditText) main.findViewById(fields[i])).setText("x");
        }
        // After the last field is filled there is no further submit, so no mail may have been sent
        // at any point.
        assertEquals(0, server.table("emails").size());
    }

    @Test
    public void aProductTheServerLacksShowsDataNotFoundAndClosesTheProgress() {
        open(true);
        JsonArray products = server.table("products");
        // Goes backwards so that removing an entry does not shift the index of an entry still to
        // be checked.
        for (int i = products.size() - 1; i >= 0; i--) {
            if (products.get(i).getAsJsonObject().get("productId").getAsInt() == 7) products.remove(i);
        }
        click(R.id.btnPlan);
        click(R.id.btnAddToCart);
        // The sheet's product fetch comes back without the product, so a message dialog appears
        // instead of the sheet.
        await(() -> text(latest()).contains("Data not found"));
        // the progress dialog is closed: only the message shows
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        // Nothing may reach the cart when the product is missing.
        assertEquals("", serverCart());
    }

    @Test
    public void aTypedQuantityIsWhereTheButtonsAndTheVariantGoOn() {
        open(true);
        click(R.id.lPreplanning); // Home: 5 typed, + makes 6, at 12 months
        Dialog cart = sheet();
        ((EditText) cart.findViewById(R.id.edtAmount)).setText("5");
        // A typed quantity sets the starting point of the + button, so 5 becomes 6.
        tap(cart, R.id.btnAdd);
        pick(cart, R.id.sInstallment, "12 Months Installment");
        // Six units at 12 months: 6 × 580 = 3,480.
        assertEquals("S$3,480", text(cart, R.id.txtPrice));
        tap(cart, R.id.btnAddToCart);
        await(() -> serverCart().equals("102x6"));

        click(R.id.btnPlan); // Packages: 4 typed, - makes 3, at 36 months
        click(R.id.btnAddToCart);
        cart = sheet();
        ((EditText) cart.findViewById(R.id.edtAmount)).setText("4");
        tap(cart, R.id.btnRemove);
        pick(cart, R.id.sInstallment, "36 Months Installment");
        // A typed 4 minus one gives 3, and 3 at 36 months is the same S$1,170 as the Packages
        // test.
        assertEquals("S$1,170", text(cart, R.id.txtPrice));
        tap(cart, R.id.btnAddToCart);
        await(() -> serverCart().equals("102x6 702x3"));

        go(R.id.menu_more, R.id.cLifestyle); // Lifestyle: a typed 0 goes back to 1; 5 typed, + makes 6, at 24 months
        click(R.id.lPreplanning);
        cart = sheet();
        ((EditText) cart.findViewById(R.id.edtAmount)).setText("0");
        // The reset to 1 happens as the text is set, without any idle.
        assertEquals("1", text(cart, R.id.edtAmount));
        ((EditText) cart.findViewById(R.id.edtAmount)).setText("5");
        tap(cart, R.id.btnAdd);
        pick(cart, R.id.sInstallment, "24 Months Installment");
        // Six units at 24 months give S$1,770, which is S$295 each.
        assertEquals("S$1,770", text(cart, R.id.txtPrice));
        tap(cart, R.id.btnAddToCart);
        // The Lifestyle pre-planning tile adds a line of its own, separate from the one added from
        // Home.
        await(() -> serverCart().equals("102x6 702x3 103x6"));
    }

    @Test
    public void aPetsEventAndInstallmentNoVariantHasOffersNoAdd() {
        // The table is changed before open, so the product the app fetches already lacks the
        // variant.
        for (Object p : server.table("products")) {
            JsonObject product = (JsonObject) p;
            if (product.get("productId").getAsInt() == 13) product.getAsJsonArray("product_variants").remove(1); // Cremation, 3 months
        }
        open(true);
        go(R.id.menu_more, R.id.cLifestyle);
        click(R.id.lPets);
        Dialog pets = sheet();
        pick(pets, R.id.sInstallment, "3 Months Installment");
        // With no variant matching the chosen event and installment, the sheet hides its add
        // button instead of adding something the server cannot match.
        assertEquals(View.GONE, pets.findViewById(R.id.btnAddToCart).getVisibility());
    }
}

/*
 * Robolectric tests that drive the login, Singpass sign-up and register screens through real
 * clicks, then check the result on the screen, in the session and in the server's tables, reached
 * through the base class's server and session fields. Each Singpass step goes through singpass().
 * It takes the authorization request a screen started and runs AppAuth's
 * AuthorizationManagementActivity with it. It then gets from server.signIn the redirect a chosen
 * person produces, passes it through the manifest's RedirectUriReceiverActivity and hands
 * AppAuth's result back to the screen. The tests rely on the server's people: "sp-0001" owns the
 * account JOHN, while "sp-0002" has no account and its MyInfo name is LEE WEI MING.
 */
package id.co.obribex.transcend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.List;

import id.co.obribex.transcend.activity.LoginActivity;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.activity.RegisterActivity;
import id.co.obribex.transcend.activity.SignUpSingPassActivity;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.model.User;

/** Singpass: log in, sign up after an unknown Singpass login, register from the login screen. */
public class SingpassJobsTest extends AppTestBase {

    /** A browser on the device, as AppAuth looks for one (Robolectric has none), and location allowed. */
    @Before
    public void installBrowser() {
        // Location is granted for every test; the last test denies fine and background location
        // again to reach the permission request that registering then makes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // AppAuth's browser matching reads the package's signatures, so the fake browser package
        // needs at least one.
        PackageInfo browser = new PackageInfo();
        browser.packageName = "test.browser";
        browser.signatures = new Signature[]{new Signature("01")};
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(browser);
        ComponentName main = new ComponentName("test.browser", "test.browser.Main");
        // AppAuth takes a package as a full browser only if it views BROWSABLE links for both http
        // and https; without both schemes no browser is found and the sign-in never starts.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        // The component has to exist before a filter can be attached to it; together they make the
        // package resolve for view intents.
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, filter);
    }

    /**
     * Plays the browser for the sign-in the screen started: the Singpass person spUuid signs in (null: cancels),
     * the redirect reaches the app's receiver through the manifest, and AppAuth's result goes back to the screen.
     */
    private void singpass(Activity screen, String spUuid) {
        // peek leaves the request queued for the next line; polling covers a screen that starts it
        // after the click has returned.
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // Robolectric also records a start-for-result in the plain started list; dropping that
        // copy keeps it from reaching later next() calls or the assertNull in the cancel test.
        shadowOf(screen).getNextStartedActivity();
        // setup() runs create, start and resume; on this first pass AppAuth's activity opens the
        // browser with the authorize URL, which the next line reads back from that started intent.
        ActivityController<AuthorizationManagementActivity> auth =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, request.intent).setup();
        String authorizeUrl = shadowOf(auth.get()).getNextStartedActivity().getDataString();
        // server.signIn gives the URL the sign-in page sends the browser to: the app's redirect
        // URI with a code, or with error=access_denied when spUuid is null. setPackage limits the
        // link to this app, as the browser hands it over.
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(server.signIn(authorizeUrl, spUuid)))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        // Resolving through the package manager checks that the manifest routes the redirect URI
        // to AppAuth's receiver; a redirect the manifest does not match fails here.
        assertEquals(RedirectUriReceiverActivity.class.getName(),
                app.getPackageManager().resolveActivity(redirect, 0).activityInfo.name);
        // create() is enough: the receiver forwards the URI to AuthorizationManagementActivity and
        // finishes, and that forwarding intent is read on the next line.
        Activity receiver = Robolectric.buildActivity(RedirectUriReceiverActivity.class, redirect).create().get();
        // Pause, new intent, then resume copies a return from the browser: AppAuth reads the
        // response from the new intent when it resumes, sets its result and finishes.
        auth.pause().newIntent(shadowOf(receiver).getNextStartedActivity()).resume();
        // Robolectric does not route activity results by itself, so AppAuth's result code and
        // intent are delivered to the screen under the original request intent.
        shadowOf(screen).receiveResult(request.intent, shadowOf(auth.get()).getResultCode(), shadowOf(auth.get()).getResultIntent());
        // Runs the main-thread work the screen queued while handling the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The Snackbar text the last click shows. */
    private static String snack(Activity a) {
        // Advances the main looper's clock by 3 s first, so timed work left from the previous call
        // runs out before this click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Always the register button: each form check these tests reach goes through it.
        a.findViewById(R.id.btnRegister).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Found through the activity because the Snackbar attaches to the activity's views; the id
        // is the Material library's.
        return text(a, com.google.android.material.R.id.snackbar_text);
    }

    /**
     * Consumes the next started intent, checks its target and builds that activity from it so the
     * extras arrive; if nothing was started, the null intent fails with a NullPointerException.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void singpassLoginOfAKnownPersonLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnLoginWithSingpass).performClick();
        singpass(login, "sp-0001");
        // The login screen finishes only after the server has accepted the Singpass person.
        await(() -> login.isFinishing());
        // The session keeps the logged-in user as a serialized string under KEY_LOGIN; read back,
        // it must be JOHN, the account seeded with sp-0001.
        assertEquals(JOHN, ((User) Helper.stringToObject(session.getLoginDetails().get(Constants.KEY_LOGIN))).getUsername());
        // Exactly one server session: the Singpass login logged in once.
        assertEquals(1, server.sessions(JOHN));
    }

    @Test
    public void signUpAfterAnUnknownSingpassLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnLoginWithSingpass).performClick();
        singpass(login, "sp-0002");
        // An unknown person does not finish the login screen; it starts the sign-up form instead.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The unknown person's sp_uuid reaches the form through Helper's item parameter keyUser.
        assertEquals("sp-0002", ((User) Helper.getItemParam("keyUser")).getSp_uuid());
        SignUpSingPassActivity form = next(login, SignUpSingPassActivity.class);

        // Retrieving MyInfo is a second, separate Singpass sign-in, with its own state and code
        // from the server.
        form.findViewById(R.id.btnRetrieveSingpass).performClick();
        singpass(form, "sp-0002");
        // MyInfo fills name, phone and country code; the name is polled because it arrives after
        // the server reply.
        await(() -> text(form, R.id.edtName).equals("LEE WEI MING"));
        assertEquals("91234567", text(form, R.id.edtPhone));
        assertEquals("+65", text(form, R.id.txtCCP));

        // The emergency country code picker is a dialog; searching Malaysia leaves that country as
        // the first row.
        form.findViewById(R.id.txtEmerCCP).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.edt_search)).setText("Malaysia");
        RecyclerView rows = picker.findViewById(R.id.recycler_view);
        // Robolectric views have no size, so the RecyclerView has no rows until it is measured and
        // laid out; 1000 by 2000 px leaves room for the first one.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performClick();
        // Shown with a plus; the server stores it as "60", without it.
        assertEquals("+60", text(form, R.id.txtEmerCCP));

        fill(form);
        form.findViewById(R.id.btnRegister).performClick();
        await(() -> form.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JsonObject lee = server.user("lee@example.com");
        assertEquals("sp-0002", lee.get("sp_uuid").getAsString());
        assertEquals("60", lee.get("emergency_phone_code").getAsString());
        // No separate login follows registering: the one session comes from the register call
        // itself.
        assertTrue(session.isLoggedIn());
        assertEquals(1, server.sessions("lee@example.com"));
    }

    /**
     * Values that pass every check: an email with a domain, and matching 9-character passwords
     * with an uppercase letter, a digit and a special character. formChecksRefuseBadInput breaks
     * one field at a time from here.
     */
    private static void fill(Activity form) {
        type(form, R.id.edtEmail, "lee@example.com");
        type(form, R.id.edtPassword, "Str0ng!pw");
        type(form, R.id.edtConfPassword, "Str0ng!pw");
        type(form, R.id.edtStreet, "1 Orchard Road");
        type(form, R.id.edtZipCode, "238801");
        type(form, R.id.edtCountry, "Singapore");
    }

    @Test
    public void registerFromTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtRegister).performClick();
        RegisterActivity form = next(login, RegisterActivity.class);
        form.findViewById(R.id.btnRetrieveSingpass).performClick();
        singpass(form, "sp-0002");
        // Waits on the phone this time; the name is checked on the server afterwards.
        await(() -> text(form, R.id.edtPhone).equals("91234567"));
        fill(form);
        form.findViewById(R.id.btnRegister).performClick();
        await(() -> form.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("LEE WEI MING", server.user("lee@example.com").get("name").getAsString());
        // The form's +65 reaches the server as "65".
        assertEquals("65", server.user("lee@example.com").get("phone_code").getAsString());
        assertTrue(session.isLoggedIn());
    }

    /** Both forms refuse what their checks catch, with their messages, and send nothing. */
    @Test
    public void formChecksRefuseBadInput() {
        // Both form classes use the same view ids and the same checks, so one script serves both.
        for (Class<? extends Activity> type : List.of(SignUpSingPassActivity.class, RegisterActivity.class)) {
            Activity form = Robolectric.buildActivity(type).setup().get();
            // Nothing typed yet: the name check comes first.
            assertEquals("Name cannot empty", snack(form));
            type(form, R.id.edtName, "LEE WEI MING");
            type(form, R.id.edtPhone, "91234567");
            fill(form);
            // Each step fixes the field the last message named and breaks the next, which pins the
            // order of checks: name, email, confirmation match, special character, length,
            // uppercase.
            type(form, R.id.edtEmail, "lee@example");
            assertEquals("Email Address not valid", snack(form));
            type(form, R.id.edtEmail, "lee@example.com");
            type(form, R.id.edtConfPassword, "Str0ng!px");
            assertEquals("The password confirmation does not match", snack(form));
            type(form, R.id.edtPassword, "Str0ngpw");
            type(form, R.id.edtConfPassword, "Str0ngpw");
            assertEquals("Password must have at least one special character", snack(form));
            // S!0 has a special character but only 3 characters, so the length check fires;
            // Str0ngpw before it had 8 but no special character, which is why that message came
            // first.
            type(form, R.id.edtPassword, "S!0");
            type(form, R.id.edtConfPassword, "S!0");
            assertEquals("Password lenght must have at least 8 character", snack(form));
            // 9 characters with a digit and a special one, but all lowercase.
            type(form, R.id.edtPassword, "str0ng!pw");
            type(form, R.id.edtConfPassword, "str0ng!pw");
            assertEquals("Password must have at least one uppercase character", snack(form));
            // None of the refused tries created the account.
            assertNull(server.user("lee@example.com"));
        }
    }

    /** A cancelled Singpass sign-in comes back as an error redirect: the login screen stays, logged out. */
    @Test
    public void cancelledSingpassLoginKeepsTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnLoginWithSingpass).performClick();
        // null makes the server answer with error=access_denied.
        singpass(login, null);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(session.isLoggedIn());
    }

    /** The server refuses a Singpass person who already has an account; the form shows why. */
    @Test
    public void registeringAnAlreadyRegisteredSingpassPersonIsRefused() {
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        form.findViewById(R.id.btnRetrieveSingpass).performClick();
        // sp-0001 already owns JOHN's account, yet retrieving MyInfo still works; only registering
        // is refused.
        singpass(form, "sp-0001");
        await(() -> text(form, R.id.edtName).equals("JOHN TAN"));
        fill(form);
        form.findViewById(R.id.btnRegister).performClick();
        // The server's refusal message shows in the latest dialog's txtMsg view.
        await(() -> "This Singpass account is already registered".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMsg)).getText().toString()));
        assertFalse(session.isLoggedIn());
    }

    /**
     * The form opened anew (no Singpass login kept, as after the app's process was restarted) registers the person whose
     * MyInfo it retrieved; refusing location after it still opens the main screen.
     */
    @Test
    public void signUpRegistersTheRetrievedPersonAndGoesOnWithoutLocation() {
        // Coarse location stays granted; fine and background are denied, so registering asks for
        // location.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        SignUpSingPassActivity form = Robolectric.buildActivity(SignUpSingPassActivity.class).setup().get();
        form.findViewById(R.id.btnRetrieveSingpass).performClick();
        singpass(form, "sp-0002");
        await(() -> text(form, R.id.edtName).equals("LEE WEI MING"));
        fill(form);
        form.findViewById(R.id.btnRegister).performClick();
        // Polled because the request comes after the server reply.
        await(() -> shadowOf(form).getLastRequestedPermission() != null);
        // The account exists before the answer; refusing location does not undo it.
        assertEquals("sp-0002", server.user("lee@example.com").get("sp_uuid").getAsString());
        form.onRequestPermissionsResult(shadowOf(form).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        // The form finishes even with location refused.
        assertTrue(form.isFinishing());
        Intent started = shadowOf(form).getNextStartedActivity();
        while (started.getComponent() == null) {
            started = shadowOf(form).getNextStartedActivity(); // the permission request came first
        }
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}

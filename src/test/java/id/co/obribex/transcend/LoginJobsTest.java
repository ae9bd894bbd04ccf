/*
 * Tests login, the splash screen's automatic login and logout, checking both the screens and what
 * the server and SessionManager end up holding. server.sessions counts the sessions the backend
 * has open for a user, which shows how many logins reached it and whether a logout ended them.
 * newProcess clears the app's statics but leaves the session stored by SessionManager, so a
 * following startSplash runs like a fresh app start that finds a stored login. startedActivity
 * takes the next started screen of the app off the application's queue, so tests must read starts
 * in the order they happen.
 */
package id.co.obribex.transcend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.util.Map;

import id.co.obribex.transcend.activity.BoardingPageActivity;
import id.co.obribex.transcend.activity.LoginActivity;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.activity.SplashActivity;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.fragment.ProfileFragment;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.model.User;

/** Log in, the splash screen's log in by itself with the stored login, and log out. */
public class LoginJobsTest extends AppTestBase {

    @Test
    public void logsInFromTheMainScreenAndReturnsToItLoggedIn() {
        // Only fine and background location are granted, which is enough for the login to finish
        // in this test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        assertEquals(View.GONE, main.findViewById(R.id.relative2).getVisibility());
        main.findViewById(R.id.fabBtnHelp).performClick();
        Intent toLogin = startedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Stopping the main screen here is what lets the later restart, start and resume run its
        // return path.
        mainScreen.pause().stop();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        EditText username = login.findViewById(R.id.edtUsername);
        EditText password = login.findViewById(R.id.edtPassword);
        login.findViewById(R.id.btnLogin).performClick();
        // The empty-field check answers with a snackbar, whose text view exists only once it is
        // shown.
        await(() -> login.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("User cannot empty", ((TextView) login.findViewById(com.google.android.material.R.id.snackbar_text)).getText());
        username.setText(JOHN);
        password.setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        await(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login stores nothing locally.
        assertFalse(session.isLoggedIn());

        password.setText(JOHN_PASSWORD);
        ((CheckBox) login.findViewById(R.id.rememberMeCB)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        await(login::isFinishing);
        User stored = Helper.stringToObject(session.getLoginDetails().get(Constants.KEY_LOGIN));
        assertEquals(JOHN_PASSWORD, stored.getPassword());
        assertTrue(new Gson().toJson(stored.getPartner()).contains("10 Orchard Road"));
        assertTrue(session.isCookies());
        // Exactly one server session shows that the failed attempt did not open one.
        assertEquals(1, server.sessions(JOHN));

        mainScreen.restart().start().resume();
        // The logged-in part of the main screen becomes visible on its return, possibly after a
        // callback, so the test waits for it.
        await(() -> main.findViewById(R.id.relative2).getVisibility() == View.VISIBLE);

        // next time the fields are filled in; the eye button shows and hides the password
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText pw = again.findViewById(R.id.edtPassword);
        assertEquals(JOHN, ((TextView) again.findViewById(R.id.edtUsername)).getText().toString());
        assertEquals(JOHN_PASSWORD, pw.getText().toString());
        again.findViewById(R.id.show_pass_btn).performClick();
        assertTrue(pw.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        again.findViewById(R.id.show_pass_btn).performClick();
        assertTrue(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void splashLogsInWithTheStoredLoginAndOpensTheMainScreen() throws Exception {
        login(JOHN, JOHN_PASSWORD);
        // Leaves the stored login and clears only the statics, so the splash screen has to log in
        // again on its own.
        newProcess();
        startSplash();
        Intent next = startedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The second session is the splash screen's own login to the server.
        assertEquals(2, server.sessions(JOHN));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(session.isLoggedIn());
        assertEquals(View.VISIBLE, main.findViewById(R.id.relative2).getVisibility());
    }

    @Test
    public void splashLogsInWithTheSingpassUuidAndClearsALoginTheServerRefuses() throws Exception {
        User singpassUser = new Gson().fromJson(server.user(JOHN), User.class);
        // With no password stored, the splash screen still logs the user in, as the single session
        // below shows.
        singpassUser.setPassword(null);
        session.createLoginSession(Helper.objectToString(singpassUser));
        startSplash();
        assertEquals(MainActivity.class.getName(), startedActivity().getComponent().getClassName());
        assertEquals(1, server.sessions(JOHN));

        login(JOHN, JOHN_PASSWORD);
        server.user(JOHN).addProperty("password", "Changed#1"); // changed on another phone
        newProcess();
        startSplash();
        // The stored password no longer matches, so the splash screen clears the stored login and
        // cookies and opens the boarding screen instead of the main one.
        assertEquals(BoardingPageActivity.class.getName(), startedActivity().getComponent().getClassName());
        assertFalse(session.isLoggedIn());
        assertFalse(session.isCookies());
    }

    @Test
    public void reloginDialogAndProfileLogOutEndTheSessionAndOpenTheLoginScreen() {
        login(JOHN, JOHN_PASSWORD);
        // Marks the stored session as logged out, so the main screen opens with the relogin
        // dialog.
        session.createLogoutSession();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRelogin).performClick();
        assertEquals(LoginActivity.class.getName(), startedActivity().getComponent().getClassName());
        assertEquals(0, server.sessions(JOHN));
        assertFalse(session.isLoggedIn());
        // The logged-out flag is cleared again once the relogin dialog has been used.
        assertFalse(session.isLogOut());
        assertEquals(View.GONE, main.findViewById(R.id.relative2).getVisibility());

        login(JOHN, JOHN_PASSWORD);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.loadFragment(new ProfileFragment());
        // Runs the fragment transaction so the logout button exists before it is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.btnLogout).performClick();
        assertEquals(LoginActivity.class.getName(), startedActivity().getComponent().getClassName());
        assertEquals(0, server.sessions(JOHN));
        assertFalse(session.isLoggedIn());
    }

    /** Waits for the next screen of the app that it starts (system screens, e.g. permission requests, skipped). */
    private Intent startedActivity() {
        // A one-slot array, because the lambda can only write to an effectively final variable.
        Intent[] next = new Intent[1];
        await(() -> {
            // Drains the queue until an intent that names a component turns up; intents without
            // one are dropped.
            while (next[0] == null || next[0].getComponent() == null) {
                if ((next[0] = shadowOf(app).getNextStartedActivity()) == null) {
                    // An empty queue makes await idle the looper and ask again, for at most its 10
                    // s.
                    return false;
                }
            }
            return true;
        });
        return next[0];
    }

    private void startSplash() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.SCHEDULE_EXACT_ALARM, Manifest.permission.USE_EXACT_ALARM);
        // Draining the queue here means the following startedActivity sees only what the splash
        // screen starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens' starts are not the splash screen's
        }
        // The splash screen does its work while it is being built; the tests only read what it
        // starts.
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /** What a new start of the app's process drops: its statics (item params, the default cookie handler). */
    private static void newProcess() throws Exception {
        Field params = Helper.class.getDeclaredField("itemParams");
        // The map has to be reached through reflection, as AppTestBase does before each test.
        params.setAccessible(true);
        ((Map<?, ?>) params.get(null)).clear();
        CookieHandler.setDefault(null);
    }

    /** The address request after the login is refused (the server no longer knows the account): the screen says so. */
    @Test
    public void aRefusedAddressRequestAfterLoginSaysSo() throws Exception {
        clickLogin();
        // A plain sleep is used instead of await, because idling the main looper would let the
        // address request go out before the user is removed.
        while (server.sessions(JOHN) == 0) {
            Thread.sleep(10); // logged in; the reply's callback, which asks the address, waits for the main looper
        }
        // Removing the user makes the server refuse the address request that follows.
        server.table("users").remove(server.user(JOHN));
        await(() -> "Internal Server Error".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMsg)).getText().toString()));
        // Dialog 0 is the first dialog shown, the progress dialog, which has to be closed once the
        // error appears.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing()); // the progress dialog
    }

    /** Refusing location after the login still goes back from the login screen, logged in. */
    @Test
    public void refusingLocationAfterLoginLeavesTheLoginScreen() {
        // No location permission is granted first, so the login screen asks for it after logging
        // in.
        LoginActivity login = clickLogin();
        await(() -> shadowOf(login).getLastRequestedPermission() != null);
        // Passing the same request code the screen used makes it treat this as the answer to its
        // own request, here a refusal.
        login.onRequestPermissionsResult(shadowOf(login).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(login.isFinishing());
        assertTrue(session.isLoggedIn());
    }

    private LoginActivity clickLogin() {
        // Fills in the login and clicks, but does not wait, so callers choose when to let the main
        // looper run.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtUsername)).setText(JOHN);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(JOHN_PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void splashShowsAMessageWhenTheAddressRequestIsRefused() {
        // The splash screen is built without any stored login.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.getAddress(new User()); // no session: the server answers 401
        // Waits for the message dialog, recognised by its close button, instead of another dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnClose) != null);
        // The refused request is reported with this text.
        assertEquals("Internal Server Error", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMsg)).getText().toString());
    }
}

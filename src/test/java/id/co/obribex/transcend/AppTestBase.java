package id.co.obribex.transcend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.util.Map;
import java.util.function.BooleanSupplier;

import id.co.obribex.transcend.activity.LoginActivity;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.session.SessionManager;
import stubs.backend.BackendServer;

/**
 * Runs each test against a fresh stand-in backend on 127.0.0.1, with the app's URL setting pointing at it,
 * as the launcher does. App statics (item params, FileProvider's roots, the default cookie handler) live on between tests in
 * Robolectric's sandbox, so they are reset here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    protected static final String JOHN = "john.tan@example.com";
    protected static final String JOHN_PASSWORD = "Passw0rd!";

    protected BackendServer server;
    protected Application app;
    protected SessionManager session;

    @Before
    public void startBackend() throws Exception {
        // Statics survive between tests in the sandbox, so clear them before the new URL is
        // written at the end, or an earlier test's base URL and params would still be read.
        Field params = Helper.class.getDeclaredField("itemParams");
        params.setAccessible(true);
        ((Map<?, ?>) params.get(null)).clear();
        Field roots = FileProvider.class.getDeclaredField("sCache"); // the app's file roots, which outlive a test's files dir
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Helper.movementService = null;
        // A handler left by an earlier test's login would carry its cookies into this test's
        // session checks.
        CookieHandler.setDefault(null);
        server = new BackendServer();
        // Port 0 lets the server pick a free port, so no fixed port can collide; the URL is built
        // from the port start returns.
        String url = "http://127.0.0.1:" + server.start(0);
        app = RuntimeEnvironment.getApplication();
        session = new SessionManager(app);
        // The URL goes into both the stored session and the in-memory item params, because the
        // params map was just cleared.
        session.createUrlSession(url);
        Helper.setItemParam(Constants.BASE_URL, url);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (network callbacks arrive on it), at most 10 s. */
    protected static void await(BooleanSupplier condition) {
        // The condition is checked before any idle or sleep, so an already-true condition costs
        // one final idle only, which idle() relies on.
        boolean met = condition.getAsBoolean();
        // At most 1000 rounds of 10 ms, so at least 10 s before failing.
        for (int i = 0; i < 1000 && !met; i++) {
            // Replies are posted to the main looper and only run when it is idled; the sleep gives
            // the server thread time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed and looping on.
                throw new AssertionError(e);
            }
            met = condition.getAsBoolean();
        }
        // Idles once more even when met, so work queued by whatever made the condition true runs
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", met);
    }

    /** Logs in through the login screen, as a user does, with location already allowed. */
    protected void login(String username, String password) {
        // Granted before the screen is built, so the login does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtUsername)).setText(username);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        await(activity::isFinishing); // after the partner is stored and the services are started
    }
}

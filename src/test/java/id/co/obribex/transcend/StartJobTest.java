/*
 * Robolectric tests of the app's start: the splash screen shows its version, asks for
 * activity-recognition and exact-alarm permissions, and after its wait opens the boarding pages
 * and then home. The update tests publish a newer release on the server and press the splash
 * screen's update dialog. They follow the download into the app's files directory, then the
 * installer intent, and, for a release that logs out, the relogin dialog on the next home screen.
 * A failed download must end in an error toast and start nothing.
 */
package id.co.obribex.transcend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import id.co.obribex.transcend.activity.BoardingPageActivity;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.activity.SplashActivity;
import id.co.obribex.transcend.fragment.HomeFragment;

public class StartJobTest extends AppTestBase {
    /**
     * The permissions the splash screen requests, in the order it asks; the tests compare them as
     * ordered lists.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.SCHEDULE_EXACT_ALARM, Manifest.permission.USE_EXACT_ALARM};

    @Test
    public void freshInstallAsksPermissionsThenBoardingThenHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The version shown here; the 1.5.0 the update tests publish is newer than it.
        assertEquals("Transcend 1.4.2", ((TextView) splash.findViewById(R.id.txtVersion)).getText().toString());

        // Robolectric shows no system dialog, so the test answers the request itself; granting
        // first keeps later permission checks in line with the answer.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        shadowOf(app).grantPermissions(PERMISSIONS);
        int[] granted = new int[PERMISSIONS.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, PERMISSIONS, granted);

        Intent boarding = nextStarted();
        assertEquals(BoardingPageActivity.class.getName(), boarding.getComponent().getClassName());
        // Built from the started intent, so the boarding pages get whatever extras it carries.
        Activity pages = Robolectric.buildActivity(BoardingPageActivity.class, boarding).setup().get();
        pages.findViewById(R.id.btnGetStarted).performClick();

        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Home is the first fragment in the main screen's container.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeFragment);
    }

    @Test
    public void rationaleDialogAsksAgainOnOk() {
        // With a rationale due for activity recognition, the splash screen explains in a dialog
        // before asking.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.activity_permission_confirmation),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // OK asks for the full permission list again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(splash).getLastRequestedPermission() != null);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void newerReleaseIsDownloadedAndHandedToTheInstaller() throws Exception {
        // false: an update that keeps the member logged in.
        server.publishRelease("1.5.0", false);
        // Lets the app's check for permission to install packages pass.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        android.app.AlertDialog update = updateDialog();
        assertTrue(shadowOf(update).getMessage().toString().endsWith("please update to version 1.5.0"));
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A progress dialog shows while downloading; the toast marks the end.
        await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        await(() -> "File Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        // The file is named after the release's app_name in the app's files directory and holds
        // the bytes the server sent.
        File apk = new File(splash.getFilesDir(), "transcend-1.5.0.apk");
        assertEquals("stand-in apk transcend-1.5.0.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets the apk through the app's file provider authority as a content URI,
        // not as a file path.
        assertEquals("content://id.co.obribex.transcend.zenexprovider/files/transcend-1.5.0.apk", install.getData().toString());
        assertNull(shadowOf(app).getNextStartedActivity()); // the installer opens once
    }

    @Test
    public void releaseThatLogsOutShowsTheReloginDialogOnHome() {
        // A logged-in member, so there is a login to lose.
        login(JOHN, JOHN_PASSWORD);
        server.publishRelease("1.5.0", true);
        shadowOf(app).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(SplashActivity.class).setup();
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "File Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        // The next home screen shows the relogin message.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(app.getString(R.string.message_relogin),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMsg)).getText().toString());
    }

    /**
     * A framework AlertDialog (android.app), unlike the appcompat one the rationale dialog is.
     */
    private static android.app.AlertDialog updateDialog() {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The next of the app's own activities started (the splash screen starts it from a background thread
     * after its 2 s wait); other intents, such as the permission request, are passed over.
     */
    private Intent nextStarted() {
        // The one-element array lets the lambda keep the intent it took; each poll consumes one,
        // so intents without a component are dropped on the way.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    @Test
    public void aFailedUpdateDownloadIsReportedAndNothingInstalled() {
        server.publishRelease("1.5.0", false);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(app).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(SplashActivity.class).setup();
        android.app.AlertDialog update = updateDialog();
        server.stop(); // the server is gone when the download starts
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Any toast ends the wait; the next line checks it is the download error.
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download error: "));
        // Nothing was handed to the installer.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

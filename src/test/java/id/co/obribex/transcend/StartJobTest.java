package id.co.obribex.transcend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import id.co.obribex.transcend.activity.BoardingPageActivity;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.activity.SplashActivity;
import id.co.obribex.transcend.fragment.HomeFragment;

public class StartJobTest extends AppTestBase {
    private static final String[] PERMISSIONS = {Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.SCHEDULE_EXACT_ALARM, Manifest.permission.USE_EXACT_ALARM};

    @Test
    public void freshInstallAsksPermissionsThenBoardingThenHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Transcend 1.4.2", ((TextView) splash.findViewById(R.id.txtVersion)).getText().toString());

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        shadowOf(app).grantPermissions(PERMISSIONS);
        int[] granted = new int[PERMISSIONS.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, PERMISSIONS, granted);

        Intent boarding = nextStarted();
        assertEquals(BoardingPageActivity.class.getName(), boarding.getComponent().getClassName());
        Activity pages = Robolectric.buildActivity(BoardingPageActivity.class, boarding).setup().get();
        pages.findViewById(R.id.btnGetStarted).performClick();

        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeFragment);
    }

    @Test
    public void rationaleDialogAsksAgainOnOk() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.activity_permission_confirmation),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(splash).getLastRequestedPermission() != null);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
    }

    /**
     * The next of the app's own activities started (the splash screen starts it from a background thread
     * after its 2 s wait); other intents, such as the permission request, are passed over.
     */
    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }
}

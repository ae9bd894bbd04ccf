/*
 * Covers More → Profile against the test server: editing the profile and the non-movement alert,
 * changing the password, logging out, and the My folder attachment flow. openProfile must run
 * first in the tests that use main; it logs in, waits for the stored user to get a login date,
 * builds MainActivity and taps through to the profile, leaving mainCtl and main set. Assertions
 * compare the server's JSON record for John with the user the app saved in the session, read
 * through storedUser. Upload and viewing are driven through AppStorageUploadActivity and
 * ViewOtherAttachment, either from the folder's picker result or from attachments placed directly
 * with Helper.setItemParam.
 */
package id.co.obribex.transcend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.universalvideoview.UniversalVideoView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import id.co.obribex.transcend.activity.AppStorageUploadActivity;
import id.co.obribex.transcend.activity.LoginActivity;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.activity.ViewOtherAttachment;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.model.Attachment;
import id.co.obribex.transcend.model.User;

/** More → Profile: update the profile, change password, log out, and my folder. */
public class ProfileJobsTest extends AppTestBase {

    /**
     * The controller is kept so the folder test can pause and resume the main screen, which makes
     * the folder list load again after an upload.
     */
    private ActivityController<MainActivity> mainCtl;
    private MainActivity main;

    /**
     * Runs before every test; the MediaInfo gives the sound a 1000 ms duration and no preparation
     * delay.
     */
    @Before
    public void coinSound() {
        // More plays the coin sound; Robolectric's MediaPlayer.create needs to know the file
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.coin_sound),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Logs John in, opens the main screen and goes More → Profile. */
    private void openProfile() {
        login(JOHN, JOHN_PASSWORD);
        // Waiting here means the profile screen opens with a fully stored user rather than a
        // partial one.
        await(() -> storedUser().getLoginDate() != null); // the partner has arrived too
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainCtl.get();
        main.findViewById(R.id.menu_more).performClick();
        // The profile card exists only once the More fragment has been inflated, so the test waits
        // for it before clicking; the same applies to the Update button.
        await(() -> main.findViewById(R.id.cProfile) != null);
        main.findViewById(R.id.cProfile).performClick();
        await(() -> main.findViewById(R.id.btnUpdate) != null);
    }

    /**
     * Reads what the app saved locally under KEY_LOGIN, as opposed to server.user, which reads the
     * server's copy.
     */
    private User storedUser() {
        return Helper.stringToObject(session.getLoginDetails().get(Constants.KEY_LOGIN));
    }

    /**
     * Throws ClassCastException if the view is not an EditText.
     */
    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    private static String text(Activity in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    @Test
    public void updatesTheProfileWithTheNonMovementAlert() {
        openProfile();
        // These starting values come from John's record on the test server and show that the form
        // is filled in on open.
        assertEquals("John Tan", text(main, R.id.edtName));
        assertEquals("22:00", text(main, R.id.edtNonMovementFrom));
        type(main.findViewById(R.id.edtName), "John K Tan");
        ((CompoundButton) main.findViewById(R.id.switchMovementAlert)).setChecked(true);
        // Tapping the duration opens an alert dialog with hour and minute pickers; 1 hour and 30
        // minutes gives "01:30:00", with the seconds at zero.
        main.findViewById(R.id.edtNonMovementDuration).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) picker.findViewById(R.id.hour)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.minute)).setValue(30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> text(main, R.id.edtNonMovementDuration).equals("01:30:00"));
        main.findViewById(R.id.btnUpdate).performClick();
        // The stored flag turning true marks that the update reply has been saved locally; turning
        // the switch on is saved as disable_non_movement_alert being true.
        await(() -> storedUser().getDisable_non_movement_alert());

        JsonObject john = server.user(JOHN);
        assertEquals("John K Tan", john.get("name").getAsString());
        assertTrue(john.get("disable_non_movement_alert").getAsBoolean());
        assertEquals("01:30:00", john.get("non_movement_duration").getAsString());
        assertEquals("01:30:00", storedUser().getNon_movement_duration());
        // A profile update must leave the stored password as it was.
        assertEquals(JOHN_PASSWORD, storedUser().getPassword());
        // the movement service is started for the switch now on
        assertEquals("Start Foreground Service", Helper.movementService);
    }

    /** Changes John's password to N3wPass! on the change-password sheet, giving his current one; returns the sheet. */
    private Dialog submitPasswordChange() {
        // The profile's button opens the sheet, and the sheet has its own button with the same id,
        // so each lookup is made on the right container.
        main.findViewById(R.id.btnChPassword).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        type(sheet.findViewById(R.id.edtCurrentPassword), JOHN_PASSWORD);
        type(sheet.findViewById(R.id.edtNewPassword), "N3wPass!");
        type(sheet.findViewById(R.id.edtConfirmNewPassword), "N3wPass!");
        sheet.findViewById(R.id.btnChPassword).performClick();
        return sheet;
    }

    @Test
    public void changesThePasswordAndLogsOutLocally() {
        openProfile();
        Dialog sheet = submitPasswordChange();
        // A successful change ends the local session; the server side is checked below through a
        // session count of 0.
        await(() -> !session.isLoggedIn());

        assertEquals("N3wPass!", server.user(JOHN).get("password").getAsString());
        assertEquals(0, server.sessions(JOHN));
        assertFalse(sheet.isShowing());
        assertEquals("Change password success, Please login again.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Three rejections happen in turn: a wrong current password, a confirmation that differs, and
     * a blank new password; only the first two show a toast that is checked.
     */
    @Test
    public void changePasswordNeedsTheCurrentOneAndMatchingNewOnes() {
        openProfile();
        main.findViewById(R.id.btnChPassword).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        type(sheet.findViewById(R.id.edtCurrentPassword), "wrong");
        type(sheet.findViewById(R.id.edtNewPassword), "N3wPass!");
        type(sheet.findViewById(R.id.edtConfirmNewPassword), "N3wPass!");
        sheet.findViewById(R.id.btnChPassword).performClick();
        // The toast is checked right after the click without waiting, so the rejection comes from
        // the sheet's own checks.
        assertEquals("Your current password wrong", ShadowToast.getTextOfLatestToast());
        type(sheet.findViewById(R.id.edtCurrentPassword), JOHN_PASSWORD);
        type(sheet.findViewById(R.id.edtConfirmNewPassword), "N3wPass?");
        sheet.findViewById(R.id.btnChPassword).performClick();
        assertEquals("Your confirmation password does not match the new password", ShadowToast.getTextOfLatestToast());
        // A new password made of a single space is refused as well.
        type(sheet.findViewById(R.id.edtNewPassword), " ");
        type(sheet.findViewById(R.id.edtConfirmNewPassword), " ");
        sheet.findViewById(R.id.btnChPassword).performClick();
        // Draining the looper lets any posted work run before the final checks, which confirm that
        // nothing reached the server and the sheet stayed open.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sheet.isShowing());
        assertTrue(session.isLoggedIn());
        assertEquals(JOHN_PASSWORD, server.user(JOHN).get("password").getAsString());
    }

    @Test
    public void profileIsNotSentWithoutANameOrWithABadEmail() {
        openProfile();
        type(main.findViewById(R.id.edtName), " ");
        main.findViewById(R.id.btnUpdate).performClick();
        // A name of only a space counts as empty.
        assertEquals("Name cannot empty", ShadowToast.getTextOfLatestToast());
        type(main.findViewById(R.id.edtName), "John K Tan");
        type(main.findViewById(R.id.edtEmerEmail), "grace.tan@");
        main.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Emergency Email Address not valid", ShadowToast.getTextOfLatestToast());
        // Idling before reading the server makes sure no request was left queued.
        shadowOf(Looper.getMainLooper()).idle();

        // Both the server copy and the stored copy keep the old name.
        assertEquals("John Tan", server.user(JOHN).get("name").getAsString());
        assertEquals("John Tan", storedUser().getName());
    }

    @Test
    public void logsOutFromProfile() {
        openProfile();
        main.findViewById(R.id.btnLogout).performClick();
        await(() -> !session.isLoggedIn());

        // Logout clears the session on the server as well as locally, then opens the login screen.
        assertEquals(0, server.sessions(JOHN));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myFolderUploadsViewsAndDeletes() throws Exception {
        // Robolectric's MIME map starts empty, so both extensions are registered; the type derived
        // from each extension ends up in the server row's mimeType.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        openProfile();
        main.findViewById(R.id.btnMyFolder).performClick();
        // Before any upload, the empty folder shows its empty layout.
        await(() -> main.findViewById(R.id.emptyLayout) != null && main.findViewById(R.id.emptyLayout).isShown());

        // add: the user picks a photo and a video
        main.findViewById(R.id.fabBtnAdd).performClick();
        // The add button starts the picker for a result; the test answers with ClipData holding
        // two file URIs, as a multi-select would.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", file("photo.png")));
        picked.getClipData().addItem(new ClipData.Item(file("walk.mp4")));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked);
        // Handling the picker result starts the upload screen, which is built here from that
        // intent.
        ActivityController<AppStorageUploadActivity> uploadCtl =
                Robolectric.buildActivity(AppStorageUploadActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AppStorageUploadActivity upload = uploadCtl.get();
        // The counter shows the first of the two picked files, and an image shows the image view.
        assertEquals("Attachment 1/2", text(upload, R.id.txtSize));
        assertTrue(upload.findViewById(R.id.imgFile).isShown());
        type(upload.findViewById(R.id.edtDesc), "My photo");
        // Next moves to the second file, a video, which shows the video layout instead.
        upload.findViewById(R.id.imgNext).performClick();
        assertTrue(upload.findViewById(R.id.video_layout).isShown());
        type(upload.findViewById(R.id.edtDesc), "Morning walk");
        upload.findViewById(R.id.btnUpload).performClick();
        // The upload screen finishes once every file is sent.
        await(upload::isFinishing);
        assertEquals("Upload Completed", ShadowToast.getTextOfLatestToast());
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is read after the screen finished, and it reads 1/2 at 50.
        assertEquals("1/2", ((TextView) progress.findViewById(R.id.progressValue)).getText().toString());
        assertEquals(50, ((ProgressBar) progress.findViewById(R.id.progress_bar)).getProgress());
        // The rows keep pick order, so index 1 is the video with its own description.
        assertEquals(2, server.rows("attachments", JOHN).size());
        assertEquals("Morning walk", server.rows("attachments", JOHN).get(1).get("description").getAsString());
        assertEquals("video/mp4", server.rows("attachments", JOHN).get(1).get("mimeType").getAsString());

        // back in my folder the list has grown; a tap views the video
        mainCtl.pause().resume();
        // After the pause and resume, the test waits for both uploaded files to appear as list
        // children.
        RecyclerView list = main.findViewById(R.id.rvGallery);
        await(() -> list.getChildCount() == 2);
        assertFalse(main.findViewById(R.id.emptyLayout).isShown());
        // Tapping the video's card starts ViewOtherAttachment, which shows the video layout and
        // hides the image.
        list.getChildAt(1).findViewById(R.id.cardView).performClick();
        ViewOtherAttachment view = Robolectric.buildActivity(ViewOtherAttachment.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(view.findViewById(R.id.video_layout).isShown());
        assertFalse(view.findViewById(R.id.imgFile).isShown());
        // Pressing start hides the start control.
        view.findViewById(R.id.start).performClick();
        assertFalse(view.findViewById(R.id.start).isShown());

        // a long press deletes the photo, and its release opens no viewer
        View card = list.getChildAt(0).findViewById(R.id.cardView);
        // The picker's intent is still queued among started activities, so without this clear the
        // null check below would fail.
        shadowOf(main).clearNextStartedActivities(); // the file picker's
        // Down at time 0 and up at 1000 ms, with a second of looper time between them, makes the
        // press long enough to count as a long click.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The release after the long press must not also count as a tap that opens a viewer.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The positive button confirms the deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> list.getChildCount() == 1);
        // Only the video remains, both in the list and on the server.
        assertEquals("Morning walk", ((TextView) list.getChildAt(0).findViewById(R.id.txtFile)).getText().toString());
        assertEquals(1, server.rows("attachments", JOHN).size());
    }

    /**
     * Attachments are handed over through Helper.setItemParam and the screen is built without an
     * intent; the server is stopped before Upload is pressed.
     */
    @Test
    public void aFailedUploadKeepsTheScreenOpen() throws Exception {
        Uri uri = file("photo.png");
        Attachment photo = new Attachment(new File(uri.getPath()), uri, "photo.png", "image/png");
        Helper.setItemParam(Constants.ATTACHMENTS, new ArrayList<>(List.of(photo)));
        AppStorageUploadActivity upload = Robolectric.buildActivity(AppStorageUploadActivity.class).setup().get();
        server.stop();
        upload.findViewById(R.id.btnUpload).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog must close even when the request fails.
        await(() -> !progress.isShowing());

        // On failure the screen stays open and shows a snackbar instead of finishing.
        assertFalse(upload.isFinishing());
        assertEquals("Upload failed", text(upload, com.google.android.material.R.id.snackbar_text));
    }

    /**
     * Writes a small text file into the app's files directory and returns its file URI.
     */
    private Uri file(String name) throws Exception {
        File f = new File(app.getFilesDir(), name);
        Files.write(f.toPath(), ("content of " + name).getBytes());
        return Uri.fromFile(f);
    }

    @Test
    public void theServerChecksTheCurrentPasswordOnChange() {
        openProfile();
        // The current password the sheet sends still matches what the app knows, so only the
        // server can reject it.
        server.user(JOHN).addProperty("password", "Changed#1"); // changed on another phone
        submitPasswordChange();
        // The server's reply appears in a dialog with a close button; waiting for that button
        // tells it apart from the progress dialog.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnClose) != null);

        assertEquals("Your current password is wrong",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMsg)).getText().toString());
        // The server keeps its password, and the local session stays logged in.
        assertEquals("Changed#1", server.user(JOHN).get("password").getAsString());
        assertTrue(session.isLoggedIn());
    }

    @Test
    public void leavingFullscreenKeepsTheVideoArea() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        Uri uri = file("walk.mp4");
        Attachment video = new Attachment(new File(uri.getPath()), uri, "walk.mp4", "video/mp4");
        Helper.setItemParam(Constants.ATTACHMENTS, new ArrayList<>(List.of(video)));
        AppStorageUploadActivity upload = Robolectric.buildActivity(AppStorageUploadActivity.class).setup().get();
        // Idling lets the screen set up the video view before fullscreen is turned on.
        shadowOf(Looper.getMainLooper()).idle();
        ((UniversalVideoView) upload.findViewById(R.id.videoView)).setFullscreen(true); // the controller's fullscreen key
        // Back while in fullscreen leaves fullscreen rather than finishing the screen, and the
        // video layout goes back to matching its parent's height.
        upload.onBackPressed();

        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, upload.findViewById(R.id.video_layout).getLayoutParams().height);
        assertFalse(upload.isFinishing());
    }

    @Test
    public void logoutWithTheServerGoneShowsAMessage() {
        openProfile();
        server.stop();
        main.findViewById(R.id.btnLogout).performClick();
        // getLatestDialog can be null before any dialog appears, so that is checked before the
        // close button is looked up.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnClose) != null);
        assertEquals("Internal Server Error",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMsg)).getText().toString());
    }
}

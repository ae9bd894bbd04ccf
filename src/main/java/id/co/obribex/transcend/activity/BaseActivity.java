package id.co.obribex.transcend.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.databinding.DialogInformationBinding;
import id.co.obribex.transcend.databinding.DialogProgressBinding;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.model.User;
import id.co.obribex.transcend.session.SessionManager;

/**
 * Base of the app's activities: the session and its logged-in user, the API handle, and the
 * fullscreen window, progress and message dialogs, toasts and images they share.
 */
public class BaseActivity extends AppCompatActivity {

    protected SessionManager session;
    /** The logged-in user read by initBase; null while logged out. */
    protected User user;
    protected APIInterface apiInterface;
    /** The progress dialog opened by openDialogProgress; the caller dismisses it. */
    protected Dialog dialog;
    protected BottomSheetDialog bottomSheetDialog;
    protected Button btnChangePassword;

    public void setFullscreenMode() {
        // Hides the status bar for this window only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Opens the session and reads the logged-in user from it.
     */
    public void initBase() {
        session = new SessionManager(this);
        // The user is kept in the session as a string under KEY_LOGIN and turned back into a User
        // here.
        user = session.isLoggedIn() ? Helper.stringToObject(session.getLoginDetails().get(Constants.KEY_LOGIN)) : null;
    }

    /**
     * Shows the animated "Please wait..." dialog in {@link #dialog}. It cannot be cancelled by the
     * user: the request callback that follows dismisses it.
     */
    public void openDialogProgress() {
        // Each call replaces the field, so dismiss a dialog that is still showing before opening
        // another.
        dialog = new Dialog(this, R.style.MyDialogStyle);
        DialogProgressBinding progress = DialogProgressBinding.inflate(getLayoutInflater());
        dialog.setContentView(progress.getRoot());
        dialog.setCancelable(false);
        progress.txtMsg.setText("Please wait...");
        progress.imgProgress.setImageResource(R.drawable.loading_animation);
        ((AnimationDrawable) progress.imgProgress.getDrawable()).start();
        dialog.show();
    }

    /**
     * Shows a message with an OK button that closes it. An empty title is hidden.
     *
     * @param callbacks no follow-up is run for it (callers pass null): OK only closes the dialog
     */
    public void openDialogInformation(final String title, String msg, final String callbacks) {
        DialogInformationBinding information = DialogInformationBinding.inflate(getLayoutInflater());
        Dialog alertDialog = new Dialog(this, R.style.MyDialogStyle);
        alertDialog.setContentView(information.getRoot());
        alertDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Six sevenths of the screen width: on a 1080 px wide screen, 6 * 1080 / 7 = 925 px.
        alertDialog.getWindow().setLayout(6 * dm.widthPixels / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        information.txtTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        information.txtTitle.setText(title);
        information.txtMsg.setText(msg);
        information.btnClose.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    public void setToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void loadImage(ImageView imageView, String url) {
        // The logo is shown while the image loads and again if the url fails or is null.
        Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.logo_transcends)
                        .error(R.drawable.logo_transcends))
                .load(url)
                .into(imageView);
    }

    /**
     * Whether a service of this app with the given simple class name (e.g.
     * "MovementForegroundService") is running.
     */
    public boolean isServiceRunning(String serviceName) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // From API 26 this lists only this app's own services, so a service of another app never
        // matches.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            String className = service.service.getClassName();
            // Only the simple name is compared: "a.b.MovementForegroundService" matches
            // "MovementForegroundService". A name with no dot is compared whole.
            if (className.substring(className.lastIndexOf('.') + 1).equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
}

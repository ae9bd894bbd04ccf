package id.co.obribex.transcend.fragment;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.databinding.DialogInformationBinding;
import id.co.obribex.transcend.databinding.DialogProgressBinding;
import id.co.obribex.transcend.databinding.DialogSuccessBinding;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.LoadingDialog;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.model.ProductPackage;
import id.co.obribex.transcend.model.User;
import id.co.obribex.transcend.session.SessionManager;

/**
 * Base of the app's fragments: the session and its logged-in user, the API handle, the product
 * shown in the add-to-cart sheet, and the progress and message dialogs, toasts and images they
 * share.
 */
public class BaseFragment extends Fragment {

    protected SessionManager session;
    /** The logged-in user read by init; null while logged out. */
    protected User user;
    protected APIInterface apiInterface;
    /** The progress dialog opened by openDialogProgress; the caller dismisses it. */
    protected Dialog dialog;
    protected BottomSheetDialog bottomSheetDialog;
    protected ProductPackage productPackage;

    /**
     * Opens the session and reads the logged-in user from it.
     */
    public void init() {
        session = new SessionManager(getActivity());
        // user stays null while logged out. Subclasses that read it, such as
        // ProfileFragment.setData, need a logged-in session.
        user = session.isLoggedIn() ? Helper.stringToObject(session.getLoginDetails().get(Constants.KEY_LOGIN)) : null;
    }

    /**
     * Shows the animated "Please wait..." dialog in {@link #dialog}. It cannot be cancelled by the
     * user: the request callback that follows dismisses it.
     */
    public void openDialogProgress() {
        // Each call builds a new Dialog and overwrites the field. Only the latest one can be
        // dismissed through dialog.
        dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        DialogProgressBinding progress = DialogProgressBinding.inflate(getLayoutInflater());
        dialog.setContentView(progress.getRoot());
        // It is not cancellable, so back and outside touches leave it open until dismiss is
        // called.
        dialog.setCancelable(false);
        progress.txtMsg.setText("Please wait...");
        progress.imgProgress.setImageResource(R.drawable.loading_animation);
        ((AnimationDrawable) progress.imgProgress.getDrawable()).start();
        dialog.show();
    }

    /**
     * Shows the app's shared loading dialog (Constants.dialog); dismissDialog closes it.
     */
    public void showDialogProgress() {
        // Constants.dialog is static and shared across screens, so a second show replaces the
        // reference to the first.
        Constants.dialog = new LoadingDialog(getActivity());
        Constants.dialog.show();
    }

    /**
     * Closes the shared loading dialog, if one was shown.
     */
    public void dismissDialog() {
        // The null check covers a dismissDialog call made before any showDialogProgress.
        if (Constants.dialog != null) {
            Constants.dialog.dismiss();
        }
    }

    /**
     * Shows a message with an OK button that closes it. An empty title is hidden.
     *
     * @param callbacks no follow-up is run for it (callers pass null): OK only closes the dialog
     */
    public void openDialogInformation(final String title, String msg, final String callbacks) {
        DialogInformationBinding information = DialogInformationBinding.inflate(getLayoutInflater());
        showMessage(information.getRoot(), information.txtTitle, information.txtMsg, information.btnClose, title, msg);
    }

    /**
     * Shows a success message with an OK button that closes it. An empty title is hidden.
     *
     * @param callbacks no follow-up is run for it (callers pass null): OK only closes the dialog
     */
    public void openDialogSuccess(final String title, String msg, final String callbacks) {
        DialogSuccessBinding success = DialogSuccessBinding.inflate(getLayoutInflater());
        showMessage(success.getRoot(), success.txtTitle, success.txtMsg, success.btnClose, title, msg);
    }

    private void showMessage(View content, TextView txtTitle, TextView txtMsg,
                             View btnClose, String title, String msg) {
        // Message dialogs are separate from the dialog field, so showing one leaves a running
        // progress dialog untouched.
        Dialog alertDialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        alertDialog.setContentView(content);
        // Outside touches are ignored, but back still closes it because the dialog stays
        // cancellable.
        alertDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Multiplying before dividing keeps precision: 1080 px gives 6*1080/7 = 925, while
        // 6*(1080/7) would give 924.
        alertDialog.getWindow().setLayout(6 * dm.widthPixels / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        // A null or empty title hides the title view.
        txtTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        txtTitle.setText(title);
        txtMsg.setText(msg);
        btnClose.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    public void setToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void loadImage(ImageView imageView, String url) {
        // Glide.with(this) ties the load to the fragment's lifecycle. The logo is shown both while
        // the image loads and when it fails.
        Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.logo_transcends)
                        .error(R.drawable.logo_transcends))
                .load(url)
                .into(imageView);
    }
}

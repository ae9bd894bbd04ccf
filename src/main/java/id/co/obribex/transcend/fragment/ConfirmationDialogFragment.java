/*
 * Asks the user again for a set of runtime permissions after explaining why they are needed. Every
 * input is kept in the arguments bundle rather than in fields, so it survives the fragment being
 * recreated by the system. Only the two buttons act: OK re-requests the permissions and Cancel
 * shows a short toast.
 */
package id.co.obribex.transcend.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import id.co.obribex.transcend.R;

/**
 * Explains why permissions are needed. OK asks for them again, with the given request code, so
 * the activity's onRequestPermissionsResult gets the answer; Cancel shows the not-granted message.
 */
public class ConfirmationDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "message";
    private static final String ARG_PERMISSIONS = "permissions";
    private static final String ARG_REQUEST_CODE = "request_code";
    private static final String ARG_NOT_GRANTED_MESSAGE = "not_granted_message";

    /**
     * The message and the not-granted message are string resource ids, not text. Build the dialog
     * through this method, because onCreateDialog expects all four arguments to be present.
     */
    public static ConfirmationDialogFragment newInstance(@StringRes int message, String[] permissions,
                                                         int requestCode, @StringRes int notGrantedMessage) {
        ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE, message);
        args.putStringArray(ARG_PERMISSIONS, permissions);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putInt(ARG_NOT_GRANTED_MESSAGE, notGrantedMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without newInstance. The lambdas
        // below read the same bundle when a button is pressed.
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireActivity())
                .setMessage(args.getInt(ARG_MESSAGE))
                .setPositiveButton(R.string.ok, (dialog, which) ->
                        ActivityCompat.requestPermissions(requireActivity(),
                                args.getStringArray(ARG_PERMISSIONS), args.getInt(ARG_REQUEST_CODE)))
                .setNegativeButton(R.string.cancel, (dialog, which) ->
                        Toast.makeText(requireActivity(), args.getInt(ARG_NOT_GRANTED_MESSAGE), Toast.LENGTH_SHORT).show())
                .create();
    }
}

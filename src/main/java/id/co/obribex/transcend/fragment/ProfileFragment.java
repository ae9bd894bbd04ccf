/*
 * Fills the profile form from the logged-in user that init reads from the session, and sends the
 * edited values to the server. After a successful update, the returned user, with the locally kept
 * credentials, partner and login date carried over, is written back into the session and the
 * field. MainActivity is then asked to re-read its base state and rerun the foreground job, so the
 * new alert settings take effect. Validation runs before any request, and each request opens the
 * progress dialog that its callback closes.
 */
package id.co.obribex.transcend.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.databinding.TimePickerDialogBinding;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.interfaces.IOnBackPressed;
import id.co.obribex.transcend.model.User;
import id.co.obribex.transcend.model.WSMessage;
import id.co.obribex.transcend.session.SessionManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the signed-in user and updates it on the server, with the non-movement alert settings the
 * movement service reads from the stored user; also opens change password, my folder and logout.
 */
public class ProfileFragment extends BaseFragment implements IOnBackPressed {
    protected View rootView;
    private EditText edtName, edtEmail, edtPhone, edtEmerName, edtEmerPhone, edtEmerEmail;
    private EditText edtNonMovementFrom, edtNonMovementTo, edtNonMovementDuration;
    /**
     * Its checked state mirrors the user's disable_non_movement_alert flag and is sent back under
     * the same key.
     */
    private CompoundButton switchMovementAlert;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // init must run before setData, because setData reads the user; this screen needs a
        // logged-in session, since user is null otherwise.
        init();
        edtName = rootView.findViewById(R.id.edtName);
        edtEmail = rootView.findViewById(R.id.edtEmail);
        edtPhone = rootView.findViewById(R.id.edtPhone);
        edtEmerName = rootView.findViewById(R.id.edtEmerName);
        edtEmerPhone = rootView.findViewById(R.id.edtEmerPhone);
        edtEmerEmail = rootView.findViewById(R.id.edtEmerEmail);
        edtNonMovementFrom = rootView.findViewById(R.id.edtNonMovementFrom);
        edtNonMovementTo = rootView.findViewById(R.id.edtNonMovementTo);
        edtNonMovementDuration = rootView.findViewById(R.id.edtNonMovementDuration);
        switchMovementAlert = rootView.findViewById(R.id.switchMovementAlert);
        setData();

        // The time fields are filled through the picker on click; the boolean selects the duration
        // format for the third field.
        edtNonMovementFrom.setOnClickListener(view -> showTimePicker(edtNonMovementFrom, false));
        edtNonMovementTo.setOnClickListener(view -> showTimePicker(edtNonMovementTo, false));
        edtNonMovementDuration.setOnClickListener(view -> showTimePicker(edtNonMovementDuration, true));
        rootView.findViewById(R.id.btnChPassword).setOnClickListener(view -> ((MainActivity) getActivity()).showDialogChangePassword());
        rootView.findViewById(R.id.btnLogout).setOnClickListener(view -> ((MainActivity) getActivity()).callLogout());
        rootView.findViewById(R.id.btnMyFolder).setOnClickListener(view -> {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragmentContainer, new AppStorageFragment());
            // Naming the entry "Profile" on the back stack means going back from My folder returns
            // to this screen.
            ft.addToBackStack("Profile");
            ft.commit();
        });
        rootView.findViewById(R.id.btnUpdate).setOnClickListener(view -> {
            // Checks run in order and only the first failure is shown as a toast. The name must be
            // non-blank after trimming, while both emails are optional and are validated only when
            // filled in.
            if (edtName.getText().toString().trim().isEmpty()) {
                setToast("Name cannot empty");
            } else if (!edtEmail.getText().toString().isEmpty() && !Helper.isValidEmail(edtEmail.getText())) {
                setToast("Email Address not valid");
            } else if (!edtEmerEmail.getText().toString().isEmpty() && !Helper.isValidEmail(edtEmerEmail.getText())) {
                setToast("Emergency Email Address not valid");
            } else if (switchMovementAlert.isChecked() && (edtNonMovementFrom.getText().toString().isEmpty()
                    || edtNonMovementTo.getText().toString().isEmpty() || edtNonMovementDuration.getText().toString().isEmpty())) {
                setToast("Non-movement alert needs its from, to and duration");
            } else {
                // The request is enqueued before the progress dialog opens; the main-thread
                // callback runs later, so the dialog field is set by the time it is dismissed.
                updateUser();
                openDialogProgress();
            }
        });
        return rootView;
    }

    private void setData() {
        edtName.setText(user.getName());
        edtEmail.setText(user.getEmail());
        edtPhone.setText(user.getPhone());
        edtEmerName.setText(user.getEmergency_name());
        edtEmerPhone.setText(user.getEmergency_phone());
        edtEmerEmail.setText(user.getEmergency_email());
        ((TextView) rootView.findViewById(R.id.txtEmerCCP)).setText("+" + user.getEmergency_phone_code());
        switchMovementAlert.setChecked(user.getDisable_non_movement_alert());
        edtNonMovementFrom.setText(user.getTurn_off_from());
        edtNonMovementTo.setText(user.getTurn_off_to());
        edtNonMovementDuration.setText(user.getNon_movement_duration());
    }

    /**
     * Alert-off times are picked as "HH:mm", the duration as "HH:mm:ss".
     */
    private void showTimePicker(EditText target, boolean duration) {
        TimePickerDialogBinding picker = TimePickerDialogBinding.inflate(getLayoutInflater());
        // The picker starts from the field's current text, in the same format it will write back.
        picker.timePicker.setTime(target.getText().toString(), duration);
        new AlertDialog.Builder(getActivity())
                .setView(picker.getRoot())
                .setPositiveButton("OK", (d, which) -> target.setText(picker.timePicker.getTime()))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * The contact fields are trimmed before being sent, while the three time values are sent
     * exactly as the picker wrote them.
     */
    private void updateUser() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", edtName.getText().toString().trim());
        map.put("email", edtEmail.getText().toString().trim());
        map.put("phone", edtPhone.getText().toString().trim());
        map.put("emergency_name", edtEmerName.getText().toString().trim());
        map.put("emergency_phone", edtEmerPhone.getText().toString().trim());
        map.put("emergency_email", edtEmerEmail.getText().toString().trim());
        map.put("disable_non_movement_alert", switchMovementAlert.isChecked());
        map.put("turn_off_from", edtNonMovementFrom.getText().toString());
        map.put("turn_off_to", edtNonMovementTo.getText().toString());
        map.put("non_movement_duration", edtNonMovementDuration.getText().toString());

        apiInterface = RetrofitAPIClient.getClient(getActivity()).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.updateUser(map);
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                dialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    // The server answers with the updated user; the credentials, partner and
                    // login date are the app's own and carry over.
                    String json = new Gson().toJson(response.body().getData());
                    User updated = new Gson().fromJson(json, User.class);
                    updated.setUsername(user.getUsername());
                    updated.setPassword(user.getPassword());
                    updated.setPartner(user.getPartner());
                    updated.setLoginDate(user.getLoginDate());
                    // Rewriting the login session means the next init, and anything else that
                    // reads the stored user, sees the updated values.
                    new SessionManager(getActivity()).createLoginSession(Helper.objectToString(updated));
                    // Updating the field means a second update from this screen carries over the
                    // same credentials, partner and login date.
                    user = updated;

                    // Starts or stops the movement service for the new switch state.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.initBase();
                    mainActivity.runForegroundJob();
                    openDialogSuccess("", getString(R.string.updateSuccess), null);
                } else {
                    openDialogInformation("", "Internal Server Error", null);
                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                call.cancel();
                dialog.dismiss();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    @Override
    public void onResume() {
        // Restores the toolbar icons each time the screen comes back into view.
        super.onResume();
        ((MainActivity) getActivity()).showToolBarIcon();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}

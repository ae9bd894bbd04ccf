/*
 * Runs registration as a chain of requests that share the progress dialog and the user field. On
 * Register the form is checked in order. register() then posts it and saves the returned user and
 * the first cookie as a login session, and getAddress() adds the partner and login date. After
 * that, the location permission prompts lead to the main screen. Retrieve Singpass fetches an
 * authorization config and opens it in a browser tab through AppAuth, then verifyToken() turns the
 * returned code into MyInfo that fills name and phone and sets sp_uuid.
 */
package id.co.obribex.transcend.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.adapter.CustomDialogAdapter;
import id.co.obribex.transcend.databinding.ActivityRegisterBinding;
import id.co.obribex.transcend.helper.CustomListViewDialog;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.model.CCP;
import id.co.obribex.transcend.model.MyInfo;
import id.co.obribex.transcend.model.ParamVerifyToken;
import id.co.obribex.transcend.model.Partner;
import id.co.obribex.transcend.model.RegisterRequest;
import id.co.obribex.transcend.model.SingpassAuthConfigResponse;
import id.co.obribex.transcend.model.User;
import id.co.obribex.transcend.model.WSMessage;
import id.co.obribex.transcend.service.MovementForegroundService;
import id.co.obribex.transcend.session.SessionManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.browser.BrowserDenyList;
import net.openid.appauth.browser.Browsers;
import net.openid.appauth.browser.VersionRange;
import net.openid.appauth.browser.VersionedBrowserMatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration from the login screen's "Register": the same MyInfo-backed form as
 * SignUpSingPassActivity, but the Singpass uuid comes from the MyInfo the user retrieves here
 * rather than from a Singpass login. A registered user is logged in and goes on to the main screen.
 */
public class RegisterActivity extends BaseActivity implements CustomDialogAdapter.RecyclerViewItemClickListener {

    private ActivityRegisterBinding binding;
    /**
     * This activity's own handle, separate from the inherited one; each request method builds a
     * new client into it before calling.
     */
    private APIInterface apiInterface;
    /**
     * Message of the first password rule that failed, written by isValid and shown by the Register
     * handler.
     */
    private String error = null;
    private ArrayList<CCP> ccpArrayList;
    /**
     * ccp and emerCCP hold the chosen dial codes for phone and emergency phone; FLAG_CCP is
     * "phone" or "emergency_phone" and tells clickOnItem which one the picker fills.
     */
    private String ccp, emerCCP, FLAG_CCP;
    private CustomListViewDialog customDialog;
    /**
     * Null until verifyToken succeeds; register sends whatever it holds, null included.
     */
    private String sp_uuid;
    /**
     * Request codes for the two permission prompts, matched in onRequestPermissionsResult.
     */
    private final int LOCATION_PERMISSION_CODE = 1, BACKGROUND_LOCATION_PERMISSION_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFullscreenMode();
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCCP();
        // The session is opened without initBase, so the inherited user field stays null until
        // register gets a response.
        session = new SessionManager(this);

        // Checks run top to bottom and only the first failure is shown; email is optional but must
        // be valid when given, and the second address line and emergency fields are not checked.
        binding.btnRegister.setOnClickListener(view -> {
            String password = binding.edtPassword.getText().toString();
            if (binding.edtName.getText().toString().isEmpty()) {
                Snackbar.make(binding.lparent, "Name cannot empty", Snackbar.LENGTH_SHORT).show();
            } else if (binding.edtPhone.getText().toString().isEmpty()) {
                Snackbar.make(binding.lparent, "Phone number cannot empty", Snackbar.LENGTH_SHORT).show();
            } else if (!binding.edtEmail.getText().toString().isEmpty() && !Helper.isValidEmail(binding.edtEmail.getText())) {
                Snackbar.make(binding.lparent, "Email Address not valid", Snackbar.LENGTH_SHORT).show();
            } else if (password.isEmpty()) {
                Snackbar.make(binding.lparent, "Password cannot empty", Snackbar.LENGTH_SHORT).show();
            } else if (!binding.edtConfPassword.getText().toString().equals(password)) {
                Snackbar.make(binding.lparent, "The password confirmation does not match", Snackbar.LENGTH_SHORT).show();
            } else if (!isValid(password)) {
                // isValid has just set error to the rule that failed.
                Snackbar.make(binding.lparent, error, Snackbar.LENGTH_SHORT).show();
            } else if (binding.edtStreet.getText().toString().isEmpty()) {
                Snackbar.make(binding.lparent, "Address 1 cannot empty", Snackbar.LENGTH_SHORT).show();
            } else if (binding.edtZipCode.getText().toString().isEmpty()) {
                Snackbar.make(binding.lparent, "Postage Code cannot empty", Snackbar.LENGTH_SHORT).show();
            } else if (binding.edtCountry.getText().toString().isEmpty()) {
                Snackbar.make(binding.lparent, "Country cannot empty", Snackbar.LENGTH_SHORT).show();
            } else {
                // The request is queued and the progress dialog is opened in the same handler;
                // every callback of register or getAddress dismisses it.
                register();
                openDialogProgress();
            }
        });

        binding.txtCCP.setOnClickListener(view -> {
            FLAG_CCP = "phone";
            openDialog();
        });

        binding.txtEmerCCP.setOnClickListener(view -> {
            FLAG_CCP = "emergency_phone";
            openDialog();
        });

        binding.btnRetrieveSingpass.setOnClickListener(view -> {
            // The progress dialog is closed by the callback of this request, or by verifyToken's
            // after the browser returns.
            getMyInfoWithSingpass();
            openDialogProgress();
        });
    }

    private void setCCP() {
        ccpArrayList = new ArrayList<>();
        try {
            // Each entry of the asset's region_code array becomes a CCP from its name, dial_code
            // and code.
            JSONArray regions = new JSONObject(Helper.loadJSONFromAsset(getApplicationContext())).getJSONArray("region_code");
            for (int x = 0; x < regions.length(); x++) {
                JSONObject object = regions.getJSONObject(x);
                ccpArrayList.add(new CCP(object.getString("name"), object.getString("dial_code"), object.getString("code")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Index 195 is the default country, as on the Singpass sign-up form.
        ccp = ccpArrayList.get(195).getDial_code();
        // The emergency dial code starts equal to the phone one.
        emerCCP = ccp;
        binding.txtCCP.setText(ccp);
        binding.txtEmerCCP.setText(emerCCP);
    }

    private void openDialog() {
        // A new picker over the full country list is built on each open; the choice comes back
        // through clickOnItem.
        customDialog = new CustomListViewDialog(this, new CustomDialogAdapter(ccpArrayList, this), ccpArrayList);
        customDialog.show();
    }

    @Override
    public void clickOnItem(CCP ccp) {
        // Any FLAG_CCP other than "phone" updates the emergency dial code.
        if (FLAG_CCP.equals("phone")) {
            binding.txtCCP.setText(ccp.getDial_code());
            this.ccp = ccp.getDial_code();
        } else {
            binding.txtEmerCCP.setText(ccp.getDial_code());
            emerCCP = ccp.getDial_code();
        }
        // The picker closes after the label and the stored code are both updated.
        customDialog.dismiss();
    }

    /**
     * The password rules of the Singpass sign-up form; error says which one failed.
     */
    private boolean isValid(String password) {
        // Rules are tried in order and the first failure sets error. For example "Abcdef1!" is 8
        // long, has '!', 'A', 'b' and '1', and passes, while "abcdefgh" fails at the
        // special-character rule.
        if (password.length() < 8) {
            error = "Password lenght must have at least 8 character";
        } else if (!Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(password).find()) {
            error = "Password must have at least one special character";
        } else if (!Pattern.compile("[A-Z ]").matcher(password).find()) {
            error = "Password must have at least one uppercase character";
        } else if (!Pattern.compile("[a-z ]").matcher(password).find()) {
            error = "Password must have at least one lowercase character";
        } else if (!Pattern.compile("[0-9 ]").matcher(password).find()) {
            error = "Password must have at least one digit character";
        } else {
            return true;
        }
        return false;
    }

    public void register() {
        // Dial codes are sent without '+', so "+44" goes as "44".
        RegisterRequest request = new RegisterRequest(
                binding.edtName.getText().toString(),
                binding.edtPhone.getText().toString(),
                binding.edtEmail.getText().toString(),
                binding.edtPassword.getText().toString(),
                binding.edtStreet.getText().toString(),
                binding.edtStreet2.getText().toString(),
                binding.edtZipCode.getText().toString(),
                binding.edtCountry.getText().toString(),
                binding.edtEmerPhone.getText().toString(),
                binding.edtEmerEmail.getText().toString(),
                binding.edtEmerName.getText().toString(),
                ccp.replace("+", ""),
                emerCCP.replace("+", ""), sp_uuid
        );

        apiInterface = RetrofitAPIClient.getClientLogin().create(APIInterface.class);
        apiInterface.registerWithSingPass(request).enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The response data is passed through Gson's JSON form to turn it into a User.
                    user = new Gson().fromJson(new Gson().toJson(response.body().getData()), User.class);
                    SessionManager sessionManager = new SessionManager(getApplicationContext());
                    // The session is saved before getAddress, so a later getAddress failure leaves
                    // the user logged in.
                    sessionManager.createLoginSession(Helper.objectToString(user));
                    // This cast needs the process-wide default CookieHandler to be a
                    // CookieManager.
                    CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
                    List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();
                    if (!cookies.isEmpty()) {
                        // Only the first stored cookie's value is kept; with no cookies nothing is
                        // saved.
                        sessionManager.createCookiesSession(cookies.get(0).getValue());
                    }
                    Helper.setItemParam("Cookie manager", cookieManager);
                    // The progress dialog stays open; getAddress's callback dismisses it.
                    getAddress();
                } else {
                    dialog.dismiss();
                    try {
                        // A missing or unparsable error body throws here and falls through to the
                        // generic message.
                        WSMessage wsMessage = new Gson().fromJson(response.errorBody().string(), WSMessage.class);
                        openDialogInformation("", wsMessage.getDescription(), null);
                    } catch (Exception e) {
                        openDialogInformation("", "Internal Server Error", null);
                    }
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

    public void getAddress() {
        apiInterface = RetrofitAPIClient.getClient(this).create(APIInterface.class);
        apiInterface.getAddress().enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                // Dismissed before the result is checked, so both outcomes close it.
                dialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    Partner partner = new Gson().fromJson(new Gson().toJson(response.body().getData()), Partner.class);
                    // A null partner leaves the user's partner unchanged.
                    if (partner != null) {
                        user.setPartner(partner);
                    }
                    user.setLoginDate(Calendar.getInstance());
                    // Rewrites the login session saved by register, now with partner and login
                    // date.
                    new SessionManager(getApplicationContext()).createLoginSession(Helper.objectToString(user));

                    // The movement service starts only when notifications are on and
                    // getDisable_non_movement_alert() is true; with notifications off, only a
                    // warning toast appears.
                    if (NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
                        if (user.getDisable_non_movement_alert()) {
                            Helper.movementService = "Start Foreground Service";
                            startForegroundService(new Intent(getApplicationContext(), MovementForegroundService.class));
                        }
                    } else {
                        setToast("Some features may not work without notification permission");
                    }
                    setToast(getString(R.string.registerSuccess));
                    // Leads to the main screen once the permission prompts are done or refused.
                    checkPermissionLocation();
                } else {
                    // The user stays on this screen, though register has already saved the
                    // session.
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

    private void callMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // Finishing keeps Back on the main screen from returning to the form.
        finish();
    }

    /**
     * Location, then background location, as after a Singpass sign-up; a refusal still goes on to
     * the main screen.
     */
    private void checkPermissionLocation() {
        // Fine location is asked first; once granted, background location is asked on Android 11
        // (R) and above only, and below R the chain goes straight to the main screen.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            askPermission(Manifest.permission.ACCESS_FINE_LOCATION, "Location Permission Needed!", LOCATION_PERMISSION_CODE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            askPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION, "Background Location Permission Needed!, " +
                    "This app needs to send your location to your emergency contact if something happens to you.", BACKGROUND_LOCATION_PERMISSION_CODE);
        } else {
            callMainActivity();
        }
    }

    private void askPermission(String permission, String message, int requestCode) {
        // The explanation dialog appears only when the system says a rationale should be shown;
        // CANCEL skips the request and goes to the main screen.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle("Permission Needed!")
                    .setMessage(message)
                    .setPositiveButton("OK", (d, which) -> ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode))
                    .setNegativeButton("CANCEL", (d, which) -> callMainActivity())
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted fine-location result reruns the chain so that background location is asked
        // next.
        if (requestCode == LOCATION_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermissionLocation();
        } else if (requestCode == LOCATION_PERMISSION_CODE || requestCode == BACKGROUND_LOCATION_PERMISSION_CODE) {
            callMainActivity();
        }
    }

    /**
     * v must be the ImageView toggle, since it is cast to one.
     */
    public void ShowHidePass(View v) {
        togglePassword((ImageView) v, binding.edtPassword);
    }

    public void ShowHideConfPass(View v) {
        togglePassword((ImageView) v, binding.edtConfPassword);
    }

    private void togglePassword(ImageView toggle, EditText field) {
        // A masked field becomes visible with the hide icon; any other state becomes masked with
        // the show icon.
        if (field.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            toggle.setImageResource(R.drawable.ic_hide_password);
            field.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            toggle.setImageResource(R.drawable.ic_show_password);
            field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation can move the cursor, so it is put back at the end of the
        // text.
        field.setSelection(field.getText().length());
    }

    private void getMyInfoWithSingpass() {
        apiInterface = RetrofitAPIClient.getClientLogin().create(APIInterface.class);
        apiInterface.getSingpassMyInfoUrl().enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                dialog.dismiss();
                // Only HTTP success with code 200 in the body counts; anything else shows the
                // wrongUser toast.
                if (response.isSuccessful() && response.body() != null && response.body().getCode() == 200) {
                    SingpassAuthConfigResponse config = new Gson().fromJson(new Gson().toJson(response.body().getData()), SingpassAuthConfigResponse.class);
                    try {
                        AuthorizationServiceConfiguration serviceConfiguration =
                                AuthorizationServiceConfiguration.fromJson(config.getConfig().toKotlinJsonString());
                        // Builds the request with the same factory the Singpass sign-up screen
                        // uses, passing the config URL.
                        AuthorizationRequest authRequest = SignUpSingPassActivity.createAuthRequest(serviceConfiguration, config.getUrl());
                        // Browsers matching the two listed package and signature matchers are
                        // denied, so AppAuth picks another installed browser.
                        AppAuthConfiguration appAuthConfiguration = new AppAuthConfiguration.Builder().setBrowserMatcher(new BrowserDenyList(
                                new VersionedBrowserMatcher("com.microsoft.emmx",
                                        new HashSet<>(Collections.singletonList("Ivy-Rk6ztai_IudfbyUrSHugzRqAtHWslFvHT0PTvLMsEKLUIgv7ZZbVxygWy_M5mOPpfjZrd3vOx3t-cA6fVQ==")),
                                        true, VersionRange.ANY_VERSION),
                                new VersionedBrowserMatcher("com.sec.android.app.sbrowser", Browsers.SBrowser.SIGNATURE_SET,
                                        true, VersionRange.ANY_VERSION))).build();
                        AuthorizationService authService = new AuthorizationService(getApplicationContext(), appAuthConfiguration);
                        // The custom tab shows the page title; its result comes back to
                        // myInfoLauncher.
                        myInfoLauncher.launch(authService.getAuthorizationRequestIntent(authRequest,
                                authService.getCustomTabManager().createTabBuilder(authRequest.toUri()).setShowTitle(true).build()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        // Thrown when no browser can take the authorization intent.
                        setToast("No suitable web browser found!");
                    }
                } else {
                    setToast(getResources().getString(R.string.wrongUser));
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

    /**
     * Registered as a field initializer, so it exists before the activity is started, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> myInfoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Cancelled or other non-OK results are ignored and leave the form unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    AuthorizationResponse resp = AuthorizationResponse.fromIntent(result.getData());
                    // An authorization error carries no response
                    if (resp != null) {
                        verifyToken(resp);
                        // The progress dialog opens after the verify request is queued;
                        // verifyToken's callbacks dismiss it.
                        openDialogProgress();
                    }
                }
            });

    /**
     * Fills name and phone from MyInfo and keeps its Singpass uuid for the registration.
     */
    private void verifyToken(AuthorizationResponse resp) {
        apiInterface = RetrofitAPIClient.getClientLogin().create(APIInterface.class);
        // Sends the authorization code with the state from the same response.
        apiInterface.verifyTokenMyInfo(new ParamVerifyToken(resp.authorizationCode, resp.getState())).enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                dialog.dismiss();
                if (response.isSuccessful() && response.body() != null && response.body().getCode() == 200) {
                    MyInfo myInfo = new Gson().fromJson(new Gson().toJson(response.body().getData()), MyInfo.class);
                    // Overwrites whatever phone and name the user had typed.
                    binding.edtPhone.setText(myInfo.getMobileno());
                    binding.edtName.setText(myInfo.getName());
                    // Kept only in memory and read by register; a new activity instance starts
                    // with null again.
                    sp_uuid = myInfo.getSp_uuid();
                } else {
                    setToast(getResources().getString(R.string.wrongUser));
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
}

/*
 * Runs a sign-up screen that can prefill the name and phone from Singpass MyInfo through an OpenID
 * authorization in a browser tab, validates the form, registers the account with the server, and
 * then collects location permissions before opening MainActivity. The retrieval path runs
 * getMyInfoWithSingpass, createSingpassAuthServiceIntent, setupServiceConfigs, createAuthRequest,
 * createAuthIntent and doAuthorization. mStartForResult then passes the browser result to
 * verifyToken, which fills the fields and sp_uuid. The registration path runs from the button's
 * checks to register, then getAddress, then checkPermissionLocation and
 * onRequestPermissionsResult. Each network step opens the shared progress dialog before its
 * request, and that request's callbacks dismiss it; getAddress runs only after register succeeds
 * because it updates the user that register stored.
 */
package id.co.obribex.transcend.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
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
import id.co.obribex.transcend.databinding.ActivitySignupSingpassBinding;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthorizationException;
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
 * Implements the picker adapter's click listener so a chosen country code comes back through
 * clickOnItem.
 */
public class SignUpSingPassActivity extends BaseActivity implements CustomDialogAdapter.RecyclerViewItemClickListener {

    private ActivitySignupSingpassBinding binding;
    private APIInterface apiInterface;
    /**
     * Message from the last failing isValid call; isValid sets it on every false return, and the
     * register button reads it only after such a return.
     */
    private String error = null;
    private Partner partner;
    /**
     * Country entries built by setCCP and handed to each picker dialog that openDialog creates.
     */
    private ArrayList<CCP> ccpArrayList;
    /**
     * Dial codes chosen for the main and emergency phones, plus the flag telling clickOnItem which
     * of the two the open picker sets; register strips the plus sign before sending them.
     */
    private String ccp, emerCCP, FLAG_CCP;
    CustomListViewDialog customDialog;
    private MyInfo myInfo;
    private String password, username;
    /**
     * Created on the first Singpass retrieval, reused afterwards, and disposed in onDestroy.
     */
    private AuthorizationService authService;
    private AuthorizationServiceConfiguration serviceConfiguration;
    private AuthorizationRequest authorizationRequest;
    private String token;
    /**
     * Singpass subject id sent with the registration; verifyToken sets it, register may fill it
     * from a stored user, and otherwise it stays null.
     */
    private String sp_uuid;
    private SingpassAuthConfigResponse singpassAuthConfigResponse;
    /**
     * Request codes that tell onRequestPermissionsResult whether it is answering the foreground or
     * the background location prompt.
     */
    private final int LOCATION_PERMISSION_CODE = 1, BACKGROUND_LOCATION_PERMISSION_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes before the
        // layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setFullscreenMode();

        binding = ActivitySignupSingpassBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // setCCP writes to the binding's text views, so it must run after the binding is inflated
        // and set.
        setCCP();

        this.session = new SessionManager(this);

        binding.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order and only the first failing one shows a snackbar; email
                // is optional but must be valid when filled, and the second street line and
                // emergency fields are not checked.
                if (binding.edtName.getText().toString().isEmpty()) {
                    Snackbar.make(binding.lparent, "Name cannot empty", Snackbar.LENGTH_SHORT).show();
                } else if (binding.edtPhone.getText().toString().isEmpty()) {
                    Snackbar.make(binding.lparent, "Phone number cannot empty", Snackbar.LENGTH_SHORT).show();
                } else if (!binding.edtEmail.getText().toString().isEmpty() && !Helper.isValidEmail(binding.edtEmail.getText())) {
                    Snackbar.make(binding.lparent, "Email Address not valid", Snackbar.LENGTH_SHORT).show();
                } else if (binding.edtPassword.getText().toString().isEmpty()) {
                    Snackbar.make(binding.lparent, "Password cannot empty", Snackbar.LENGTH_SHORT).show();
                } else if (!binding.edtConfPassword.getText().toString().equals(binding.edtPassword.getText().toString())) {
                    Snackbar.make(binding.lparent, "The password confirmation does not match", Snackbar.LENGTH_SHORT).show();
                } else if (!isValid(binding.edtPassword.getText().toString(), binding.edtPassword.getText().toString()) && error != null) {
                    Snackbar.make(binding.lparent, error, Snackbar.LENGTH_SHORT).show();
                } else if (binding.edtStreet.getText().toString().isEmpty()) {
                    Snackbar.make(binding.lparent, "Address 1 cannot empty", Snackbar.LENGTH_SHORT).show();

                } else if (binding.edtZipCode.getText().toString().isEmpty()) {
                    Snackbar.make(binding.lparent, "Postage Code cannot empty", Snackbar.LENGTH_SHORT).show();

                } else if (binding.edtCountry.getText().toString().isEmpty()) {
                    Snackbar.make(binding.lparent, "Country cannot empty", Snackbar.LENGTH_SHORT).show();

                } else {
                    // register only enqueues the request, so the progress dialog opened next is
                    // already on screen when the response callbacks dismiss it.
                    register();
                    openDialogProgress();
                }
            }
        });

        binding.txtCCP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickOnItem reads this flag when the user picks an entry, to decide which field
                // gets the code.
                FLAG_CCP = "phone";
                openDialog();
            }
        });

        binding.txtEmerCCP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FLAG_CCP = "emergency_phone";
                openDialog();
            }
        });

        binding.btnRetrieveSingpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This also only enqueues, so the progress dialog opened next is there for the
                // callbacks to close.
                getMyInfoWithSingpass();
                openDialogProgress();
            }
        });

    }

    /**
     * Loads the country list from a JSON asset whose region_code array holds objects with name,
     * dial_code and code, and presets both phone fields to the entry at index 195.
     */
    private void setCCP() {
        ccpArrayList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(Helper.loadJSONFromAsset(getApplicationContext()));
            JSONArray regions = jsonObject.getJSONArray("region_code");

            for (int x = 0; x < regions.length(); x++) {
                JSONObject object = regions.getJSONObject(x);

                ccpArrayList.add(new CCP(object.getString("name"), object.getString("dial_code"), object.getString("code")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The same entry seeds both the displayed code and the value register sends, so the two
        // stay in step until the user picks another.
        binding.txtCCP.setText(ccpArrayList.get(195).getDial_code());
        ccp = ccpArrayList.get(195).getDial_code();

        binding.txtEmerCCP.setText(ccpArrayList.get(195).getDial_code());
        emerCCP = ccpArrayList.get(195).getDial_code();
    }

    private void openDialog() {
        // A new adapter and dialog are built on each open; the dialog is kept in customDialog so
        // clickOnItem can dismiss it.
        CustomDialogAdapter dialogAdapter = new CustomDialogAdapter(ccpArrayList, this);
        customDialog = new CustomListViewDialog(this, dialogAdapter, ccpArrayList);
        customDialog.show();
    }

    @Override
    public void clickOnItem(CCP ccp) {
        // FLAG_CCP is only assigned the "phone" or "emergency_phone" literals; any value other
        // than "phone", null included, sets the emergency code.
        if (FLAG_CCP == "phone") {
            binding.txtCCP.setText(ccp.getDial_code());
            this.ccp = ccp.getDial_code();
        } else {
            binding.txtEmerCCP.setText(ccp.getDial_code());
            emerCCP = ccp.getDial_code();
        }

        if (customDialog != null) {
            customDialog.dismiss();
        }
    }

    /**
     * Sends the form, the dial codes with their plus sign removed (for example "+62" becomes
     * "62"), and sp_uuid to the registration endpoint. On success it stores the returned user and
     * cookies in the session and continues with getAddress.
     */
    public void register() {

        // A sp_uuid from verifyToken wins; otherwise the one on a user stored under keyUser is
        // used, and with neither it is sent as null.
        User singpassUser = (User) Helper.getItemParam("keyUser");
        if (sp_uuid == null && singpassUser != null) {
            sp_uuid = singpassUser.getSp_uuid();
        }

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

        // Registration uses the login client; getAddress later switches to the client built from
        // this activity.
        apiInterface = RetrofitAPIClient.getClientLogin().create(APIInterface.class);
        apiInterface.registerWithSingPass(request).enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {

                // Dismissed first on every response; the dismiss calls inside the branches repeat
                // it.
                dialog.dismiss();

                if (response.isSuccessful()) {

                    WSMessage resp = response.body();
                    if (resp != null) {
                        // The untyped data payload becomes a User by a round trip through JSON.
                        String jsonInString = new Gson().toJson(resp.getData());
                        user = new Gson().fromJson(jsonInString, User.class);
                        // The cast requires the process-wide default cookie handler to be a
                        // CookieManager; a null default fails at getCookieStore below.
                        CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();

                        // The session is saved here and saved again in getAddress with the partner
                        // and login date added.
                        new SessionManager(getApplicationContext()).createLoginSession(Helper.objectToString(user));

                        List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();

                        if (cookies.isEmpty()) {
                            Log.d("LOG_TAG", "no cookies received");
                        } else {
                            // createCookiesSession is called once per stored cookie value, in the
                            // store's order.
                            for (int i = 0; i < cookies.size(); i++) {
                                new SessionManager(getApplicationContext()).createCookiesSession(cookies.get(i).getValue());

                            }
                        }

                        // Keeps the cookie manager reachable through Helper under the "Cookie
                        // manager" key.
                        Helper.setItemParam("Cookie manager",cookieManager);

                        // getAddress relies on the user set above, so it only runs from this
                        // success branch.
                        getAddress();

                    } else {
                        openDialogInformation("", "Internal Server Error", null);
                        dialog.dismiss();
                    }

                } else {
                    JSONObject jsonObject = null;
                    try {
                        // Error bodies are parsed as WSMessage JSON; a null error body or an
                        // unparsable one lands in the catch, which shows the exception message
                        // instead.
                        jsonObject = new JSONObject(response.errorBody().string());
                        WSMessage wsMessage = new Gson().fromJson(jsonObject.toString(), WSMessage.class);
                        openDialogInformation("", wsMessage.getDescription(), null);
                    } catch (Exception e) {
                        openDialogInformation("", e.getMessage(), null);
                    }

                    dialog.dismiss();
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
     * Fetches the partner record for the new account, attaches it and the current time to user,
     * saves the session again, may start the movement service, and then hands over to the location
     * permission flow.
     */
    public void getAddress() {
        apiInterface = RetrofitAPIClient.getClient(this).create(APIInterface.class);
        apiInterface.getAddress().enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {

                if (response.isSuccessful()) {

                    WSMessage resp = response.body();
                    if (resp != null) {
                        String jsonInString = new Gson().toJson(resp.getData());
                        partner = new Gson().fromJson(jsonInString, Partner.class);

                        // A null partner leaves user without one, but the flow still goes on.
                        if (partner != null) {
                            user.setPartner(partner);
                        }

                        user.setLoginDate(Calendar.getInstance());

                        new SessionManager(getApplicationContext()).createLoginSession(Helper.objectToString(user));

                        // The movement service starts only when notifications are enabled and
                        // getDisable_non_movement_alert is true; with notifications off the user
                        // only gets a toast.
                        if (NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {

                            if (user.getDisable_non_movement_alert()) {

                                Intent movementServiceIntent = new Intent(getApplicationContext(), MovementForegroundService.class);
                                Helper.movementService = "Start Foreground Service";
                                startForegroundService(movementServiceIntent);

                            }
                        } else {
                            setToast("Some features may not work without notification permission");
                        }

                        // The progress dialog closes before the permission flow, which may show
                        // prompts of its own.
                        dialog.dismiss();

                        // Navigation to MainActivity happens inside the permission flow, not here.
                        checkPermissionLocation();

                    } else {
                        openDialogInformation("", "Internal Server Error", null);
                        dialog.dismiss();
                    }
                } else {
                    openDialogInformation("", "Internal Server Error", null);
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                dialog.dismiss();
                call.cancel();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    /**
     * Returns false at the first failing rule, in this order: match, at least 8 characters, a
     * character outside letters, digits and space, an uppercase letter, a lowercase letter, a
     * digit. Each class also contains a space, so a space satisfies the uppercase, lowercase and
     * digit checks but not the special one. Example: "abcdefg1" fails the special-character rule,
     * while "Abcdefg1!" passes all six.
     */
    public boolean isValid(String password, String confirmPassword) {

        //Find special Character in the given String
        Pattern specialchar = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
        Pattern CAPS = Pattern.compile("[A-Z ]");
        Pattern small = Pattern.compile("[a-z ]");
        Pattern digit = Pattern.compile("[0-9 ]");

        if (!password.equals(confirmPassword)) {
            error = "password and confirm password does not match";
            return false;
        } else if (password.length() < 8) {
            error = "Password lenght must have at least 8 character";
            return false;
        } else if (!specialchar.matcher(password).find()) {

            error = "Password must have at least one special character";
            return false;
        } else if (!CAPS.matcher(password).find()) {
            error = "Password must have at least one uppercase character";
            return false;
        } else if (!small.matcher(password).find()) {
            error = "Password must have at least one lowercase character";
            return false;
        } else if (!digit.matcher(password).find()) {
            error = "Password must have at least one digit character";
            return false;
        } else {
            return true;
        }
    }

    /**
     * Toggles the password field between masked and plain text and swaps the eye icon; the id
     * check limits it to show_pass_btn.
     */
    public void ShowHidePass(View v) {

        if (v.getId() == R.id.show_pass_btn) {
            if (binding.edtPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                ((ImageView) (v)).setImageResource(R.drawable.ic_hide_password);

                //Show Password
                binding.edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text.
                binding.edtPassword.setSelection(binding.edtPassword.getText().length());
            } else {
                ((ImageView) (v)).setImageResource(R.drawable.ic_show_password);

                //Hide Password
                binding.edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.edtPassword.setSelection(binding.edtPassword.getText().length());
            }
        }

    }

    /**
     * Same toggle as ShowHidePass, for the confirmation field and show_confpass_btn.
     */
    public void ShowHideConfPass(View v) {

        if (v.getId() == R.id.show_confpass_btn) {
            if (binding.edtConfPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                ((ImageView) (v)).setImageResource(R.drawable.ic_hide_password);

                //Show Password
                binding.edtConfPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.edtConfPassword.setSelection(binding.edtConfPassword.getText().length());
            } else {
                ((ImageView) (v)).setImageResource(R.drawable.ic_show_password);

                //Hide Password
                binding.edtConfPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.edtConfPassword.setSelection(binding.edtConfPassword.getText().length());
            }
        }
    }

    /**
     * Opens MainActivity once fine location is granted and, on API 30 and up, background location
     * too; otherwise it asks for the first missing one, fine before background.
     */
    private void checkPermissionLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // Below API 30 this code never asks for background location, so fine location alone is
            // enough to continue.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            } else {
                askPermissionForBackgroundUsage();
            }

        } else {
            askForLocationPermission();
        }
    }

    /**
     * Shows a rationale dialog only when the system says one is due. OK re-requests fine location,
     * whose answer arrives in onRequestPermissionsResult; CANCEL opens MainActivity without it.
     */
    private void askForLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Permission Needed!")
                    .setMessage("Location Permission Needed!")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(SignUpSingPassActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    LOCATION_PERMISSION_CODE);
                        }
                    })
                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }
                    }).create().show();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_CODE);
        }
    }

    /**
     * Same pattern for background location; on API 30 and up the system only grants it after fine
     * location, which is why it is asked second.
     */
    private void askPermissionForBackgroundUsage() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Permission Needed!")
                    .setMessage(
                            "Background Location Permission Needed!, " +
                                    "This app needs to send your location to your emergency contact if something happens to you."
                    )
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(SignUpSingPassActivity.this,
                                    new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                                    BACKGROUND_LOCATION_PERMISSION_CODE);
                        }
                    })
                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }
                    }).create().show();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                    BACKGROUND_LOCATION_PERMISSION_CODE);
        }
    }

    /**
     * After the fine-location prompt, it opens MainActivity unless fine was granted on API 30 or
     * up while background is still missing, in which case it asks for background. After the
     * background prompt it opens MainActivity whether or not it was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_CODE) {
            // grantResults is empty when the request was interrupted, which is handled like a
            // denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();

            } else {

                askPermissionForBackgroundUsage();

            }
        } else if (requestCode == BACKGROUND_LOCATION_PERMISSION_CODE) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Asks the server for the authorization configuration and URL; when the body's code is 200 it
     * parses them into singpassAuthConfigResponse and starts the browser flow. Other codes and
     * HTTP errors show a toast, a null body shows the error dialog, and each of these closes the
     * progress dialog.
     */
    private void getMyInfoWithSingpass() {
        apiInterface = RetrofitAPIClient.getClientLogin().create(APIInterface.class);
        apiInterface.getSingpassMyInfoUrl().enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {

                if (response.isSuccessful()) {
                    WSMessage resp = response.body();

                    if (resp != null) {

                        // The body's own code, not only the HTTP status, decides success.
                        if (resp.getCode() == 200) {

                            String jsonInString = new Gson().toJson(resp.getData());
                            singpassAuthConfigResponse = new Gson().fromJson(jsonInString, SingpassAuthConfigResponse.class);
                            createSingpassAuthServiceIntent();

                        } else {
                            setToast("Wrong username or password");
                            dialog.dismiss();
                        }

                    } else {
                        openDialogInformation("", "Internal Server Error", null);

                        dialog.dismiss();
                    }

                } else {
                    setToast(getResources().getString(R.string.wrongUser));
                    dialog.dismiss();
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
     * Builds the AppAuth service configuration from the server's config JSON and passes it on with
     * the URL. Any failure, including the IllegalArgumentException from createAuthRequest when
     * client_id or redirect_uri is absent, ends in the Internal Server Error dialog. The progress
     * dialog is closed in every case, so it is gone by the time the browser tab opens.
     */
    private void createSingpassAuthServiceIntent() {
        try {

            AuthorizationServiceConfiguration serviceConfiguration =
                    AuthorizationServiceConfiguration.fromJson(singpassAuthConfigResponse.getConfig().toKotlinJsonString());
            setupServiceConfigs(serviceConfiguration, singpassAuthConfigResponse.getUrl());

        } catch (JSONException e) {
            e.printStackTrace();
            openDialogInformation("", "Internal Server Error", null);
        } catch (Exception e) {
            e.printStackTrace();
            openDialogInformation("", "Internal Server Error", null);
        }
        dialog.dismiss();
    }

    /**
     * Stores the configuration and the request built from the URL, then sets up an AppAuth
     * configuration whose deny list excludes two browser packages. Each is matched by package name
     * and signature hash set, in custom-tab mode, at any version.
     */
    private void setupServiceConfigs(AuthorizationServiceConfiguration serviceConfiguration, String url) {

        this.serviceConfiguration = serviceConfiguration;

        this.authorizationRequest = createAuthRequest(serviceConfiguration, url);

        AppAuthConfiguration appAuthConfiguration = new AppAuthConfiguration.Builder().setBrowserMatcher(new BrowserDenyList(
                new VersionedBrowserMatcher(
                        "com.microsoft.emmx",
                        new HashSet<>(Collections.singletonList("Ivy-Rk6ztai_IudfbyUrSHugzRqAtHWslFvHT0PTvLMsEKLUIgv7ZZbVxygWy_M5mOPpfjZrd3vOx3t-cA6fVQ==")),
                        true,
                        VersionRange.ANY_VERSION
                ),
                new VersionedBrowserMatcher(
                        "com.sec.android.app.sbrowser",
                        Browsers.SBrowser.SIGNATURE_SET,
                        true,
                        VersionRange.ANY_VERSION
                )
        )).build();

        if (authorizationRequest != null) {
            // The service is built once and reused, so the browser configuration from the first
            // call also applies to later retrievals.
            if (authService == null) {
                authService = new AuthorizationService(getApplicationContext(), appAuthConfiguration);
            }
            createAuthIntent(authService, authorizationRequest);
        }
    }

    @Override
    protected void onDestroy() {
        // authService is null when no retrieval reached setupServiceConfigs; otherwise dispose
        // releases what the service holds before the activity goes.
        if (authService != null) {
            authService.dispose();
        }
        super.onDestroy();
    }

    static AuthorizationRequest createAuthRequest(
            AuthorizationServiceConfiguration authConfig,
            String authUrl) {

        Uri uri = Uri.parse(authUrl);
        String clientId = uri.getQueryParameter("client_id");
        if (clientId == null) {
            throw new IllegalArgumentException("client_id is missing in the URL");
        }

        String redirectUri = uri.getQueryParameter("redirect_uri");
        if (redirectUri == null) {
            throw new IllegalArgumentException("redirect_uri is missing in the URL");
        }

        String scope = uri.getQueryParameter("scope");
        String state = uri.getQueryParameter("state");
        String nonce = uri.getQueryParameter("nonce");
        String codeChallenge = uri.getQueryParameter("code_challenge");
        String codeChallengeMethod = uri.getQueryParameter("code_challenge_method");

        Map<String, String> additionalParameters = new HashMap<>();
        // Every request carries this extra parameter next to the standard ones.
        additionalParameters.put("redirect_uri_https_type", "app_claimed_https");

        // The resulting authorization URI carries the server's state, nonce, code_challenge and
        // method unchanged.
        AuthorizationRequest.Builder authRequestBuilder = new AuthorizationRequest.Builder(
                authConfig,
                clientId,
                "code", // responseType
                Uri.parse(redirectUri)
        )
                .setScope(scope)
                .setState(state)
                .setNonce(nonce)
                .setCodeVerifier(codeChallenge, codeChallenge, codeChallengeMethod) // Set the code verifier using code_challenge
                .setAdditionalParameters(additionalParameters);

        return authRequestBuilder.build();
    }

    /**
     * Builds the browser intent with a titled custom tab that slides in from the left and out to
     * the right, then launches it. When no browser can be matched, AppAuth throws
     * ActivityNotFoundException and only a toast is shown.
     */
    private void createAuthIntent(AuthorizationService authService, AuthorizationRequest authRequest) {
        try {
            Intent authIntent = authService.getAuthorizationRequestIntent(authRequest, authService.getCustomTabManager().createTabBuilder(authRequest.toUri())
                    .setShowTitle(true)
                    .setStartAnimations(getApplicationContext(), android.R.anim.slide_in_left, android.R.anim.fade_out)
                    .setExitAnimations(getApplicationContext(), android.R.anim.fade_in, android.R.anim.slide_out_right)
                    .build());
            doAuthorization(authIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "No suitable web browser found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the activity is started. Only RESULT_OK is handled, so a cancelled tab returns to the
     * form with nothing filled.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        AuthorizationResponse resp = AuthorizationResponse.fromIntent(intent);
                        AuthorizationException.fromIntent(intent);
                        // An authorization error carries no response
                        if (resp == null) {
                            return;
                        }
                        // verifyToken only enqueues, so the progress dialog opened next waits for
                        // its callbacks to dismiss it.
                        verifyToken(resp);
                        openDialogProgress();
                    }
                }
            });

    /**
     * Launching through mStartForResult is what routes the browser's result back to the callback
     * above.
     */
    private void doAuthorization(Intent authIntent) {
        AuthorizationService authService = new AuthorizationService(this);
        mStartForResult.launch(authIntent);
    }

    /**
     * Sends the authorization code and state from the browser response to the server. When the
     * body's code is 200 it fills the name and phone fields from the returned MyInfo and keeps
     * sp_uuid for register. Other codes and HTTP errors show a toast, a null body shows the error
     * dialog, and every path closes the progress dialog.
     */
    private void verifyToken(AuthorizationResponse resp) {

        ParamVerifyToken paramVerifyToken = new ParamVerifyToken(resp.authorizationCode, resp.getState());

        apiInterface = RetrofitAPIClient.getClientLogin().create(APIInterface.class);
        apiInterface.verifyTokenMyInfo(paramVerifyToken).enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {

                if (response.isSuccessful()) {
                    WSMessage resp = response.body();

                    if (resp != null) {

                        if (resp.getCode() == 200) {

                            String jsonInString = new Gson().toJson(resp.getData());
                            myInfo = new Gson().fromJson(jsonInString, MyInfo.class);

                            binding.edtPhone.setText(myInfo.getMobileno());
                            binding.edtName.setText(myInfo.getName());
                            // register prefers this value over the sp_uuid of a stored user.
                            sp_uuid = myInfo.getSp_uuid();

                            dialog.dismiss();

                        } else {
                            setToast("Wrong username or password");
                            dialog.dismiss();
                        }

                    } else {
                        openDialogInformation("", "Internal Server Error", null);

                        dialog.dismiss();
                    }

                } else {
                    setToast(getResources().getString(R.string.wrongUser));
                    dialog.dismiss();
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

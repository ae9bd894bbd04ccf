/*
 * Signs the user in, either with a username and password or with a Singpass OAuth
 * authorization-code flow run through AppAuth. Both paths end in the same post-login steps. The
 * password path posts the form through login(). The Singpass path fetches an auth config and URL,
 * builds an AppAuth request, and opens it in a custom tab; the tab's result returns through
 * mStartForResult into verifyTokenAndLogin. Each successful path saves the User and cookies with
 * SessionManager and then calls getAddress, which completes the User, applies remember-me, may
 * start the movement service, and finally runs the location permission chain. The Retrofit
 * callbacks pass results to each other through fields, so user must be set before getAddress runs.
 */
package id.co.obribex.transcend.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.databinding.ActivityLoginBinding;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.model.LoginRequest;
import id.co.obribex.transcend.model.ParamVerifyToken;
import id.co.obribex.transcend.model.Partner;
import id.co.obribex.transcend.model.SingpassAuthConfigResponse;
import id.co.obribex.transcend.model.User;
import id.co.obribex.transcend.model.WSMessage;
import id.co.obribex.transcend.service.MovementForegroundService;
import id.co.obribex.transcend.service.MyFirebaseMessagingService;
import id.co.obribex.transcend.session.SessionManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login state lives in fields because each step finishes in a later Retrofit callback. The User
 * parsed in login or verifyTokenAndLogin is read again and completed in getAddress.
 */
public class LoginActivity extends BaseActivity {

    private ActivityLoginBinding binding;
    private User user;
    /**
     * Captured from the form only after both fields pass the non-empty checks in the login click
     * handler.
     */
    private String username, password;
    private APIInterface apiInterface;
    /**
     * Set from the server's reply in loginWithSingpass and read by
     * createSingpassAuthServiceIntent.
     */
    private SingpassAuthConfigResponse singpassAuthConfigResponse;
    /**
     * Created on the first Singpass attempt and reused by later ones, so it keeps the browser
     * configuration it was built with; onDestroy disposes it.
     */
    private AuthorizationService authService;
    /**
     * Holds the last configuration passed to setupServiceConfigs.
     */
    private AuthorizationServiceConfiguration serviceConfiguration;
    /**
     * Holds the last request built from the server URL.
     */
    private AuthorizationRequest authorizationRequest;
    private Partner partner;
    private String token;
    private static final int RC_AUTH = 100;

    /**
     * The request codes let onRequestPermissionsResult tell the foreground location reply from the
     * background one.
     */
    private final int LOCATION_PERMISSION_CODE = 1;
    private final int BACKGROUND_LOCATION_PERMISSION_CODE = 2;

    /**
     * requestWindowFeature must come before setContentView, because Android rejects window
     * features once content has been added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setFullscreenMode();
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        session = new SessionManager(LoginActivity.this);
        // When a remember-me pair was saved, the fields are filled from the map keys key_userid
        // and key_password, and the box is ticked so that getAddress saves the pair again on the
        // next success.
        if (session.isRememberMe()) {
            Map<String, String> userInfo = new HashMap<>();
            userInfo = session.getRememberMe();
            binding.edtUsername.setText(userInfo.get("key_userid"));
            binding.edtPassword.setText(userInfo.get("key_password"));
            binding.rememberMeCB.setChecked(true);
        }

        binding.btnLogin.setOnClickListener(view -> {
            // The emptiness checks run on the raw text, so a value of only spaces passes here and
            // becomes empty after the trim below.
            if (binding.edtUsername.getText().toString().isEmpty()) {
                Snackbar.make(view, "User cannot empty", Snackbar.LENGTH_SHORT).show();
            } else if (binding.edtPassword.getText().toString().isEmpty()) {
                Snackbar.make(view, "Password cannot empty", Snackbar.LENGTH_SHORT).show();
            } else {
                // The username is trimmed and lowercased, so a typed value of " Alice " is sent as
                // "alice".
                username = binding.edtUsername.getText().toString().trim().toLowerCase();
                password = binding.edtPassword.getText().toString().trim();
                // login() only queues the request. Its callback runs later on the main thread, so
                // the progress dialog opened next is already showing when the callback dismisses
                // it.
                login();
                openDialogProgress();
            }
        });


        // The Singpass flow starts with a server round trip for its auth config, and the progress
        // dialog covers that call.
        binding.btnLoginWithSingpass.setOnClickListener(view -> {
            loginWithSingpass();
            openDialogProgress();
        });


        // Opens registration without a transition. This screen is not finished, so it stays on the
        // back stack.
        binding.txtRegister.setOnClickListener(view -> {
            Intent register = new Intent(getApplicationContext(), RegisterActivity.class);
            register.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(register);
        });
    }

    /**
     * Sends the username, the password field's text, the fixed literal shown and the stored push
     * token. On HTTP success with a body code of 200, the reply data becomes the User. That User
     * is saved with the session cookies before getAddress continues the login; every other outcome
     * dismisses the dialog and shows an error.
     */
    public void login() {

        LoginRequest data = new LoginRequest(username, binding.edtPassword.getText().toString(),
                "transcend.sg", MyFirebaseMessagingService.getStoredToken(getApplicationContext()));

        apiInterface = RetrofitAPIClient.getClientLogin().create(APIInterface.class);

        apiInterface.login(data).enqueue(new Callback<WSMessage>() {
            @SuppressLint("CommitPrefEdits")
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {

                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();
                    if (wsMessage != null) {
                        // Success needs both a 2xx HTTP status and a body code of 200. Any other
                        // body code is reported as wrong credentials.
                        if (wsMessage.getCode() == 200) {
                            // The data field is round-tripped through Gson, serialised to JSON and
                            // parsed back, to turn whatever structure it holds into a User.
                            String tempUser = new Gson().toJson(wsMessage.getData());
                            user = new Gson().fromJson(tempUser, User.class);
                            // Username and password are set on the User so that they are part of
                            // the session string saved next.
                            user.setUsername(username);
                            user.setPassword(binding.edtPassword.getText().toString());

                            // Reads cookies collected by the process-wide default handler. The
                            // handler must be a CookieManager for this cast to succeed.
                            CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();

                            SessionManager manager = new SessionManager(getApplicationContext());
                            // First save of the session. getAddress saves it again once the
                            // partner and login date have been added.
                            manager.createLoginSession(Helper.objectToString(user));
                            List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();
                            if (cookies.isEmpty()) {
                                Log.d("LOG_TAG", "no cookies received");
                            } else {
                                // Each cookie value is passed to createCookiesSession in order.
                                // What is kept when there are several depends on SessionManager.
                                for(int i = 0; i < cookies.size(); i++) {
                                    SessionManager session = new SessionManager(getApplicationContext());
                                    session.createCookiesSession(cookies.get(i).getValue());
                                }
                            }
                            // Publishes the cookie manager through Helper under this key so it can
                            // be looked up later.
                            Helper.setItemParam("Cookie manager", cookieManager);

                            // The login completes only through getAddress, which saves the final
                            // session and dismisses the dialog.
                            getAddress();

                        } else {
                            setToast("Wrong username or password");
                            dialog.dismiss();
                        }

                    } else {
                        // A 2xx reply without a parsed body lands here. Any failure while reading
                        // or parsing the error body is caught, and the exception's message is
                        // shown instead.
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());

                            wsMessage = new Gson().fromJson(jsonObject.toString(), WSMessage.class);
                            openDialogInformation("", wsMessage.getDescription(), null);

                        } catch (Exception e) {
                            String msg = e.getMessage();
                            openDialogInformation("", msg, null);
                        }
                        dialog.dismiss();
                    }
                } else {
                    // A non-2xx HTTP status is reported with the wrongUser string resource.
                    setToast(getResources().getString(R.string.wrongUser));
                    dialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                // Network and conversion failures all map to one generic error dialog.
                call.cancel();
                dialog.dismiss();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    /**
     * Second step of every successful login. It fetches partner data with the activity-based
     * client and completes the stored User. It then applies remember-me, starts the movement
     * service when enabled, and only after that begins the location permission steps.
     */
    public void getAddress() {
        apiInterface = RetrofitAPIClient.getClient(LoginActivity.this).create(APIInterface.class);

        apiInterface.getAddress().enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();
                    if (wsMessage != null) {
                        // If the data field is null, Gson writes "null" and parses it back as a
                        // null Partner, so the User keeps whatever partner it already had.
                        String tempPartner = new Gson().toJson(wsMessage.getData());
                        partner = new Gson().fromJson(tempPartner, Partner.class);

                        if (partner != null) {
                            user.setPartner(partner);
                        }

                        // Stamps the login time and overwrites the session saved by login or
                        // verifyTokenAndLogin with this fuller User.
                        user.setLoginDate(Calendar.getInstance());
                        SessionManager manager = new SessionManager(getApplicationContext());
                        manager.createLoginSession(Helper.objectToString(user));

                        // Remember-me stores the current field texts exactly as typed, not the
                        // normalised username. Unticking the box clears any saved pair, so the
                        // form opens empty next time.
                        if(binding.rememberMeCB.isChecked()) {
                            SessionManager session = new SessionManager(getApplicationContext());
                            session.createRememberMeSession(binding.edtUsername.getText().toString(),
                                    binding.edtPassword.getText().toString());
                        } else {
                            new SessionManager(getApplicationContext()).clearRememberMe();
                        }

                        // The movement service is started only when notifications are enabled;
                        // otherwise only a warning toast is shown.
                        boolean areNotificationsEnabled = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();

                        if (areNotificationsEnabled) {

                            // The service starts when this user flag returns true.
                            if(user.getDisable_non_movement_alert()){

                                Intent i = new Intent(getApplicationContext(), MovementForegroundService.class);
                                // The status string is set on Helper before the start call.
                                Helper.movementService = "Start Foreground Service";
                                startForegroundService(i);

                            }

                        } else {
                            setToast("Some features may not work without notification permission");

                        }

                        // The dialog is closed before the permission steps, which may show their
                        // own dialogs.
                        dialog.dismiss();

                        // Every completed login ends here. checkPermissionLocation leaves the
                        // screen once location permission is settled.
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
     * Checks foreground location first. On API 30 (R) and above it then checks background
     * location. Each final case goes back through the back-press dispatcher.
     */
    private void checkPermissionLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            askForLocationPermission();
        } else {
            // Below API 30 the foreground grant is enough. For example, on API 29 the else branch
            // leaves at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    // Both permissions are already granted, so nothing is asked.
                    getOnBackPressedDispatcher().onBackPressed();
                    return;
                }

                askPermissionForBackgroundUsage();
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }

    /**
     * Android shows the rationale when the user has denied before. OK repeats the request, and
     * CANCEL goes back without the permission.
     */
    private void askForLocationPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            new AlertDialog.Builder(this).setTitle("Permission Needed!").setMessage("Location Permission Needed!")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            ActivityCompat.requestPermissions(LoginActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION },
                                    LOCATION_PERMISSION_CODE);
                        }
                    })
                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getOnBackPressedDispatcher().onBackPressed();
                        }
                    })
                    .create().show();
        } else {
            // Covers both the first request and the case where the user chose not to be asked
            // again. In that case the system returns a denial without showing a prompt.
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                    LOCATION_PERMISSION_CODE);


        }

    }

    /**
     * Same pattern as the foreground request, but for background location and with its own request
     * code.
     */
    private void askPermissionForBackgroundUsage() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            new AlertDialog.Builder(this).setTitle("Permission Needed!")
                    .setMessage("Background Location Permission Needed!, This app needs to send your location to your emergency contact " +
                            "if something happens to you.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            ActivityCompat.requestPermissions(LoginActivity.this,
                                    new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION },
                                    BACKGROUND_LOCATION_PERMISSION_CODE);
                        }
                    })
                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getOnBackPressedDispatcher().onBackPressed();
                        }
                    })
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_BACKGROUND_LOCATION },
                    BACKGROUND_LOCATION_PERMISSION_CODE);

        }
    }

    /**
     * For the foreground reply on API 30 and above, a grant moves on to the background request
     * unless that is already granted. A denial, a grant below API 30, or any background reply goes
     * back.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_CODE) {
            // An empty grantResults array, which Android returns when the request is interrupted,
            // counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        getOnBackPressedDispatcher().onBackPressed();
                        return;
                    }

                    askPermissionForBackgroundUsage();
                    return;
                }
            }
            // Reached on a foreground denial or on a grant below API 30.
            getOnBackPressedDispatcher().onBackPressed();
        }else if (requestCode == BACKGROUND_LOCATION_PERMISSION_CODE){

            // The background result is not inspected. Granted or not, the screen is left.
            getOnBackPressedDispatcher().onBackPressed();

        }

        return;
    }

    /**
     * Takes a View, as an XML onClick handler does, and acts only for show_pass_btn. It swaps the
     * icon and toggles the field between masked and plain text.
     */
    public void ShowHidePass(View view) {
        if (view.getId() == R.id.show_pass_btn) {
            // Compares against the shared PasswordTransformationMethod instance. Any other method
            // counts as visible and is switched back to masked.
            if (binding.edtPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                ((ImageView) (view)).setImageResource(R.drawable.ic_hide_password);
                binding.edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Puts the cursor back at the end of the text after the transformation swap.
                binding.edtPassword.setSelection(binding.edtPassword.getText().length());
            }
            else {
                ((ImageView) (view)).setImageResource(R.drawable.ic_show_password);
                binding.edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.edtPassword.setSelection(binding.edtPassword.getText().length());
            }
        }

    }

    /**
     * Asks the server for the Singpass config and full authorization URL for this callback path.
     * On a body code of 200, both are parsed and passed to createSingpassAuthServiceIntent.
     */
    private void loginWithSingpass() {
        apiInterface = RetrofitAPIClient.getClientLogin().create(APIInterface.class);

        apiInterface.getSingpassLoginUrl("/mobile/auth/callback").enqueue(new Callback<WSMessage>() {
            @SuppressLint("CommitPrefEdits")
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {

                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();
                    if (wsMessage != null) {
                        if (wsMessage.getCode() == 200) {
                            String tempConfig = new Gson().toJson(wsMessage.getData());
                            singpassAuthConfigResponse = new Gson().fromJson(tempConfig, SingpassAuthConfigResponse.class);
                            createSingpassAuthServiceIntent();
                        } else {
                            // Uses the same message as the password login for any non-200 body
                            // code.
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
     * Turns the server config into an AppAuth configuration through toKotlinJsonString and
     * fromJson, then builds and launches the request. JSON errors and any other exception,
     * including a missing client_id or redirect_uri, show the generic error.
     */
    private void createSingpassAuthServiceIntent(){
        try {
            setupServiceConfigs(
                    AuthorizationServiceConfiguration.fromJson(singpassAuthConfigResponse.getConfig().toKotlinJsonString()),
                    singpassAuthConfigResponse.getUrl());
        } catch (JSONException e) {
            e.printStackTrace();
            openDialogInformation("", "Internal Server Error", null);
        } catch (Exception e) {
            e.printStackTrace();
            openDialogInformation("", "Internal Server Error", null);
        }

        // The dialog closes here in every case, including after the custom tab has launched.
        // mStartForResult opens it again when the tab returns a response.
        dialog.dismiss();
    }

    /**
     * Stores the configuration, builds the request from the URL's query, and limits which browsers
     * may host the flow. The request is launched only when it was built.
     */
    private void setupServiceConfigs(AuthorizationServiceConfiguration serviceConfiguration, String url) {
        this.serviceConfiguration = serviceConfiguration;
        authorizationRequest = createAuthRequest(serviceConfiguration, url);
        // The deny list excludes browsers that match by package and signature set across all
        // versions. The true argument makes each matcher apply when the browser is used as a
        // custom tab.
        AppAuthConfiguration configuration = new AppAuthConfiguration.Builder()
                .setBrowserMatcher(new BrowserDenyList(
                        new VersionedBrowserMatcher(
                                "com.microsoft.emmx",
                                new HashSet<>(Collections.singletonList("Ivy-Rk6ztai_IudfbyUrSHugzRqAtHWslFvHT0PTvLMsEKLUIgv7ZZbVxygWy_M5mOPpfjZrd3vOx3t-cA6fVQ=="
                                )),
                                true,
                                VersionRange.ANY_VERSION),
                        new VersionedBrowserMatcher(
                                Browsers.SBrowser.PACKAGE_NAME,
                                Browsers.SBrowser.SIGNATURE_SET,
                                true,
                                VersionRange.ANY_VERSION)
                ))
                .build();
        if (authorizationRequest != null) {
            if (authService == null) {
                // Built once with this browser configuration and reused on later attempts.
                authService = new AuthorizationService(getApplicationContext(), configuration);
            }
            createAuthIntent(authService, authorizationRequest);
        }

    }

    /**
     * Releases the AppAuth service before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (authService != null) {
            authService.dispose();
        }
        super.onDestroy();
    }

    private AuthorizationRequest createAuthRequest(AuthorizationServiceConfiguration serviceConfiguration, String url) {
        // Parse URL to build URI object
        Uri uri = Uri.parse(url);
        // Extract client_id
        String clientId = uri.getQueryParameter("client_id");
        // Only client_id and redirect_uri are required. The catch in
        // createSingpassAuthServiceIntent turns this exception into the generic error.
        if (clientId == null) {
            throw new IllegalArgumentException("client_id is missing in the URL");
        }

        // Extract redirect_uri
        String redirectUri = uri.getQueryParameter("redirect_uri");
        if (redirectUri == null) {
            throw new IllegalArgumentException("redirect_uri is missing in the URL");
        }


        // The optional parameters are read as they are, and any that are absent come back null.
        String scope = uri.getQueryParameter("scope");
        String state = uri.getQueryParameter("state");
        String nonce = uri.getQueryParameter("nonce");
        String codeChallenge = uri.getQueryParameter("code_challenge");
        String codeChallengeMethod = uri.getQueryParameter("code_challenge_method");

        Map<String, String> additionalParams = new HashMap<>();
        // Sent as an extra query parameter alongside the standard ones.
        additionalParams.put("redirect_uri_https_type", "app_claimed_https");

        // Create and return the AuthorizationRequest
        return new AuthorizationRequest.Builder(
                serviceConfiguration,
                clientId,
                "code", // Response type
                Uri.parse(redirectUri))

                .setScope(scope)
                .setState(state)
                .setNonce(nonce)
                .setCodeVerifier(codeChallenge, codeChallenge, codeChallengeMethod)
                .setAdditionalParameters(additionalParams)
                .build();
    }

    /**
     * Builds a custom tab intent with a title and slide and fade animations. If no usable browser
     * is found, the ActivityNotFoundException becomes a toast.
     */
    private void createAuthIntent(AuthorizationService authService, AuthorizationRequest authorizationRequest) {
        try {
            // Create an intent for the authorization request using the specified custom tabs configuration
            // The authorization request will be launched in a custom tab
            doAuthorization(authService.getAuthorizationRequestIntent(authorizationRequest, authService.getCustomTabManager()
                    .createTabBuilder(
                            authorizationRequest.toUri())
                    .setShowTitle(true)
                    .setStartAnimations(getApplicationContext(), android.R.anim.slide_in_left, android.R.anim.fade_out)
                    .setExitAnimations(getApplicationContext(), android.R.anim.fade_in, android.R.anim.slide_out_right)
                    .build()));
        } catch (ActivityNotFoundException e) {
            // If no suitable web browser is found, show a toast message
            Toast.makeText(getApplicationContext(), "No suitable web browser found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches through the registered result launcher, so the reply arrives in mStartForResult's
     * callback.
     */
    private void doAuthorization(Intent intent) {
        new AuthorizationService(LoginActivity.this);
        mStartForResult.launch(intent);
    }

    /**
     * Registered as a field initialiser, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(androidx.activity.result.ActivityResult result) {
                    // Any other result code, for example the user closing the tab, is ignored.
                    if (result.getResultCode() == Activity.RESULT_OK) {

                        Intent intent = result.getData();

                        // AppAuth puts either a response extra or an exception extra on the
                        // intent. Without a response nothing further happens and the dialog stays
                        // closed.
                        AuthorizationResponse resp = AuthorizationResponse.fromIntent(intent);
                        AuthorizationException ex = AuthorizationException.fromIntent(intent);
                        // An authorization error carries no response
                        if (resp == null) {
                            return;
                        }
                        // Verification is queued first. Its callback dismisses the dialog opened
                        // right after it.
                        verifyTokenAndLogin(resp);
                        openDialogProgress();
                    }

                }
            });

    /**
     * Sends the authorization code, the returned state and the push token to the server. A User
     * with a non-empty message goes to SignUpSingPassActivity. Otherwise the same session and
     * cookie steps as in login() lead to getAddress.
     */
    private void verifyTokenAndLogin(AuthorizationResponse authorizationResponse) {
        ParamVerifyToken paramVerifyToken = new ParamVerifyToken(authorizationResponse.authorizationCode, authorizationResponse.getState(),
                MyFirebaseMessagingService.getStoredToken(getApplicationContext()));

        apiInterface = RetrofitAPIClient.getClientLogin().create(APIInterface.class);

        apiInterface.verifyTokenLogin(paramVerifyToken).enqueue(new Callback<WSMessage>() {
            @SuppressLint("CommitPrefEdits")
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {

                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();
                    if (wsMessage != null) {
                        if (wsMessage.getCode() == 200) {
                            String tempUser = new Gson().toJson(wsMessage.getData());
                            user = new Gson().fromJson(tempUser, User.class);

                            // A non-empty message routes the user to SignUpSingPassActivity
                            // instead of completing the login. The User is handed over through
                            // Helper under keyUser.
                            if(user != null && user.getMessage() != null && !user.getMessage().isEmpty()) {
                                dialog.dismiss();
                                Helper.setItemParam("keyUser", user);
                                Intent intent = new Intent(getApplicationContext(), SignUpSingPassActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                            } else {
                                // Same session and cookie saving as in login(), except that no
                                // username or password is set on the User.
                                CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();

                                SessionManager manager = new SessionManager(getApplicationContext());
                                manager.createLoginSession(Helper.objectToString(user));
                                List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();
                                if (cookies.isEmpty()) {
                                    Log.d("LOG_TAG", "no cookies received");
                                } else {
                                    for(int i = 0; i < cookies.size(); i++) {
                                        SessionManager session = new SessionManager(getApplicationContext());
                                        session.createCookiesSession(cookies.get(i).getValue());
                                    }
                                }
                                Helper.setItemParam("Cookie manager", cookieManager);

                                getAddress();

                            }


                        } else {
                            // A non-200 body code shows the same credential message as the
                            // password login.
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
     * Overload that takes a ready ParamVerifyToken. Its callback handling is the same, step for
     * step, as the AuthorizationResponse version.
     */
    private void verifyTokenAndLogin(ParamVerifyToken paramVerifyToken) {

        apiInterface = RetrofitAPIClient.getClientLogin().create(APIInterface.class);

        apiInterface.verifyTokenLogin(paramVerifyToken).enqueue(new Callback<WSMessage>() {
            @SuppressLint("CommitPrefEdits")
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {

                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();
                    if (wsMessage != null) {
                        if (wsMessage.getCode() == 200) {
                            String tempUser = new Gson().toJson(wsMessage.getData());
                            user = new Gson().fromJson(tempUser, User.class);

                            // As in the other overload, a non-empty message routes to the Singpass
                            // sign-up screen.
                            if(user != null && user.getMessage() != null && !user.getMessage().isEmpty()) {
                                dialog.dismiss();
                                Helper.setItemParam("keyUser", user);
                                Intent intent = new Intent(getApplicationContext(), SignUpSingPassActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                            } else {
                                CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();

                                SessionManager manager = new SessionManager(getApplicationContext());
                                manager.createLoginSession(Helper.objectToString(user));
                                List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();
                                if (cookies.isEmpty()) {
                                    Log.d("LOG_TAG", "no cookies received");
                                } else {
                                    for(int i = 0; i < cookies.size(); i++) {
                                        SessionManager session = new SessionManager(getApplicationContext());
                                        session.createCookiesSession(cookies.get(i).getValue());
                                    }
                                }
                                Helper.setItemParam("Cookie manager", cookieManager);

                                // The login completes through getAddress, exactly as in the other
                                // paths.
                                getAddress();

                            }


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
                // Network and conversion failures map to the same generic error as the other
                // calls.
                call.cancel();
                dialog.dismiss();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }
}

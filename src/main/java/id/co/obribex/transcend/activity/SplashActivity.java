/*
 * Runs the app's launch sequence: restore the base URL and a saved session cookie, check three
 * permissions, ask the server for the current version, then either offer an update or resume the
 * stored login. Control moves only through callbacks, in this order: checkPermission or
 * onRequestPermissionsResult, then getVersion, checkVersion, checkLogin, then login or
 * loginWithSingPass, then getAddress, which opens MainActivity. Login failures go through
 * callLogout back to BoardingPageActivity. The shared state is session, version, the apiInterface
 * field that each request reassigns, and the Helper item params "Cookie manager" and "Unknown
 * Resource". UpdateApp downloads the APK named by version into internal storage and then starts
 * the package installer.
 */
package id.co.obribex.transcend.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.databinding.ActivitySplashBinding;
import id.co.obribex.transcend.fragment.ConfirmationDialogFragment;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.model.LoginRequest;
import id.co.obribex.transcend.model.Partner;
import id.co.obribex.transcend.model.User;
import id.co.obribex.transcend.model.Version;
import id.co.obribex.transcend.model.WSMessage;
import id.co.obribex.transcend.service.MyFirebaseMessagingService;
import id.co.obribex.transcend.session.SessionManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate; the background thread in checkLogin reaches its indicator
     * only through runOnUiThread.
     */
    private ActivitySplashBinding binding;
    /**
     * Partner parsed from the last getAddress response; it is attached to the user only when the
     * parsed value is non-null.
     */
    private Partner partner;

    /**
     * Session store created once in onCreate and read by checkLogin, callLogout and the update
     * dialog; the network callbacks build their own SessionManager instances to write login data.
     */
    public SessionManager session;
    /**
     * Server version info set by getVersion; checkVersion and UpdateApp.apkFile dereference it, so
     * they must run only after a successful getVersion.
     */
    public Version version;

    /**
     * Builds the splash UI, chooses the base URL, restores any stored session cookie into a
     * process-wide CookieManager, and then starts the permission check that drives the rest of the
     * flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title removal is requested before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFullscreenMode();
        super.onCreate(savedInstanceState);

        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The "1.4.2" shown here is the same literal that checkVersion compares with the server's
        // version name, so the two must be changed together.
        binding.txtVersion.setText(getResources().getString(R.string.app_name) + " 1.4.2");

        session = new SessionManager(SplashActivity.this);

        initBase();

        // When isUrlEmpty() returns true, the stored key_url entry becomes the BASE_URL item
        // param; otherwise the compiled Constants.BASE_URL value is used.
        if (session.isUrlEmpty()) {
            Map<String, String> url = session.getUrl();
            Helper.setItemParam(Constants.BASE_URL, url.get("key_url"));
        } else {
            Helper.setItemParam(Constants.BASE_URL, Constants.BASE_URL);
        }

        // A fresh CookieManager that accepts all cookies is installed as the JVM default handler,
        // so HTTP stacks that consult CookieHandler send the restored session_id cookie. The login
        // callbacks later cast that same default handler to read the cookies back.
        if (session.isCookies()) {
            Map<String, String> cookie = session.getCookies();
            CookieManager cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            CookieHandler.setDefault(cookieManager);
            HttpCookie httpCookie = new HttpCookie("session_id", cookie.get("keyCookies"));
            httpCookie.setDomain("shop.example");
            // The cookie is keyed to a URI built from Constants.BASE_URL itself, not from the
            // key_url value that may have been chosen above.
            URI uri = URI.create(Constants.BASE_URL);
            cookieManager.getCookieStore().add(uri, httpCookie);
            Helper.setItemParam("Cookie manager", cookieManager);
        }

        // Everything after this point is asynchronous, so onCreate returns before any network
        // request has finished.
        checkPermission();
    }

    /**
     * Both SDK branches make the same three checks. If all permissions are granted it goes
     * straight to getVersion; if any permission needs a rationale it shows
     * ConfirmationDialogFragment carrying request code 6; otherwise it asks the system directly
     * with code 6. The answer arrives in onRequestPermissionsResult.
     */
    private void checkPermission() {
        int PERMISSION_REQUEST_CODE = 6;
        // The Android 13 split has no effect on behaviour here, because both branches are
        // identical.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.SCHEDULE_EXACT_ALARM) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.USE_EXACT_ALARM) == PackageManager.PERMISSION_GRANTED) {
                getVersion();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACTIVITY_RECOGNITION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.SCHEDULE_EXACT_ALARM)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.USE_EXACT_ALARM)) {
                // Explain to the user why the permissions are needed before asking again.
                ConfirmationDialogFragment.newInstance(R.string.activity_permission_confirmation,
                            new String[]{android.Manifest.permission.ACTIVITY_RECOGNITION,
                                    android.Manifest.permission.SCHEDULE_EXACT_ALARM,
                                    android.Manifest.permission.USE_EXACT_ALARM},
                            PERMISSION_REQUEST_CODE, R.string.activity_permission_not_granted)
                            .show(getSupportFragmentManager(), "dialog");
            } else {
                // You can directly ask for the permission.
                ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.ACTIVITY_RECOGNITION,
                                    android.Manifest.permission.SCHEDULE_EXACT_ALARM,
                                    android.Manifest.permission.USE_EXACT_ALARM},
                            PERMISSION_REQUEST_CODE);
            }
        } else {
            // Below android 13
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.SCHEDULE_EXACT_ALARM) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.USE_EXACT_ALARM) == PackageManager.PERMISSION_GRANTED) {
                getVersion();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACTIVITY_RECOGNITION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.SCHEDULE_EXACT_ALARM)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.USE_EXACT_ALARM)) {
                // Explain to the user why the permissions are needed before asking again.
                ConfirmationDialogFragment.newInstance(R.string.activity_permission_confirmation,
                            new String[]{android.Manifest.permission.ACTIVITY_RECOGNITION,
                                    android.Manifest.permission.SCHEDULE_EXACT_ALARM,
                                    android.Manifest.permission.USE_EXACT_ALARM},
                            PERMISSION_REQUEST_CODE, R.string.activity_permission_not_granted)
                            .show(getSupportFragmentManager(), "dialog");
            } else {
                // You can directly ask for the permission.
                ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.ACTIVITY_RECOGNITION,
                                    android.Manifest.permission.SCHEDULE_EXACT_ALARM,
                                    android.Manifest.permission.USE_EXACT_ALARM},
                            PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Responds only to request code 6, the local constant used in checkPermission. Just the first
     * result decides the outcome, which in the arrays built there is ACTIVITY_RECOGNITION. For
     * example, results {GRANTED, DENIED, DENIED} still continue to getVersion.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 6) {
            // When the grant array is empty, which happens if the request is interrupted, the
            // toast branch is taken and the flow stops there.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getVersion();
            }
            else
                Toast.makeText(this, R.string.storage_permission_not_granted, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on a new thread that waits about two seconds before deciding. With no stored login it
     * opens BoardingPageActivity. With a stored login it re-authenticates: username and password
     * go to login, anything else goes to loginWithSingPass.
     */
    private void checkLogin() {
        Thread thread = new Thread() {
            public void run() {
                try {
                    // Sleeping on this worker thread keeps the splash visible for about 2000 ms
                    // without blocking the UI thread.
                    sleep(2000);
                    if (session.isLoggedIn()) {
                        Map<String, String> data = session.getLoginDetails();
                        User user = Helper.stringToObject(data.get("keyLogin"));
                        // Both the username and the password must be non-null and non-empty for a
                        // password login. A user with either field blank is sent to the UUID
                        // login.
                        if(user.getUsername()!=null && !user.getUsername().isEmpty() &&
                                user.getPassword()!=null && !user.getPassword().isEmpty()){
                            login(user);
                        }else {
                            loginWithSingPass(user);
                        }
                        // The loading indicator is a view, so it is shown on the UI thread. The
                        // login request has already been queued, so its callback may arrive before
                        // or after this.
                        runOnUiThread(() -> binding.indicator.smoothToShow());
                    } else {
                        Intent intent = new Intent(getApplicationContext(), BoardingPageActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    // Any exception in the block lands here, for example an interrupted sleep, a
                    // stored login string that cannot be turned back into a User, or a null user.
                    // In each case the cart, cookies, login and movement data are cleared, and the
                    // app returns to onboarding.
                    session.clearCart();
                    session.clearCookies();
                    session.logoutUser();
                    session.clearMovement();
                    Intent intent = new Intent(getApplicationContext(), BoardingPageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            }
        };
        thread.start();
    }

    /**
     * Logs in with the stored sp_uuid and the stored messaging token. A code-200 reply replaces
     * the saved user with the server's user, saves the cookies and continues to getAddress. An
     * HTTP error or a non-200 code logs out with cond 0. A network failure only shows an error
     * dialog and leaves the splash screen open.
     */
    private void loginWithSingPass(User user){
        Map<String,Object> jsonParams = new HashMap<>();
        jsonParams.put("sp_uuid", user.getSp_uuid());
        jsonParams.put("token", MyFirebaseMessagingService.getStoredToken(getApplicationContext()));

        apiInterface = RetrofitAPIClient.getClientLogin().create(APIInterface.class);
        Call<WSMessage> call = apiInterface.loginWithUUID(jsonParams);
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(@NonNull Call<WSMessage> call, @NonNull Response<WSMessage> response) {
                if (response.isSuccessful()) {
                    WSMessage responseResult = response.body();
                    if (responseResult != null && responseResult.getCode() == 200) {
                        String jsonData = new Gson().toJson(responseResult.getData());
                        User user = new Gson().fromJson(jsonData, User.class);
                        SessionManager session = new SessionManager(getApplicationContext());
                        session.createLoginSession(Helper.objectToString(user));
                        // The cast requires the default CookieHandler to be a CookieManager. A
                        // null default or another handler type would throw inside this callback.
                        CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
                        List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();

                        // createCookiesSession is called once for each cookie in the store, in
                        // list order.
                        if(cookies.isEmpty()) {
                            Log.d("LOG_TAG", "no cookies received");
                        } else {
                            for (int i = 0; i < cookies.size(); i++) {
                                SessionManager cookieSession = new SessionManager(getApplicationContext());
                                cookieSession.createCookiesSession(cookies.get(i).getValue());
                            }

                        }
                        // The manager is published under the same item-param key that onCreate
                        // uses, so later requests can read it.
                        Helper.setItemParam("Cookie manager", cookieManager);

                        // getAddress receives the user object exactly as the server returned it.
                        getAddress(user);
                    } else {
                        callLogout(0);
                    }
                } else {
                    callLogout(0);
                }
            }

            @Override
            public void onFailure(@NonNull Call<WSMessage> call, @NonNull Throwable t) {
                call.cancel();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    /**
     * Fetches the server's version record. Only a successful HTTP response with body code 200 goes
     * to checkVersion. Any other response and any network failure go straight to checkLogin, so an
     * unreachable version service never blocks the login.
     */
    private void getVersion() {
        apiInterface = RetrofitAPIClient.getClient(SplashActivity.this).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.checkVersion();
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(@NonNull Call<WSMessage> call, @NonNull Response<WSMessage> response) {
                WSMessage responseResult = response.body();
                if (response.isSuccessful() && responseResult != null && responseResult.getCode() == 200) {
                    String jsonData = new Gson().toJson(responseResult.getData());
                    version = new Gson().fromJson(jsonData, Version.class);
                    checkVersion();
                } else {
                    checkLogin();
                }
            }

            @Override
            public void onFailure(@NonNull Call<WSMessage> call, @NonNull Throwable t) {
                call.cancel();
                checkLogin();
            }
        });
    }

    /**
     * Asks the server to log out, then clears the cart, cookies, login and movement data in both
     * callbacks, so local state is reset whether or not the request succeeds. A cond of 1 keeps
     * this activity open; any other value, such as the 0 passed by the login paths, opens
     * BoardingPageActivity and finishes.
     */
    public void callLogout(int cond){
        apiInterface = RetrofitAPIClient.getClient(SplashActivity.this).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.logout();
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(@NonNull Call<WSMessage> call, @NonNull Response<WSMessage> response) {
                session.clearCart();
                session.clearCookies();
                session.logoutUser();
                session.clearMovement();
                if(cond != 1){
                    Intent intent = new Intent(getApplicationContext(), BoardingPageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<WSMessage> call, @NonNull Throwable t) {
                call.cancel();
                session.clearCart();
                session.clearCookies();
                session.logoutUser();
                session.clearMovement();
                if(cond != 1){
                    Intent intent = new Intent(getApplicationContext(), BoardingPageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * A null version name skips the update prompt. A name equal to "1.4.2" also skips it and
     * continues to checkLogin. Any other name, for example "1.4.3" or "1.4.1", shows a dialog that
     * cannot be cancelled, with the choice to update or dismiss.
     */
    private void checkVersion() {
        if (version.getVersion_name() != null) {
            if (!version.getVersion_name().equals("1.4.2")){
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                builder.setTitle("New Update");
                builder.setMessage("A new version of "+ getResources().getString(R.string.app_name) +" app is available!\n" +
                        "please update to version " + version.getVersion_name())
                        .setCancelable(false)
                        .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // When is_logout is 1, a logout session is recorded before the
                                // download, so the stored login is not silently reused after the
                                // update.
                                if(version.getIs_logout() == 1){
                                    // Create logout session for logout
                                    session.createLogoutSession();
                                }
                                PackageManager manager = getPackageManager();
                                // When installs from this app are not yet allowed, the "Unknown
                                // Resource" marker is set and the settings screen opens. The
                                // download below still starts in the same click, and onResume
                                // later shows the version dialog again.
                                if (!manager.canRequestPackageInstalls()) {
                                    Helper.setItemParam("Unknown Resource", "Unknown Resource");
                                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                            .setData(Uri.parse(String.format("package:%s", getPackageName()))), 1);
                                }
                                // setContext creates and shows the progress dialog before execute.
                                // execute then runs doInBackground with the server's app_link as
                                // urls[0].
                                UpdateApp updateApp = new UpdateApp();
                                updateApp.setContext(SplashActivity.this);
                                updateApp.execute(version.getApp_link());
                            }
                        })
                        .setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Dismissing the dialog skips the update and continues with the
                                // normal login flow.
                                checkLogin();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }else
                checkLogin();
        }else
            checkLogin();
    }

    /**
     * The marker is removed before checkVersion runs, so each trip to the install-sources settings
     * shows the update dialog again only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Helper.getItemParam("Unknown Resource")!=null){
            Helper.removeItemParam("Unknown Resource");
            checkVersion();
        }
    }

    /**
     * Logs in with the stored username and password plus the stored messaging token. A code-200
     * reply is saved, together with the cookies, before getAddress. An HTTP error or a non-200
     * code logs out with cond 0, and a network failure only shows an error dialog.
     */
    public void login(User user){
        LoginRequest loginRequest = new LoginRequest(user.getUsername(), user.getPassword(), "shop.example", MyFirebaseMessagingService.getStoredToken(getApplicationContext()));

        apiInterface = RetrofitAPIClient.getClientLogin().create(APIInterface.class);
        Call<WSMessage> call = apiInterface.login(loginRequest);
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(@NonNull Call<WSMessage> call, @NonNull Response<WSMessage> response) {
                if (response.isSuccessful()) {
                    WSMessage responseResult = response.body();
                    if (responseResult != null && responseResult.getCode() == 200) {
                        String jsonData = new Gson().toJson(responseResult.getData());
                        User loggedInUser = new Gson().fromJson(jsonData, User.class);
                        // The server's user data has no credentials, so the stored ones are copied
                        // onto it. This lets the next launch take the password branch in
                        // checkLogin again.
                        loggedInUser.setUsername(user.getUsername());
                        loggedInUser.setPassword(user.getPassword());
                        SessionManager session = new SessionManager(getApplicationContext());
                        session.createLoginSession(Helper.objectToString(loggedInUser));
                        CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
                        List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();

                        if(cookies.isEmpty()) {
                            Log.d("LOG_TAG", "no cookies received");
                        } else {
                            for (int i = 0; i < cookies.size(); i++) {
                                SessionManager cookieSession = new SessionManager(getApplicationContext());
                                cookieSession.createCookiesSession(cookies.get(i).getValue());
                            }

                        }
                        Helper.setItemParam("Cookie manager", cookieManager);

                        getAddress(loggedInUser);
                    } else {
                        callLogout(0);
                    }
                } else {
                    callLogout(0);
                }
            }

            @Override
            public void onFailure(@NonNull Call<WSMessage> call, @NonNull Throwable t) {
                call.cancel();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    /**
     * Loads the partner address after a login. A successful response with any non-null body is
     * accepted whatever its code. The user, with its partner when one was parsed, is stamped with
     * the current time as login date, saved as the login session, and MainActivity is opened. Any
     * failure shows an error dialog and keeps the splash screen.
     */
    public void getAddress(User user) {
        apiInterface = RetrofitAPIClient.getClient(this).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.getAddress();
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(@NonNull Call<WSMessage> call, @NonNull Response<WSMessage> response) {
                if (response.isSuccessful()) {
                    WSMessage responseResult = response.body();
                    if (responseResult != null) {
                        String jsonData = new Gson().toJson(responseResult.getData());
                        partner = new Gson().fromJson(jsonData, Partner.class);

                        // A null partner leaves the user's existing partner value unchanged, and
                        // the login still proceeds.
                        if (partner!=null){
                            user.setPartner(partner);
                        }
                        Calendar calendar = Calendar.getInstance();
                        user.setLoginDate(calendar);
                        SessionManager session = new SessionManager(getApplicationContext());
                        session.createLoginSession(Helper.objectToString(user));

                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();

                    } else {
                        openDialogInformation("", "Internal Server Error", null);
                    }
                } else {
                    openDialogInformation("", "Internal Server Error", null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<WSMessage> call, @NonNull Throwable t) {
                call.cancel();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    /**
     * Downloads the update APK on a background thread. doInBackground returns null on success or
     * an error message on failure, and onPostExecute uses that result to choose between a failure
     * toast and installApk.
     */
    public class UpdateApp extends AsyncTask<String,Integer,String> {
        /**
         * mContext is set by setContext and used for the progress dialog, the toasts, the
         * FileProvider lookup and the package manager query.
         */
        private Context mContext;
        private ProgressDialog mPDialog;

        /**
         * Must be called before execute. The progress dialog is built on the UI thread, so
         * mPDialog may still be null when onPreExecute runs; both dialog calls are null-checked.
         */
        void setContext(Activity context){
            mContext = context;
            context.runOnUiThread(new Runnable() {
                public void run() {
                    mPDialog = new ProgressDialog(mContext);
                    mPDialog.setMessage("Please wait...");
                    mPDialog.setIndeterminate(true);
                    mPDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mPDialog.setCancelable(false);
                    mPDialog.show();
                }
            });
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                URL url = new URL(urls[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // The reported content length is the divisor in the percentage sum below.
                int fileLength = connection.getContentLength();
                String filePath = getFilesDir().getAbsolutePath() + File.separator;

                File directory = new File(filePath);
                directory.mkdirs();

                // apkFile can throw IOException for a bad name. That exception is caught below and
                // returned as the error message.
                File outputFile = apkFile(directory);
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                // Try-with-resources closes both streams even when a read or write fails. The body
                // is read through a second stream from url.openStream() rather than from the
                // connection opened above.
                try (FileOutputStream fos = new FileOutputStream(outputFile);
                     InputStream is = new BufferedInputStream(url.openStream(), 8192)) {

                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    long total = 0;

                    while ((bytesRead = is.read(buffer)) != -1) {
                        total += bytesRead;
                        fos.write(buffer, 0, bytesRead);
                        // total is a long, so total * 100 cannot overflow for large files. For
                        // example, 500000 bytes read out of a length of 2000000 publishes 25.
                        publishProgress((int) (total * 100 / fileLength));
                    }
                }

                if (mPDialog != null)
                    mPDialog.dismiss();

            } catch (Exception e) {
                Log.e("UpdateAPP", "Update error! " + e.getMessage());
                // String.valueOf turns a null message into the text "null", so the result is never
                // null on failure and onPostExecute never mistakes an error for success.
                return String.valueOf(e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mPDialog != null) {
                mPDialog.show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            if (mPDialog != null) {
                mPDialog.setIndeterminate(false);
                mPDialog.setMax(100);
                mPDialog.setProgress(progress[0]);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (mPDialog != null)
                mPDialog.dismiss();
            if (result != null) {
                Toast.makeText(mContext, "Download error: " + result, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, "File Downloaded", Toast.LENGTH_SHORT).show();
                installApk();
            }
        }

        /**
         * Rebuilds the same path as doInBackground and exposes the APK through FileProvider, using
         * the package name plus the provider suffix as authority. It then starts ACTION_VIEW with
         * the package-archive MIME type. Any exception is printed and swallowed, so a failed
         * install launch leaves the user on the splash screen.
         */
        private void installApk() {
            try {
                String filePath = getFilesDir().getAbsolutePath() + File.separator;
                File file = apkFile(new File(filePath));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri apkURI = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".zenexprovider", file);
                intent.setDataAndType(apkURI, "application/vnd.android.package-archive");
                // The loop runs once for each activity that can handle the APK intent. The read
                // and write grant flags are also set on the intent itself below.
                List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    mContext.grantUriPermission(mContext.getApplicationContext().getPackageName() + ".zenexprovider", apkURI,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                // NEW_TASK is included because the start is made from a context that may not be an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Resolves version.getApp_name() inside the given directory. The canonical path must start
         * with the directory path plus a separator, so a name such as "../x.apk" that resolves
         * outside the directory throws IOException instead of returning a file.
         */
        private File apkFile(File directory) throws IOException {
            File file = new File(directory, version.getApp_name());
            String base = directory.getCanonicalPath();
            if (!file.getCanonicalPath().startsWith(base + File.separator)) {
                throw new IOException("Invalid file name: " + version.getApp_name());
            }
            return file;
        }

    }

    /**
     * Always throws a RuntimeException whose message includes the current date and time, formatted
     * with the default locale.
     */
    public void testCrashlytic(){
        throw new RuntimeException("FIREBASE CRASHLYTICS TEST::" + DateFormat.getDateTimeInstance().format(new Date()));
    }
}

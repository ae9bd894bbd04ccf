/*
 * Shows the shop cart page in a WebView and refreshes the stored login session when the user
 * leaves. onCreate copies the session cookie from the shared java.net cookie manager into the
 * WebView's cookie store, loads the cart page and installs a back handler. Leaving through back or
 * the logo runs login() then getAddress(), one after the other. Each call's callback starts the
 * next step or ends it, and both save the user to SessionManager. The progress dialog opened on
 * back stays up across both requests. Every response or failure path dismisses it and finishes the
 * activity.
 */
package id.co.obribex.transcend.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.google.gson.Gson;

import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.databinding.ActivityCartBinding;
import id.co.obribex.transcend.helper.AppWebViewClients;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.model.LoginRequest;
import id.co.obribex.transcend.model.Partner;
import id.co.obribex.transcend.model.User;
import id.co.obribex.transcend.model.WSMessage;
import id.co.obribex.transcend.service.MyFirebaseMessagingService;
import id.co.obribex.transcend.session.SessionManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartActivity extends BaseActivity{

    private ActivityCartBinding binding;
    /**
     * Filled by getAddress from the address response; it is also attached to the user saved in the
     * session.
     */
    private Partner partner;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFullscreenMode();
        // Initial view binding
        binding = ActivityCartBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        initBase();

        // Use a default web chrome client
        binding.webView.setWebChromeClient(new WebChromeClient());

        // Internal web viewer
        binding.webView.setWebViewClient(new AppWebViewClients(CartActivity.this));

        // Hand the stored session cookie over to the WebView
        CookieManager cookieManager = (CookieManager) Helper.getItemParam("Cookie manager");
        android.webkit.CookieManager webCookieManager = android.webkit.CookieManager.getInstance();
        // Reads the manager stored under "Cookie manager", the key login() writes, and turns it
        // into one cookie string for the WebView.
        String cookie = Helper.getCookieValue(cookieManager);
        // Set for the base URL before loadUrl below, so the cart page request already carries the
        // session cookie.
        webCookieManager.setCookie(Helper.getItemParam(Constants.BASE_URL).toString(), cookie);

        WebSettings settings = binding.webView.getSettings();

        // Enable DOM storage
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);

        // Any javascript enabler
        settings.setJavaScriptEnabled(true);

        // Allow file access for the WebView.
        settings.setAllowFileAccess(true);

        // Fit the page to the screen width.
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);

        // Load url to the webview here.
        binding.webView.loadUrl(Helper.getItemParam(Constants.BASE_URL).toString().concat("/shop/cart-mobile"));

        // Goes through the dispatcher so a logo tap takes the same path as the system back button,
        // including the re-login.
        binding.imgLogo.setOnClickListener(view1 -> getOnBackPressedDispatcher().onBackPressed());

        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Exact string match against the base URL plus "/terms". For example, a URL with a
                // query string or a trailing slash does not match and triggers re-login.
                if (binding.webView.getUrl().equals(Helper.getItemParam(Constants.BASE_URL).toString().concat("/terms"))) {
                    binding.webView.goBack();
                } else {
                    // login() only enqueues the request, and Retrofit delivers callbacks on the
                    // main thread. So the dialog opened on the next line exists before any
                    // callback dismisses it.
                    login();
                    openDialogProgress();
                }
            }
        };

        // Bound to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    // Call login api
    public void login() {
        // Re-sends the credentials held in the current user together with the stored messaging
        // token.
        LoginRequest request = new LoginRequest(
                user.getUsername(),
                user.getPassword(),
                "transcend.sg",
                MyFirebaseMessagingService.getStoredToken(getApplicationContext()));

        apiInterface = RetrofitAPIClient.getClientLogin().create(APIInterface.class);

        apiInterface.login(request).enqueue(new retrofit2.Callback<WSMessage>() {
            @Override
            public void onResponse(@NonNull Call<WSMessage> call, @NonNull Response<WSMessage> response) {
                if (response.isSuccessful()){
                    WSMessage apiResponse = response.body();

                    if (apiResponse != null) {
                        // Round-trips the untyped data through Gson to map it onto User.
                        String data = new Gson().toJson(apiResponse.getData());
                        User user = new Gson().fromJson(data, User.class);

                        // Overwrites whatever credentials the response carried, so the saved
                        // session keeps the ones used here for the next re-login.
                        user.setUsername(CartActivity.this.user.getUsername());
                        user.setPassword(CartActivity.this.user.getPassword());

                        // Assumes the default CookieHandler is a java.net.CookieManager. Any other
                        // handler makes this cast throw.
                        CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();

                        // Saves the user once now; getAddress saves it again with the partner and
                        // login date added.
                        new SessionManager(getApplicationContext()).createLoginSession(Helper.objectToString(user));

                        List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();
                        if (cookies.isEmpty()) {
                            Log.d("LOG_TAG", "no cookies received");
                        } else {
                            for (int i = 0; i < cookies.size(); i++) {
                                // Called once per cookie, in the order the store returns them.
                                new SessionManager(getApplicationContext()).createCookiesSession(cookies.get(i).getValue());
                            }
                        }

                        // Shares the refreshed manager with the next screen that reads this key,
                        // as onCreate does.
                        Helper.setItemParam("Cookie manager", cookieManager);

                        // The dialog stays open; getAddress dismisses it and finishes.
                        getAddress(user);
                    } else {
                        // An empty body leaves the session untouched and simply closes the screen.
                        dialog.dismiss();
                        CartActivity.this.finish();
                    }
                } else {
                    dialog.dismiss();
                    CartActivity.this.finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<WSMessage> call, @NonNull Throwable t) {
                call.cancel();
                dialog.dismiss();
                CartActivity.this.finish();
            }
        });
    }

    public void getAddress(User user){
        // Uses getClient(this) rather than the login client, so this request can rely on the
        // cookies just obtained.
        apiInterface = RetrofitAPIClient.getClient(this).create(APIInterface.class);

        apiInterface.getAddress().enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(@NonNull Call<WSMessage> call, @NonNull Response<WSMessage> response) {
                if (response.isSuccessful()){
                    WSMessage apiResponse = response.body();

                    if (apiResponse != null) {
                        String data = new Gson().toJson(apiResponse.getData());
                        // If data is null, toJson gives "null" and fromJson returns null. The user
                        // then keeps whatever partner it already had.
                        partner = new Gson().fromJson(data, Partner.class);
                        if (partner != null) {
                            user.setPartner(partner);
                        }

                        // Stamps the current time as the login date on the user saved next.
                        user.setLoginDate(Calendar.getInstance());

                        // Replaces the session written by login() with the enriched user.
                        new SessionManager(getApplicationContext()).createLoginSession(Helper.objectToString(user));

                        dialog.dismiss();
                        // Each outcome of this request ends the activity, so the dialog never
                        // stays on screen.
                        CartActivity.this.finish();

                    } else {
                        dialog.dismiss();
                        CartActivity.this.finish();
                    }
                } else {
                    dialog.dismiss();
                    CartActivity.this.finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<WSMessage> call, @NonNull Throwable t) {
                call.cancel();
                dialog.dismiss();
                CartActivity.this.finish();
            }
        });
    }
}

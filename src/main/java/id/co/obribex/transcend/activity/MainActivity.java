/*
 * Hosts the app's main screen: a bottom navigation bar swaps fragments into one container, while a
 * cart badge, a notification button and a floating help button sit on top. On start it resets the
 * stored session when Helper holds no cookie manager, opens the first fragment, follows a link
 * carried by a notification intent, and then wires the listeners. Cart state lives in the cart
 * field and is refreshed from the server when logged in, or from the session otherwise; every
 * refresh ends in countSizeCart. The help button starts location updates and dials the emergency
 * contact, and the first location fix sends an emergency email. Logout and password change both
 * clear the session the same way and update the movement foreground service.
 */
package id.co.obribex.transcend.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.databinding.ActivityMainBinding;
import id.co.obribex.transcend.fragment.AboutusFragment;
import id.co.obribex.transcend.fragment.HomeFragment;
import id.co.obribex.transcend.fragment.MoreFragment;
import id.co.obribex.transcend.fragment.NotificationFragment;
import id.co.obribex.transcend.fragment.PackageFragment;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.interfaces.IOnBackPressed;
import id.co.obribex.transcend.model.Cart;
import id.co.obribex.transcend.model.CartDetails;
import id.co.obribex.transcend.model.WSMessage;
import id.co.obribex.transcend.service.MovementForegroundService;
import id.co.obribex.transcend.session.SessionManager;
import id.co.obribex.transcend.watch.MiBandReaderActivity;
import id.co.obribex.transcend.watch.WatchMenuActivity;

import java.net.CookieManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on BaseActivity for session, user, apiInterface, dialog, bottomSheetDialog,
 * btnChangePassword and the dialog/toast helpers, so initBase must run before any of them are
 * read.
 */
public class MainActivity extends BaseActivity {

    private final static String TAG = MainActivity.class.getSimpleName();

    private ActivityMainBinding binding;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Last cart known to this screen, either parsed from the server or read from the session; the
     * cart click handler and countQTY read it, so it must be set before the badge is counted.
     */
    private Cart cart;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView, otherwise Android throws
        // when the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFullscreenMode();
        binding =  ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initBase comes after setContentView and before the session is used below, because the
        // session and user fields it fills are read straight away.
        initBase();

        // With no cookie manager held in Helper's item params, the cart, cookies, login and
        // movement data in the session are all cleared, so the screen starts logged out.
        CookieManager cm = (CookieManager) Helper.getItemParam("Cookie manager");
        if (cm == null) {
            session.clearCart();
            session.clearCookies();
            session.logoutUser();
            session.clearMovement();
        }

        // keyUser works as a one-shot flag: when present the More tab opens instead of Home, and
        // the flag is removed at once so later launches go back to Home.
        if (Helper.getItemParam("keyUser") != null) {
            loadFragment(new MoreFragment());
            Helper.removeItemParam("keyUser");
        } else {
            loadFragment(new HomeFragment());
        }

        Intent i = getIntent();
        // A launch from a notification carries message "Firebase Notification"; its location_link
        // is opened in a viewer only when present and not holding the text "null".
        if (i.hasExtra("message")){
            Bundle bundle = i.getExtras();
            if (bundle.getString("message").equals("Firebase Notification")){
                if (i.hasExtra("location_link")){
                    String linkLocation = i.getStringExtra("location_link");
                    if (linkLocation != null && !linkLocation.contains("null")){
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(i.getStringExtra("location_link"))));
                    }
                }
            }
        }

        binding.bottomNavigation.setBackground(null);
        // The third menu item (index 2) is disabled so tapping it neither selects it nor fires the
        // listener set in initialize.
        binding.bottomNavigation.getMenu().getItem(2).setEnabled(false);
        initialize();

    }

    /**
     * Logs out on the server and, only when the response is successful with a body, clears all
     * local state before opening the login screen; a non-successful response opens login without
     * clearing anything, and a network failure only shows an error and stays here.
     */
    public void callLogout(){
        apiInterface = RetrofitAPIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.logout();
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                if(response.isSuccessful()){
                    WSMessage wsMessage = response.body();
                    if (wsMessage != null){
                        // Local cleanup order: cookies, cart (with the badge hidden through
                        // countSizeCart(null)), session cookies, login, movement data and the
                        // logout flag; the icons are refreshed afterwards so they read the now
                        // logged-out session.
                        Helper.clearCookies(getApplicationContext());
                        session.clearCart();
                        countSizeCart(null);
                        session.clearCookies();
                        session.logoutUser();
                        session.clearMovement();
                        session.clearIsLogout();

                        // user still holds the logged-out user here; when its non-movement-alert
                        // flag is set, the service is started again with Helper.movementService
                        // cleared, and both alarms are cancelled.
                        if (user.getDisable_non_movement_alert()){
                            Intent intent = new Intent(getApplicationContext(), MovementForegroundService.class);
                            Helper.movementService = null;
                            getApplicationContext().startForegroundService(intent);
                            Helper.cancelAlarmOn(getApplicationContext());
                            Helper.cancelAlarmOff(getApplicationContext());
                        }

                        changeFabIcon();
                        setNotifIcon();

                        callLoginActivity();
                    }else {
                        openDialogInformation("","Internal Server Error",null);
                        callLoginActivity();
                    }

                }else {
                    callLoginActivity();
                }

            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                // The dialog check covers a progress dialog that a caller may have left open
                // before the failure.
                call.cancel();
                if (dialog != null)
                    dialog.dismiss();
                openDialogInformation("","Internal Server Error",null);

            }
        });
    }

    /**
     * Shows the cart icon group and refreshes the badge: logged-in users get the server cart
     * through getCartList, which updates the badge later, while guests get the cart stored in the
     * session under keyCart, or a zero count when none is stored.
     */
    public void checkCart(){
        binding.relative1.setVisibility(View.VISIBLE);
        if (session.isLoggedIn()){
            getCartList();
        }else {
            cart = Helper.stringToObject(session.getCart().get("keyCart"));
            if (cart != null){
                countSizeCart(countQTY());
            }else {
                countSizeCart(0);
            }
        }
    }

    /**
     * Badge rule: null or 0 hides it, 1 to 99 shows the number, anything above shows "99+"; for
     * example 5 shows "5" and 150 shows "99+".
     */
    public void countSizeCart(Integer num){

        if ((num!=null) && (num != 0)){

            if (num>99){
                binding.txtCart.setText("99+");
                binding.txtCart.setVisibility(View.VISIBLE);
            }else {
                binding.txtCart.setVisibility(View.VISIBLE);
                binding.txtCart.setText(String.valueOf(num));
            }

        }else {
            binding.txtCart.setVisibility(View.GONE);
            // The text is still set when hidden, so a null count leaves the hidden badge holding
            // "null".
            binding.txtCart.setText(String.valueOf(num));
        }
    }

    /**
     * Wires the navigation, cart, notification and help listeners, then loads the cart and settles
     * the notification permission, which decides whether the movement service is started.
     */
    private void initialize() {

        // Any item that is not Home, About us or Packages falls back to More; returning
        // loadFragment's true lets the bar mark the item as selected.
        binding.bottomNavigation.setOnItemSelectedListener(item -> {
            Fragment fr;

            if (item.getItemId() == R.id.menu_home) {
                fr = new HomeFragment();
            } else if (item.getItemId() == R.id.menu_aboutus) {
                fr = new AboutusFragment();
            }else if (item.getItemId() == R.id.menu_packages) {
                fr = new PackageFragment();
            } else {
                fr = new MoreFragment();
            }
            return loadFragment(fr);
        });

        binding.imgCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart screen opens only when the cart has at least one order line; a null
                // cart, null line list or empty list shows a toast instead.
                if (cart == null || cart.getOrder_line() == null || cart.getOrder_line().size() == 0){
                    setToast("Your cart is empty!");
                }else {
                    binding.relative1.setVisibility(View.GONE);
                    Intent intent = new Intent(MainActivity.this, CartActivity.class);
                    startActivity(intent);
                }
            }
        });
        binding.imgNotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.relative2.setVisibility(View.GONE);
                // Unlike loadFragment, this uses the fixed container id and names the back stack
                // entry "Main", so back returns to the fragment shown before the notifications.
                NotificationFragment fragment = new NotificationFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragmentContainer,fragment);
                fragmentTransaction.addToBackStack("Main");
                fragmentTransaction.commit();
            }
        });
        binding.fabBtnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users need an emergency phone; location updates from both providers
                // are requested, then the dialer opens. The first fix calls sendEmail(Location),
                // which sends the emergency email and removes the listeners. Guests are sent to
                // login.
                if (session.isLoggedIn()){
                    // initBase runs again so user reflects the latest stored profile before the
                    // emergency phone is read.
                    initBase();
                    if (user != null && !user.getEmergency_phone().isEmpty()) {
                        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                        // Each provider is requested on its own so that a missing permission or an
                        // absent provider on one does not stop the other; both errors are only
                        // logged.
                        try {
                            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[1]);
                        } catch (SecurityException ex) {
                            Log.i(TAG, "fail to request location update, ignore", ex);
                        } catch (IllegalArgumentException ex) {
                            Log.d(TAG, "network provider does not exist, " + ex.getMessage());
                        }

                        try {
                            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[0]);
                        } catch (SecurityException ex) {
                            Log.i(TAG, "fail to request location update, ignore", ex);
                        } catch (IllegalArgumentException ex) {
                            Log.d(TAG, "gps provider does not exist " + ex.getMessage());
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // The number is built as "tel:+" followed by the country code and the
                        // phone; code "62" with phone "8123" gives "tel:+628123". ACTION_DIAL only
                        // fills in the dialer, so no call permission is needed.
                        intent.setData(Uri.parse("tel:" + "+"+ user.getEmergency_phone_code() + user.getEmergency_phone()));
                        startActivity(intent);
                    }else {
                        openDialogInformation("", getResources().getString(R.string.emergencyContact), null);
                    }
                }else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            }
        });


        // checkCart sits after the listeners are set so a tap during loading already works on the
        // cart field.
        checkCart();

        // From Android 13 (TIRAMISU) posting notifications needs a runtime grant; when missing,
        // requestPermissionLauncher asks and its callback decides. Older versions only check that
        // notifications are enabled for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            } else if (NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
                runForegroundJob();
            } else {
                setToast("Some features may not work without notification permission");
            }
        } else if (NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
            runForegroundJob();
        } else {
            setToast("Some features may not work without notification permission");
        }
    }



    /**
     * Starts or updates MovementForegroundService. A logged-in user with the non-movement-alert
     * flag gets the service started with Helper.movementService set to the start text; otherwise a
     * running service is started again with that value cleared, and nothing happens when none is
     * running.
     */
    public void runForegroundJob() {

        if (session.isLoggedIn() && user.getDisable_non_movement_alert()) {


            // isAppInForeground is a static field on the service and is set before
            // startForegroundService, so the service sees it when the intent arrives.
            MovementForegroundService.isAppInForeground = user.getDisable_non_movement_alert();
            Intent intent = new Intent(getApplicationContext(), MovementForegroundService.class);
            Helper.movementService = "Start Foreground Service";
            startForegroundService(intent);
        } else {
            if (isServiceRunning("MovementForegroundService")) {
                // In this branch user may belong to a logged-out session, so the flag copied here
                // is the one still held in user.
                MovementForegroundService.isAppInForeground = user.getDisable_non_movement_alert();
                Intent intent = new Intent(getApplicationContext(), MovementForegroundService.class);
                Helper.movementService = null;
                startForegroundService(intent);
            }
        }
    }

    private void getLocation(){
        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constants.REQUEST_LOCATION_CODE);
        } else {

            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (location != null) {

                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                this.latitude = String.valueOf(latitude) == null ? "" : String.valueOf(latitude);
                this.longitude = String.valueOf(longitude) == null ? "" : String.valueOf(longitude);

                sendEmail();

            } else {
                LocationManager mLocationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
                List<String> providers = mLocationManager.getProviders(true);

                // pick the most accurate last known location across enabled providers
                Location bestLocation = null;
                for (String provider : providers) {
                    Location lastKnown = mLocationManager.getLastKnownLocation(provider);
                    if (lastKnown == null) {
                        continue;
                    }
                    if (bestLocation == null || lastKnown.getAccuracy() < bestLocation.getAccuracy()) {
                        bestLocation = lastKnown;
                    }
                }

                Double lat = null, lng = null;
                if (bestLocation != null) {
                    lat = bestLocation.getLatitude();
                    lng = bestLocation.getLongitude();
                }

                this.latitude = String.valueOf(lat).equals("null") ? "" : String.valueOf(lat);
                this.longitude = String.valueOf(lng).equals("null") ? "" : String.valueOf(lng);

                sendEmail();
            }
        }
    }

    private void sendEmail() {

        HashMap<String, String> params = new HashMap<>();
        params.put("email_template", "email_emergency_health");
        params.put("longitude", this.longitude == null ? "" : this.longitude);
        params.put("latitude", this.latitude == null ? "" : this.latitude);

        apiInterface = RetrofitAPIClient.getClient(MainActivity.this).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.sendEmergencyEmail(params);
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {

                if (response.isSuccessful()) {
                    WSMessage message = response.body();
                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                call.cancel();
            }
        });
    }
    private void sendEmail(Location location) {

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        HashMap<String, String> params = new HashMap<>();
        params.put("email_template", "email_emergency_health");
        params.put("longitude", String.valueOf(longitude)  == null ? "" : String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude) == null ? "" : String.valueOf(latitude));

        if (mLocationManager != null) {
            for (int i = 0; i < mLocationListeners.length; i++) {
                try {
                    mLocationManager.removeUpdates(mLocationListeners[i]);
                } catch (Exception ex) {
                    Log.i(TAG, "fail to remove location listners, ignore", ex);
                }
            }
            mLocationManager = null;
        }

        apiInterface = RetrofitAPIClient.getClient(MainActivity.this).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.sendEmergencyEmail(params);
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {

                if (response.isSuccessful()) {
                    WSMessage message = response.body();
                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                call.cancel();
            }
        });
    }

    public void changeFabIcon(){
        if (session.isLoggedIn()){
            binding.fabBtnHelp.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.help));
            binding.fabBtnHelp.setImageTintList(null);

        }else {
            binding.fabBtnHelp.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_login));
            binding.fabBtnHelp.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.white)));
        }
    }

    /**
     * Registered as a field initializer, which runs during construction; registerForActivityResult
     * must be called before the activity is started, so it cannot move into a click handler.
     */
    public ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    runForegroundJob();
                } else {
                    // A denial shows a snackbar that stays until dismissed, with an action that
                    // opens this app's notification settings; the action does nothing below
                    // Android 13.
                    Snackbar.make(binding.lParent, String.format(getString(R.string.txt_error_post_notification), getString(R.string.app_name)), Snackbar.LENGTH_INDEFINITE)
                            .setAction(getString(R.string.goto_settings), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        Intent fallbackImplementation = new Intent()
                                                .setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                .putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                                        startActivity(fallbackImplementation);
                                    }
                                }
                            }).show();
                }
            });

    private LocationManager locationManager;
    /**
     * Replaces whatever fragment is in the container and adds the change to the back stack, so
     * back steps through earlier tabs; returns false only for a null fragment, which leaves the
     * bar's selection unchanged.
     */
    public boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(binding.fragmentContainer.getId(), fragment)
                    .addToBackStack(null)
                    .commit();

            return true;
        }
        return false;
    }

    public void callLoginActivity(){
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * The fab icon is refreshed on every return because login or logout can happen on other
     * screens; user is reloaded only if it was never filled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        changeFabIcon();
        if (user == null)
            initBase();
    }

    @Override
    protected void onDestroy() {
        // Listeners stay registered when no fix arrived before the screen closes, so they are
        // removed here; sendEmail(Location) sets mLocationManager to null after removing them
        // itself, which skips this loop.
        if (mLocationManager != null) {
            for (LocationListener listener : mLocationListeners) {
                mLocationManager.removeUpdates(listener);
            }
        }
        super.onDestroy();
    }

    /**
     * Minimum time between updates in milliseconds, passed to requestLocationUpdates.
     */
    private static final int LOCATION_INTERVAL = 1000;
    /**
     * Minimum movement in metres between updates, passed to requestLocationUpdates.
     */
    private static final float LOCATION_DISTANCE = 10;

    /**
     * Set by the help button and reset to null once the first fix has been handled; non-null means
     * listeners may still be registered.
     */
    private LocationManager mLocationManager = null;

    private String latitude;
    private String longitude;

    /**
     * Index 0 listens to GPS and index 1 to the network provider; the help button relies on this
     * order when requesting updates.
     */
    LocationListener[] mLocationListeners = new LocationListener[]{
            new LocationListener(LocationManager.GPS_PROVIDER),
            new LocationListener(LocationManager.NETWORK_PROVIDER)
    };

    /**
     * Forwards every fix to sendEmail(Location); mLastLocation starts as an empty Location for its
     * provider and is overwritten with each fix.
     */
    private class LocationListener implements android.location.LocationListener {
        Location mLastLocation;

        public LocationListener(String provider) {
            Log.e(TAG, "LocationListener " + provider);
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.e(TAG, "onLocationChanged: " + location);
            // set copies the fix's fields into the existing object rather than keeping the
            // reference.
            mLastLocation.set(location);

            sendEmail(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e(TAG, "onProviderDisabled: " + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e(TAG, "onProviderEnabled: " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e(TAG, "onStatusChanged: " + provider);
        }
    }

    /**
     * Fetches the server cart and, on success, replaces the cart field, updates the badge and
     * stores the cart both in the session (as a string) and in Helper's item params under keyCart.
     * The data is serialized back to JSON and parsed as a Cart so it can be read with typed
     * getters. An empty body or error response leaves the cart unchanged.
     */
    public void getCartList(){
        apiInterface = RetrofitAPIClient.getClient(MainActivity.this).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.getCartList();
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                if(response.isSuccessful()){
                    WSMessage message = response.body();
                    if (message != null){
                        String json = new Gson().toJson(message.getData());
                        cart = new Gson().fromJson(json, Cart.class);
                        if (cart != null) {
                            countSizeCart(countQTY());
                            // A fresh SessionManager is made here, so the stored cart goes through
                            // the application context rather than this activity's session field.
                            SessionManager session = new SessionManager(getApplicationContext());
                            session.createCart(Helper.objectToString(cart));
                            Helper.setItemParam("keyCart",cart);
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                call.cancel();
                openDialogInformation("","Internal Server Error",null);
            }
        });
    }

    /**
     * Sums product_uom_qty over the order lines, casting to int after each addition, so fractional
     * parts are dropped step by step: 2.0 then 3.5 gives 2 and then 5. It requires cart and its
     * order line list to be non-null.
     */
    private int countQTY() {
        int num = 0;
        for (CartDetails item:cart.getOrder_line()){
            num = (int) (num + item.getProduct_uom_qty());
        }

        return num;
    }

    /**
     * Adds qty of a product on the server and treats the returned data as the new whole cart. A
     * body that parses to no cart shows the server's message, an empty body or error response
     * shows a generic error, and the progress dialog is dismissed on every path.
     */
    public void addToCart(int productId, int qty){
        openDialogProgress();
        Map<String,Integer> map = new HashMap<>();
        map.put("product_id",productId);
        map.put("qty",qty);
        apiInterface = RetrofitAPIClient.getClient(MainActivity.this).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.addToCart(map);
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                dialog.dismiss();
                if(response.isSuccessful()){
                    WSMessage message = response.body();
                    if (message != null){
                        String json = new Gson().toJson(message.getData());
                        cart = new Gson().fromJson(json, Cart.class);
                        if (cart != null) {
                            countSizeCart(countQTY());
                            SessionManager session = new SessionManager(getApplicationContext());
                            session.createCart(Helper.objectToString(cart));
                            Helper.setItemParam("keyCart",cart);
                        }else {
                            openDialogInformation("",message.getMessage(),null);
                        }
                    }else {
                        openDialogInformation("","Internal Server Error",null);
                    }

                }else {
                    openDialogInformation("","Internal Server Error",null);
                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                call.cancel();
                dialog.dismiss();
                openDialogInformation("","Internal Server Error",null);
            }
        });
    }

    /**
     * Called to refresh both toolbar indicators, for example after the login state changes.
     */
    public void showToolBarIcon(){
        setNotifIcon();
        checkCart();
    }

    /**
     * Selecting an item this way also runs the listener from initialize, so the matching fragment
     * is loaded.
     */
    public void setSelecteNavigation(int id){
        binding.bottomNavigation.setSelectedItemId(id);
    }

    /**
     * The current fragment decides first: when it implements IOnBackPressed and returns true, an
     * exit confirmation is shown; otherwise the default back handling pops the back stack.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment instanceof IOnBackPressed && ((IOnBackPressed) fragment).onBackPressed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            // finishAffinity closes every activity of this task and System.exit
                            // then ends the process, so the next launch starts from a fresh
                            // process.
                            finishAffinity();
                            System.exit(0);

                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            super.onBackPressed();
        }
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }



    /**
     * The notification button group is shown only while logged in.
     */
    public void setNotifIcon(){
        if (session.isLoggedIn()){
            binding.relative2.setVisibility(View.VISIBLE);
        }else{
            binding.relative2.setVisibility(View.GONE);
        }
    }

    public void callAppStorageUploadActivity(){
        Intent intent = new Intent(this, AppStorageUploadActivity.class);
        startActivity(intent);
    }

    public void callViewOtherAttachmentActivity(){
        Intent intent = new Intent(this, ViewOtherAttachment.class);
        startActivity(intent);
    }

    public void callShoppingActivity(){
        Intent intent = new Intent(this, ShoppingActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the change-password bottom sheet unless one is already showing, so repeated taps do
     * not stack sheets. The sheet's views are found and wired inside the callback Helper runs with
     * the inflated layout and the sheet.
     */
    public void showDialogChangePassword(){

        if (bottomSheetDialog == null || !bottomSheetDialog.isShowing()) {

            bottomSheetDialog = Helper.showBottomSheetDialog(this, R.layout.bsheet_change_password, (view, bottomSheet) -> {



                btnChangePassword = view.findViewById(R.id.btnChPassword);
                Button btnCancel = view.findViewById(R.id.btnCancel);
                EditText edtCurrentPassword = view.findViewById(R.id.edtCurrentPassword);
                EditText edtNewPassword = view.findViewById(R.id.edtNewPassword);
                EditText edtConfirmNewPassword = view.findViewById(R.id.edtConfirmNewPassword);
                ImageView imgShowPass = view.findViewById(R.id.show_pass_btn);
                ImageView imgShowNewPass = view.findViewById(R.id.show_newpass_btn);
                ImageView imgShowConfPass = view.findViewById(R.id.show_confpass_btn);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheet.dismiss();
                    }
                });

                imgShowPass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each eye toggle flips between masked and plain text by checking whether
                        // the field holds the shared PasswordTransformationMethod instance; the
                        // icon changes with it and the cursor is put back at the end, since
                        // changing the transformation moves it.
                        if (edtCurrentPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                            imgShowPass.setImageResource(R.drawable.ic_hide_password);
                            edtCurrentPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            edtCurrentPassword.setSelection(edtCurrentPassword.getText().length());

                        } else {
                            imgShowPass.setImageResource(R.drawable.ic_show_password);
                            edtCurrentPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            edtCurrentPassword.setSelection(edtCurrentPassword.getText().length());

                        }
                    }
                });
                imgShowNewPass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (edtNewPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                            imgShowNewPass.setImageResource(R.drawable.ic_hide_password);
                            edtNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            edtNewPassword.setSelection(edtNewPassword.getText().length());

                        } else {
                            imgShowNewPass.setImageResource(R.drawable.ic_show_password);
                            edtNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            edtNewPassword.setSelection(edtNewPassword.getText().length());

                        }
                    }
                });
                imgShowConfPass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (edtConfirmNewPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                            imgShowConfPass.setImageResource(R.drawable.ic_hide_password);
                            edtConfirmNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            edtConfirmNewPassword.setSelection(edtConfirmNewPassword.getText().length());

                        } else {
                            imgShowConfPass.setImageResource(R.drawable.ic_show_password);
                            edtConfirmNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            edtConfirmNewPassword.setSelection(edtConfirmNewPassword.getText().length());

                        }
                    }
                });

                btnChangePassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Checks run in order and stop at the first failure: three empty checks on
                        // trimmed text, then the trimmed current password against the stored user
                        // password, then the trimmed confirmation against the untrimmed new
                        // password, so a new password with leading or trailing spaces never
                        // matches.
                        if (edtCurrentPassword.getText().toString().trim().isEmpty()){
                            setToast("Current password cannot empty");
                        }else if (edtNewPassword.getText().toString().trim().isEmpty()){
                            setToast("New password cannot empty");
                        }else if (edtConfirmNewPassword.getText().toString().trim().isEmpty()){
                            setToast("Confirm password cannot empty");
                        }else if (!edtCurrentPassword.getText().toString().trim().equals(user.getPassword())){
                            setToast("Your current password wrong");
                        }else if (!edtConfirmNewPassword.getText().toString().trim().equals(edtNewPassword.getText().toString())){
                            setToast("Your confirmation password does not match the new password");
                        }else {
                            // The untrimmed texts are sent, so any spaces around the current or
                            // new password reach the server.
                            changePassword(edtCurrentPassword.getText().toString(), edtNewPassword.getText().toString(), bottomSheet);
                        }
                    }
                });
            });
        }
    }

    /**
     * Sends the password change and closes both the progress dialog and the sheet on every
     * response. Success needs an HTTP success and a body code of 200; it then clears the session
     * the same way logout does and goes back one step. An error response is closed silently, while
     * a body with another code shows its message.
     */
    private void changePassword( String currentPassword, String password, BottomSheetDialog bottomSheet) {
        openDialogProgress();
        Map<String,String> map = new HashMap<>();
        map.put("current_password",currentPassword);
        map.put("password",password);
        apiInterface = RetrofitAPIClient.getClient(MainActivity.this).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.changePassword(map);
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                dialog.dismiss();
                bottomSheet.dismiss();
                if(response.isSuccessful()){
                    WSMessage wsMessage = response.body();
                    if (wsMessage != null && wsMessage.getCode() == 200) {
                        setToast("Change password success, Please login again.");
                        Helper.clearCookies(getApplicationContext());
                        session.clearCart();
                        countSizeCart(null);
                        session.clearCookies();
                        session.logoutUser();
                        session.clearMovement();

                        // user still holds the user who changed the password; when the flag is
                        // set, the movement service is started again with Helper.movementService
                        // cleared, but the alarms are left as they are.
                        if (user.getDisable_non_movement_alert()){
                            Intent intent = new Intent(getApplicationContext(), MovementForegroundService.class);
                            Helper.movementService = null;
                            getApplicationContext().startForegroundService(intent);
                        }

                        changeFabIcon();
                        setNotifIcon();
                        // Going back through the dispatcher leaves the screen that opened the
                        // sheet once the session is cleared.
                        getOnBackPressedDispatcher().onBackPressed();
                    } else {
                        openDialogInformation("",wsMessage != null ? wsMessage.getMessage() : "Internal Server Error",null);
                    }
                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                call.cancel();
                dialog.dismiss();
                bottomSheet.dismiss();
                openDialogInformation("","Internal Server Error",null);
            }
        });
    }

    /**
     * This and the next launchers add FLAG_ACTIVITY_NO_ANIMATION so the target opens without a
     * transition.
     */
    public void callBandReader(){
        Intent intent = new Intent(getApplicationContext(), MiBandReaderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    public void callWacthMenuActivity(){
        Intent intent = new Intent(getApplicationContext(), WatchMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    public void callFaqActivity(){
        Intent intent = new Intent(getApplicationContext(), FaqActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }
}

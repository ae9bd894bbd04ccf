package id.co.obribex.transcend.session;

import android.content.Context;
import android.content.SharedPreferences;

import id.co.obribex.transcend.constants.Constants;

import java.util.HashMap;

/**
 * The app's stored state in one SharedPreferences file, under the keys in Constants: the logged-in
 * user, the logout flag, the session cookie, remember-me credentials, the cart, the server URL
 * setting, the messaging token, the movement mode and the alarm flag. The maps returned by the
 * getters are keyed by the same Constants keys.
 */
public class SessionManager {

    /**
     * Every instance opens the same file. Within one process Android hands out one
     * SharedPreferences object per name, so writes through one instance are seen by all.
     */
    private static final String PREF_NAME = "TranscendSession";

    private final SharedPreferences pref;
    /**
     * Each instance has its own editor, and changes stay pending until commit, which every writer
     * here calls. commit blocks on disk, so calls on the main thread wait for the write.
     */
    private final SharedPreferences.Editor editor;

    public SessionManager(Context context) {
        // MODE_PRIVATE means only this app can read the file.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    // login: the User serialized with Helper.objectToString
    public void createLoginSession(String user) {
        // The flag and the string are written in one commit, so on disk they never disagree.
        editor.putBoolean(Constants.IS_LOGIN, true);
        editor.putString(Constants.KEY_LOGIN, user);
        editor.commit();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(Constants.IS_LOGIN, false);
    }

    /**
     * Each getter returns a new map. A missing value maps to null; the key is still present.
     */
    public HashMap<String, String> getLoginDetails() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Constants.KEY_LOGIN, pref.getString(Constants.KEY_LOGIN, null));
        return map;
    }

    /**
     * Clears only the login. Cookies, remember-me, the cart, the token and the logout flag stay.
     */
    public void logoutUser() {
        editor.remove(Constants.IS_LOGIN);
        editor.remove(Constants.KEY_LOGIN);
        editor.commit();
    }

    // logout flag: set when an update asks the member to log in again
    public void createLogoutSession() {
        // Stays set across restarts until clearIsLogout. It is independent of IS_LOGIN.
        editor.putBoolean(Constants.IS_LOGOUT, true);
        editor.commit();
    }

    public boolean isLogOut() {
        return pref.getBoolean(Constants.IS_LOGOUT, false);
    }

    public void clearIsLogout() {
        editor.remove(Constants.IS_LOGOUT);
        editor.commit();
    }

    // session cookie value
    public void createCookiesSession(String cookie) {
        editor.putBoolean(Constants.IS_COOKIES, true);
        editor.putString(Constants.KEY_COOKIES, cookie);
        editor.commit();
    }

    public boolean isCookies() {
        return pref.getBoolean(Constants.IS_COOKIES, false);
    }

    public HashMap<String, String> getCookies() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Constants.KEY_COOKIES, pref.getString(Constants.KEY_COOKIES, null));
        return map;
    }

    public void clearCookies() {
        editor.remove(Constants.IS_COOKIES);
        editor.remove(Constants.KEY_COOKIES);
        editor.commit();
    }

    // remember me
    public void createRememberMeSession(String userId, String password) {
        editor.putBoolean(Constants.IS_REMEMBER_ME, true);
        editor.putString(Constants.KEY_USER_ID, userId);
        editor.putString(Constants.KEY_PASSWORD, password);
        editor.commit();
    }

    public boolean isRememberMe() {
        return pref.getBoolean(Constants.IS_REMEMBER_ME, false);
    }

    public HashMap<String, String> getRememberMe() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Constants.KEY_USER_ID, pref.getString(Constants.KEY_USER_ID, null));
        map.put(Constants.KEY_PASSWORD, pref.getString(Constants.KEY_PASSWORD, null));
        return map;
    }

    public void clearRememberMe() {
        editor.remove(Constants.IS_REMEMBER_ME);
        editor.remove(Constants.KEY_USER_ID);
        editor.remove(Constants.KEY_PASSWORD);
        editor.commit();
    }

    // cart: the Cart serialized with Helper.objectToString
    public void createCart(String cart) {
        editor.putBoolean(Constants.IS_CART, true);
        editor.putString(Constants.KEY_CART, cart);
        editor.commit();
    }

    public HashMap<String, String> getCart() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Constants.KEY_CART, pref.getString(Constants.KEY_CART, null));
        return map;
    }

    public void clearCart() {
        editor.remove(Constants.IS_CART);
        editor.remove(Constants.KEY_CART);
        editor.commit();
    }

    // server URL setting
    public void createUrlSession(String url) {
        editor.putBoolean(Constants.IS_URL, true);
        editor.putString(Constants.KEY_URL, url);
        editor.commit();
    }

    /**
     * Reads the IsUrl flag: true once a server URL has been stored, and SplashActivity then takes
     * it from getUrl().
     */
    public boolean isUrlEmpty() {
        return pref.getBoolean(Constants.IS_URL, false);
    }

    public HashMap<String, String> getUrl() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Constants.KEY_URL, pref.getString(Constants.KEY_URL, null));
        return map;
    }

    // messaging token
    public void createTokenSession(String token) {
        // Overwrites any earlier token. Only the latest one is kept.
        editor.putBoolean(Constants.IS_TOKEN, true);
        editor.putString(Constants.KEY_TOKEN, token);
        editor.commit();
    }

    public HashMap<String, String> getToken() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Constants.KEY_TOKEN, pref.getString(Constants.KEY_TOKEN, null));
        return map;
    }

    // non-movement alert
    public void clearMovement() {
        editor.remove(Constants.IS_MOVEMENT);
        editor.remove(Constants.KEY_MOVEMENT);
        editor.commit();
    }

    public void createAlarmSession() {
        editor.putBoolean(Constants.IS_ALARM, true);
        editor.commit();
    }

    public void clearAlarmSession() {
        editor.remove(Constants.IS_ALARM);
        editor.commit();
    }
}

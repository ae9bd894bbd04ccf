package id.co.obribex.transcend.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.session.SessionManager;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients for the backend at the stored server URL
 * (Helper.getItemParam(Constants.BASE_URL)). The cookie-carrying clients share one
 * java.net.CookieManager, installed as the default CookieHandler, so the session_id cookie a login
 * sets is both sent by later calls and readable from CookieHandler.getDefault(). Callbacks run on
 * the main looper.
 */
public class RetrofitAPIClient {

    /**
     * Shared so the derived clients reuse its connection pool and threads; newBuilder leaves it
     * unchanged.
     */
    private static final OkHttpClient baseClient = new OkHttpClient();

    /** Carries the session cookie; a session_id kept from an earlier run is put back first. */
    public static Retrofit getClient(Context context) {
        // This is the same store every cookie client uses and the one CookieHandler.getDefault()
        // returns, which Helper.clearCookies empties.
        CookieManager cookieManager = cookieManager();
        SessionManager session = new SessionManager(context);
        if (session.isCookies()) {
            URI uri = URI.create(baseUrl());
            // The saved cookie is restored only when the store holds nothing for this URI, so a
            // newer cookie from this run is not replaced.
            if (cookieManager.getCookieStore().get(uri).isEmpty()) {
                HttpCookie cookie = new HttpCookie("session_id", session.getCookies().get(Constants.KEY_COOKIES));
                // Version 0 sends the cookie as plain name=value, and path "/" sends it to every
                // endpoint.
                cookie.setVersion(0);
                cookie.setPath("/");
                cookieManager.getCookieStore().add(uri, cookie);
            }
        }
        // A new client is built on each call. Cookies persist because they live in the shared
        // CookieManager, not in the client.
        return build(baseClient.newBuilder().cookieJar(new JavaNetCookieBridge(cookieManager)).build());
    }

    /** For the login calls: sends the login authorization and keeps the session cookie they set. */
    public static Retrofit getClientLogin() {
        // header() replaces any Authorization the call already sets, so every login request
        // carries this value.
        return build(baseClient.newBuilder()
                .cookieJar(new JavaNetCookieBridge(cookieManager()))
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", Constants.AUTHORIZATION_LOGIN)
                        .build()))
                .build());
    }

    /** For the public pages: no cookies sent or kept. */
    public static Retrofit getClientWithoutCookies() {
        // With no cookie jar, OkHttp sends and keeps no cookies.
        return build(baseClient);
    }

    private static Retrofit build(OkHttpClient client) {
        // Retrofit rejects a base URL that doesn't end with '/'.
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    private static String baseUrl() {
        Object url = Helper.getItemParam(Constants.BASE_URL);
        // When no URL is stored, Constants.BASE_URL itself is the base URL.
        return url != null ? url.toString() : Constants.BASE_URL;
    }

    /** The default CookieHandler when it is a CookieManager, else a new one installed as the default. */
    private static synchronized CookieManager cookieManager() {
        // Synchronized so two threads can't each install their own manager and split the cookies
        // between them.
        CookieHandler handler = CookieHandler.getDefault();
        if (handler instanceof CookieManager) {
            return (CookieManager) handler;
        }
        // A null store means CookieManager uses its own in-memory store; ACCEPT_ALL keeps cookies
        // from any host.
        CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        return cookieManager;
    }

    /** Hands OkHttp's cookies to a java.net.CookieManager and back. */
    private static class JavaNetCookieBridge implements CookieJar {
        private final CookieManager cookieManager;

        JavaNetCookieBridge(CookieManager cookieManager) {
            this.cookieManager = cookieManager;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<String> setCookies = new ArrayList<>();
            for (Cookie cookie : cookies) {
                setCookies.add(cookie.toString());
            }
            try {
                // Cookie.toString gives Set-Cookie syntax, which CookieManager parses back into
                // cookies.
                cookieManager.put(url.uri(), Collections.singletonMap("Set-Cookie", setCookies));
            } catch (IOException ignored) {
                // CookieManager.put declares IOException but its in-memory store never throws it
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            Map<String, List<String>> headers;
            try {
                // The request headers are empty, so only the store decides which cookies apply.
                headers = cookieManager.get(url.uri(), Collections.emptyMap());
            } catch (IOException e) {
                // A read failure sends the request without cookies instead of failing it.
                return cookies;
            }
            List<String> values = headers.get("Cookie");
            if (values == null) {
                return cookies;
            }
            // Each value is "name=value" or, for version 1 cookies, name="value" with $-attributes.
            for (String header : values) {
                for (String pair : header.split(";")) {
                    int eq = pair.indexOf('=');
                    String name = (eq < 0 ? pair : pair.substring(0, eq)).trim();
                    if (name.isEmpty() || name.startsWith("$")) {
                        continue;
                    }
                    String value = eq < 0 ? "" : pair.substring(eq + 1).trim();
                    // Strips the quotes around a version 1 value. A lone '"' is kept.
                    if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                    // Cookie.Builder needs a domain to build; the request header carries only name
                    // and value.
                    cookies.add(new Cookie.Builder().name(name).value(value).hostOnlyDomain(url.host()).build());
                }
            }
            return cookies;
        }
    }
}

/*
 * Stand-in for the app's backend server, which can't be had. A small HTTP server on 127.0.0.1 (the JDK's
 * com.sun.net.httpserver) that serves exactly what the app calls: the Retrofit endpoints of interfaces.APIInterface on
 * the paths of constants.Constants, the invoice/order PDFs and pictures its replies link to, and the web pages the app
 * opens (/shop/cart-mobile with its checkout, /faq-mobile, /terms). Replies are WSMessage {code, message, description,
 * data}; login sets a session_id cookie. State lives in memory, seeded from backend-data.json, and changes only with
 * what the app sends. It also plays Singpass, a sign-in service: the auth config and authorize URL, an authorize page
 * that sends the browser back to the app with a code it issued, and the verify calls that check that code.
 * It serves the latest app release and its apk; -Dbackend.release=<version name> (or publishRelease) publishes a newer one.
 * Run alone: main([port]) (see README); tests: int port = new BackendServer().start(0), then stop().
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {

    private static final String CLIENT_ID = "transcend-app";
    private static final String MYINFO_REDIRECT = "/mobile/auth/register-account/callback";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> PARTNER_KEYS = Set.of("street", "street2", "zip", "country");
    private static final Set<String> FIXED_KEYS = Set.of("id", "username", "password", "sp_uuid", "coin_balance", "partner");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonObject db;
    private final Map<String, Integer> sessions = new HashMap<>();    // session_id -> user id
    private final Map<String, JsonObject> singpass = new HashMap<>(); // state or code -> sign-in under way
    private final Map<Integer, LocalDate> claims = new HashMap<>();  // user id -> day of the last coin claim
    private final Map<Integer, byte[]> files = new HashMap<>();       // attachment id -> content
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private int nextId = 100;

    public BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
            db = JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String table : new String[]{"carts", "emails", "notifications", "attachments"}) {
            db.add(table, new JsonArray());
        }
        String release = System.getProperty("backend.release", "");
        if (!release.isEmpty()) publishRelease(release, false);
    }

    /** Publishes a newer release of the app; logout: updating to it asks the member to log in again (is_logout 1). */
    public synchronized void publishRelease(String versionName, boolean logout) {
        JsonObject r = db.getAsJsonObject("release");
        r.addProperty("version_name", versionName);
        r.addProperty("app_name", "transcend-" + versionName + ".apk");
        r.addProperty("is_logout", logout ? 1 : 0);
    }

    /** Port: the first argument, else -Dbackend.port (mvn exec:java), else a free one. */
    public static void main(String[] args) throws IOException {
        int port = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 0));
        System.out.println("Backend stand-in on http://127.0.0.1:" + port);
    }

    /** Starts on the given port (0: a free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // State for tests: the live tables (users, products, carts, orders, invoices, coins, notifications, emails, ...).
    public synchronized JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    public synchronized JsonObject user(String username) {
        return find("users", "username", username);
    }

    public synchronized List<JsonObject> rows(String table, String username) {
        return owned(table, user(username));
    }

    public synchronized JsonObject cart(String username) {
        return cart(user(username));
    }

    public synchronized long sessions(String username) {
        int id = id(user(username));
        return sessions.values().stream().filter(v -> v == id).count();
    }

    /** What the Singpass page does when the given person signs in (null: cancels): the redirect to the app. */
    public synchronized String signIn(String authorizeUrl, String spUuid) {
        return redirect(params(URI.create(authorizeUrl).getRawQuery()), spUuid);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            route(ex);
        } catch (Refused r) {
            send(ex, r.status, r.code, r.getMessage(), null);
        } catch (RuntimeException e) {
            send(ex, 500, 500, "Internal Server Error", null);
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject in = body.length > 0 && type.contains("json")
                ? JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject() : new JsonObject();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        JsonObject user = find("users", "id", sessions.get(sessionId(ex)));
        String[] seg = path.split("/");

        switch (ex.getRequestMethod() + " " + path) {
            case "POST /web/api/auth/v1/login": {
                JsonObject u = find("users", "username", str(in, "username").trim());
                if (u == null || !str(u, "password").equals(str(in, "password"))) {
                    throw new Refused(200, 401, "Wrong username or password");
                }
                logIn(ex, u);
                return;
            }
            case "POST /web/api/sp-transcend/login-uuid/v1": {
                JsonObject u = find("users", "sp_uuid", str(in, "sp_uuid"));
                if (u == null) throw new Refused(200, 401, "Singpass account is not registered");
                logIn(ex, u);
                return;
            }
            case "POST /web/api/auth/v1/logout":
                sessions.remove(sessionId(ex));
                ok(ex, null);
                return;
            case "GET /web/api/sp-transcend/auth-url/v1":
                ok(ex, authConfig(base, "login", q.get("redirect_uri")));
                return;
            case "GET /web/api/sp-transcend/myinfo-url/v1":
                ok(ex, authConfig(base, "myinfo", MYINFO_REDIRECT));
                return;
            case "GET /singpass/authorize":
                if (q.containsKey("sp_uuid") || q.containsKey("error")) {
                    ex.getResponseHeaders().add("Location", redirect(q, q.get("sp_uuid")));
                    bytes(ex, 302, "text/plain", new byte[0]);
                } else {
                    StringBuilder html = new StringBuilder("<p>Choose who signs in:</p>");
                    for (JsonObject p : owned("singpass", null)) {
                        html.append("<p>").append(link("?" + ex.getRequestURI().getRawQuery() + "&sp_uuid=" + enc(str(p, "sp_uuid")), str(p, "name")));
                    }
                    page(ex, "Singpass", html.append("<p>").append(link("?" + ex.getRequestURI().getRawQuery() + "&error=access_denied", "Cancel")));
                }
                return;
            case "POST /web/api/sp-transcend/verify-token/v1": {
                String sp = str(verify(in, "login"), "sp_uuid");
                JsonObject u = find("users", "sp_uuid", sp);
                if (u != null) {
                    logIn(ex, u);
                } else {
                    JsonObject unknown = new JsonObject();
                    unknown.addProperty("message", "Singpass account is not registered");
                    unknown.addProperty("sp_uuid", sp);
                    ok(ex, unknown);
                }
                return;
            }
            case "POST /web/api/sp-transcend/verify-myinfo/v1":
                ok(ex, verify(in, "myinfo"));
                return;
            case "POST /web/api/user/v1/register-wsp":
                logIn(ex, register(in));
                return;
            case "GET /get-app-latest-version": {
                JsonObject r = db.getAsJsonObject("release").deepCopy();
                r.addProperty("app_link", base + "/apk/" + enc(str(r, "app_name")));
                ok(ex, r);
                return;
            }
            case "GET /web/api/country/v1":
                ok(ex, db.get("countries"));
                return;
            case "GET /web/api/product/v1": {
                JsonArray all = new JsonArray();
                owned("products", null).forEach(p -> all.add(product(p, base)));
                ok(ex, all);
                return;
            }
            case "GET /web/api/pages/v1/home":
            case "GET /web/api/pages/v1/new-packages":
            case "GET /web/api/pages/v1/lifestyle":
            case "GET /web/api/pages/v1/about-us":
            case "GET /web/api/pages/v1/contact-us":
                ok(ex, db.getAsJsonObject("pages").get(seg[5].replace("new-packages", "package").replace('-', '_')));
                return;
            case "POST /web/api/pages/v1/contact-us": {
                JsonObject mail = in.deepCopy();
                mail.addProperty("to", str(db, "contact_email"));
                mail.addProperty("email_template", "contact_us");
                email(mail);
                ok(ex, null);
                return;
            }
            case "GET /faq-mobile": {
                StringBuilder html = new StringBuilder();
                for (JsonElement qa : db.getAsJsonObject("pages").getAsJsonArray("faq")) {
                    JsonArray a = qa.getAsJsonArray();
                    html.append("<h3>").append(esc(a.get(0).getAsString())).append("</h3><p>").append(esc(a.get(1).getAsString())).append("</p>");
                }
                page(ex, "FAQ", html);
                return;
            }
            case "GET /terms": {
                StringBuilder html = new StringBuilder("<ol>");
                db.getAsJsonObject("pages").getAsJsonArray("terms").forEach(t -> html.append("<li>").append(esc(t.getAsString())).append("</li>"));
                page(ex, "Terms and conditions", html.append("</ol>"));
                return;
            }
            case "GET /shop/cart-mobile":
                cartPage(ex, user, null);
                return;
            case "POST /shop/checkout":
                cartPage(ex, user, user == null ? null : checkout(user));
                return;
            default:
        }
        if (path.startsWith("/web/api/product/v1/")) {
            JsonObject p = find("products", "productId", seg[5]);
            if (p == null) throw new Refused(404, 404, "Product not found");
            JsonArray one = new JsonArray();
            one.add(product(p, base));
            ok(ex, one);
            return;
        }
        if (path.startsWith("/web/image/product/")) {
            bytes(ex, 200, "image/png", picture(Integer.parseInt(seg[4].replace(".png", ""))));
            return;
        }
        if (path.equals("/apk/" + str(db.getAsJsonObject("release"), "app_name"))) {
            // The apk served is a short text naming the file, which the download can be checked
            // against but no installer could install, unlike the release file a real update link
            // must serve.
            bytes(ex, 200, "application/vnd.android.package-archive", ("stand-in apk " + seg[2]).getBytes(UTF_8));
            return;
        }
        if (path.startsWith("/web/content/")) {
            JsonObject a = find("attachments", "id", seg[3]);
            if (a == null) throw new Refused(404, 404, "File not found");
            bytes(ex, 200, str(a, "mimeType"), files.get(id(a)));
            return;
        }
        if (user == null) throw new Refused(401, 401, "Session expired, please login again");

        switch (ex.getRequestMethod() + " " + path) {
            case "GET /web/api/partner/v1":
                ok(ex, user.get("partner"));
                return;
            case "POST /web/api/user/v1/change-password": {
                if (str(in, "password").isEmpty()) throw new Refused(200, 400, "Password cannot be empty");
                if (!str(user, "password").equals(str(in, "current_password"))) throw new Refused(200, 400, "Your current password is wrong");
                user.addProperty("password", str(in, "password"));
                sessions.values().removeIf(v -> v == id(user));
                ok(ex, null);
                return;
            }
            case "POST /web/api/user/v1/user":
                for (String k : in.keySet()) {
                    if (FIXED_KEYS.contains(k)) continue;
                    user.add(k, in.get(k));
                    if (user.getAsJsonObject("partner").has(k)) user.getAsJsonObject("partner").add(k, in.get(k));
                }
                ok(ex, open(user));
                return;
            case "GET /web/api/shop/v1/cart":
                ok(ex, cart(user));
                return;
            case "POST /web/api/shop/v1/cart":
                ok(ex, addToCart(user, in.get("product_id").getAsInt(), in.get("qty").getAsInt()));
                return;
            case "GET /web/api/order/v1":
                ok(ex, withLinks(owned("orders", user), base + "/report/pdf/order/", "download_url"));
                return;
            case "GET /web/api/invoice/v1":
                ok(ex, withLinks(owned("invoices", user), base + "/report/pdf/invoice/", "download_url"));
                return;
            case "GET /web/api/coin/v1":
                ok(ex, owned("coins", user));
                return;
            case "POST /web/api/coin/v1/claim":
                ok(ex, claim(user));
                return;
            case "GET /web/api/user/v1/notification-history": {
                List<JsonObject> list = owned("notifications", user);
                Collections.reverse(list);
                ok(ex, list);
                return;
            }
            case "POST /web/api/email/v1":
                alert(user, in);
                ok(ex, null);
                return;
            case "GET /web/api/attachment/v1":
                ok(ex, withLinks(owned("attachments", user), base + "/web/content/", "link"));
                return;
            case "DELETE /web/api/attachment/v1": {
                JsonObject a = find("attachments", "id", q.get("id"));
                if (a == null || id(a, "user_id") != id(user)) throw new Refused(200, 404, "Attachment not found");
                table("attachments").remove(a);
                files.remove(id(a));
                ok(ex, null);
                return;
            }
            case "POST /web/api/upload-attachment":
                ok(ex, withLinks(List.of(upload(user, multipart(body, type))), base + "/web/content/", "link").get(0));
                return;
            default:
        }
        if (path.startsWith("/report/pdf/")) {
            JsonObject row = find(seg[3] + "s", "id", seg[4]);
            if (row == null || id(row, "user_id") != id(user)) throw new Refused(404, 404, "Document not found");
            bytes(ex, 200, "application/pdf", pdf(seg[3].equals("order") ? orderLines(row, user) : invoiceLines(row, user)));
            return;
        }
        throw new Refused(404, 404, "Not found");
    }

    // --- accounts and Singpass ---

    private void logIn(HttpExchange ex, JsonObject u) throws IOException {
        String sid = token();
        sessions.put(sid, id(u));
        ex.getResponseHeaders().add("Set-Cookie", "session_id=" + sid + "; Path=/; HttpOnly");
        ok(ex, open(u));
    }

    private JsonObject register(JsonObject in) {
        String sp = str(in, "sp_uuid");
        String username = str(in, "email").isEmpty() ? str(in, "phone") : str(in, "email");
        if (find("singpass", "sp_uuid", sp) == null) throw new Refused(400, 400, "Singpass account not found");
        if (find("users", "sp_uuid", sp) != null) throw new Refused(400, 400, "This Singpass account is already registered");
        if (username.isEmpty() || find("users", "username", username) != null) {
            throw new Refused(400, 400, username + " is already registered");
        }
        JsonObject u = new JsonObject(), partner = new JsonObject();
        int id = nextId++;
        u.addProperty("id", id);
        u.addProperty("username", username);
        u.addProperty("disable_non_movement_alert", false);
        u.addProperty("turn_off_from", "22:00");
        u.addProperty("turn_off_to", "07:00");
        u.addProperty("non_movement_duration", "02:00:00");
        u.addProperty("coin_balance", 0);
        partner.addProperty("id", id);
        for (String k : in.keySet()) {
            (PARTNER_KEYS.contains(k) ? partner : u).add(k, in.get(k));
        }
        for (String k : new String[]{"name", "email", "phone"}) partner.add(k, in.get(k));
        u.add("partner", partner);
        table("users").add(u);
        return u;
    }

    private JsonObject authConfig(String base, String kind, String redirect) {
        String state = token(), redirectUri = redirect.startsWith("http") ? redirect : base + redirect;
        JsonObject pending = new JsonObject(), config = new JsonObject(), reply = new JsonObject();
        pending.addProperty("kind", kind);
        pending.addProperty("redirect_uri", redirectUri);
        singpass.put(state, pending);
        config.addProperty("authorization_endpoint", base + "/singpass/authorize");
        config.addProperty("token_endpoint", base + "/singpass/token");
        reply.add("config", config);
        reply.addProperty("url", base + "/singpass/authorize?client_id=" + CLIENT_ID + "&redirect_uri=" + enc(redirectUri)
                + "&scope=" + enc(kind.equals("login") ? "openid" : "openid name mobileno") + "&state=" + state
                + "&nonce=" + token() + "&code_challenge=" + token() + "&code_challenge_method=S256");
        return reply;
    }

    /** The authorize step: checks the request the app sent, issues a code for the person (or an error) to its redirect. */
    private String redirect(Map<String, String> q, String spUuid) {
        JsonObject pending = singpass.remove(String.valueOf(q.get("state")));
        if (pending == null || !CLIENT_ID.equals(q.get("client_id")) || !str(pending, "redirect_uri").equals(q.get("redirect_uri"))) {
            throw new Refused(400, 400, "Invalid authorization request");
        }
        String to = q.get("redirect_uri") + "?state=" + enc(q.get("state"));
        // Any person named by sp_uuid is signed in with no credential asked, whereas Singpass
        // makes the person authenticate first.
        if (spUuid == null || find("singpass", "sp_uuid", spUuid) == null) return to + "&error=access_denied";
        String code = token();
        pending.addProperty("state", q.get("state"));
        pending.addProperty("sp_uuid", spUuid);
        singpass.put(code, pending);
        return to + "&code=" + code;
    }

    /** Takes back a code issued by the authorize step (once), and returns the Singpass person it was issued for. */
    private JsonObject verify(JsonObject in, String kind) {
        JsonObject issued = singpass.remove(str(in, "code"));
        if (issued == null || !issued.has("sp_uuid") || !str(issued, "kind").equals(kind) || !str(issued, "state").equals(str(in, "state"))) {
            throw new Refused(400, 400, "Invalid Singpass code");
        }
        return find("singpass", "sp_uuid", str(issued, "sp_uuid")).deepCopy();
    }

    // --- shop ---

    private JsonObject product(JsonObject p, String base) {
        JsonObject out = p.deepCopy();
        out.addProperty("imageLink", base + "/web/image/product/" + str(p, "productId") + ".png");
        return out;
    }

    private JsonObject cart(JsonObject u) {
        JsonObject c = find("carts", "user_id", id(u));
        if (c == null) {
            c = new JsonObject();
            c.addProperty("id", nextId++);
            c.addProperty("user_id", id(u));
            c.addProperty("amount_total", 0);
            c.add("order_line", new JsonArray());
            table("carts").add(c);
        }
        return c;
    }

    private JsonObject addToCart(JsonObject u, int productId, int qty) {
        JsonObject variant = null;
        for (JsonObject p : owned("products", null)) {
            for (JsonElement v : p.getAsJsonArray("product_variants")) {
                if (str(v.getAsJsonObject(), "product_id").equals(String.valueOf(productId))) variant = v.getAsJsonObject();
            }
        }
        if (variant == null) throw new Refused(200, 404, "Product not found");
        if (variant.has("is_sold_out") && variant.get("is_sold_out").getAsBoolean()) {
            throw new Refused(200, 400, str(variant, "name") + " is sold out");
        }
        JsonObject cart = cart(u), line = null;
        for (JsonElement l : cart.getAsJsonArray("order_line")) {
            if (id(l.getAsJsonObject(), "product_id") == productId) line = l.getAsJsonObject();
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", nextId++);
            line.addProperty("product_id", productId);
            line.addProperty("name", str(variant, "name") + " (" + str(variant, "description") + ")");
            line.addProperty("price_unit", variant.get("price").getAsDouble());
            line.addProperty("product_uom_qty", 0);
            cart.getAsJsonArray("order_line").add(line);
        }
        line.addProperty("product_uom_qty", line.get("product_uom_qty").getAsInt() + qty);
        double total = 0;
        for (JsonElement l : cart.getAsJsonArray("order_line")) {
            JsonObject o = l.getAsJsonObject();
            o.addProperty("price_subtotal", o.get("price_unit").getAsDouble() * o.get("product_uom_qty").getAsInt());
            total += o.get("price_subtotal").getAsDouble();
        }
        cart.addProperty("amount_total", total);
        return cart;
    }

    /** The web checkout: the cart becomes an order and its invoice, and the cart is emptied. Returns the order. */
    private JsonObject checkout(JsonObject u) {
        JsonObject cart = cart(u), order = new JsonObject(), invoice = new JsonObject();
        if (cart.getAsJsonArray("order_line").size() == 0) return null;
        String total = money(cart.get("amount_total").getAsDouble());
        order.addProperty("id", nextId++);
        order.addProperty("user_id", id(u));
        order.addProperty("name", String.format("SO%04d", table("orders").size() + 1));
        order.addProperty("order_date", LocalDateTime.now().format(TIME));
        order.addProperty("total", total);
        order.add("lines", cart.remove("order_line"));
        table("orders").add(order);
        invoice.addProperty("id", nextId++);
        invoice.addProperty("user_id", id(u));
        invoice.addProperty("order_id", id(order));
        invoice.addProperty("name", String.format("INV/%d/%04d", LocalDate.now().getYear(), table("invoices").size() + 1));
        invoice.addProperty("invoice_date", LocalDate.now().toString());
        invoice.addProperty("due_date", LocalDate.now().plusDays(30).toString());
        invoice.addProperty("amount_due", total);
        invoice.addProperty("status", "Not Paid");
        table("invoices").add(invoice);
        cart.add("order_line", new JsonArray());
        cart.addProperty("amount_total", 0);
        return order;
    }

    private void cartPage(HttpExchange ex, JsonObject u, JsonObject order) throws IOException {
        if (u == null) {
            page(ex, "Cart", new StringBuilder("<p>Please log in to see your cart.</p>"));
            return;
        }
        StringBuilder html = new StringBuilder();
        if (order != null) html.append("<p>Thank you! Order ").append(str(order, "name")).append(" is confirmed.</p>");
        JsonObject cart = cart(u);
        if (cart.getAsJsonArray("order_line").size() == 0) {
            page(ex, "Cart", html.append("<p>Your cart is empty.</p>"));
            return;
        }
        html.append("<table>");
        for (JsonElement l : cart.getAsJsonArray("order_line")) {
            JsonObject o = l.getAsJsonObject();
            html.append("<tr><td>").append(esc(str(o, "name"))).append("</td><td>").append(str(o, "product_uom_qty"))
                    .append(" x S$ ").append(money(o.get("price_unit").getAsDouble())).append("</td></tr>");
        }
        html.append("</table><p>Total: S$ ").append(money(cart.get("amount_total").getAsDouble())).append("</p>")
                .append("<form method='post' action='/shop/checkout'><p>By checking out you accept the ")
                .append(link("/terms", "terms and conditions")).append(".</p><button type='submit'>Checkout</button></form>");
        page(ex, "Cart", html);
    }

    private List<String> orderLines(JsonObject order, JsonObject u) {
        List<String> lines = new ArrayList<>(List.of("Transcend", "Order " + str(order, "name"), "Customer: " + str(u, "name"),
                "Date: " + str(order, "order_date"), ""));
        for (JsonElement l : order.getAsJsonArray("lines")) {
            JsonObject o = l.getAsJsonObject();
            lines.add(str(o, "product_uom_qty") + " x " + str(o, "name") + "  S$ " + money(o.get("price_unit").getAsDouble()));
        }
        lines.add("Total: S$ " + str(order, "total"));
        return lines;
    }

    private List<String> invoiceLines(JsonObject inv, JsonObject u) {
        return List.of("Transcend", "Invoice " + str(inv, "name"), "Customer: " + str(u, "name"), "Invoice date: " + str(inv, "invoice_date"),
                "Due date: " + str(inv, "due_date"), "Amount due: S$ " + str(inv, "amount_due"), "Status: " + str(inv, "status"));
    }

    // --- coins, alerts, my folder ---

    private JsonObject claim(JsonObject u) {
        int prev = u.get("coin_balance").getAsInt(), reward = db.get("daily_coin").getAsInt();
        JsonObject reply = new JsonObject();
        reply.addProperty("prev_user_balance", prev);
        if (LocalDate.now().equals(claims.get(id(u)))) {
            reply.addProperty("claim_status", "failed");
            reply.addProperty("failed_reason", "You have already claimed today's reward. Come back tomorrow!");
            reply.addProperty("end_user_balance", prev);
            return reply;
        }
        claims.put(id(u), LocalDate.now());
        u.addProperty("coin_balance", prev + reward);
        JsonObject tx = new JsonObject();
        tx.addProperty("id", nextId++);
        tx.addProperty("user_id", id(u));
        tx.addProperty("name", String.format("TC/%d/%04d", LocalDate.now().getYear(), table("coins").size() + 1));
        tx.addProperty("transaction_type", "Daily Reward");
        tx.addProperty("description", "Daily reward");
        tx.addProperty("transaction_date", LocalDateTime.now().format(TIME));
        tx.addProperty("amount", reward);
        tx.addProperty("use_balance", prev + reward);
        table("coins").add(tx);
        reply.addProperty("claim_status", "success");
        reply.addProperty("end_user_balance", prev + reward);
        return reply;
    }

    /** An emergency or non-movement email: sent to the user's emergency contact and kept in the user's notifications. */
    private void alert(JsonObject u, JsonObject in) {
        JsonObject mail = in.deepCopy(), n = new JsonObject();
        mail.addProperty("to", str(u, "emergency_email"));
        mail.addProperty("sender", str(u, "name"));
        email(mail);
        n.addProperty("id", nextId++);
        n.addProperty("user_id", id(u));
        n.addProperty("email_template", str(in, "email_template"));
        n.addProperty("sender", str(u, "name"));
        n.addProperty("create_date", LocalDateTime.now(ZoneOffset.UTC).format(TIME));
        n.addProperty("latitude", str(in, "latitude"));
        n.addProperty("longitude", str(in, "longitude"));
        table("notifications").add(n);
    }

    private void email(JsonObject mail) {
        mail.addProperty("date", LocalDateTime.now().format(TIME));
        table("emails").add(mail);
    }

    private JsonObject upload(JsonObject u, Map<String, Part> parts) {
        Part file = parts.get("attachment");
        if (file == null || file.fileName == null) throw new Refused(200, 400, "No file attached");
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId++);
        a.addProperty("user_id", id(u));
        a.addProperty("description", parts.containsKey("description") ? new String(parts.get("description").data, UTF_8) : "");
        a.addProperty("file_name", file.fileName);
        a.addProperty("mimeType", file.type == null ? "application/octet-stream" : file.type);
        files.put(id(a), file.data);
        table("attachments").add(a);
        return a;
    }

    // --- replies ---

    private void ok(HttpExchange ex, Object data) throws IOException {
        send(ex, 200, 200, "Success", data);
    }

    private void send(HttpExchange ex, int status, int code, String message, Object data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("description", message);
        o.add("data", gson.toJsonTree(data));
        bytes(ex, status, "application/json; charset=utf-8", gson.toJson(o).getBytes(UTF_8));
    }

    private void page(HttpExchange ex, String title, StringBuilder body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>"
                + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
        bytes(ex, 200, "text/html; charset=utf-8", html.getBytes(UTF_8));
    }

    private void bytes(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    /** A one-page PDF showing the given lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 18 TL");
        for (String l : lines) text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
                "<</Length " + (text.length() + 3) + ">>\nstream\n" + text + " ET\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> pdf.append(String.format("%010d 00000 n \n", o)));
        pdf.append("trailer\n<</Size ").append(objects.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(ISO_8859_1);
    }

    /** A product's picture: a plain square in a colour of its own. */
    private static byte[] picture(int productId) throws IOException {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor(productId * 0.17f % 1, 0.5f, 0.85f));
        g.fillRect(0, 0, 240, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // --- request and table helpers ---

    private static final class Part {
        String fileName, type;
        byte[] data;
    }

    private static Map<String, Part> multipart(byte[] body, String contentType) {
        Map<String, Part> parts = new HashMap<>();
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String raw : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = raw.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = raw.substring(0, split);
            Part p = new Part();
            p.fileName = match(head, "filename=\"([^\"]*)\"");
            p.type = match(head, "(?i)content-type: *([^\r\n]+)");
            p.data = raw.substring(split + 4, raw.length() - 2).getBytes(ISO_8859_1);
            parts.put(match(head, " name=\"([^\"]*)\""), p);
        }
        return parts;
    }

    private static String match(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> q = new HashMap<>();
        if (rawQuery == null) return q;
        for (String kv : rawQuery.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(kv.substring(0, eq), UTF_8), URLDecoder.decode(kv.substring(eq + 1), UTF_8));
        }
        return q;
    }

    private static String sessionId(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String c : header.split(";")) {
                if (c.trim().startsWith("session_id=")) return c.trim().substring("session_id=".length());
            }
        }
        return null;
    }

    private String token() {
        byte[] b = new byte[32];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private List<JsonObject> owned(String table, JsonObject owner) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (owner == null || id(e.getAsJsonObject(), "user_id") == id(owner)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject find(String table, String key, Object value) {
        for (JsonElement e : table(table)) {
            if (value != null && String.valueOf(value).equalsIgnoreCase(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> withLinks(List<JsonObject> rows, String prefix, String field) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject o = r.deepCopy();
            o.addProperty(field, prefix + str(r, "id"));
            out.add(o);
        }
        return out;
    }

    /** A user as the app gets it: everything but the password. */
    private static JsonObject open(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int id(JsonObject o) {
        return id(o, "id");
    }

    private static int id(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static String money(double v) {
        return String.format(Locale.US, "%,.2f", v);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String link(String href, String text) {
        return "<a href='" + href.replace("'", "%27") + "'>" + esc(text) + "</a>";
    }

    /** A refusal: the HTTP status, and the code and message of the WSMessage reply. */
    private static final class Refused extends RuntimeException {
        final int status, code;

        Refused(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}

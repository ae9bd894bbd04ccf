/*
 * Gathers static utilities with no shared instance. The only shared mutable state is `itemParams`,
 * a process-wide map screens use to hand objects to each other, and `movementService`. Other
 * helpers are stateless: Base64-wrapped Java serialization that yields null on failure, cookie
 * lookup and clearing across the java.net and WebView stores, cancelling the two alarm
 * `PendingIntent`s, activity-recognition code names, a bottom-sheet builder, MIME detection, and
 * number, currency and date formatting.
 */
package id.co.obribex.transcend.helper;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.service.MovementOffBroadcastReceiver;
import id.co.obribex.transcend.service.MovementOnBroadcastReceiver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers shared by the screens and services: the in-memory item parameters that pass
 * objects between screens, object (de)serialization for the session, cookies, alarms, the bottom
 * sheet builder, file type checks and formatting.
 */
public class Helper {

    /** Mode for MovementForegroundService's next start; null stops it. */
    public static String movementService;

    /**
     * Lives for the process; a `put` with an existing key replaces the earlier value, and a lookup
     * of an absent key gives null.
     */
    private static final Map<String, Object> itemParams = new HashMap<>();

    /**
     * Asset read whole by `loadJSONFromAsset`.
     */
    private static final String COUNTRY_CODE_ASSET = "country_codes.json";

    /**
     * Called once with the inflated view and its dialog, before the dialog is shown.
     */
    public interface BottomSheetListener {
        void onCreated(View view, BottomSheetDialog dialog);
    }

    // item params
    public static void setItemParam(String key, Object value) {
        itemParams.put(key, value);
    }

    public static Object getItemParam(String key) {
        return itemParams.get(key);
    }

    public static void removeItemParam(String key) {
        itemParams.remove(key);
    }

    // session objects: Java serialization, Base64 encoded
    public static String objectToString(Serializable object) {
        // Returns null if writing fails, for instance when the object graph holds a
        // non-serializable member.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // Base64.DEFAULT inserts line breaks; `stringToObject` decodes with the same flag,
            // which accepts them.
            return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            return null;
        }
    }

    /** Returns null for a null or unreadable string. */
    @SuppressWarnings("unchecked")
    public static <T> T stringToObject(String value) {
        if (value == null) {
            return null;
        }
        try {
            // A malformed Base64 string raises `IllegalArgumentException`, which the catch turns
            // into null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            // The cast is unchecked, so a stored object of another type fails only where the
            // caller assigns the result.
            T object = (T) in.readObject();
            in.close();
            return object;
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }

    // cookies
    /** The session cookie as a "session_id=value" string for the WebView's cookie store. */
    public static String getCookieValue(CookieManager cookieManager) {
        String value = null;
        // If several cookies are named session_id, the last one iterated wins.
        for (HttpCookie cookie : cookieManager.getCookieStore().getCookies()) {
            if ("session_id".equals(cookie.getName())) {
                value = cookie.getValue();
            }
        }
        return "session_id=" + value;
    }

    /** Empties the shared java.net cookie store and the WebView's cookies. */
    public static void clearCookies(Context context) {
        CookieHandler handler = CookieHandler.getDefault();
        if (handler instanceof CookieManager) {
            ((CookieManager) handler).getCookieStore().removeAll();
        }
        // The null callback means the caller is not told when removal completes.
        android.webkit.CookieManager.getInstance().removeAllCookies(null);
    }

    // non-movement alarms: the request codes and receivers MovementForegroundService sets them with.
    public static void cancelAlarmOn(Context context) {
        // Request code 1 with `MovementOnBroadcastReceiver` must match the `PendingIntent` the
        // alarm was set with, or nothing is cancelled.
        cancelAlarm(context, 1, MovementOnBroadcastReceiver.class);
    }

    public static void cancelAlarmOff(Context context) {
        // Request code 2 pairs with `MovementOffBroadcastReceiver` in the same way.
        cancelAlarm(context, 2, MovementOffBroadcastReceiver.class);
    }

    private static void cancelAlarm(Context context, int requestCode, Class<?> receiver) {
        // Builds an equivalent `PendingIntent` (same request code and target component) so
        // `AlarmManager.cancel` finds the existing alarm.
        PendingIntent intent = PendingIntent.getBroadcast(context, requestCode, new Intent(context, receiver),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(intent);
    }

    /**
     * Mutates and returns the same calendar, leaving its date untouched; for example, 8, 30, 0
     * gives 08:30:00.000 on that day.
     */
    public static Calendar setTimeCalendar(Calendar calendar, int hour, int minute, int second) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        // Zeroing milliseconds makes two calls with the same time compare equal.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static String toActivityString(int activity) {
        switch (activity) {
            case DetectedActivity.STILL:
                return "STILL";
            case DetectedActivity.WALKING:
                return "WALKING";
            case DetectedActivity.RUNNING:
                return "RUNNING";
            case DetectedActivity.ON_FOOT:
                return "ON_FOOT";
            case DetectedActivity.ON_BICYCLE:
                return "ON_BICYCLE";
            case DetectedActivity.IN_VEHICLE:
                return "IN_VEHICLE";
            case DetectedActivity.TILTING:
                return "TILTING";
            default:
                // Any other code, including `DetectedActivity.UNKNOWN`, maps here.
                return "UNKNOWN";
        }
    }

    public static String toTransitionType(int transitionType) {
        switch (transitionType) {
            case ActivityTransition.ACTIVITY_TRANSITION_ENTER:
                return "ENTER";
            case ActivityTransition.ACTIVITY_TRANSITION_EXIT:
                return "EXIT";
            default:
                return "UNKNOWN";
        }
    }

    // views
    /** Inflates layout into a new bottom sheet, lets the caller wire its views, then shows it. */
    public static BottomSheetDialog showBottomSheetDialog(Activity activity, int layout, BottomSheetListener listener) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = activity.getLayoutInflater().inflate(layout, null);
        dialog.setContentView(view);
        // Runs before `show()`, so the caller's view wiring is in place before the sheet appears.
        listener.onCreated(view, dialog);
        dialog.show();
        return dialog;
    }

    // files
    public static boolean isImage(Context context, Uri uri) {
        String type = mimeType(context, uri);
        return type != null && type.startsWith("image/");
    }

    public static boolean isVideo(Context context, Uri uri) {
        String type = mimeType(context, uri);
        return type != null && type.startsWith("video/");
    }

    /**
     * Asks the content resolver first and falls back to the extension only when it has no type;
     * for example, ".../photo.JPG" gives "jpg", which maps to "image/jpeg". Null is returned when
     * both lookups fail.
     */
    private static String mimeType(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return type;
    }

    public static String getFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static String loadJSONFromAsset(Context context) {
        // Try-with-resources closes the asset stream on both paths; null is returned when the
        // asset is missing or unreadable.
        try (InputStream is = context.getAssets().open(COUNTRY_CODE_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return null;
        }
    }

    // text
    public static boolean isValidEmail(CharSequence email) {
        // A null input is rejected before the pattern is consulted.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Whole number with thousands grouping, e.g. 1200.0 gives "1,200". */
    public static String doubleToStringNoDecimal(double value) {
        // DecimalFormat rounds half-even by default, so 1234.5 gives "1,234" and 1235.5 gives
        // "1,236"; separators follow the default locale.
        return new DecimalFormat("#,##0").format(value);
    }

    /** Singapore dollars with grouping and the decimals the amount has, e.g. 1234.5 gives "S$1,234.5". */
    public static String formatCurreny(double value) {
        return "S$" + new DecimalFormat(Constants.PATTERN_DECIMAL).format(value);
    }

    public static Date stringToDate(String date, String format) {
        try {
            // A new formatter is made for each call, using the device's default locale and time
            // zone; unparseable input gives null.
            return new SimpleDateFormat(format).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}

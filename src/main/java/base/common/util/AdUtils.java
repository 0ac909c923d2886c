package base.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Settings helper: each value is a string kept in the SharedPreferences named by its section.
 */
public final class AdUtils {

    public static String getValue(final Context context, final String key, final String section) {

        return context.getSharedPreferences(section, Context.MODE_PRIVATE).getString(key, "");
    }

    public static boolean isTrue(final String value) {

        return Boolean.parseBoolean(value);
    }

    /**
     * Empty or not a number reads as 0.
     */
    public static int toNumber(final String value) {

        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static boolean isAvailable(final Context context) {

        final NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Makes sure both showing counters of the section exist.
     */
    public static void prepare(final Context context, final String section) {

        final SharedPreferences prefs = context.getSharedPreferences(section, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        for (String key : new String[]{AdKeys.FIRST_COUNT, AdKeys.SECOND_COUNT}) {
            if (!prefs.contains(key)) {
                editor.putString(key, "0");
            }
        }
        editor.apply();
    }

    /**
     * Counts one more showing on both counters of the section.
     */
    public static void update(final Context context, final String section) {

        final SharedPreferences.Editor editor = context.getSharedPreferences(section, Context.MODE_PRIVATE).edit();
        for (String key : new String[]{AdKeys.FIRST_COUNT, AdKeys.SECOND_COUNT}) {
            editor.putString(key, String.valueOf(toNumber(getValue(context, key, section)) + 1));
        }
        editor.apply();
    }
}

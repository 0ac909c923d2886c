package app;

import android.app.ProgressDialog;

import java.util.Locale;

/**
 * State shared by the split screen, the split service and the output list.
 */
public class AppState {

    public static int mode;
    public static ProgressDialog progressDialog;
    // The output folder, from FileResolver.resolve
    public static String resolvedPath;

    /**
     * Milliseconds as ffmpeg's HH:MM:SS.mmm.
     */
    public static String toTimestamp(final long ms) {

        return String.format(Locale.US, "%02d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }
}

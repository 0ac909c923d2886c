package app;

import android.content.Context;

/**
 * Finds the folder that split parts are written to.
 */
public class FileResolver {

    /**
     * The app's output folder on external storage, created if missing.
     */
    public static String resolve(final Context context) {

        return context.getExternalFilesDir("AudioSplit").getPath();
    }
}

/*
 * After the media scanner finishes a file, stores a newly resolved path in AppState using
 * MainActivity's context. The scanned path, the URI and the process are not used.
 */
package app.split;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.AppState;
import app.FileResolver;

import com.vallenex.audioappedit.MainActivity;
import com.vallenex.audioappedit.SplitAudio.SplitProcess;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public ScanCompletedListener(SplitProcess process){}

    public void onScanCompleted(String path, Uri uri) {

        AppState.resolvedPath=FileResolver.resolve(MainActivity.context);
    }
}

package base.common.core;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.vallenex.audioappedit.TransparentActivity;

/**
 * Called by the media scanner off the UI thread. On the UI thread it flags the scanned entry,
 * counts it and shows the count; once every entry is flagged the scan is done.
 */
public class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {

    public final TransparentActivity activity;

    public ScanCompleteListener(final TransparentActivity activity) {

        this.activity = activity;
    }

    public void onScanCompleted(final String path, final Uri uri) {

        this.activity.runOnUiThread(() -> {
            boolean done = true;
            for (AppState.Song song : AppState.entries) {
                if (!song.scanned && song.path.equals(path)) {
                    song.scanned = true;
                    this.activity.scanProgress++;
                }
                done &= song.scanned;
            }
            this.activity.progressBar.setProgress(this.activity.scanProgress);
            this.activity.percentText.setText(this.activity.scanProgress * 100 / AppState.maxProgress + "%");
            if (done) {
                this.activity.scanningText.setText("Scan completed");
                this.activity.finishAllowed = true;
            }
        });
    }
}

/*
 * Prints what a user would see after launch for a chosen folder of songs. It copies them into the
 * emulated Music folder, runs the launcher, the song list and the scan screen, then reports every
 * path the scan screen submitted as a finished scan. The song titles and the scan screen's final
 * text and percentage go to standard output.
 */
package com.vallenex.audioappedit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.ListAdapter;

import base.common.core.ScanCompleteListener;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app under Robolectric: mvn -q test -Dtest=StartApp -Dsongs=DIR. The .mp3 files of DIR
 * go into the device's Music folder; the start plays the media scanner, which Robolectric only
 * records.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // The default folder is the working directory; only names ending in lower-case .mp3 are
        // copied, and a file already present under the same name makes the copy throw.
        for (File song : new File(System.getProperty("songs", ".")).listFiles((dir, name) -> name.endsWith(".mp3"))) {
            Files.copy(song.toPath(), new File(music, song.getName()).toPath());
        }
        // AsyncTasks run at once on the calling thread, so background work a screen starts this
        // way is done before the next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupActivity(MainActivity.class);
        ListAdapter songs = Robolectric.setupActivity(ListActivity.class).getListAdapter();
        TransparentActivity scan = Robolectric.setupActivity(TransparentActivity.class);
        for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
            new ScanCompleteListener(scan).onScanCompleted(path, null);
        }
        // Runs the UI work each completion posted, so the scan screen shows the final count.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Song list:");
        for (int i = 0; i < songs.getCount(); i++) {
            System.out.println("  " + songs.getItem(i));
        }
        System.out.println("Scan screen: " + scan.scanningText.getText() + " " + scan.percentText.getText());
    }
}

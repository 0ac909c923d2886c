/*
 * Robolectric tests of the launch: which files become songs, in what order, and which screens
 * open. They then check the scan screen's progress, how it holds back until every song is scanned,
 * and what reopening it does. AsyncTasks run in place before each test, so background work a
 * screen starts finishes inside the call that starts it.
 */
package com.vallenex.audioappedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import base.common.core.AppState;
import base.common.core.ScanCompleteListener;
import base.common.util.AdKeys;
import base.common.util.AdUtils;

import java.io.File;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void runAsyncTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void startFindsSongsAndOpensListWithScanScreen() throws Exception {
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // Created out of order and next to a text file, to check that only .mp3 files count and
        // that they come out sorted.
        new File(music, "b.mp3").createNewFile();
        new File(music, "a.mp3").createNewFile();
        new File(music, "notes.txt").createNewFile();

        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        // Two songs, a first after sorting, the bound equal to the count, and the output folder
        // created.
        assertEquals(2, AppState.entries.size());
        assertEquals("a", AppState.entries.get(0).title);
        assertEquals(2, AppState.maxProgress);
        assertTrue(new File(app.AppState.resolvedPath).isDirectory());
        // The latest started comes first: the scan screen lies on top of the list.
        assertEquals(TransparentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanScreenFlagsEachSongAndLetsBackThroughAtTheEnd() {
        AppState.entries.clear();
        // Songs set by hand with paths that need not exist; the shadow scanner only records what
        // it is given.
        AppState.entries.add(new AppState.Song("/m/a.mp3", "a"));
        AppState.entries.add(new AppState.Song("/m/b.mp3", "b"));
        AppState.maxProgress = 2;

        TransparentActivity scan = Robolectric.setupActivity(TransparentActivity.class);
        assertEquals(Set.of("/m/a.mp3", "/m/b.mp3"), ShadowMediaScannerConnection.getSavedPaths());

        // Reports a finished scan as the scanner would, and idle runs the UI part: one of two
        // songs gives 50%, and back is still held.
        new ScanCompleteListener(scan).onScanCompleted("/m/a.mp3", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50%", scan.percentText.getText().toString());
        scan.onBackPressed();
        assertFalse(scan.isFinishing());

        new ScanCompleteListener(scan).onScanCompleted("/m/b.mp3", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, scan.progressBar.getProgress());
        assertEquals("100%", scan.percentText.getText().toString());
        assertEquals("Scan completed", scan.scanningText.getText().toString());
        // With every song flagged, back now closes the screen.
        scan.onBackPressed();
        assertTrue(scan.isFinishing());

        // Opened again: nothing is submitted twice, the showing is counted, and nothing has paid.
        Robolectric.setupActivity(TransparentActivity.class);
        // Still two recorded paths after the second open; the count in the
        // facebookTransparentActivity section reads 2 after two opens, and the purchase flag does
        // not parse as true.
        assertEquals(2, ShadowMediaScannerConnection.getSavedPaths().size());
        assertEquals("2", AdUtils.getValue(scan, AdKeys.FIRST_COUNT, "facebookTransparentActivity"));
        assertFalse(AdUtils.isTrue(AdUtils.getValue(scan, AdKeys.IN_APP_PURCHASED, "InApp")));
    }
}

/*
 * Robolectric tests of the split flow from launch to the output list, plus the timestamp format
 * and the preview player. openSong puts a 5 s file in the Music folder, registers a 5000 ms length
 * with the shadow player, runs the launcher, taps the first song and returns the split screen
 * built from the intent that tap started. splitAt sets the split bar, presses split, runs the
 * requested service by hand, then pumps the main looper until the progress dialog closes. Tests
 * that check real parts need the ffmpeg and ffprobe command-line tools on the path.
 */
package com.vallenex.audioappedit.SplitAudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.SeekBar;

import app.AppState;

import com.vallenex.audioappedit.ListActivity;
import com.vallenex.audioappedit.MainActivity;
import com.vallenex.audioappedit.R;
import com.vallenex.audioappedit.mediaplayersample.AudioActivity;
import com.vallenex.swipetab.SwapMainActivity;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SplitTest {

    ListActivity list;

    /**
     * Merges stderr into stdout and fails the test, showing the output, unless the exit code is 0;
     * returns the trimmed output.
     */
    static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    /** Starts the app with one 5 s song in the Music folder and taps it in the song list. */
    SpliteAudioActivity openSong(String name, boolean realAudio) throws Exception {
        File song = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), name);
        if (realAudio) {
            // Encodes a real 5 s 440 Hz sine tone as MP3, so the split has audio to cut; the other
            // branch writes a short text file that no decoder can read.
            run("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=5", "-c:a", "libmp3lame", song.getPath());
        } else {
            new FileWriter(song).append("not audio").close();
        }
        // The shadow player cannot decode anything, so each path it loads needs a registered
        // length: here 5000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Robolectric.setupActivity(MainActivity.class);
        list = Robolectric.setupActivity(ListActivity.class);
        // Item 0 is the only song, so this tap picks it.
        list.getListView().performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(song.getPath(), open.getStringExtra("path"));
        return Robolectric.buildActivity(SpliteAudioActivity.class, open).setup().get();
    }

    SpliteAudioActivity splitAt(SpliteAudioActivity split, int ms) throws Exception {
        split.splitSeekBar.setProgress(ms);
        split.findViewById(R.id.split).performClick();
        // Robolectric does not run started services, so the recorded intent is replayed into a
        // built service with start id 1.
        Robolectric.buildService(SplitProcess.class, shadowOf(split).getNextStartedService()).create().startCommand(0, 1);
        // Waits up to 300 rounds of 100 ms, about 30 s, for the worker thread; each idle delivers
        // queued main-thread work, the result receiver included.
        for (int i = 0; i < 300 && AppState.progressDialog.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return split;
    }

    int background(SpliteAudioActivity split) {
        // Identifies the play button's background by the drawable resource it was created from.
        return shadowOf(split.playButton.getBackground()).getCreatedFromResId();
    }

    @Test
    public void splitCutsTheSongInTwoAndExitOpensTheOutputList() throws Exception {
        SpliteAudioActivity split = splitAt(openSong("tone.mp3", true), 2000);

        File[] parts = new File(AppState.resolvedPath).listFiles();
        // Exactly two parts, whose lengths must add back to the 5 s song within 0.15 s.
        assertEquals(2, parts.length);
        double total = 0;
        for (File part : parts) {
            total += Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", part.getPath()));
        }
        assertEquals(5.0, total, 0.15);

        // Show files on the result dialog must open the output list and finish both the split
        // screen and the song list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SwapMainActivity.class.getName(), shadowOf(split).getNextStartedActivity().getComponent().getClassName());
        assertTrue(split.isFinishing());
        assertTrue(list.isFinishing());
    }

    @Test
    public void splitPointWithin100MsOfEitherEndIsRefused() throws Exception {
        SpliteAudioActivity split = openSong("tone.mp3", false);
        // 100 ms and 4900 ms in a 5000 ms song are both refused with a toast, and no service is
        // started for either.
        for (int ms : new int[]{100, 4900}) {
            split.splitSeekBar.setProgress(ms);
            split.findViewById(R.id.split).performClick();
            assertEquals("Splite time should be Greater than zero and less than Audio duration.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(split).getNextStartedService());
        }
    }

    @Test
    public void ffmpegFailingEndsInFail() throws Exception {
        // The text file cannot be decoded, so the split must fail: dialog closed, failure toast
        // shown, no part left in the output folder.
        splitAt(openSong("broken.mp3", false), 2000);
        assertFalse(AppState.progressDialog.isShowing());
        assertEquals("Split failed.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new File(AppState.resolvedPath).list().length);
    }

    @Test
    public void timestampsAreHoursMinutesSecondsAndMilliseconds() {
        // 3723004 ms is 1 h, 2 min, 3 s and 4 ms.
        assertEquals("01:02:03.004", AppState.toTimestamp(3723004));
    }

    @Test
    public void previewPlaysPausesSeeksAndRewinds() throws Exception {
        SpliteAudioActivity split = openSong("tone.mp3", false);
        split.playButton.performClick();
        assertEquals(R.drawable.pause, background(split));
        // Advancing the main looper's clock runs the once-a-second refresh, so the bar and labels
        // follow playback without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(2, split.playbackSeekBar.getProgress() / 1000);
        assertEquals("00:02", split.elapsedView.getText().toString());
        assertEquals("00:02", split.remainingView.getText().toString());

        split.playButton.performClick();
        assertFalse(split.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_button, background(split));

        split.playButton.performClick();
        SeekBar.OnSeekBarChangeListener drag = shadowOf(split.playbackSeekBar).getOnSeekBarChangeListener();
        // Calls the bar's listener as if the user had dragged it to 4000 ms; the player is
        // expected to be paused there, with 00:01 remaining.
        drag.onProgressChanged(split.playbackSeekBar, 4000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(split.mediaPlayer.isPlaying());
        assertEquals(4000, split.mediaPlayer.getCurrentPosition());
        assertEquals("00:01", split.remainingView.getText().toString());

        split.playButton.performClick();
        // 1.5 s from 4000 ms passes the 5000 ms end, so completion must rewind the player and the
        // bar to 0 and restore the play image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(0, split.mediaPlayer.getCurrentPosition());
        assertEquals(0, split.playbackSeekBar.getProgress());
        assertEquals(R.drawable.play_button, background(split));

        ShadowMediaPlayer player = Shadow.extract(split.mediaPlayer);
        // Close must release the player, leaving it in the END state, and finish the screen.
        split.findViewById(R.id.close).performClick();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertTrue(split.isFinishing());
    }

    @Test
    public void tapOnTheOutputListOpensThePlayer() throws Exception {
        openSong("tone.mp3", false);
        // The part is created by hand in the folder resolved at launch, so only the listing and
        // the tap are exercised.
        File part = new File(AppState.resolvedPath, "tone(1).mp3");
        part.createNewFile();
        SwapMainActivity outputs = Robolectric.setupActivity(SwapMainActivity.class);
        outputs.getListView().performItemClick(null, 0, 0);
        Intent open = shadowOf(outputs).getNextStartedActivity();
        assertEquals(AudioActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(part.getPath(), open.getStringExtra("path"));
    }
}

/*
 * Robolectric tests drive AudioActivity through its play button and seek bar against a
 * ShadowMediaPlayer clip registered at 5000 ms. Each test then checks the button icon, seek bar,
 * position text and log. Position updates are forced by running the player's pollTask directly,
 * followed by idling the main looper so any posted UI work runs.
 */
package com.vallenex.audioappedit.mediaplayersample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import app.player.AudioPlayer;

import com.vallenex.audioappedit.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    AudioActivity screen;
    AudioPlayer player;
    View play;

    @Before
    public void openPlayer() {
        // Gives the path passed as the intent extra a 5000 ms duration with zero preparation
        // delay, so the media player can prepare it without a real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/out/a.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        screen = Robolectric.buildActivity(AudioActivity.class, new Intent().putExtra("path", "/out/a.mp3")).setup().get();
        player = (AudioPlayer) screen.player;
        play = screen.findViewById(R.id.button_play);
    }

    /**
     * Returns the drawable resource the button background was built from, so it can be compared
     * with R.drawable.play or R.drawable.pause.
     */
    int icon() {
        return shadowOf(play.getBackground()).getCreatedFromResId();
    }

    /**
     * Advances the paused main looper clock by ms and runs whatever is due; idle(0) only flushes
     * tasks already posted.
     */
    void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playReportsProgressAndPauseStops() {
        play.performClick();
        assertEquals(R.drawable.pause, icon());
        idle(2000);
        player.pollTask.run();
        idle(0);
        // After 2000 ms the progress is expected near 2000, so dividing by 1000 gives 2 and the
        // text reads 00:02.
        assertEquals(2, screen.seekBar.getProgress() / 1000);
        assertEquals("00:02", screen.positionText.getText().toString());

        play.performClick();
        assertEquals(R.drawable.play, icon());
        String log = screen.logText.getText().toString();
        assertTrue(log, log.contains("state: playing") && log.contains("state: paused"));
    }

    @Test
    public void dragSeeksOnceOnRelease() {
        SeekBar.OnSeekBarChangeListener drag = shadowOf(screen.seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(screen.seekBar);
        drag.onProgressChanged(screen.seekBar, 3000, true);
        // While the user is dragging, a player progress report of 1000 must not move the bar or
        // seek the player.
        player.callback.onProgress(1000);
        idle(0);
        assertEquals(0, screen.seekBar.getProgress());
        assertEquals(0, player.mediaPlayer.getCurrentPosition());

        drag.onStopTrackingTouch(screen.seekBar);
        idle(0);
        assertEquals(3000, player.mediaPlayer.getCurrentPosition());
        assertEquals("00:03", screen.positionText.getText().toString());
        assertTrue(screen.logText.getText().toString().contains("seekTo() 3000 ms"));
    }

    @Test
    public void completionRewindsAndShowsPlay() {
        play.performClick();
        idle(2000);
        player.pollTask.run();
        // Idling 4000 more ms brings the clock to 6000 ms, past the 5000 ms duration, so
        // completion fires.
        idle(4000);
        assertEquals(0, screen.seekBar.getProgress());
        assertEquals(R.drawable.play, icon());
        assertTrue(screen.logText.getText().toString().contains("state: completed"));
    }
}

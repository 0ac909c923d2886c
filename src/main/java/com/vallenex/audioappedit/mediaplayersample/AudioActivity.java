/*
 * Simple player screen: builds an AudioPlayer, gives it a MediaPlayer prepared on the path extra
 * and an AudioCallback, then wires the play, seek and close controls. The player reports back
 * through the callback: positions move the seek bar unless the user is dragging it, as flagged by
 * seeking, and log lines and state changes are appended to the scrolling log. onDestroy stops the
 * poller and releases the MediaPlayer.
 */
package com.vallenex.audioappedit.mediaplayersample;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.TimeFormatter;
import app.player.AudioPlayer;
import app.player.FinishClickListener;
import app.player.PlayPauseListener;
import app.player.PlaybackCallback;
import app.player.PlayerBase;
import app.player.PlayerCompletionListener;
import app.player.ProgressSeekListener;
import app.player.ScrollRunnable;

import com.vallenex.audioappedit.R;

/**
 * Plays one file with a seek bar, its position and a log of what the player did.
 */
public class AudioActivity extends Activity {

    public PlayerBase player;
    public SeekBar seekBar;
    public TextView positionText;
    public TextView logText;
    public ScrollView scrollView;
    public boolean seeking;

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        positionText = (TextView) findViewById(R.id.position);
        logText = (TextView) findViewById(R.id.log);
        scrollView = (ScrollView) findViewById(R.id.scrollview);

        final AudioPlayer audioPlayer = new AudioPlayer(this);
        player = audioPlayer;
        audioPlayer.callback = new AudioCallback(this);
        audioPlayer.path = getIntent().getStringExtra("path");
        audioPlayer.mediaPlayer = new MediaPlayer();
        try {
            audioPlayer.mediaPlayer.setDataSource(audioPlayer.path);
            audioPlayer.mediaPlayer.prepare();
        } catch (Exception ex) {
            // A load error becomes a line in the on-screen log instead of ending the screen.
            audioPlayer.relayLog(ex.toString());
        }
        audioPlayer.mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(audioPlayer));
        // The bar counts milliseconds, the same unit as the positions that onProgress receives.
        seekBar.setMax(audioPlayer.mediaPlayer.getDuration());

        findViewById(R.id.button_play).setOnClickListener(new PlayPauseListener(this));
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        findViewById(R.id.button_close).setOnClickListener(new FinishClickListener(this));
    }

    /**
     * Stops the progress polling and frees the player when the screen closes.
     */
    protected void onDestroy() {
        super.onDestroy();
        final AudioPlayer audioPlayer = (AudioPlayer) player;
        // The scheduler may still be null, so it is checked before shutdownNow, which also
        // interrupts a poll in progress.
        if (audioPlayer.scheduler != null) {
            audioPlayer.scheduler.shutdownNow();
        }
        // Released after the poller is stopped, so no poll queries a released player.
        audioPlayer.mediaPlayer.release();
    }

    public String formatTime(final long ms) {

        return TimeFormatter.format(ms);
    }

    public static class AudioCallback extends PlaybackCallback {

        public final AudioActivity activity;

        public AudioCallback(final AudioActivity activity) {

            this.activity = activity;
        }

        /**
         * Called off the UI thread by the poller; the bar stays put while the user drags it.
         */
        public void onProgress(final int position) {

            activity.runOnUiThread(() -> {
                // Views may be touched only on the UI thread; the flag is read when the posted
                // block runs, so a drag that starts in between still keeps the bar in place.
                if (!activity.seeking) {
                    activity.seekBar.setProgress(position);
                }
            });
        }

        public void onLog(final String line) {

            activity.logText.append(line + "\n");
            // The scroll is posted so it runs after the new text has been laid out, keeping the
            // latest line in view.
            activity.scrollView.post(new ScrollRunnable(this));
        }

        public void onStateChanged(final int state) {

            // 0 maps to playing and 1 to paused; every other value is logged as completed.
            onLog("state: " + (state == 0 ? "playing" : state == 1 ? "paused" : "completed"));
        }
    }
}

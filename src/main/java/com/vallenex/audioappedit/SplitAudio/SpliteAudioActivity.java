/*
 * Split screen: prepares a MediaPlayer on the path passed by the song list, sizes both seek bars
 * to its duration in milliseconds, and wires play, split and close. The play button and
 * refreshProgress share handler and progressUpdater, so each start posts one update loop that
 * moves the playback bar and the time labels once a second until playback stops. The split bar
 * only holds the chosen point. SplitReceiver answers the split service's broadcast by closing the
 * shared progress dialog and reporting the outcome.
 */
package com.vallenex.audioappedit.SplitAudio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.AppState;
import app.TimeFormatter;
import app.split.DismissDialogListener;
import app.split.ExitDialogListener;
import app.split.PlaybackCompletionListener;
import app.split.RefreshRunnable;
import app.split.SeekBarListener;
import app.split.SeekListener;
import app.split.SplitClickListener;
import app.split.StopExitListener;

import com.vallenex.audioappedit.R;

/**
 * Plays the chosen song and splits it in two at the point set on the split bar.
 */
public class SpliteAudioActivity extends Activity implements View.OnClickListener {

    public MediaPlayer mediaPlayer;
    public Handler handler;
    public Runnable progressUpdater;
    public SeekBar playbackSeekBar;
    public SeekBar splitSeekBar;
    public Button playButton;
    public TextView elapsedView;
    public TextView remainingView;
    public String audioPath;
    public SplitReceiver splitReceiver;

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.split_audio);
        audioPath = getIntent().getStringExtra("path");
        handler = new Handler();
        progressUpdater = new RefreshRunnable(this);
        playbackSeekBar = (SeekBar) findViewById(R.id.playback_seekbar);
        splitSeekBar = (SeekBar) findViewById(R.id.split_seekbar);
        playButton = (Button) findViewById(R.id.play);
        elapsedView = (TextView) findViewById(R.id.elapsed);
        remainingView = (TextView) findViewById(R.id.remaining);

        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
        } catch (Exception ex) {
            // Load errors are only printed, so the screen still opens.
            ex.printStackTrace();
        }
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        // Both bars count milliseconds, so a bar's progress is directly a position or a split
        // point: a 5 s song gives a maximum of 5000.
        playbackSeekBar.setMax(mediaPlayer.getDuration());
        splitSeekBar.setMax(mediaPlayer.getDuration());

        playbackSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        splitSeekBar.setOnSeekBarChangeListener(new SeekListener(this));
        playButton.setOnClickListener(this);
        findViewById(R.id.split).setOnClickListener(new SplitClickListener(this));
        findViewById(R.id.close).setOnClickListener(new StopExitListener(this));
    }

    /**
     * The play button: toggles play and pause; playing starts the progress updates.
     */
    public void onClick(final View view) {

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setBackgroundResource(R.drawable.play_button);
        } else {
            mediaPlayer.start();
            playButton.setBackgroundResource(R.drawable.pause);
            // Removing first keeps a single loop; without it, each press of play would add another
            // chain of refreshes.
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        }
    }

    /**
     * While playing, moves the playback bar and both labels, then runs again in a second.
     */
    public void refreshProgress() {

        // Once playback has paused or ended, the loop stops posting itself; the next start posts
        // it again.
        if (mediaPlayer.isPlaying()) {
            final int position = mediaPlayer.getCurrentPosition();
            playbackSeekBar.setProgress(position);
            elapsedView.setText(TimeFormatter.format(position));
            // Remaining is the duration minus the position, shown with seconds truncated: 5000 and
            // 1000 give 4000, shown as 00:04.
            remainingView.setText(TimeFormatter.format(mediaPlayer.getDuration() - position));
            handler.postDelayed(progressUpdater, 1000);
        }
    }

    /**
     * Takes SplitProcess's result broadcast on the UI thread.
     */
    public class SplitReceiver extends BroadcastReceiver {

        public SplitReceiver(final Handler handler) {
        }

        public void onReceive(final Context context, final Intent intent) {

            // Unregistering first makes the receiver one-shot, so a later broadcast of the same
            // action gets no answer here.
            unregisterReceiver(this);
            // The dialog is closed on every result, before the result is read.
            AppState.progressDialog.dismiss();
            final String result = intent.getStringExtra("result");
            // Only the exact strings success and fail get a response; any other or missing result
            // only closes the dialog.
            if ("success".equals(result)) {
                new AlertDialog.Builder(SpliteAudioActivity.this)
                        .setMessage("The song was split in two.")
                        .setPositiveButton("Show files", new ExitDialogListener(SpliteAudioActivity.this))
                        .setNegativeButton("Stay", new DismissDialogListener(SpliteAudioActivity.this))
                        .show();
            } else if ("fail".equals(result)) {
                Toast.makeText(SpliteAudioActivity.this, "Split failed.", Toast.LENGTH_LONG).show();
            }
        }
    }
}

package app.split;

import android.widget.SeekBar;

import app.TimeFormatter;

import com.vallenex.audioappedit.R;
import com.vallenex.audioappedit.SplitAudio.SpliteAudioActivity;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final SpliteAudioActivity activity;

    public SeekBarListener(final SpliteAudioActivity activity) {

        this.activity = activity;
    }

    /**
     * Acts only on user drags. Playback pauses, the player jumps to the new position and both
     * labels show it
     * as elapsed and remaining time.
     */
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {

        if (fromUser) {
            if (this.activity.mediaPlayer.isPlaying()) {
                this.activity.mediaPlayer.pause();
                this.activity.playButton.setBackgroundResource(R.drawable.play_button);
            }
            // Changes made by code have fromUser false and are ignored, so they never trigger a seek.
            this.activity.mediaPlayer.seekTo(progress);
            seekBar.setProgress(progress);
            this.activity.elapsedView.setText(TimeFormatter.format(progress));
            this.activity.remainingView.setText(TimeFormatter.format(this.activity.mediaPlayer.getDuration() - progress));
        }
    }

    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}

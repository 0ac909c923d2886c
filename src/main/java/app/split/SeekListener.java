/*
 * Seek bar handler that moves the split screen's player to the dragged position. Only user changes
 * (fromUser true) seek, so code that updates the bar never causes a seek. Touch start and stop do
 * nothing.
 */
package app.split;

import android.widget.SeekBar;

import com.vallenex.audioappedit.SplitAudio.SpliteAudioActivity;

public class SeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SpliteAudioActivity activity;

    public SeekListener(final SpliteAudioActivity activity) {

        this.activity = activity;
    }

    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {

        if (fromUser) {
            this.activity.mediaPlayer.seekTo(progress);
        }
    }

    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}

package app.split;

import android.widget.SeekBar;

import com.vallenex.audioappedit.SplitAudio.SpliteAudioActivity;

public class SeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SpliteAudioActivity activity;

    public SeekListener(final SpliteAudioActivity activity) {

        this.activity = activity;
    }

    /**
     * Seeks on every user-driven change, not only when the touch ends. Changes made by code are
     * ignored.
     */
    public void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {

        if (b) {
            this.activity.mediaPlayer.seekTo(n);
        }
    }

    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}

/*
 * Links the seek bar to the AudioPlayer. Every progress change updates the position label, and
 * user drags are remembered. The seek happens once, when the finger is lifted.
 */
package app.player;

import android.widget.SeekBar;

import com.vallenex.audioappedit.mediaplayersample.AudioActivity;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioActivity activity;
    public int seekPosition;

    public ProgressSeekListener(final AudioActivity activity) {

        this.seekPosition=0;
        this.activity = activity;
    }

    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {

        this.activity.positionText.setText(this.activity.formatTime(progress));
        if (fromUser) {
            // Changes made by code have fromUser false and leave the saved target alone, so seekTo
            // uses only the user's last drag value.
            this.seekPosition = progress;
        }
    }

    public void onStartTrackingTouch(final SeekBar seekBar) {

        // Raised for the length of the drag and cleared in onStopTrackingTouch.
        this.activity.seeking = true;
    }

    public void onStopTrackingTouch(final SeekBar seekBar) {

        this.activity.seeking = false;
        final AudioPlayer player = (AudioPlayer)this.activity.player;
        if (player.mediaPlayer != null) {
            player.relayLog(String.format("seekTo() %d ms", this.seekPosition));
            player.mediaPlayer.seekTo(this.seekPosition);
        }
    }
}

/*
 * Stop button handler that stops and releases the split screen's MediaPlayer, removes the pending
 * progressUpdater callbacks from the handler and finishes the activity.
 */
package app.split;

import android.view.View;

import com.vallenex.audioappedit.SplitAudio.SpliteAudioActivity;

public class StopExitListener implements View.OnClickListener {

    public final SpliteAudioActivity activity;

    public StopExitListener(final SpliteAudioActivity activity) {

        this.activity = activity;
    }

    public void onClick(final View view) {

        // Exceptions from stop() or release() are only printed, so the callbacks are still removed
        // and the activity still finishes.
        try {
            if (this.activity.mediaPlayer != null) {
                if (this.activity.mediaPlayer.isPlaying()) {
                    this.activity.mediaPlayer.stop();
                    this.activity.mediaPlayer.release();
                } else {
                    this.activity.mediaPlayer.stop();
                    this.activity.mediaPlayer.release();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.activity.handler.removeCallbacks(this.activity.progressUpdater);
        this.activity.finish();
    }
}

/*
 * Runs when the MediaPlayer reaches the end. It stops the progress scheduler, resets the reported
 * progress to 0, logs completion, reports state 3 and restores the play image on the activity's
 * button.
 */
package app.player;

import android.media.MediaPlayer;

import com.vallenex.audioappedit.R;
import com.vallenex.audioappedit.mediaplayersample.AudioActivity;

public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final AudioPlayer player;

    public PlayerCompletionListener(final AudioPlayer player) {

        this.player = player;
    }

    public void onCompletion(final MediaPlayer mediaPlayer) {

        // Setting the scheduler and poll task to null lets PlayPauseListener build new ones on the
        // next start. Progress is reset to 0 only if a scheduler existed.
        if (this.player.scheduler != null) {
            this.player.scheduler.shutdownNow();
            this.player.scheduler = null;
            this.player.pollTask = null;

            if (this.player.callback != null) {
                this.player.callback.onProgress(0);
            }
        }
        if (this.player.callback != null) {
            this.player.callback.onLog("MediaPlayer playback completed");
        }
        if (this.player.callback != null) {
            this.player.callback.onStateChanged(3);
            ((AudioActivity.AudioCallback)this.player.callback).activity.findViewById(R.id.button_play).setBackgroundResource(R.drawable.play);
        }
    }
}

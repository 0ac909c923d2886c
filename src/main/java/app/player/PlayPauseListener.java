/*
 * Toggles playback of the activity's AudioPlayer on each click. It checks whether the MediaPlayer
 * is playing. If it is, it pauses it, reports state 1 and logs the pause. If not, it starts it,
 * reports state 0 and schedules a ProgressPoller on a single-thread scheduler. The play button's
 * background then shows the play or pause image. The scheduler and poll task are kept on the
 * player, where PlayerCompletionListener later clears them.
 */
package app.player;

import android.media.MediaPlayer;
import android.view.View;

import com.vallenex.audioappedit.R;
import com.vallenex.audioappedit.mediaplayersample.AudioActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class PlayPauseListener implements View.OnClickListener
{
    public final AudioActivity activity;

    public PlayPauseListener(final AudioActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(final View view)
    {
        // A null MediaPlayer counts as not playing, so the else branch runs; its own null check
        // then skips start(), and only the button image changes.
        final MediaPlayer mediaPlayer = ((AudioPlayer)this.activity.player).mediaPlayer;
        boolean playing = false;
        if (mediaPlayer != null) {
            playing = mediaPlayer.isPlaying();
        }
        if (playing) {
            final AudioPlayer player = (AudioPlayer)this.activity.player;
            if (player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
                player.mediaPlayer.pause();
                if (player.callback != null) {
                    player.callback.onStateChanged(1);
                }
                if (player.callback != null) {
                    player.callback.onLog("playbackPause()");
                }
            }
            this.activity.findViewById(R.id.button_play).setBackgroundResource(R.drawable.play);
        }
        else {
            final AudioPlayer player = (AudioPlayer)this.activity.player;
            if (player.mediaPlayer != null && !player.mediaPlayer.isPlaying()) {
                player.mediaPlayer.start();
                if (player.callback != null) {
                    player.callback.onStateChanged(0);
                }
                // Created only when absent. PlayerCompletionListener shuts it down and sets it to
                // null, so the next start after completion builds a fresh one.
                if (player.scheduler == null) {
                    player.scheduler = Executors.newSingleThreadScheduledExecutor();
                }
                if (player.pollTask == null) {
                    player.pollTask = new ProgressPoller(player);
                }
                // Report the playback position once per second
                player.scheduler.scheduleAtFixedRate(player.pollTask, 0L, 1000L, TimeUnit.MILLISECONDS);
            }
            this.activity.findViewById(R.id.button_play).setBackgroundResource(R.drawable.pause);
        }
    }
}

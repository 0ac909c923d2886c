/*
 * Periodic task that reads the MediaPlayer's current position and passes it to onProgress. It
 * reports nothing while the player is missing, paused or stopped, so ticks after a pause are
 * harmless.
 */
package app.player;

public class ProgressPoller implements Runnable
{
    public final AudioPlayer player;

    public ProgressPoller(final AudioPlayer player) {

        this.player = player;
    }

    public void run() {

        if (this.player.mediaPlayer != null && this.player.mediaPlayer.isPlaying()) {
            final int currentPosition = this.player.mediaPlayer.getCurrentPosition();
            if (this.player.callback != null) {
                this.player.callback.onProgress(currentPosition);
            }
        }
    }

}

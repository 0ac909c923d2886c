/*
 * Holds the playback state shared by the player listeners and the poller: the MediaPlayer, the
 * event callback, and the scheduler with its polling task. relayLog forwards a line only when a
 * callback is set.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.concurrent.ScheduledExecutorService;

public final class AudioPlayer implements PlayerBase{

    public PlaybackCallback callback;
    public String path;
    public MediaPlayer mediaPlayer;
    public ScheduledExecutorService scheduler;
    public Runnable pollTask;

    public AudioPlayer(final Context context) {
        context.getApplicationContext();
    }


    public void relayLog(final String s) {

        if (this.callback != null) {
            this.callback.onLog(s);
        }
    }
}

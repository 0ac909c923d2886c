/*
 * At the end of playback, rewinds the split screen's player to 0, resets its seek bar and shows
 * the play image again, so the next press starts from the beginning.
 */
package app.split;

import android.media.MediaPlayer;

import com.vallenex.audioappedit.R;
import com.vallenex.audioappedit.SplitAudio.SpliteAudioActivity;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final SpliteAudioActivity activity;

    public PlaybackCompletionListener(final SpliteAudioActivity activity) {

        this.activity = activity;
    }

    public void onCompletion(final MediaPlayer mediaPlayer) {

        if (this.activity.mediaPlayer.isPlaying()) {

            this.activity.mediaPlayer.pause();
        }

        this.activity.mediaPlayer.seekTo(0);
        this.activity.playbackSeekBar.setProgress(0);
        this.activity.playButton.setBackgroundResource(R.drawable.play_button);
    }
}

/*
 * Runnable whose only work is to call refreshProgress on the given SpliteAudioActivity.
 */
package app.split;

import com.vallenex.audioappedit.SplitAudio.SpliteAudioActivity;

public class RefreshRunnable implements Runnable {

    public final SpliteAudioActivity activity;

    public RefreshRunnable(final SpliteAudioActivity activity) {

        this.activity = activity;
    }

    public void run() {

        activity.refreshProgress();
    }
}

package app.player;

import com.vallenex.audioappedit.mediaplayersample.AudioActivity;

/**
 * Scrolls the owner activity's scrollView to its end.
 */
public class ScrollRunnable implements Runnable {

    public final AudioActivity.AudioCallback owner;

    public ScrollRunnable(final AudioActivity.AudioCallback owner) {

        this.owner = owner;
    }

    public void run() {

        // 130 is View.FOCUS_DOWN: scroll to the bottom
        owner.activity.scrollView.fullScroll(130);
    }
}

/*
 * Runnable that scrolls the owning callback's activity scroll view to its bottom with
 * View.FOCUS_DOWN each time it runs.
 */
package app.player;

import android.view.View;

import com.vallenex.audioappedit.mediaplayersample.AudioActivity;

public class ScrollRunnable implements Runnable {

    public final AudioActivity.AudioCallback owner;

    public ScrollRunnable(final AudioActivity.AudioCallback owner) {

        this.owner = owner;
    }

    public void run() {

        owner.activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}

/*
 * Click handler that closes the given AudioActivity by calling its finish() on every click; the
 * clicked view is ignored.
 */
package app.player;

import android.view.View;

import com.vallenex.audioappedit.mediaplayersample.AudioActivity;

public class FinishClickListener implements View.OnClickListener {

    public final AudioActivity activity;

    public FinishClickListener(final AudioActivity activity) {

        this.activity = activity;
    }

    public void onClick(final View view) {

        this.activity.finish();
    }
}

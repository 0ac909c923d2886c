package base.common.core;

import android.view.View;

import com.vallenex.audioappedit.TransparentActivity;

/**
 * Closes the scan screen at any time and lets back through.
 */
public class CancelClickListener implements View.OnClickListener {

    public final TransparentActivity activity;

    public CancelClickListener(final TransparentActivity activity) {

        this.activity = activity;
    }

    public void onClick(final View view) {

        this.activity.finishAllowed = true;
        this.activity.finish();
    }
}

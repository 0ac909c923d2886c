/*
 * Dialog button handler that dismisses the dialog it belongs to, whichever button was pressed, and
 * does nothing else.
 */
package app.split;

import android.content.DialogInterface;

import com.vallenex.audioappedit.SplitAudio.SpliteAudioActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(final SpliteAudioActivity activity) {
    }

    public void onClick(final DialogInterface dialogInterface, final int which) {

        dialogInterface.dismiss();
    }
}

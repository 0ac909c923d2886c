/*
 * Dialog button handler that leaves the split screen for SwapMainActivity. It sets the app mode,
 * starts the new screen, and finishes this activity and any live ListActivity. It then stops and
 * releases the MediaPlayer and removes the pending progress updates.
 */
package app.split;

import android.content.DialogInterface;
import android.content.Intent;

import app.AppState;

import com.vallenex.audioappedit.ListActivity;
import com.vallenex.audioappedit.SplitAudio.SpliteAudioActivity;
import com.vallenex.swipetab.SwapMainActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {

    public final SpliteAudioActivity activity;

    public ExitDialogListener(final SpliteAudioActivity activity) {

        this.activity = activity;
    }

    public void onClick(final DialogInterface dialogInterface, final int which) {

        // Mode 7 is stored before SwapMainActivity starts, so the value is already in place when
        // the new screen reads AppState.
        AppState.mode=7;
        activity.startActivity(new Intent(activity, SwapMainActivity.class));
        activity.finish();
        if(ListActivity.instance != null){
            ListActivity.instance.finish();
        }

        // Exceptions from stop(), release() or removeCallbacks are only printed. They do not undo
        // the screen change already made above.
        try {
            if (this.activity.mediaPlayer != null) {
                if (this.activity.mediaPlayer.isPlaying()) {
                    this.activity.mediaPlayer.stop();
                    this.activity.mediaPlayer.release();
                } else {
                    this.activity.mediaPlayer.stop();
                    this.activity.mediaPlayer.release();
                }
            }
            this.activity.handler.removeCallbacks(this.activity.progressUpdater);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

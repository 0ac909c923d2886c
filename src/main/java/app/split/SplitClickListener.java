/*
 * Starts a split of the current audio at the split seek bar's position. It validates the position,
 * registers a receiver for the result broadcast and pauses playback. It then starts the
 * SplitProcess service with the path, split time, duration and song name, and shows a
 * non-cancelable progress dialog stored in AppState.
 */
package app.split;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Toast;

import app.AppState;

import com.vallenex.audioappedit.ListActivity;
import com.vallenex.audioappedit.R;
import com.vallenex.audioappedit.SplitAudio.SplitProcess;
import com.vallenex.audioappedit.SplitAudio.SpliteAudioActivity;

public class SplitClickListener implements View.OnClickListener {

    public final SpliteAudioActivity activity;

    public void onClick(View view) {

        // Progress and duration are both in milliseconds, and the split must be more than 100 ms
        // from either end. With a 60000 ms file, 100 and 59900 are refused, while 101 and 59899
        // pass.
        if (activity.splitSeekBar.getProgress()<=100 || activity.splitSeekBar.getProgress()>=activity.mediaPlayer.getDuration()-100) {
            Toast.makeText(activity, "Splite time should be Greater than zero and less than Audio duration.", Toast.LENGTH_LONG).show();
            return;
        }
        activity.splitReceiver = activity.new SplitReceiver(null);
        // The action matches the one SplitTask sends its success or fail result on, so the
        // receiver is registered before the service starts.
        activity.registerReceiver(activity.splitReceiver, new IntentFilter("com.andromania.commonbroadcast"));
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
            activity.playButton.setBackgroundResource(R.drawable.play_button);
        }
        Intent intent = new Intent(activity, SplitProcess.class);
        intent.putExtra("audiopath", activity.audioPath);
        // Times are passed as decimal strings in milliseconds; end_time is the whole duration.
        intent.putExtra("start_time", activity.splitSeekBar.getProgress()+"");
        intent.putExtra("end_time", activity.mediaPlayer.getDuration() + "");
        intent.putExtra("songname", ListActivity.selectedSong.title);

        try {
            activity.startService(intent);
            AppState.progressDialog  = new ProgressDialog(activity);
            AppState.progressDialog .show();
            AppState.progressDialog.setCancelable(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public SplitClickListener(final SpliteAudioActivity activity) {

        this.activity = activity;
    }
}

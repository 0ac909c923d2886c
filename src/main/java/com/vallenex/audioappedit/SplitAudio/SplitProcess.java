/*
 * Service that takes a split request: it reads the split point, the length and the song name from
 * string extras, resolves the output folder and hands itself to a SplitTask on a new thread. The
 * remaining members build part paths, announce a file to the media scanner, broadcast a result
 * tagged with a task id, and stop the service.
 */
package com.vallenex.audioappedit.SplitAudio;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.IBinder;

import app.FileResolver;
import app.split.ScanCompletedListener;
import app.split.SplitTask;

import java.io.File;

/**
 * Runs a SplitTask on a worker thread for the song named in the start intent.
 */
public class SplitProcess extends Service {

    public long splitPointMs;
    public long durationMs;
    public String songName;
    public String outputDir;
    public int taskId;
    public String firstPartPath;
    public String secondPartPath;

    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        // Both times arrive as strings of milliseconds; a missing or non-numeric extra throws
        // here, before any thread starts.
        splitPointMs = Long.parseLong(intent.getStringExtra("start_time"));
        durationMs = Long.parseLong(intent.getStringExtra("end_time"));
        songName = intent.getStringExtra("songname");
        outputDir = FileResolver.resolve(this);
        // The start id is kept as the task id that sendResult can attach.
        taskId = startId;
        new Thread(new SplitTask(this, intent.getStringExtra("audiopath"), this)).start();
        // START_NOT_STICKY: if the process is killed, the system does not restart the service with
        // a null intent, which the parsing above could not handle.
        return START_NOT_STICKY;
    }

    public IBinder onBind(final Intent intent) {

        return null;
    }

    public static String buildOutputPath(final String name, final String dir) {

        // The name plus .mp3 inside dir: tone(1) and /out give /out/tone(1).mp3.
        return new File(dir, name + ".mp3").getPath();
    }

    public void scanFile(final String path) {

        MediaScannerConnection.scanFile(this, new String[]{path}, null, new ScanCompletedListener(this));
    }

    public void sendResult(final int taskId, final String action, final String result, final Context context) {

        // The result goes out as the extra result, and the id as taskId, on a broadcast of the
        // given action.
        context.sendBroadcast(new Intent(action).putExtra("result", result).putExtra("taskId", taskId));
    }

    public void stopProcess() {

        stopSelf();
    }
}

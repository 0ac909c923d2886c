/*
 * Cuts one audio file into two at the split point by running two ffmpeg argument lists through
 * NativeKit, each copying the audio stream without re-encoding. The first command writes from 0
 * for splitPointMs, and the second writes from splitPointMs for the rest. Each output that
 * succeeds is passed to the media scanner. The result goes out as a success or fail broadcast, and
 * the process is stopped on every path.
 */
package app.split;

import android.content.Context;
import android.util.Log;

import util.ArgFormatter;
import app.AppState;

import com.andromania.ffmpeg.NativeKit;
import com.vallenex.audioappedit.SplitAudio.SplitProcess;

public class SplitTask implements Runnable{

    public final SplitProcess process;
    public final String sourcePath;
    public final Context context;

    public SplitTask(SplitProcess process, String sourcePath, Context context) {

        this.process=process; this.sourcePath=sourcePath; this.context=context;
    }

    @Override
    public void run() {
        Log.e("Splite","calling run method");

        // Used as the -ss and -t values. With durationMs 180000 and splitPointMs 60000, the first
        // part lasts 60000 ms and the second starts at 60000 and lasts 120000 ms.
        String duration1 = AppState.toTimestamp(process.splitPointMs);
        String duration2  = AppState.toTimestamp((process.durationMs-process.splitPointMs));
        // The part number and current time in the name keep repeated splits of one song from
        // colliding; -y still overwrites any file with the same name.
        process.firstPartPath = SplitProcess.buildOutputPath(process.songName+"(1)"+System.currentTimeMillis(),process.outputDir);
        process.secondPartPath = SplitProcess.buildOutputPath(process.songName+"(2)"+System.currentTimeMillis(),process.outputDir);
        // First part: from the start up to the split point, stream-copied without re-encoding
        if(NativeKit.getInstance().execute(new String[]{
                "-i",sourcePath,
                "-metadata", ArgFormatter.join(ArgFormatter.prefix("title="),process.songName,"split(1)"),
                "-metadata","album=AudioSplit",
                "-ss","00:00:00","-t",duration1,
                "-vn","-c:a","copy","-y",
                process.firstPartPath
        })){

            // The first part is scanned before the second command runs, so a fail result can still
            // leave one new file on disk.
            process.scanFile(process.firstPartPath);

            // Second part: from the split point to the end
            if(NativeKit.getInstance().execute(new String[]{
                    "-i",sourcePath,
                    "-metadata", ArgFormatter.join(ArgFormatter.prefix("title="),process.songName,"split(2)"),
                    "-metadata","album=AudioSplit",
                    "-ss",duration1,"-t",duration2,
                    "-vn","-c:a","copy","-y",
                    process.secondPartPath
            })){

                process.scanFile(process.secondPartPath);
                // Sent on the action that SplitClickListener registered its receiver for, which is
                // how the screen learns the split finished.
                process.sendResult(process.taskId,"com.andromania.commonbroadcast","success",context);
                process.stopProcess();
            }

            else {
                process.sendResult(process.taskId,"com.andromania.commonbroadcast","fail",context);
                process.stopProcess();
            }
        }
        else {
            process.sendResult(process.taskId,"com.andromania.commonbroadcast","fail",context);
            process.stopProcess();
        }
    }
}

/*
 * Stand-in for the native ffmpeg library, which can't be had here: it runs Debian's ffmpeg
 * command with the same arguments.
 */
package com.andromania.ffmpeg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeKit {

    private static final NativeKit INSTANCE = new NativeKit();

    public static NativeKit getInstance() {

        return INSTANCE;
    }

    /**
     * Runs ffmpeg with the arguments; true when it exits with 0.
     */
    public boolean execute(final String[] args) {

        final List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        command.addAll(Arrays.asList(args));
        try {
            final Process process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            return process.waitFor() == 0;
        } catch (Exception ex) {
            return false;
        }
    }
}

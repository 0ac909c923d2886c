/*
 * Runs once at launch: rebuilds the shared song list from the .mp3 files in the public Music
 * folder, sorted by path, sets the scan bound to their count and resolves the output folder. It
 * then starts the song list and the scan screen and closes itself.
 */
package com.vallenex.audioappedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import base.common.core.AppState;

import java.io.File;
import java.util.Arrays;

/**
 * Launcher: collects the songs of the public Music folder, then opens the song list with the scan
 * screen on top.
 */
public class MainActivity extends Activity {

    public static Context context;
    public static Object nativeAd;

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();

        AppState.entries.clear();
        final File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).listFiles();
        // listFiles gives null for a missing or unreadable folder; the song list then stays empty
        // and the bound is 0.
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                final String name = file.getName();
                if (file.isFile() && name.toLowerCase().endsWith(".mp3")) {
                    // The title drops the last four characters: a.mp3 gives a. The lower-case test
                    // also takes .MP3.
                    AppState.entries.add(new AppState.Song(file.getPath(), name.substring(0, name.length() - 4)));
                }
            }
        }
        AppState.maxProgress = AppState.entries.size();
        app.AppState.resolvedPath = app.FileResolver.resolve(this);

        // Started in this order so the scan screen lands on top of the list.
        startActivity(new Intent(this, ListActivity.class));
        startActivity(new Intent(this, TransparentActivity.class));
        finish();
    }
}

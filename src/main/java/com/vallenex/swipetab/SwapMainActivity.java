/*
 * Lists the files of the output folder resolved at launch, sorted by path, and opens the player
 * screen on the tapped file. The files field keeps the sorted array, so a list position indexes
 * straight into it.
 */
package com.vallenex.swipetab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.AppState;

import com.vallenex.audioappedit.mediaplayersample.AudioActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The output list: the files of the output folder; a tap plays one.
 */
public class SwapMainActivity extends android.app.ListActivity {

    public File[] files;

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        files = new File(AppState.resolvedPath).listFiles();
        // A missing or unreadable folder makes listFiles return null; the empty array gives an
        // empty list instead of a crash.
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        final List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    protected void onListItemClick(final ListView listView, final View view, final int position, final long id) {

        // Sent as the extra path, the key the player screen reads.
        startActivity(new Intent(this, AudioActivity.class).putExtra("path", files[position].getPath()));
    }
}

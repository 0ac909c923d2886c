/*
 * Shows the titles of the songs collected at launch, in the order of AppState.entries, so a list
 * position indexes straight into that list; a tap records the song and opens the split screen with
 * its path.
 */
package com.vallenex.audioappedit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import base.common.core.AppState;

import com.vallenex.audioappedit.SplitAudio.SpliteAudioActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The song list: a tap opens the split screen on that song.
 */
public class ListActivity extends android.app.ListActivity {

    /**
     * Points at the latest created list; onDestroy clears it only while it still points here, so
     * an older instance dying does not drop a newer one.
     */
    public static ListActivity instance;
    public static AppState.Song selectedSong;

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        final List<String> titles = new ArrayList<>();
        for (AppState.Song song : AppState.entries) {
            titles.add(song.title);
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    protected void onListItemClick(final ListView listView, final View view, final int position, final long id) {

        // Works only because the adapter was built from entries in the same order; entries must
        // not change between building the list and the tap.
        selectedSong = AppState.entries.get(position);
        startActivity(new Intent(this, SpliteAudioActivity.class).putExtra("path", selectedSong.path));
    }

    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}

package base.common.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Songs found on the device and the scan screen's bound, shared by the start, the scan screen and
 * the song list.
 */
public class AppState {

    public static List<Song> entries = new ArrayList<>();
    public static int maxProgress;
    // No ad network is built in, so nothing adds to this list.
    public static List<Object> nativeAds = new ArrayList<>();

    public static class Song {

        public final String path;
        public final String title;
        public boolean scanned;

        public Song(final String path, final String title) {

            this.path = path;
            this.title = title;
        }
    }
}

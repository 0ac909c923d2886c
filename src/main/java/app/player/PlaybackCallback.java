/*
 * Receives player events: position in milliseconds, log text, and state codes (0 started, 1
 * paused, 3 completed).
 */
package app.player;

public abstract class PlaybackCallback {

    public abstract void onProgress(final int position);

    public abstract void onLog(final String line);

    public abstract void onStateChanged(final int state);
}

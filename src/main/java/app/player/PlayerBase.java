/*
 * Empty marker interface with no methods; AudioPlayer is the implementation shown.
 */
package app.player;

public interface PlayerBase{}

/*
 * Reports the player's current state status and details, plus enabled and ready flags.
 */
package app.playback;

import core.Entity;

/**
 * Playback state
 * */
public interface Cursor extends Entity {
  PlaybackState.StateDetails getDetails();

  boolean isEnabled();

  PlaybackState.StateStatus getState();

  boolean isReady();
}

package app.playback;

import core.Entity;

/** Parts of the player state that Cursor reports; nothing reads their content yet. */
public interface PlaybackState extends Entity {
  /** Details of the current state. */
  interface StateDetails extends Entity {
  }

  /** Status of the current state. */
  interface StateStatus extends Entity {
  }
}

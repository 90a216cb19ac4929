package app.playback;

import core.Entity;

/** Parts of a media item that MediaInfo reports; nothing reads their content yet. */
public interface MediaConfig extends Entity {
  /** Additional information from relevant parts of the media. */
  interface InfoBlock extends Entity {
  }

  /** Format the media will be read in. */
  interface FormatInfo extends Entity {
  }
}

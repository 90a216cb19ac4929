package app.playback;

import core.Entity;

/** Settings of a playlist. Nothing reads its content yet. */
public interface Settings extends Entity {
}

package app.playback;

import core.Entity;

/** One track of a playlist. Nothing reads its content yet. */
public interface Track extends Entity {
}

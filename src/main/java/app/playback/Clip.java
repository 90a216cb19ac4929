package app.playback;

import core.Entity;

/** One clip of a playlist. Nothing reads its content yet. */
public interface Clip extends Entity {
}

package app.playback;

import core.Entity;

/** One segment of a media item (MediaInfo.getSegments). Nothing reads its content yet. */
public interface Segment extends Entity {
}
